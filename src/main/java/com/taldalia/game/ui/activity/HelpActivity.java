/*
 * Shows an in-app help page in a WebView that talks to JavaScript through JsBridge. initview sets
 * the status placeholder by notch detection and enables JavaScript, DOM storage, zoom and app
 * cache. It uses the bridge as the WebViewClient, the WebChromeClient and a JavaScript object
 * named "android", then loads the help URL. onDestroy tears the WebView down.
 */
package com.taldalia.game.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.Util;

public class HelpActivity extends Activity {

   private WebView helpwebview;
   private Context mContext=this;
   private View status;
   private JsBridge javaMethod;

    private Boolean result;
    private static final String TAG = "HelpActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(mContext, "activity_help"), null);
        setContentView(layout);
        initview();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initview() {

        // On notched screens the status placeholder view is shown so the page content stays clear
        // of the cutout.
        result= Util.hasNotchScreen(this);
        helpwebview = (WebView) findViewById(ResourceUtil.getId(mContext, "helpwebview"));
        javaMethod=new JsBridge(this, helpwebview);
        status = findViewById(ResourceUtil.getId(mContext, "status_view"));

        if (result) {
            status.setVisibility(View.VISIBLE);
        }else {
            status.setVisibility(View.GONE);
        }

        WebSettings settings = helpwebview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setBlockNetworkImage(false);
        // 支持通过js打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);                      //support zoom
        settings.setBuiltInZoomControls(true);              //设置出现缩放工具
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (android.os.Build.VERSION.SDK_INT >= 21) {//android 5.0以上允许混合内容
            helpwebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        //重写WebViewClient
        helpwebview.setWebViewClient(javaMethod.getWebViewClient());
        //重写 WebChromeClient
        helpwebview.setWebChromeClient(javaMethod.getWebChromeClient());

        //添加js交互接口类，并起别名 android
        helpwebview.addJavascriptInterface(javaMethod, "android");
        // "page=help" is appended straight onto the login URL with no separator added.
        helpwebview.loadUrl(ApiUrls.loginUrl + "page=help");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: 销毁方法被调用");
        // The WebView is cleared by loading an empty page and clearing its history. It is removed
        // from its parent before destroy, as WebView requires. The field is then nulled so it
        // cannot be used again.
        if (helpwebview != null) {
            helpwebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            helpwebview.setTag(null);
            helpwebview.clearHistory();
            ((ViewGroup) helpwebview.getParent()).removeView(helpwebview);
            helpwebview.destroy();
            helpwebview = null;
        }
        super.onDestroy();

    }
}
