/*
 * WebView client for the captcha page that loads every requested URL in the same WebView and
 * returns true, so navigation never goes to another app.
 */
package com.taldalia.game.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldalia.game.ui.activity.CaptchaActivity;

public class CaptchaWebViewClient extends WebViewClient {
    public CaptchaWebViewClient(CaptchaActivity activity) {
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
