/*
 * Closes the QR code scanning page when the bound view is clicked, relying on the multi-click base
 * class's onMultiClick hook.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.ui.activity.QRActivity;
import com.taldalia.game.utils.ActivityUtil;

/**
 * 关闭二维码扫码页面
 */
public class FinishActivityClickListener extends OnMultiClickListener {

    public final QRActivity activity;

    public FinishActivityClickListener(QRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiClick(View v) {
        // The activity is finished through ActivityUtil rather than by calling finish on it
        // directly.
        ActivityUtil.getInstance().finishActivity(activity);
    }
}
