/*
 * Opens the privacy protocol screen from SMS registration through
 * StartActivityUtil.activityJumpNotFinish.
 */
package com.taldalia.game.listeners;

import android.app.Activity;
import android.view.View;

import com.taldalia.game.ui.activity.PrivacyProtocolActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.StartActivityUtil;

public class PrivacyJumpClickListener implements View.OnClickListener {
    public final SMSRegister register;

    public PrivacyJumpClickListener(SMSRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        // The register's context must really be an Activity, or this cast throws
        // ClassCastException.
        StartActivityUtil.activityJumpNotFinish((Activity) register.context, PrivacyProtocolActivity.class);
    }
}
