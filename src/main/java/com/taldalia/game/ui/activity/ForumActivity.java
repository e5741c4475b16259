/*
 * Shows the game forum in a WebView for a logged-in player and returns file-chooser picks to the
 * page. onCreate sets the orientation from LeLanConfig and finishes at once when there is no login
 * token. Otherwise it configures the WebView and builds a parameter map from the "json_params"
 * extra, fixed SDK fields and, when a role is known, role and server data. It then loads HOST +
 * "forum/project/<id>/?" + params. filePathCallback holds the page's pending chooser request,
 * which onActivityResult answers and clears, and ForumJsBridge lets the page close the activity.
 */
package com.taldalia.game.ui.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.config.LeLanCode;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.ForumWebViewClient;
import com.taldalia.game.listeners.ForumWebChromeClient;
import com.taldalia.game.listeners.ForumKeyListener;
import com.taldalia.game.utils.AssetsUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumActivity extends BaseActivity {

    public WebView webView;
    /**
     * Pending WebView file-chooser callback; WebView expects it to be answered once, so every path
     * below that uses it also sets it back to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public Context context = this;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request code cancels a still-pending chooser with null, so the
        // page is not left waiting.
        if (requestCode != 101) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
        if (null == this.filePathCallback) {
            return;
        }
        Uri uri = null;
        if (data != null && resultCode == RESULT_OK) {
            uri = data.getData();
        }
        // results stays null when the user cancels or no data comes back, and null tells the page
        // the choice was cancelled.
        if (null != this.filePathCallback && requestCode == 101) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // A multi-select result arrives as ClipData, one Uri per item; three picked
                    // files give an array of length three.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // When a single data string is present it replaces any ClipData array. For
                    // example, one picked image with both set ends as a one-element array built
                    // from the data string.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // The answer is delivered, then the field is cleared so a later result cannot answer
            // the same request twice.
            this.filePathCallback.onReceiveValue(results);
            this.filePathCallback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ((LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_forum"), null);
        // On API 26 no orientation is requested. On other versions 1002 selects sensor landscape,
        // 1001 portrait, and any other value keeps the default.
        if (Build.VERSION.SDK_INT != 26) {
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("ForumActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("ForumActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        setContentView(view);

        String token = LeLanConfig.login_token;
        // Without a token the activity closes before any WebView setup, so no forum page is ever
        // loaded.
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }
        webView = findViewById(ResourceUtil.getId(context, "forum_web"));

        //设置webview常用配置
        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        // The second call wins, so network images are loaded.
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
        // Compatibility mode lets the page load some plain-HTTP content while it is served over
        // HTTPS.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //设置客户端
        webView.setWebViewClient(new ForumWebViewClient(ForumActivity.this));
        webView.setWebChromeClient(new ForumWebChromeClient(this));

        //加载新地址
        HashMap<String, Object> hashMap;
        hashMap = new HashMap<>();
        // Every key of the extra is copied as a string except "page" and "url". A value that
        // cannot be read is skipped, and malformed JSON leaves the map empty.
        String json_params = getIntent().getStringExtra("json_params");
        if (!TextUtils.isEmpty(json_params)) {
            try {
                JSONObject jsonObject = new JSONObject(json_params);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {// 遍历JSONObject
                    String key = it.next();
                    try {
                        String str_value = jsonObject.getString(key);
                        if (!key.equals("page") && !key.equals("url")) {
                            hashMap.put(key, str_value);
                        }
                    } catch (JSONException e1) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These fields are put after the extra's keys and so overwrite them. For example,
        // {"token":"x","page":"2","a":"1"} keeps only a=1, and token takes the login token.
        hashMap.put("token", LeLanConfig.login_token);
        hashMap.put("isSdk", "1");
        hashMap.put("sdkDevice", "android");
        //追加游戏内角色信息参数
        try {
            // Role fields are added only when a role id exists. An exception stops the remaining
            // puts, but fields already added stay in the map.
            if (!TextUtils.isEmpty(LeLanSDK.getInstance().getRoleInfoBean().getRoleId())) {
                //游戏角色id
                hashMap.put("role_id", LeLanSDK.getInstance().getRoleInfoBean().getRoleId());
                //游戏角色名
                hashMap.put("role_name", LeLanSDK.getInstance().getRoleInfoBean().getRoleName());
                //区服名
                hashMap.put("server_name", LeLanSDK.getInstance().getRoleInfoBean().getServerName());
                //游戏战力
                hashMap.put("role_score", LeLanSDK.getInstance().getRoleInfoBean().getRoleScore());
                //活动ID
                if (LeLanSDK.getInstance().getLoginData().getData().isRedAct()) {
                    // act_id is sent only while the login data marks the red activity as on.
                    hashMap.put("act_id", LeLanSDK.getInstance().getLoginData().getData().getRedActId());
                }

                //区服id
                if (!TextUtils.isEmpty(LeLanSDK.getInstance().getRoleInfoBean().getServerId())) {
                    hashMap.put("server_id", LeLanSDK.getInstance().getRoleInfoBean().getServerId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spliced map becomes the query string that follows "?" in the URL.
        String params = AssetsUtils.getInstance().stringSplicing(hashMap);
        String url;
        if (LeLanCode.SERVER_TYPE == 2002) {
            // The project id is read from the app's XML data and placed between "forum/project/"
            // and "/?".
            url = ApiUrls.HOST + "forum/project/"+ Util.getIntDataFromXML(context, "LeLanProjectId") + "/" + "?" + params;
        } else {
            url = ApiUrls.HOST + "forum/project/" + Util.getIntDataFromXML(context, "LeLanProjectId") + "/" + "?" + params;
        }
        // Only the part before '?' is logged, so the token and role data in the query never reach
        // the log.
        LeLanLog.w(url.substring(0, url.indexOf('?')));
        webView.loadUrl(url);

        // The page calls this bridge under the name "android".
        webView.addJavascriptInterface(new ForumJsBridge(), "android");
        webView.setOnKeyListener(new ForumKeyListener(this));
    }

    /**
     * The page calls these methods on the WebView's JavaScript bridge thread, not the UI thread.
     */
    public final class ForumJsBridge {
        @JavascriptInterface
        public void getParamsFromInterface(String message) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optString returns an empty string for a missing action, so only "ClosePage"
                // closes the page. Any message that fails to parse also finishes the activity.
                String action = jsonObject.optString("action");
                if ("ClosePage".equals(action)) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

    }

}
