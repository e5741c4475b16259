/*
 * Chrome client for the pay web view that adds nothing to WebChromeClient.
 */
package com.taldalia.game.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldalia.game.ui.activity.WebPayShowActivity;

public class WebPayShowChromeClient extends WebChromeClient {
    /**
     * The activity argument is accepted but not kept. Progress goes straight to the default
     * handling.
     */
    public WebPayShowChromeClient(WebPayShowActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only the superclass is called, so the progress value is not shown or stored anywhere
        // here.
        super.onProgressChanged(view, newProgress);
    }
}
