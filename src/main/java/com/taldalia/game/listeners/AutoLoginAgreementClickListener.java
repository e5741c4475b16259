/*
 * Opens the privacy protocol screen from the auto-login screen each time the attached view is
 * clicked, using the helper's not-finish jump rather than the finishing one.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AutoLogin;
import com.taldalia.game.ui.activity.UseragreementActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class AutoLoginAgreementClickListener implements View.OnClickListener {
    public final AutoLogin activity;

    public AutoLoginAgreementClickListener(AutoLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The not-finish jump is used here, whereas the registration listeners use the finishing
        // jump.
        StartActivityUtil.activityJumpNotFinish(activity, UseragreementActivity.class);
    }
}
