/*
 * Click handler that opens UseragreementActivity from the phone register screen through
 * StartActivityUtil.activityJumpNotFinish, passing the register activity only as the source.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.ui.activity.UseragreementActivity;
import com.taldalia.game.utils.StartActivityUtil;

/**
 * 点击用户协议条监听
 */
public class PhoneRegisterUserAgreementListener implements View.OnClickListener {
    public final PhoneRegister register;

    public PhoneRegisterUserAgreementListener(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(android.view.View v) {
        StartActivityUtil.activityJumpNotFinish(register, UseragreementActivity.class);
    }
}
