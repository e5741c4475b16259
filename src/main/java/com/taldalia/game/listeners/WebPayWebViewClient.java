/*
 * WebView client for the web pay screen that decides how each navigation is handled. URLs
 * containing h5Continue hide the title bar, and all others show it. http and https URLs are
 * reloaded in the same WebView with a Referer header built from the activity's host. Other schemes
 * go to the system as ACTION_VIEW intents, and when no app can take them a payment-app toast and
 * fallback page are shown once, guarded by the activity's paying flag.
 */
package com.taldalia.game.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.taldalia.game.config.LeLanCode;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.textbuild.TextJoiner;
import com.taldalia.game.ui.activity.WebPayShowActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

public class WebPayWebViewClient extends WebViewClient {
    public final WebPayShowActivity activity;

    public WebPayWebViewClient(WebPayShowActivity activity) {
        this.activity = activity;
    }

    // 加载新网页时，调用此方法
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Runs before any other check, so the title bar follows every URL, including ones that
        // leave the WebView.
        if (url.contains("h5Continue")) {
            activity.titleLayout.setVisibility(View.GONE);
        } else {
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
        LeLanLog.d("WebPayActivity shouldOverrideUrlLoading loadUrl：" + url);
        if (url.startsWith("https://") || url.startsWith("http://")) {
            // Both server types build the same Referer and load the same way; only the log line
            // differs.
            if (LeLanCode.SERVER_TYPE == 2001) {
                LeLanLog.d("WebPayActivity shouldOverrideUrlLoading formal");
                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(activity.host)) {
                    activity.payUrl = TextJoiner.joinToString(BuilderFactory.newBuilder("http://"), activity.host, "/pay/wap");
                } else {
                    activity.payUrl = "http://pay.vendor.example/pay/wap";
                }
                map.put("Referer", activity.payUrl);
                // Returning true after loadUrl stops the WebView's own load, so only the request
                // carrying the Referer is made.
                view.loadUrl(url, map);
                return true;
            } else {
                LeLanLog.d("WebPayActivity shouldOverrideUrlLoading develop url=" + url);
                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(activity.host)) {
                    activity.payUrl = TextJoiner.joinToString(BuilderFactory.newBuilder("http://"), activity.host, "/pay/wap");
                } else {
                    activity.payUrl = "http://pay.vendor.example/pay/wap";
                }
                map.put("Referer", activity.payUrl);
                view.loadUrl(url, map);
                return true;
            }
        }
        // Non-http schemes, such as payment app links, are handed to whichever app handles them;
        // returning true keeps the WebView from loading them itself.
        try {
            LeLanLog.d("WebPayActivity shouldOverrideUrlLoading startActivity url");
            LeLanLog.d("WebPayActivity shouldOverrideUrlLoading startActivity url " + url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // paying is set through WebPayShowActivity.setPaying before the toast, so a later
            // failed launch while paying is true shows nothing. A failed URL matching neither
            // prefix still sets paying.
            if (!activity.paying) {
                WebPayShowActivity.setPaying(activity, true);
                if (url.startsWith("weixin://wap/pay?")) {// 微信 支付
                    Toast.makeText(activity,
                            LanguageUtil.showString(activity.context, "lelangf_please_install_wechat"),
                            Toast.LENGTH_SHORT).show();
                    view.loadUrl("https://weixin.qq.com/");
                } else if (url.startsWith("alipays://")) {// 支付宝支付
                    Toast
                            .makeText(activity,
                                    LanguageUtil.showString(activity.context, "lelangf_please_install_ali"),
                                    Toast.LENGTH_SHORT).show();
                    view.loadUrl("https://www.alipay.com/");
                }

            }
        }
        // Reached only when no activity took the intent; false lets the WebView handle the URL
        // itself.
        return false;
    }
}
