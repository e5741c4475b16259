/*
 * Shows the privacy policy as a web page inside a screen with a title bar and a back control, with
 * portrait orientation forced on every API level except 26. The web view client, the chrome client
 * and the JavaScript interface all share one JsBridge instance, so navigation callbacks, page
 * dialogs and script calls go through the same bridge. Density is adapted globally through
 * AutoSize when views are created and on resume, skipped in both places when
 * MumuUtils.isHorizontalBig6 is true, and applied again without that check on destroy. On destroy
 * the web view is blanked, detached and destroyed before the base class runs.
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
import com.taldalia.game.listeners.PrivacyBackClickListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StBarUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.specialhandle.MumuUtils;
import com.taldalia.game.view.MyWebView;

import me.shushu.autosize.AutoSize;

public class PrivacyProtocolActivity extends BaseActivity {
    public Context context = this;
    public MyWebView webView;
    public JsBridge jsBridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_useragreement"), null);
        // On API level 26 the requested orientation is left as declared; every other level is
        // locked to portrait here, before the content view is set.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clearing the fullscreen flag keeps the status bar visible, and
        // StBarUtil.setOccupationHeight is only called after the content view is in place.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(inflate);
        StBarUtil.setOccupationHeight(this, null, true);
        Util.hasNotchScreen(this);
        TextView tv_title = (TextView) findViewById(ResourceUtil.getId(context, "tv_title"));
        tv_title.setText("隐私政策");
        View view_back = findViewById(ResourceUtil.getId(context, "view_back"));
        // The back control is handed this activity so its listener can act on the screen.
        view_back.setOnClickListener(new PrivacyBackClickListener(this));
        jsBridge = new JsBridge(this);
        webView = findViewById(ResourceUtil.getId(context, "agreement_webview"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);// 启用DOM storage
        webSettings.setJavaScriptEnabled(true);//设置支持JS
        webSettings.setBlockNetworkImage(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置允许 JS 弹窗
        webSettings.setSupportZoom(true);  //设置支持缩放
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件
        webSettings.setUseWideViewPort(true);  //将图片调整到适应Webview,就是将网页作为一张图片，大小自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);  //使图片符合屏幕的宽
        webSettings.setAppCacheEnabled(true); // 设置适用于APP的缓存
        webSettings.setDomStorageEnabled(true);// 启用DOM storage
        // Fixing text zoom at 100 percent makes page text render at its declared size.
        webView.getSettings().setTextZoom(100);
        // Compatibility mode lets a secure page still load some insecure subresources instead of
        // blocking them all.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new JsWebViewClient(jsBridge));
        webView.setWebChromeClient(new AgreementChromeClient(jsBridge));
        // Page scripts reach the bridge under the global name android, and the clients created
        // above use the same instance.
        webView.addJavascriptInterface(jsBridge, "android");
        webView.loadUrl(ApiUrls.privacyPolicyUrl);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Runs on each view inflation, so the global density stays converted while this screen's
        // layout is built.
        if(!MumuUtils.isHorizontalBig6(this)){
            AutoSize.autoConvertDensityOfGlobal(this);
        }
        return super.onCreateView(name, context, attrs);
    }    @Override
    public void onPause() {
        super.onPause();
    } @Override
    public void onResume() {
        super.onResume();
        if(!MumuUtils.isHorizontalBig6(this)){
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loading an empty document first replaces the live page before history is cleared and
            // the view is removed from its parent and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Unlike onResume, this conversion runs without the MumuUtils check.
        AutoSize.autoConvertDensityOfGlobal(this);
        super.onDestroy();
    }
}
