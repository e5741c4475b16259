/*
 * Exit handler for the update progress screen, matching the plain update screen: it finishes the
 * activity, then calls newLogin(false) on the SDK singleton.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.UprdateProgressActivity;

public class UprdateProgressExitListener implements View.OnClickListener {

    private final UprdateProgressActivity activity;

    public UprdateProgressExitListener(UprdateProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        LeLanSDK.getInstance().newLogin(false);
    }
}
