/*
 * Clear button for the phone field on the modify-password screen: empties it, returns focus to it
 * and hides its delete icon.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordClearClickListener implements View.OnClickListener {
    private final ModifyPasswordActivity activity;

    public ModifyPasswordClearClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
        activity.phoneEdit.requestFocus();
        activity.phoneDeleteImage.setVisibility(View.GONE);
    }
}
