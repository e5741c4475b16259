/*
 * Click handler for the real-name failure screen's close button; it only finishes
 * RealNameFailureActivity and passes nothing back.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameFailureActivity;

/**
 * 点击  关闭  监听
 */
public class RealNameFailureCloseListener implements View.OnClickListener {
    public final RealNameFailureActivity activity;

    public RealNameFailureCloseListener(RealNameFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
