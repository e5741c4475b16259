/*
 * Closes the agreement reminder dialog held by the given activity when the bound view is clicked.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AgreementRemindActivity;

/**
 * 关闭协议提醒弹窗
 */
public class AgreementDismissClickListener implements View.OnClickListener {
    public final AgreementRemindActivity activity;

    public AgreementDismissClickListener(AgreementRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the activity's dialog field is null, the click does nothing.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
