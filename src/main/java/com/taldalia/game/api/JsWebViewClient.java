package com.taldalia.game.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;

public class JsWebViewClient extends WebViewClient {

    public final JsBridge bridge;

    public JsWebViewClient(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        LeLanLog.d("Uri is " + url.toString() + ", Scheme：" + uri.getScheme());

        // 如果是js调用java的时候直接拦截该js命令
        if (uri.getScheme().equals("js")) {
            if (uri.getAuthority().equals("jstojava")) {
                String arg1 = uri.getQueryParameter("arg1");
                String arg2 = uri.getQueryParameter("arg2");

                bridge.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            // Any "js" URL is consumed here whatever its authority, so the WebView never tries to
            // load it.
            return true;
        }

        // 处理跳转到微信客户端
        else if (url.startsWith("weixin://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                bridge. activity.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showInfo(bridge.activity,"当前未安装微信，请安装微信再进行操作");
            }
            // The hosting activity is finished whether or not the external launch succeeded.
            bridge. activity.finish();
            return true;
        }else if(url.equals(bridge.manualServiceUrl)){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            bridge.activity.startActivity(intent);
            return true;
        }
        // Falling back to the superclass lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

}
