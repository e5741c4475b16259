/*
 * On click, switches from the phone-registration screen to AccountLogin through the finishing jump
 * helper.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.StartActivityUtil;

public class PhoneRegisterLoginClickListener implements View.OnClickListener {
    public final PhoneRegister activity;

    public PhoneRegisterLoginClickListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click that isFastClick flags is dropped without any jump.
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(activity, AccountLogin.class);
        }
    }
}
