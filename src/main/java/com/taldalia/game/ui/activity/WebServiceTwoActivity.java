/*
 * Shows a WebView page whose address comes from the launching intent's "loadWebViewLink" extra,
 * with device, SDK, channel, login and role details added as query parameters when a "json_params"
 * extra is present. onCreate inflates the layout and then calls initView. initView builds a
 * MyWebView, connects it to a JsBridge that page scripts reach as "android", wires the toolbar
 * buttons and loads the URL. The WebChromeClient and onActivityResult share fileChooserCallback to
 * return file chooser picks to the page under request code 100. finish plays the exit animation,
 * and onDestroy detaches and destroys the WebView.
 */
package com.taldalia.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.api.JsWebViewClient;
import com.taldalia.game.api.LogAppender;
import com.taldalia.game.utils.AssetsUtils;
import com.taldalia.game.utils.CarrierManagerUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.NetAssistUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StBarUtil;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.view.MyWebView;
import com.sywl.tools.ApplicationInformationUtils;

import java.util.HashMap;
import java.util.Iterator;

import me.shushu.autosize.AutoSize;

import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceTwoActivity extends BaseActivity implements View.OnClickListener {

    /** 上下文 */
    public Context context = this;

    /** WebView */
    public MyWebView webView;
    /**
     * Shows page titles reported by onReceivedTitle, but only titles that are not bare http or
     * https addresses.
     */
    public TextView titleView;
    /**
     * Built with this activity and webView; the same instance feeds JsWebViewClient and is
     * registered as the "android" script interface.
     */
    public JsBridge jsBridge;
    /**FullUrl */
    public String fullUrl = "";
    /**
     * 加载的链接地址
     */
    public String loadUrl;
    /**
     * 活动扩展参数
     */
    public HashMap<String, String> extraParams = new HashMap<>();
    /**
     * Gets the white forward-arrow background once history allows going forward; nothing in this
     * class switches it back.
     */
    public ImageView forwardImage;
    /** 上下布局view*/
    public LinearLayout bottomLayout;
    /**
     * Shown or hidden together with bottomLayout, depending on the "navigation" extra.
     */
    public RelativeLayout topLayout;
    /** 账号中心层 */
    public FrameLayout accountCenterLayout;
    /** 用于 js 调用文件上传 API 的回调*/
    public ValueCallback<Uri[]> fileChooserCallback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载活动布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_service"),  null);
        //退出全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The enter animation is set here, before the content is shown; finish sets the matching
        // exit animation.
        overridePendingTransition(ResourceUtil.getAnimId(context, "lelangf_push_bottom_in"), 0);
        // Portrait is forced on every API level except 26, where the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(view);
        StBarUtil.setOccupationHeight(this, null, true);
        loadUrl = getIntent().getStringExtra("loadWebViewLink");
        // Without a link there is nothing to load, so the activity closes at once and initView
        // never runs.
        if (TextUtils.isEmpty(loadUrl)) {
            finish();
            return;
        }else {
            try {
                // Any exception while building views or the URL closes the activity instead of
                // leaving a half-built page.
                initView();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {

        topLayout = findViewById(ResourceUtil.getId(context,"top_layout"));
        bottomLayout = findViewById(ResourceUtil.getId(context,"bottom_layout"));
        // The extra defaults to 1, so both bars show unless the caller passes another value.
        if (getIntent().getIntExtra("navigation",1) == 1){
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

        //账号中心应该放在框架控件里面
        accountCenterLayout = findViewById(ResourceUtil.getId(context,"account_center"));

        //初始化WebView
        webView = new MyWebView(WebServiceTwoActivity.this);
        // Must follow the webView construction because the bridge is given that instance.
        jsBridge = new JsBridge(WebServiceTwoActivity.this, webView);

        //按钮后退使用
        RelativeLayout rl_arrow_left = findViewById(ResourceUtil.getId(context,"rl_arrow_left"));
        rl_arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 实现WebView后退
                if (webView != null) {
                    // Back walks the page history first and closes the activity only when no
                    // history is left, or when webView is already null after onDestroy.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        //按钮前进使用
        RelativeLayout rl_arrow_right = findViewById(ResourceUtil.getId(context,"rl_arrow_right"));
        rl_arrow_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 实现WebView前进
                if (webView != null) {
                    // Forward does nothing when there is no forward entry.
                    if (webView.canGoForward()) {
                        webView.goForward();
                    }
                }
            }
        });

        //刷新使用
        RelativeLayout rl_refresh = findViewById(ResourceUtil.getId(context,"rl_refresh"));
        rl_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 实现WebView刷新
                if (webView != null) {
                    if (webView != null) {
                        webView.reload();
                    }
                }
            }
        });

        //关闭使用
        RelativeLayout rl_quit = findViewById(ResourceUtil.getId(context,"rl_quit"));
        rl_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭当前WebView
                finish();
            }
        });

        //标题
        titleView = findViewById(ResourceUtil.getId(context,"tv_title"));
        //forwardImage是专门指定下方的右箭头图标（前进）
        forwardImage = findViewById(ResourceUtil.getId(context,"image_forward"));
        // 获取WebView的设置对象
        WebSettings settings = webView.getSettings();
        // 支持DomStorage
        settings.setDomStorageEnabled(true);
        // 支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 阻止网络图片加载
        webView.getSettings().setBlockNetworkImage(true);
        // 恢复网络图片加载
        webView.getSettings().setBlockNetworkImage(false);
        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 开启缩放内置控件
        settings.setBuiltInZoomControls(true);
        // 调整到适合webview大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 缓存设置
        settings.setAppCacheEnabled(true);
        // 支持DomStorage
        settings.setDomStorageEnabled(true);
        // 设置字体大小
        webView.getSettings().setTextZoom(100);
        //混合内容使用兼容模式
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //设置WebViewClient
        webView.setWebViewClient(new JsWebViewClient(jsBridge));
        // 设置Title改变监听回调处理
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LeLanLog.e("title:" + title);
                // The arrow turns white once a title arrives and a forward entry exists.
                if (webView.canGoForward()){
                    forwardImage.setBackgroundResource(ResourceUtil.getDrawableId(context,"lelangf_white_arrow_forward_icon"));
                }
                // 标题不是链接时才显示
                if (!TextUtils.isEmpty(title) && !title.startsWith("https://") && !title.startsWith("http://")) {
                    titleView.setText(title);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier chooser request still pending is answered with null before the new
                // callback replaces it, so no request is left open.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;

                // createIntent builds the picker intent from the page's accepted types and
                // multiple-selection flag.
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is what onActivityResult matches to complete the callback.
                    WebServiceTwoActivity.this.startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    fileChooserCallback = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    // The callback was cleared and is never invoked; returning false reports that
                    // no chooser was shown.
                    return false;
                }
                // True means the callback will be completed later, in onActivityResult.
                return true;
            }
        });
        // Page scripts reach jsBridge as window.android.
        webView.addJavascriptInterface(jsBridge, "android");
        // The WebView lives inside the account_center frame, and onDestroy removes it from that
        // parent.
        accountCenterLayout.addView(webView);

        // 参数拼接
        String jsonParams = getIntent().getStringExtra("json_params");
        // Parameters are appended only when json_params is non-empty; otherwise the link loads
        // unchanged.
        if (!TextUtils.isEmpty(jsonParams)){
            try {
                JSONObject jsonObject = new JSONObject(jsonParams);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        // getString turns non-string values into text; a key whose value cannot be
                        // read is skipped silently.
                        String value = jsonObject.getString(key);
                        // 过滤JSON内的page参数和url参数
                        if (!key.equals("page") && !key.equals("url")) {
                            extraParams.put(key,value);
                        }
                    } catch (JSONException ignored) {}
                }
            } catch (Exception e) {
                // Malformed JSON keeps the keys read so far, and the common parameters are still
                // appended.
                e.printStackTrace();
            }
            HashMap<String, Object> params = new HashMap<>();
            CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
            params.put("project_id", commonParameter.getProjectId());
            params.put("app_id", commonParameter.getAppId());
            params.put("dev_str", ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()));
            params.put("sdk_ver", commonParameter.getSdkVer());
            // The timestamp is in whole seconds.
            params.put("ts", System.currentTimeMillis() / 1000L + "");
            // A config value of 0 means unset, so both channel ids fall back to what Util reads
            // from JSON.
            params.put("ad_channel_id",  (LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(this) : LeLanConfig.ad_channel_id) + "");
            params.put("channel_id", (LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(this) : LeLanConfig.channel_id) + "");
            params.put("device_type", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
            params.put("os_ver", SystemUtil.getSystemVersion());
            params.put("is_sdk", "1");
            params.put("sdk_dev", "android");
            params.put("source_mod", "sdk");
            params.put("carrier", CarrierManagerUtil.getCellularOperatorType(LeLanSDK.getInstance().getContext()));
            params.put("network", NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext()) + "");
            params.put("mac", SystemUtil.getMac(LeLanSDK.getInstance().getContext()));
            params.put("token", LeLanConfig.login_token);

            // These keys sit in their own try so that a failure here does not drop the entries
            // already added.
            try {
                params.put("os_type", SystemUtil.getSystemVersion());
                params.put("client_version", SystemUtil.getVersionName(this));
                params.put("source","2");
            } catch (Exception ignored) {

            }
            try {
                // Role fields are added only when a role id is set; if a getter throws partway,
                // the entries already put stay and the rest are skipped.
                if (!TextUtils.isEmpty(LeLanSDK.getInstance().getRoleInfoBean().getRoleId())){
                    params.put("role_id",LeLanSDK.getInstance().getRoleInfoBean().getRoleId());
                    params.put("role_name",LeLanSDK.getInstance().getRoleInfoBean().getRoleName());
                    params.put("server_name",LeLanSDK.getInstance().getRoleInfoBean().getServerName());
                    params.put("role_score",LeLanSDK.getInstance().getRoleInfoBean().getRoleScore());
                    // act_id is added only when the login data reports isRedAct.
                    if (LeLanSDK.getInstance().getLoginData().getData().isRedAct()){
                        params.put("act_id",LeLanSDK.getInstance().getLoginData().getData().getRedActId());
                    }
                    if (!TextUtils.isEmpty(LeLanSDK.getInstance().getRoleInfoBean().getServerId())){
                        params.put("server_id",LeLanSDK.getInstance().getRoleInfoBean().getServerId());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                if (extraParams != null) {
                    // Extra parameters go in last, so a json_params key such as "token" replaces
                    // the SDK value of the same name.
                    params.putAll(extraParams);
                }
            } catch (Exception ignored) {}
            String str = AssetsUtils.getInstance().stringSplicing(params);
            fullUrl = loadUrl + (loadUrl.contains("?") ? "&" : "?") + str;
            webView.loadUrl(fullUrl);
        }else {
            fullUrl = loadUrl;
            webView.loadUrl(loadUrl);
        }
        // The final address is logged in both branches, because fullUrl is set either way.
        LogAppender.appendAndLog(BuilderFactory.newBuilder("AccountCenter initView FullUrl = "),fullUrl);
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish so that it replaces the default
        // transition for this close.
        super.finish();
        // 关闭方法添加关闭缓冲动画
        overridePendingTransition(0, ResourceUtil.getAnimId(context, "lelangf_push_bottom_out"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 接收文件选择等外部调用的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 100 completes the file chooser; every result, including 100, is also passed
        // on to LoginUtils.
        if (requestCode == 100) {
            // A null callback means the chooser was already answered, or was cleared when it
            // failed to start.
            if (fileChooserCallback == null){
                return;
            }
            // parseResult yields the picked Uri array, or null when the picker was cancelled.
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared so the next chooser request does not answer this one again.
            fileChooserCallback = null;
        }
        LoginUtils.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    // WebView 页面销毁清理缓存
    @Override
    public void onDestroy() {
        Log.e("AccountCenter", "onDestroy: 销毁方法被调用");
        if (webView != null) {
            // A blank page is loaded first, then history is cleared, the view is detached from its
            // parent and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the back, forward and refresh handlers skip the destroyed
            // view.
            webView = null;
        }
        AutoSize.autoConvertDensityOfGlobal(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {}

}
