/*
 * Shows either the user agreement or the privacy agreement in a WebView, depending on the
 * "private_agreement_show" extra. onCreate slides the page in from the bottom, forces portrait
 * except on API level 26, and shows the status bar. It then sets up a JavaScript-enabled WebView
 * whose page can call the JsBridge under the name "android". AutoSize density conversion runs as
 * views are created and on resume, unless MumuUtils.isHorizontalBig6 reports true. onDestroy
 * empties and detaches the WebView before destroying it.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.taldalia.game.api.AgreementChromeClient;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.api.JsWebViewClient;
import com.taldalia.game.listeners.AgreementBackClickListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StBarUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.specialhandle.MumuUtils;
import com.taldalia.game.view.MyWebView;

import me.shushu.autosize.AutoSize;

public class UseragreementActivity extends BaseActivity {
    public Context context = this;
    public MyWebView webView;
    public JsBridge jsBridge;
    /**
     * Stays false unless the extra is true, and false selects USER_AGREEMENT_URL.
     */
    public Boolean showPrivateAgreement = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View settingView = factory.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_useragreement"), null);
        overridePendingTransition(ResourceUtil.getAnimId(context, "lelangf_push_bottom_in"), 0);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Fullscreen is cleared before setContentView so the status bar shows; StBarUtil then
        // reserves space for its height.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(settingView);
        StBarUtil.setOccupationHeight(this, null,true);
        Util.hasNotchScreen(this);


        ((TextView) findViewById(ResourceUtil.getId(context, "tv_title"))).setText("用户协议");
        findViewById(ResourceUtil.getId(context, "view_back")).setOnClickListener(new AgreementBackClickListener(this));

        showPrivateAgreement = getIntent().getBooleanExtra("private_agreement_show", false);
        jsBridge = new JsBridge(this);
        webView = (MyWebView) findViewById(ResourceUtil.getId(context, "agreement_webview"));
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setJavaScriptEnabled(true);//是否能执行js
        // The second call decides the result, so network images do load.
        mWebSettings.setBlockNetworkImage(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setSupportZoom(true);//是否支持缩放
        mWebSettings.setBuiltInZoomControls(true);//显示放大缩小

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);//开启application本地缓存功能
        mWebSettings.setDomStorageEnabled(true);
        // Fixing text zoom at 100 keeps page text at its own size whatever the system font scale
        // is.
        webView.getSettings().setTextZoom(100);
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking them all.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new JsWebViewClient(jsBridge));
        webView.setWebChromeClient(new AgreementChromeClient(jsBridge));
        // The same bridge instance is shared by both clients and by page JavaScript, which reaches
        // it as window.android.
        webView.addJavascriptInterface(jsBridge, "android");
        if (showPrivateAgreement) {
            webView.loadUrl(ApiUrls.PRIVATE_AGREEMENT_URL);
        } else {
            webView.loadUrl(ApiUrls.USER_AGREEMENT_URL);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Runs before each view is inflated, so the global density is converted before layout
        // measures anything.
        if (!MumuUtils.isHorizontalBig6(this)) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
        return super.onCreateView(name, context, attrs);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // onDestroy uses this order: blank page, clear history, detach from the parent, destroy,
        // then drop the reference so the null check blocks a second teardown. The cast assumes the
        // WebView still has a parent.
        if (webView != null) {
            // 先从父布局移除，再销毁
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);

            webView.destroy();
            webView = null;
        }
        // Unlike onCreateView and onResume, this density conversion runs without the MumuUtils
        // check.
        AutoSize.autoConvertDensityOfGlobal(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!MumuUtils.isHorizontalBig6(this)) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }
}
