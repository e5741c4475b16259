/*
 * Hides the expired-code overlay and loads the QR image from the given URL into the activity's
 * image view with Glide.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.bumptech.glide.Glide;
import com.taldalia.game.ui.activity.QRActivity;

/**
 * 显示二维码图片
 */
public class QrImageLoadRunnable implements Runnable {
    public final QRActivity activity;
    public final String imageUrl;

    public QrImageLoadRunnable(QRActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // The overlay is hidden even when the image is not loaded.
        activity.expireLayout.setVisibility(View.GONE);
        // Loading is skipped when the context is null or the activity is destroyed.
        if (activity.context != null && !activity.isDestroyed()) {
            Glide.with(activity.context).asBitmap().load(imageUrl).into(activity.qrImage);
        }
    }
}
