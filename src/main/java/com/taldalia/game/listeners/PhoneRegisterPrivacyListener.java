/*
 * Click handler that opens PrivacyProtocolActivity from the phone register screen with
 * StartActivityUtil.activityJumpNotFinish, using the register activity as the source.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.ui.activity.PrivacyProtocolActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class PhoneRegisterPrivacyListener implements View.OnClickListener{
    public final PhoneRegister register;

    public PhoneRegisterPrivacyListener(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(register, PrivacyProtocolActivity.class);
    }
}
