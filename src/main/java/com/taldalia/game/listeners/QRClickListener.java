/*
 * Retries the QR screen's connection by calling activity.reconnect from the onMultiClick hook of
 * OnMultiClickListener.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.ui.activity.QRActivity;

public class QRClickListener extends OnMultiClickListener {
    public final QRActivity activity;

    public QRClickListener(QRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiClick(View v) {
        activity.reconnect();
    }
}
