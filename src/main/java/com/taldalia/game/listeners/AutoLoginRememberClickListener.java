/*
 * Inverts the auto-login screen's autoLoginEnabled flag on each click.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AutoLogin;

public class AutoLoginRememberClickListener implements View.OnClickListener {

    private final AutoLogin activity;

    public AutoLoginRememberClickListener(AutoLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoLoginEnabled) {
            activity.autoLoginEnabled = false;
        } else {
            activity.autoLoginEnabled = true;
        }
        // Writes the new flag back into privacyCheckBox so the box mirrors the flag after every
        // click.
        activity.privacyCheckBox.setChecked(activity.autoLoginEnabled);
    }
}
