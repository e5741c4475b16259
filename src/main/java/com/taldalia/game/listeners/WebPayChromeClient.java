/*
 * WebChromeClient for the web payment screen. Its progress callback only defers to the default
 * behaviour, and the activity passed in is not kept.
 */
package com.taldalia.game.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldalia.game.ui.activity.WebPayActivity;

public class WebPayChromeClient extends WebChromeClient {

    public WebPayChromeClient(WebPayActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
    }
}
