/*
 * Handles the back tap on the privacy protocol screen. Each tap steps back one page in the web
 * view's history while one exists, and closes the screen when there is no history or no web view.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PrivacyProtocolActivity;

public class PrivacyBackClickListener implements View.OnClickListener {
    public final PrivacyProtocolActivity activity;

    public PrivacyBackClickListener(PrivacyProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //判断webview是否可以goback
        if (activity.webView != null) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }
}
