package com.taldalia.game.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldalia.game.ui.activity.WebPayShowActivity;

public class WebPayChromeClient2 extends WebChromeClient {
    /**
     * The activity argument is accepted but not kept. Progress goes straight to the default
     * handling.
     */
    public WebPayChromeClient2(WebPayShowActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
