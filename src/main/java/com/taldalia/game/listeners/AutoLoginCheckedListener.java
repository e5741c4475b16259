/*
 * Copies each checked-state change of the compound button into the auto-login screen's
 * autoLoginEnabled flag. Checked sets the flag to true and unchecked sets it to false.
 */
package com.taldalia.game.listeners;

import android.widget.CompoundButton;

import com.taldalia.game.ui.activity.AutoLogin;

public class AutoLoginCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final AutoLogin activity;

    public AutoLoginCheckedListener(AutoLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.autoLoginEnabled = true;
        } else {
            activity.autoLoginEnabled = false;
        }
    }
}
