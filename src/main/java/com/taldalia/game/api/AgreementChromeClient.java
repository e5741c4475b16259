/*
 * Hands the WebView to the shared JsBridge on its first progress callback, so bridge actions have
 * a view to act on, and logs the URL of each page that finishes loading.
 */
package com.taldalia.game.api;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldalia.game.utils.log.LeLanLog;

/**
 * 协议 / 账号管理网页的 WebChromeClient：与 JsWebViewClient 共用同一个 JsBridge
 */
public class AgreementChromeClient extends WebChromeClient {

    public final JsBridge bridge;

    public AgreementChromeClient(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // JsBridge(Activity) 没有拿到 WebView，网页的 RefreshPage 等动作要用它
        if (bridge.webView == null) {
            bridge.webView = view;
        }
        // Progress runs from 0 to 100; earlier callbacks only do the hand-off above.
        if (newProgress == 100) {
            LeLanLog.d("AgreementChromeClient page loaded: " + view.getUrl());
        }
    }
}
