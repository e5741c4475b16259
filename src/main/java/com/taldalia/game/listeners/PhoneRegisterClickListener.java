/*
 * Leaves the phone-registration screen for another registration screen through the finishing jump
 * helper. The target is chosen by the activity's accountRegister string. In every branch, a click
 * that GeneralUtils.isFastClick reports as too quick causes no jump.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.StartActivityUtil;

public class PhoneRegisterClickListener implements View.OnClickListener {
    public final PhoneRegister activity;

    public PhoneRegisterClickListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "display" goes to AccountRegister and "hidden" goes to SMSRegister; null or any other
        // value falls back to AccountRegister. equals is called on the literal, so a null
        // accountRegister does not throw.
        if ("display".equals(activity.accountRegister)) {
            if (!GeneralUtils.isFastClick()) {
                StartActivityUtil.activityJumpAndFinish(activity, AccountRegister.class);
            }
        } else if ("hidden".equals(activity.accountRegister)) {
            if (!GeneralUtils.isFastClick()) {
                StartActivityUtil.activityJumpAndFinish(activity, SMSRegister.class);
            }
        } else {
            if (!GeneralUtils.isFastClick()) {
                StartActivityUtil.activityJumpAndFinish(activity, AccountRegister.class);
            }
        }
    }
}
