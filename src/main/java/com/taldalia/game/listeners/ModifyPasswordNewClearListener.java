/*
 * Click handler that empties oldPasswordEdit, puts focus back on it and hides
 * oldPasswordDeleteImage, since an empty field has nothing to delete.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordNewClearListener implements View.OnClickListener {
    private final ModifyPasswordActivity activity;

    public ModifyPasswordNewClearListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.oldPasswordEdit.setText("");
        activity.oldPasswordEdit.requestFocus();
        activity.oldPasswordDeleteImage.setVisibility(View.GONE);
    }
}
