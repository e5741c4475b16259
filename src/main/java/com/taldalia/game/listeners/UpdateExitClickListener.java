/*
 * Leaving the update screen finishes it first and then calls newLogin(false) on the SDK singleton,
 * handing control back to the SDK's login entry.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.UpdateActivity;

public class UpdateExitClickListener implements View.OnClickListener {

    private final UpdateActivity activity;

    public UpdateExitClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        LeLanSDK.getInstance().newLogin(false);
    }
}
