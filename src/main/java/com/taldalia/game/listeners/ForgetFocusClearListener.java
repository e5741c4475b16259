/*
 * When the watched field gains focus, this clears focus from the forgot-password screen's phone
 * field. Losing focus is ignored.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

public class ForgetFocusClearListener implements View.OnFocusChangeListener {

    private final ForgetActivity activity;

    public ForgetFocusClearListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.phoneEdit.clearFocus();
        }
    }
}
