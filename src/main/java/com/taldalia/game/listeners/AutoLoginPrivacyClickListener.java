/*
 * Opens the user agreement screen from the auto-login screen each time the attached view is
 * clicked, using the helper's not-finish jump rather than the finishing one.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AutoLogin;
import com.taldalia.game.ui.activity.PrivacyProtocolActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class AutoLoginPrivacyClickListener implements View.OnClickListener {
    public final AutoLogin activity;

    public AutoLoginPrivacyClickListener(AutoLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The not-finish jump is used here, whereas the registration listeners use the finishing
        // jump.
        StartActivityUtil.activityJumpNotFinish(activity, PrivacyProtocolActivity.class);
    }
}
