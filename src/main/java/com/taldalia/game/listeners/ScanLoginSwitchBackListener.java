/*
 * Back control on the scan login account-switch screen. A click, delivered through onMultiClick,
 * just closes the screen.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.ui.activity.ScanLoginSwitchActivity;

public class ScanLoginSwitchBackListener extends OnMultiClickListener {

    public final ScanLoginSwitchActivity activity;

    public ScanLoginSwitchBackListener(ScanLoginSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiClick(View view) {
        activity.finish();
    }
}
