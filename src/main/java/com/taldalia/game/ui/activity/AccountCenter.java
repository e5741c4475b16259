/*
 * Shows an account-center web page in a WebView built at runtime, with a JsBridge exposed to the
 * page's scripts. onCreate inflates the layout, then initView sets up the WebView and file-chooser
 * callbacks, builds a signed query string from SDK parameters and loads it after ApiUrls.loginUrl.
 * Files picked through the chrome client come back in onActivityResult, which passes the chosen
 * Uri(s) to the waiting WebView callback and clears it. The static currentWebView lets sendToJs
 * push JSON into whichever page is open, and onDestroy clears it and tears the WebView down.
 */
package com.taldalia.game.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.config.LeLanCode;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.utils.AssetsUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.encryption.Sha1Utils;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.utils.log.LeLanLog;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * 账号中心.
 */
public class AccountCenter extends Activity implements View.OnClickListener {

    private static final String TAG = "AccountCenter";
    private Context mContext = this;
    private WebView webView;
    private JsBridge javaMethod;
    /** 当前打开的账号中心页面，sendToJs 往这里推数据 */
    private static WebView currentWebView;
    private FrameLayout accountCenterLayout;
    private View floatpopup;
    /**
     * Stores the notch-screen check from initView.
     */
    private Boolean result;

    /**
     * Waiting multi-file callback from onShowFileChooser; it is answered once in onActivityResult
     * and then set back to null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;

    private String fullUrl = "";
    CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
    private String page = "server";
    /**
     * Single-Uri callback set by the openFileChooser overloads and answered only in the
     * pre-Lollipop branch of onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(mContext, "activity_account_center"), null);

        setContentView(layout);

        // An UnsupportedEncodingException from initView is only printed, so the activity stays
        // open with whatever setup had finished before the throw.
        try {
            initView();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void initView() throws UnsupportedEncodingException {

        floatpopup = (View) findViewById(ResourceUtil.getId(mContext, "floatpopup_view"));

        // On notch screens the floatpopup view is shown; otherwise GONE, so it takes up no layout
        // space.
        result = Util.hasNotchScreen((Activity) mContext);
        if (result) {
            floatpopup.setVisibility(View.VISIBLE);
        } else {
            floatpopup.setVisibility(View.GONE);
        }
        accountCenterLayout = (FrameLayout) findViewById(ResourceUtil.getId(mContext, "account_center"));

        // The WebView is created in code and added to the account_center FrameLayout further down,
        // which is why onDestroy has to detach it from its parent.
        webView = new WebView(this);

        javaMethod = new JsBridge(this, webView);
        Intent intent = getIntent();
        // page starts as "server", but a missing "page" extra replaces it with the literal "page",
        // so the default is never used on this path.
        if (getIntent().getStringExtra("page") != null) {
            page = getIntent().getStringExtra("page");
        } else {
            LeLanLog.e("AccountCenter intent != null");
            page = "page";
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //支持通过JS打开新窗口

        webSettings.setSupportZoom(true);//设置支持缩放

        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。

        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);//设置网页自适应屏幕

        webSettings.setAppCacheEnabled(true);//支持缓存

        webSettings.setDomStorageEnabled(true);

        // From API 21, compatibility mode lets the page load some http content while it is served
        // over https.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(javaMethod.getWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            // Each openFileChooser overload stores a single-Uri callback and opens an image picker
            // under FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                AccountCenter.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            //支持选择文件提交
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier callback is answered with null before it is replaced, because WebView
                // expects every chooser callback to receive exactly one value.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // Returning false tells WebView that no chooser was shown, so the callback is
                    // dropped here and will not be answered later.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                AccountCenter.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            //扩展浏览器上传文件
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                AccountCenter.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });

        // The bridge is reachable from page JavaScript as window.android.
        webView.addJavascriptInterface(javaMethod, "android");
        accountCenterLayout.addView(webView);
        // Makes this page the target of sendToJs until onDestroy.
        currentWebView = webView;
        webView.loadUrl("");

        // ts is in seconds, so 1700000000123 ms becomes "1700000000".
        HashMap<String, String> map = new HashMap<>();
        map.put("project_id", commonParameter.getProjectId());
        map.put("app_id", commonParameter.getAppId());
        map.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        map.put("sdk_ver", commonParameter.getSdkVer());
        map.put("ts", System.currentTimeMillis() / 1000 + "");
        map.put("ad_channel_id", "0");
        map.put("channel_id", LeLanConfig.channel_id + "");
        map.put("secret", commonParameter.getApp_secret());
        map.put("token", LeLanConfig.login_token);

        if (page.equals("news_details")) {

            String redirectUrl = LeLanSDK.getInstance().getAnnouncement().getRedirectUrl();

            // lastIndexOf gives -1 when there is no "_", so the substring then starts at 0 and
            // keeps the whole URL; "news_12" yields "12".
            String temp = redirectUrl.substring(redirectUrl.lastIndexOf("_") + 1);

            // 文章 id 为最后一个 "_" 之后的部分
            String sub = redirectUrl.substring(redirectUrl.lastIndexOf("_") + 1);

            map.put("article_id", sub);
        }

        // The app secret is in the map while it is encoded and is also appended before SHA-1; it
        // is removed afterwards so it does not go into the loaded URL.
        String temp = URLSortAndEncode.encrypt(map) + commonParameter.getApp_secret();
        String sign = Sha1Utils.encrypt(temp);
        map.remove("secret");

        LeLanLog.d("LeLanProxy sign " + sign);

        // page and sign are added only after signing, so the signature does not cover them.
        if (!TextUtils.isEmpty(page)) {
            map.put("page", page);
        } else {
            map.put("page", "server");
        }

        map.put("sign", sign);

        map.put("page", page);

        // The map is copied into a HashMap<String, Object> for stringSplicing, and its output is
        // appended directly to loginUrl.
        String urlparams = AssetsUtils.getInstance().stringSplicing(new HashMap<String, Object>(map));

        if (LeLanCode.SERVER_TYPE == 2002) {
            LeLanLog.e("LeLanSDK url = " + ApiUrls.loginUrl);
            fullUrl = ApiUrls.loginUrl + urlparams;
            webView.loadUrl(fullUrl);
        } else {
            LeLanLog.e("LeLanSDK url = " + ApiUrls.loginUrl);
            fullUrl = ApiUrls.loginUrl + urlparams;
            webView.loadUrl(fullUrl);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // From API 21 only REQUEST_SELECT_FILE is handled and any other code is ignored; on older
        // devices any code other than FILECHOOSER_RESULTCODE shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult gives null when the user cancels, which still answers the callback
                // so the page can ask again.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a result with no data passes null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    /**
     * 把绑定结果（QQ / 支付宝，JSON 字符串）交给账号中心页面的 getParamsFromAndroid(json)
     */
    public static void sendToJs(final String json) {
        // The static field is read once into a local, so clearing it in onDestroy between the
        // check and the post cannot cause a null dereference.
        final WebView target = currentWebView;
        if (target == null) {
            LeLanLog.e("AccountCenter sendToJs: no page, json=" + json);
            return;
        }
        // evaluateJavascript runs on the view's UI thread, so callers may use any thread;
        // JSONObject.quote turns the JSON into a JavaScript string literal, so {"a":1} reaches
        // getParamsFromAndroid as the string "{\"a\":1}".
        target.post(new Runnable() {
            @Override
            public void run() {
                target.evaluateJavascript("javascript:getParamsFromAndroid(" + JSONObject.quote(json) + ")", null);
            }
        });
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
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: 销毁方法被调用");
        // The static field is cleared only when it still points at this activity's view, so a view
        // from a newer AccountCenter is kept.
        if (currentWebView == webView) {
            currentWebView = null;
        }
        if (webView != null) {
            // The page is replaced with blank content and the view is detached from its parent
            // before destroy(), since Android requires a WebView to be removed from the view tree
            // before it is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
