/*
 * Closes the verify-code screen when tapped by finishing the activity.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.VerifyCodeActivity;

public class VerifyCodeCloseListener implements View.OnClickListener {
    public final VerifyCodeActivity activity;

    public VerifyCodeCloseListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
