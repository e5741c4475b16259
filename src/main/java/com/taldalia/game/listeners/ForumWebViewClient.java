/*
 * WebView client for the forum page that loads each requested URL in the same WebView and then
 * returns the default WebViewClient decision.
 */
package com.taldalia.game.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldalia.game.ui.activity.ForumActivity;

public class ForumWebViewClient extends WebViewClient {
    public ForumWebViewClient(ForumActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
