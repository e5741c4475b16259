/*
 * Focus handler for the modify-password screen's new password field. On focus gain it makes that
 * field's clear icon the only visible one and takes focus off the phone and old password fields.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordNewPasswordFocusListener implements View.OnFocusChangeListener {

    public final ModifyPasswordActivity activity;

    public ModifyPasswordNewPasswordFocusListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Losing focus changes nothing here, so the new-password icon stays visible after focus moves
     * away.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus gain the new-password clear icon shows even when that field is empty, unlike
        // the text watcher, which needs text.
        if (hasFocus) {
            activity.newPasswordDeleteImage.setVisibility(View.VISIBLE);
            activity.phoneDeleteImage.setVisibility(View.GONE);
            activity.oldPasswordDeleteImage.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
            activity.oldPasswordEdit.clearFocus();
        }
    }

}
