/*
 * Keeps ModifyPasswordActivity's three input rows in step when the old-password field gains focus,
 * by writing straight to the activity's public views. Losing focus changes nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

/**
 * Focus handler for the old-password field of ModifyPasswordActivity.
 */
public class ModifyPasswordOldPasswordFocusListener implements View.OnFocusChangeListener {
    /**
     * The activity whose public phone, old-password and new-password views are toggled. Those
     * views must be bound before any focus event arrives.
     */
    private final ModifyPasswordActivity activity;

    public ModifyPasswordOldPasswordFocusListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the old-password delete icon stays visible, and the other two fields give up focus,
        // so one field is active at a time.
        if (hasFocus) {
            activity.phoneDeleteImage.setVisibility(View.GONE);
            activity.oldPasswordDeleteImage.setVisibility(View.VISIBLE);
            activity.newPasswordDeleteImage.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
            activity.newPasswordEdit.clearFocus();
        }
    }
}
