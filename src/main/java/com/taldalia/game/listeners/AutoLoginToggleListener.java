/*
 * Inverts the auto-login screen's autoLoginEnabled flag on each click.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AutoLogin;

public class AutoLoginToggleListener implements View.OnClickListener {

    private final AutoLogin activity;

    public AutoLoginToggleListener(AutoLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoLoginEnabled) {
            activity.autoLoginEnabled = false;
        } else {
            activity.autoLoginEnabled = true;
        }
        // Pushes the flipped value into privacyCheckBox so its checked state always matches the
        // flag.
        activity.privacyCheckBox.setChecked(activity.autoLoginEnabled);
    }
}
