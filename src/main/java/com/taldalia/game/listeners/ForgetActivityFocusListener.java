/*
 * When the field this listener watches gains focus, it removes focus from the new-password field
 * on the forgot-password screen; losing focus does nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

public class ForgetActivityFocusListener implements View.OnFocusChangeListener {
    private final ForgetActivity activity;

    public ForgetActivityFocusListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.newPasswordEdit.clearFocus();
        }
    }
}
