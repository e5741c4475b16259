/*
 * Shows a web page in a WebView placed in the layout's account-center container, with an optional
 * bar for back, forward, refresh and close. onCreate reads the intent extras "loadWebViewLink",
 * "is_authentication_show" and "page", sets density and orientation, inflates the layout, and then
 * calls initView. initView reads the "navigation" extra to decide whether the bars show, sets up
 * the WebView with a JsBridge exposed to scripts as "android", and builds the URL. That URL is
 * either the real-name page on ApiUrls.loginUrl, or loadUrl (with a default help page) plus
 * device, channel, token, role and pass-through query parameters. The page's file-chooser requests
 * go through startActivityForResult with code 100 and are answered in onActivityResult, and
 * onDestroy detaches and destroys the WebView.
 */
package com.taldalia.game.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.taldalia.game.config.LeLanCode;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.api.JsWebViewClient;
import com.taldalia.game.api.LogAppender;
import com.taldalia.game.util.SDKTools;
import com.taldalia.game.utils.AssetsUtils;
import com.taldalia.game.utils.CarrierManagerUtil;
import com.taldalia.game.utils.ConvertUtils;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.NavigationUtils;
import com.taldalia.game.utils.NetAssistUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StBarUtil;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.notchfit.ScreenUtil;
import com.taldalia.game.view.MyWebView;
import com.sywl.tools.ApplicationInformationUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.shushu.autosize.AutoSize;

import org.json.JSONObject;

public class WebServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * context
     */
    public Context context = this;
    /**
     * Same object as context; passed to NavigationUtils.hideBottomUIMenu after initView succeeds.
     */
    public Activity activity = this;
    /**
     * Parent that initView adds the code-created WebView to; onDestroy removes the WebView from
     * its parent before destroying it.
     */
    public FrameLayout accountCenterContainer;
    public MyWebView webView;
    //标题
    public TextView titleView;
    /**
     * URL actually handed to webView.loadUrl, kept so initView can log it after whichever branch
     * ran.
     */
    public String fullUrl = "";
    //加载链接
    public String loadUrl;
    /**
     * Set by initView from the "navigation" extra; false is one of the three conditions that make
     * initView send a safe_top value.
     */
    public boolean showNavigation = true;
    /**
     * Notch height in pixels from ScreenUtil, converted with ConvertUtils.pxToDp before it is put
     * into a URL.
     */
    public int notchHeight = 0;
    /**
     * True only when onCreate runs on an SDK other than O and LeLanConfig.screen_orientation is
     * 1002; it then suppresses safe_top.
     */
    public boolean landscape = false;
    /**
     * Taken from the "page" extra; the value "my" adds page=my, but only when the default help URL
     * is used.
     */
    public String page = "";
    /**
     * From the "is_authentication_show" extra; when true, initView ignores loadUrl and json_params
     * and opens the real-name page.
     */
    public boolean showAuthentication = false;
    /**
     * Keys from the "json_params" JSON, except "page" and "url". They are merged into the query
     * last, so they override any built-in key of the same name.
     */
    public HashMap<String, String> extraParams = new HashMap<String, String>();

    // 文件上传
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Forward-arrow icon; onReceivedTitle swaps its drawable once the WebView has forward history.
     */
    public ImageView forwardImage;

    /**
     * Top bar, hidden together with bottomLayout when the navigation extra is present and not "1".
     */
    public RelativeLayout topLayout;
    public LinearLayout bottomLayout;
    /**
     * Bridge built around webView; it serves both the WebViewClient and the "android" JavaScript
     * interface, so both share its state.
     */
    public JsBridge jsBridge;

    /**
     * Needs setContentView and the loadUrl, page and showAuthentication fields set first, as
     * onCreate does. Any exception thrown here reaches onCreate's catch, which finishes the
     * activity.
     */
    public final void initView() {
        topLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "top_layout"));
        bottomLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "bottom_layout"));
        // navigation 可能以 int（JsBridge）或 String 传入
        Object navigationExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("navigation");
        // String.valueOf makes an int 1 and the string "1" compare equal in the check below.
        String navigation = navigationExtra == null ? null : String.valueOf(navigationExtra);

        // A missing or empty extra, or "1", shows both bars. Any other value, such as 0 or "0",
        // hides them and tells StBarUtil to reserve no occupation height.
        if (!TextUtils.isEmpty(navigation) && !"1".equals(navigation)) {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            showNavigation = false;
            StBarUtil.setOccupationHeight(this, null, false);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            showNavigation = true;
            StBarUtil.setOccupationHeight(this, null, true);
        }

        accountCenterContainer = (FrameLayout) findViewById(ResourceUtil.getId(context, ("account_center")));
        // The WebView is created in code rather than taken from the layout, and it must exist
        // before JsBridge is built around it.
        webView = new MyWebView(this);
        jsBridge = new JsBridge(this, webView);
        //添加返回，前进，刷新，关闭按钮监听
        RelativeLayout arrowLeft = findViewById(ResourceUtil.getId(context, ("rl_arrow_left")));
        // Back steps through WebView history first and closes the activity only when there is
        // nothing left to go back to.
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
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
        RelativeLayout arrowRight = findViewById(ResourceUtil.getId(context, ("rl_arrow_right")));
        // Forward does nothing when there is no forward history; the button stays clickable.
        arrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    if (webView.canGoForward()) {
                        webView.goForward();
                    }
                }
            }
        });
        RelativeLayout refresh = findViewById(ResourceUtil.getId(context, ("rl_refresh")));
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    if (webView != null) {
                        webView.reload();
                    }
                }
            }
        });
        RelativeLayout quit = findViewById(ResourceUtil.getId(context, ("rl_quit")));
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关闭
                finish();
            }
        });
        titleView = findViewById(ResourceUtil.getId(context, ("tv_title")));
        forwardImage = findViewById(ResourceUtil.getId(context, ("image_forward")));
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);//DOM
        webSettings.setJavaScriptEnabled(true);//js
        webSettings.setBlockNetworkImage(true);// 把图片加载放在最后来加载渲染
        // The later call wins, so network images load normally.
        webSettings.setBlockNetworkImage(false);//允许加载图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持JS打开新窗口
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);// 或者使用默认viewport
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Fixed text zoom of 100 keeps page text at its CSS size whatever the system font scale
        // is.
        webView.getSettings().setTextZoom(100);
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources, as WebView defines
        // for this mode.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new JsWebViewClient(jsBridge));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LeLanLog.e("title:" + title);
                // Only ever switches the icon to the white forward arrow; nothing shown here
                // switches it back when forward history is lost.
                if (webView.canGoForward()) {
                    forwardImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "lelangf_white_arrow_forward_icon"));
                }
                if (!TextUtils.isEmpty(title)) {
                    if (!title.startsWith("https://")) {
                        if (!title.startsWith("http://")) {
                            titleView.setText(title);
                        }
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null before it is replaced, so the
                // page's earlier request is closed out and WebView can ask again.
                if (WebServiceActivity.this.filePathCallback != null) {
                    WebServiceActivity.this.filePathCallback.onReceiveValue(null);
                    WebServiceActivity.this.filePathCallback = null;
                }
                WebServiceActivity.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the value onActivityResult matches to deliver the chosen
                    // files to filePathCallback.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // Clearing the callback and returning false tells WebView no chooser opened,
                    // so the page's request ends with no result.
                    WebServiceActivity.this.filePathCallback = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
        // Pages call into jsBridge through the global name "android".
        webView.addJavascriptInterface(jsBridge, "android");
        accountCenterContainer.addView(webView);
        // The real-name branch sends a fixed page=self-help-real-name. It adds no extraParams,
        // role data or safe_top, and appends the query text straight after ApiUrls.loginUrl.
        if (showAuthentication){
            CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
            HashMap<String, Object> params = new HashMap<>();
            params.put("project_id", commonParameter.getProjectId());
            params.put("app_id", commonParameter.getAppId());
            String devStr = ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext());
            params.put("dev_str", devStr);
            params.put("sdk_ver", commonParameter.getSdkVer());
            // Whole seconds since the epoch; for example, 1700000000123 ms becomes "1700000000".
            String ts = System.currentTimeMillis() / 1000 + "";
            params.put("ts", ts);
            // A configured id of 0 counts as unset, so the value is read through Util's JSON
            // helper instead. A non-zero config value is used as is.
            params.put("ad_channel_id", "" + (LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(this) : LeLanConfig.ad_channel_id));
            params.put("channel_id", "" + (LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(this) : LeLanConfig.channel_id));
            params.put("device_type", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
            params.put("os_ver", SystemUtil.getSystemVersion());
            params.put("is_sdk", "1");
            params.put("sdk_dev", "android");
            params.put("source_mod", "sdk");
            params.put("carrier", CarrierManagerUtil.getCellularOperatorType(LeLanSDK.getInstance().getContext()));
            params.put("network", String.valueOf(NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext())));
            params.put("mac", SystemUtil.getMac(LeLanSDK.getInstance().getContext()));
            String token = LeLanConfig.login_token;
            params.put("token", token);
            params.put("page", "self-help-real-name");
            String urlparams = AssetsUtils.getInstance().stringSplicing(params);
            if (LeLanCode.SERVER_TYPE == 2002) {
                fullUrl = ApiUrls.loginUrl + urlparams;
                webView.loadUrl(fullUrl);
            } else {
                fullUrl = ApiUrls.loginUrl + urlparams;
                webView.loadUrl(fullUrl);
            }
        }else {
            String param = getIntent().getStringExtra("json_params");
            // Both can be empty here only when a page extra was given, because onCreate finishes
            // otherwise. "{}" then sends flow down the parameter path to the default help URL.
            if (TextUtils.isEmpty(param) && TextUtils.isEmpty(loadUrl)) param = "{}"; // 只有 page 时打开默认客服页
            // param is empty only when loadUrl is set, and then the else branch loads loadUrl with
            // no added parameters.
            if (!TextUtils.isEmpty(param)) {
                // 解析 extraParams
                JSONObject jsonObject = null;
                try {
                    // Malformed JSON is caught below and leaves jsonObject null, which means no
                    // extraParams and notLoginStatue treated as false.
                    jsonObject = new JSONObject(param);

                    try {
                        Iterator<String> temp = jsonObject.keys();

                        while (temp.hasNext()) {
                            String key = temp.next();
                            try {
                                // optString turns non-string values into text; for example, 5
                                // becomes "5", and a nested object becomes its JSON text.
                                String value = jsonObject.optString(key);
                                // "page" and "url" are never passed through as query parameters.
                                if (!key.equals("page")){
                                    if (!key.equals("url")) {
                                        this.extraParams.put(key, value);
                                    }
                                }

                            } catch (Exception e) {
                                System.out.println("游戏透传，异常=" + e.toString());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                HashMap<String, Object> params = new HashMap<>();
                CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
                params.put("project_id", commonParameter.getProjectId());
                params.put("app_id", commonParameter.getAppId());
                String devStr = ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext());
                params.put("dev_str", devStr);
                params.put("sdk_ver", commonParameter.getSdkVer());
                String ts = System.currentTimeMillis() / 1000 + "";
                params.put("ts", ts);
                params.put("ad_channel_id", "" + (LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(this) : LeLanConfig.ad_channel_id));
                params.put("channel_id", "" + (LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(this) : LeLanConfig.channel_id));
                params.put("device_type", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
                params.put("os_ver", SystemUtil.getSystemVersion());
                params.put("is_sdk", "1");
                params.put("sdk_dev", "android");
                params.put("source_mod", "sdk");
                params.put("carrier", CarrierManagerUtil.getCellularOperatorType(LeLanSDK.getInstance().getContext()));
                params.put("network", String.valueOf(NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext())));
                params.put("mac", SystemUtil.getMac(LeLanSDK.getInstance().getContext()));
                notchHeight = ScreenUtil.getNotchHeight(this);
                System.out.println(BuilderFactory.newBuilder("safe_top=").append(ScreenUtil.getNotchHeight(this)).toString());

                // 无导航栏的竖屏页面且存在刘海时，把顶部安全区高度(dp)传给页面
                if (!(showNavigation || landscape || notchHeight == 0)) {
                    params.put("safe_top", String.valueOf(ConvertUtils.pxToDp(notchHeight)));
                    // loadUrl is rewritten only when it already has a query. Without one, safe_top
                    // reaches the page through params appended further down.
                    if (!TextUtils.isEmpty(loadUrl) && loadUrl.contains("?")) {
                        Uri uri = Uri.parse(loadUrl);
                        String safe_top = uri.getQueryParameter("safe_top");
                        Uri.Builder builder = uri.buildUpon();
                        if (!TextUtils.isEmpty(safe_top)) {
                            // If loadUrl already has a safe_top, the query is rebuilt in the same
                            // name order with safe_top replaced by the current value. Otherwise
                            // the value is just appended.
                            builder.clearQuery();
                            Set<String> queryParameterNames = uri.getQueryParameterNames();
                            for (String key : queryParameterNames) {
                                if (key.equals("safe_top")) {
                                    builder.appendQueryParameter(key, String.valueOf(ConvertUtils.pxToDp(notchHeight)));
                                } else {
                                    builder.appendQueryParameter(key, uri.getQueryParameter(key));
                                }
                            }
                            loadUrl = builder.build().toString();
                        } else {
                            builder.appendQueryParameter("safe_top", String.valueOf(ConvertUtils.pxToDp(notchHeight)));
                            loadUrl = builder.build().toString();
                        }
                    }
                }
                try {

                // With no loadUrl, the default help page under ApiUrls.HOST is used, and page=my
                // is added only in that case.
                if (TextUtils.isEmpty(loadUrl)) {
                    if (LeLanCode.SERVER_TYPE == 2002) {
                        loadUrl = ApiUrls.HOST + "h5/kf";
                    } else {
                        loadUrl = ApiUrls.HOST + "h5/kf";
                    }
                    if (!TextUtils.isEmpty(page) && page.equals("my")) {
                        params.put("page", "my");
                    }
                }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // A true "notLoginStatue" in json_params sends an empty token instead of
                // LeLanConfig.login_token.
                boolean b = jsonObject != null && jsonObject.optBoolean("notLoginStatue");
                if (b) {
                    params.put("token", "");
                } else {
                    String token = LeLanConfig.login_token;
                    params.put("token", token);
                }

                try {
                    params.put("os_type", SystemUtil.getSystemVersion());
                    params.put("client_version", SystemUtil.getVersionName(this));
                    // This replaces the channel_id put earlier, so the Util JSON value is always
                    // what gets sent, even when LeLanConfig.channel_id is non-zero.
                    params.put("channel_id", "" + Util.getChannelIdFromJSON(LeLanSDK.getInstance().getContext()));
                    params.put("source", "2");

                } catch (Exception e) {
                    e.printStackTrace();
                    e.printStackTrace();
                }

                try {
                    // Failures here are ignored, so any rh_ key not reached before an exception is
                    // left out of the query.
                    params.put("rh_channel", SDKTools.getInstance().getAppointParams(LeLanSDK.getInstance().getContext(), "TaldaLia_Channel"));
                    params.put("rh_sub_channel", SDKTools.getInstance().getAppointParams(LeLanSDK.getInstance().getContext(), "TaldaLia_Sub_Channel"));
                    params.put("rh_channel_master_id", SDKTools.getInstance().getAppointParams(LeLanSDK.getInstance().getContext(), "TaldaLia_Channel_Dealer_Id"));
                    params.put("rh_channel_master_sdk_name", SDKTools.getInstance().getAppointParams(LeLanSDK.getInstance().getContext(), "TaldaLia_Channel_Dealer"));
                } catch (Exception e) {
                }


                try {
                    // Role fields are sent only when a role with a non-empty id exists. An
                    // exception on the login-data lookup skips act_id and server_id but keeps the
                    // role keys already put.
                    if (LeLanSDK.getInstance().getRoleInfoBean() != null &&
                            !TextUtils.isEmpty(LeLanSDK.getInstance().getRoleInfoBean().getRoleId())) {
                        params.put("role_id", LeLanSDK.getInstance().getRoleInfoBean().getRoleId());
                        params.put("role_name", LeLanSDK.getInstance().getRoleInfoBean().getRoleName());
                        params.put("server_name", LeLanSDK.getInstance().getRoleInfoBean().getServerName());
                        params.put("role_score", LeLanSDK.getInstance().getRoleInfoBean().getRoleScore());
                        if (LeLanSDK.getInstance().getLoginData().getData().isRedAct()){
                            params.put("act_id", LeLanSDK.getInstance().getLoginData().getData().getRedActId());
                        }

                        if (!TextUtils.isEmpty(LeLanSDK.getInstance().getRoleInfoBean().getServerId())) {
                            params.put("server_id", LeLanSDK.getInstance().getRoleInfoBean().getServerId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (extraParams!=null){
                        // The raw Map view lets String values go into the Object map. Because
                        // putAll runs last, a json_params entry such as {"token":"x"} replaces the
                        // built-in token.
                        Map map = params;
                        map.putAll(extraParams);
                        params = (HashMap<String, Object>) map;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                String urlparams = AssetsUtils.getInstance().stringSplicing(params);
                System.out.println("游戏透传，urlparams=" + urlparams);
                // When loadUrl already has a "?", every built parameter is dropped and loadUrl
                // loads unchanged. For such URLs the safe_top rewrite above is the only added
                // value.
                if (loadUrl.contains("?")) {
                    fullUrl = loadUrl;
                } else {
                    fullUrl = loadUrl + "?" + urlparams;
                }
                webView.loadUrl(fullUrl);

            } else {
                // loadUrl is non-empty here, because an empty loadUrl with empty json_params was
                // turned into "{}" above.
                fullUrl = loadUrl;
                webView.loadUrl(loadUrl);
            }
        }
        System.out.println(BuilderFactory.newBuilder("游戏透传字段, AccountCenter initView FullUrl =").append(fullUrl).toString());
        // Logs the final URL through LogAppender for every branch, including the real-name page.
        LogAppender.appendAndLog(new StringBuilder().append("AccountCenter initView FullUrl = "), fullUrl);
    }

    /**
     * Every close, including the early finish calls in onCreate, slides out with the bottom-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, ResourceUtil.getAnimId(context, "lelangf_push_bottom_out"));
    }

    /**
     * Steps run in order: density, enter animation, orientation, layout, then intent extras. The
     * extras must be read before initView, which depends on them.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // AutoSize scaling is applied unless all four hold: screen_orientation is 1002, the SDK is
        // newer than P, the input method string contains "nemu-vinput", and the system version is
        // above 6. onDestroy resets it with autoConvertDensityOfGlobal.
        if ((LeLanConfig.screen_orientation != 1002) || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) || !SystemUtil.getInputMethod(this).contains("nemu-vinput") || (SystemUtil.getSystemVersionInteger() <= 6)) {
            AutoSize.autoConvertDensity(this, 845f, false);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏标志
        //加载动画
        overridePendingTransition(ResourceUtil.getAnimId(context, "lelangf_push_bottom_in"), 0);

        // On API level O this whole block is skipped. Elsewhere, the landscape flag follows the
        // config, but the requested orientation is always portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //设置进入竖屏
            int screenOrientation = LeLanConfig.screen_orientation;
            if (screenOrientation == 1002) {
                Log.e("AccountCenter", "onCreate: 横屏");
                landscape = true;
            } else if (screenOrientation == 1001) {
                Log.e("AccountCenter", "onCreate: 竖屏");
                landscape = false;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        View root = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_service"), null);
        setContentView(root);
        loadUrl = getIntent().getStringExtra("loadWebViewLink");
        System.out.println(BuilderFactory.newBuilder("loadUrl=").append(loadUrl).toString());
        showAuthentication = getIntent().getBooleanExtra("is_authentication_show", false);
        page = getIntent().getStringExtra("page");
        // With no page, no link and no real-name request there is nothing to show, so the activity
        // closes and returns before initView runs.
        if (TextUtils.isEmpty(page)){
            if (!TextUtils.isEmpty(loadUrl)){

            }else {
                if (!showAuthentication){
                    finish();
                    return;
                }
            }
        }
        // A failure anywhere in initView closes the activity instead of leaving an empty screen.
        try {
            initView();
            NavigationUtils.hideBottomUIMenu(activity);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    @Override
    public void onActivityResult(int ret, int ret2, Intent intent) {
        switch (ret) {
            case 100:
                if (filePathCallback == null) {
                    return;
                }
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(ret2, intent);
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
                break;
        }
        LoginUtils.getInstance().onActivityResult(ret, ret2, intent);
    }

    /**
     * The buttons have their own listeners from initView, so this listener does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.e("AccountCenter", "onDestroy: 销毁方法被调用");
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Restores the global density changed by AutoSize in onCreate.
        AutoSize.autoConvertDensityOfGlobal(this);
    }
}
