/*
 * Shows a bundled captcha page in a WebView and closes itself once the page reports back through a
 * JavaScript bridge. onCreate inflates the layout, applies the configured orientation, sets the
 * WebView to wide viewport with no caching and JavaScript on, registers JsBridge under the name
 * jsBridge and loads captcha.html from the assets. Each bridge method parses the page's JSON
 * string, hands it to CaptchaUtils' shared instance and then finishes the activity. AutoSize
 * density conversion is reapplied before views are created and again on each resume.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.CaptchaWebViewClient;
import com.taldalia.game.utils.CaptchaUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.view.MyWebView;

import me.shushu.autosize.AutoSize;

import org.json.JSONObject;

public class CaptchaActivity extends BaseActivity {
    public Context context = this;
    public WebSettings webSettings;
    public MyWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "activity_captcha"), null);
        // On API 26 the orientation request is skipped entirely; on other versions 1002 requests
        // sensor landscape, 1001 requests portrait, and any other value leaves the declared
        // default.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("CaptchaActivity",  "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("CaptchaActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);
        // 初始化
        webView = findViewById(ResourceUtil.getId(context, "webView"));

        // 获取 WebSettings
        webSettings = webView.getSettings();

        // 设置 WebSettings
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不缓存
        // 创建 MyWebViewClient 对象
        CaptchaWebViewClient myWebViewClient = new CaptchaWebViewClient(this);
        // 设置 WebViewClient
        webView.setWebViewClient(myWebViewClient);

        // JavaScript has to be enabled for the page to reach the bridge registered next, which its
        // script calls by the name jsBridge.
        webSettings.setJavaScriptEnabled(true);

        //设置JsBridge为js调用 提供调用的名字
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");

        webView.loadUrl("file:///android_asset/captcha.html");
    }

    // jsbridge为js和native的桥梁
    public class JsBridge {
        @JavascriptInterface
        public void getData(String data) {
            // Malformed JSON throws before the callback runs, and the exception is swallowed, so
            // the handler is not called but the activity still closes.
            try {
                JSONObject jsonObject = new JSONObject(data);
                CaptchaUtils.getInstance().handleCallback(jsonObject);
            } catch (Exception ignored) {
            }
            // Runs whatever the try block did, so one call from the page closes the captcha
            // screen.
            finish();
        }

        @JavascriptInterface
        public void notify(String data) {
            // Same steps as getData: parse, pass to the shared handler, then finish.
            try {
                JSONObject jsonObject = new JSONObject(data);
                CaptchaUtils.getInstance().handleCallback(jsonObject);
            } catch (Exception ignored) {
            }
            finish();
        }
    }

    /**
     * 创建视图前统一适配屏幕密度
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Applies AutoSize's global density conversion before each view is inflated, so dimensions
        // in the layout resolve against the adapted density.
        AutoSize.autoConvertDensityOfGlobal(this);
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the adapted density holds again whenever this screen
        // returns to the foreground.
        AutoSize.autoConvertDensityOfGlobal(this);
    }

}
