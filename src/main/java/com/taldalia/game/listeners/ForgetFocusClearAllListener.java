/*
 * When the watched field gains focus, this clears focus from both the phone and new-password
 * fields of the forgot-password screen. Losing focus does nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

public class ForgetFocusClearAllListener implements View.OnFocusChangeListener {

    private final ForgetActivity activity;

    public ForgetFocusClearAllListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.phoneEdit.clearFocus();
            activity.newPasswordEdit.clearFocus();
        }
    }
}
