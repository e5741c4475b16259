/*
 * Opens the QR screen from the main login screen by starting QRActivity. It overrides onMultiClick
 * of OnMultiClickListener, so the base class decides which taps reach this handler.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.QRActivity;

public class MainLoginQrClickListener extends OnMultiClickListener {
    private final MainLoginActivity activity;

    public MainLoginQrClickListener(final MainLoginActivity context) {
        this.activity = context;
    }

    @Override
    public void onMultiClick(View v) {
        Intent intent = new Intent(activity.context, QRActivity.class);
        activity.startActivity(intent);
    }
}
