/*
 * Shows a new ContactServiceDialog, built on the password-change screen's activityContext, each
 * time the attached view is clicked.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.dialog.ContactServiceDialog;
import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordDialogClickListener implements View.OnClickListener {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordDialogClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on every click instead of reusing one instance.
        new ContactServiceDialog(activity.activityContext).show();
    }
}
