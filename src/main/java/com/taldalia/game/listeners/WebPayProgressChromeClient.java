/*
 * Chrome client for the web payment screen: onProgressChanged passes each progress value straight
 * to WebChromeClient, and the constructor stores nothing.
 */
package com.taldalia.game.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldalia.game.ui.activity.WebPayShowActivity;

public class WebPayProgressChromeClient extends WebChromeClient {
    public WebPayProgressChromeClient(WebPayShowActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
