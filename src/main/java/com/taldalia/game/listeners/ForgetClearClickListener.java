/*
 * On click, empties the phone field of the forgot-password screen, gives it focus again and hides
 * the phone delete icon.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

public class ForgetClearClickListener implements View.OnClickListener {
    public final ForgetActivity activity;

    public ForgetClearClickListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
        activity.phoneEdit.requestFocus();
        // The icon is hidden directly because the field has just become empty.
        activity.deletePhoneIcon.setVisibility(View.GONE);
    }
}
