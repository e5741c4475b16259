/*
 * Shows the account-management web page in a portrait, non-fullscreen MyWebView. onCreate
 * configures the view and wires one JsBridge as the page client, the chrome client and the
 * "android" interface. It then loads ApiUrls.loginUrl with the login token, project and app ids,
 * device string and model appended. A second bridge, "androidjs", lets the page close the
 * activity. AutoSize density is reapplied in onCreateView and onResume unless
 * MumuUtils.isHorizontalBig6 is true, and always in onDestroy after the web view is torn down.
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
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.api.JsWebViewClient;
import com.taldalia.game.api.AgreementChromeClient;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StBarUtil;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.specialhandle.MumuUtils;
import com.taldalia.game.view.MyWebView;
import com.sywl.tools.ApplicationInformationUtils;

import me.shushu.autosize.AutoSize;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManagerActivity extends BaseActivity {

    public MyWebView webView;
    public JsBridge mHelper;
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ((LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_login_manager"), null);

        // Portrait is requested on every version except API 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The fullscreen flag is cleared so the status bar shows, and StBarUtil then sets the
        // space kept for it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(view);
        StBarUtil.setOccupationHeight(this, null, true);

        webView = findViewById(ResourceUtil.getId(context, "login_manager_view"));
        // One helper instance is shared by the web client, the chrome client and the "android"
        // interface, so all three act on the same activity and view.
        mHelper = new JsBridge(LoginManagerActivity.this, webView);

        //设置webview常用配置
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //表示当前WebView的页面宽度是宽屏
        settings.setUseWideViewPort(true);
        // 扩大比例的缩放
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //设置客户端
        webView.setWebViewClient(new JsWebViewClient(mHelper));
        webView.setWebChromeClient(new AgreementChromeClient(mHelper));
        webView.addJavascriptInterface(this.mHelper, "android");
        //加载新地址
        String params = "token=" + LeLanSDK.getInstance().getLoginData().getData().getToken()
                //游戏ID
                + "&project_id=" + LeLanSDK.getInstance().getCommonParameter().getProjectId()
                //应用ID
                + "&app_id=" + LeLanSDK.getInstance().getCommonParameter().getAppId()
                //设备标识符
                + "&dev_str=" + ApplicationInformationUtils.getInstance().getDevStr(LoginManagerActivity.this)
                //sdk的设备 android
                + "&sdk_dev=android"
                + "&device_model=" + SystemUtil.getSystemModel();
        // Parameters are joined straight onto loginUrl with no separator, so loginUrl has to end
        // where a query can start.
        webView.loadUrl(ApiUrls.loginUrl + params);

        // A separate "androidjs" name keeps this bridge apart from mHelper's "android" interface.
        webView.addJavascriptInterface(new LoginJsBridge(), "androidjs");
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for each view inflated, so the density conversion is applied again
        // before every view is built.
        if (!MumuUtils.isHorizontalBig6(this)) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in order: blank page, cleared history, detached from the parent, then
        // destroyed. The field is then nulled so a second call skips this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Unlike onCreateView and onResume, this conversion runs without the MumuUtils check.
        AutoSize.autoConvertDensityOfGlobal(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Density is reapplied on return because another screen may have changed the global
        // density.
        if (!MumuUtils.isHorizontalBig6(this)) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Receives "androidjs" messages from the login page; only a "GoBack" action does anything.
     */
    public final class LoginJsBridge {

        @JavascriptInterface
        public void messages(String json) {

            try {
                LeLanLog.d("WebPayActivity AndroidJS" + " message=" + json);
                JSONObject jsonObject = new JSONObject(json);
                // getString throws when a key is missing. A GoBack message without a "message"
                // field therefore does not close the activity and is only logged.
                String action = jsonObject.getString("action");
                String info = jsonObject.getString("message");
                if ("GoBack".equals(action)) {    //返回
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
