/*
 * Click handler that empties newPasswordEdit, puts focus back on it and hides its delete image,
 * since an empty field has nothing left to delete.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordConfirmClearListener implements View.OnClickListener {
    private final ModifyPasswordActivity activity;

    public ModifyPasswordConfirmClearListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPasswordEdit.setText("");
        activity.newPasswordEdit.requestFocus();
        activity.newPasswordDeleteImage.setVisibility(View.GONE);
    }
}
