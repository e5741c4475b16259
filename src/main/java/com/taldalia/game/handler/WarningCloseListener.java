/*
 * Finishes the WarningActivity it was built with whenever the view it is attached to is clicked.
 */
package com.taldalia.game.handler;

import android.view.View;

import com.taldalia.game.ui.activity.ecology.WarningActivity;

public class WarningCloseListener implements View.OnClickListener {
    public final WarningActivity activity;
    public WarningCloseListener(WarningActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
