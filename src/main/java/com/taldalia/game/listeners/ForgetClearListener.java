/*
 * Clear button for the new-password field on the forgot-password screen. It empties the field,
 * gives it focus again, and hides its own clear icon.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

public class ForgetClearListener implements View.OnClickListener {

    public final ForgetActivity activity;

    public ForgetClearListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPasswordEdit.setText("");
        activity.newPasswordEdit.requestFocus();
        activity.deletePasswordIcon.setVisibility(View.GONE);
    }

}
