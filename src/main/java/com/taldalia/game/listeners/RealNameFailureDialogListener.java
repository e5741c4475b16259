/*
 * Click handler on the real-name failure screen that builds a new ContactServiceDialog on the
 * activity's context and shows it; each click creates a fresh dialog.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.dialog.ContactServiceDialog;
import com.taldalia.game.ui.activity.RealNameFailureActivity;

/**
 * 点击  联系客服  监听
 */
public class RealNameFailureDialogListener implements View.OnClickListener{
    public final RealNameFailureActivity activity;

    public RealNameFailureDialogListener(RealNameFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //联系客服
        ContactServiceDialog dialog = new ContactServiceDialog(activity.context);
        dialog.show();
    }
}
