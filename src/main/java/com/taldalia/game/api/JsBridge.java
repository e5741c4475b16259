/*
 * Receives JSON commands posted by JavaScript in an account-center web page and turns each
 * "action" into native work on the main thread. That work includes finishing screens, updating the
 * cached login data, launching dial, browser or in-app web intents, and starting bind flows. The
 * parsed action, message and navigation values and the page-name flags are static, so every
 * instance and other classes see the last values. onActivityChanged hands an activity to
 * LeLanSDK.onSwitch, either at once or after 500 ms. The clients returned by getWebViewClient and
 * getWebChromeClient keep a reference back to this bridge and read its handler, activity and
 * manualServiceUrl.
 */
package com.taldalia.game.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.floatcontrol.FloatManager;
import com.taldalia.game.ui.activity.WebServiceTwoActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.AliPayLoginUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;
import com.sywl.tools.utils.CheckEmulatorUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    public Handler mainHandler;
    public WebView webView;
    public Activity activity;

    /**
     * Shared across all bridge instances, and overwritten by every getParamsFromInterface call,
     * including calls whose action matches no branch.
     */
    public static String action = "";
    public static String message = "";
    public static String lastPageName = "";
    public static String currentPageName;
    /**
     * Starts at 1, but optInt yields 0 when the JSON has no "navigation" key, so after any command
     * without it the value is 0.
     */
    public static int navigation = 1;
    public static boolean isReady;
    public static boolean isLoggedIn;

    public static float ratio = 0.0f;

    /**
     * Set only by the "ManualService" action; JsWebViewClient opens a navigated URL outside the
     * WebView when it equals this value exactly.
     */
    public String manualServiceUrl = "";


    /**
     * currentPageName is set in onActivityChanged from the class's simple name, and the check is a
     * substring match. For example, "AccountCenterActivity" matches, but "WebServiceTwoActivity"
     * does not contain "WebServiceActivity".
     */
    public static boolean isWebPage() {
        if (!TextUtils.isEmpty(currentPageName) &&
                (currentPageName.contains("WebServiceActivity") || currentPageName.contains("AccountCenter"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when lastPageName is non-empty and names neither kind of page, and the
     * activity tracked by ActivityUtil is also neither; an empty lastPageName gives false.
     */
    public static boolean isNotWebPage() {
        System.out.println("11111=" + lastPageName);
        if (!TextUtils.isEmpty(lastPageName) && !lastPageName.contains("WebServiceActivity") && !lastPageName.contains("AccountCenter")) {
            if (!ActivityUtil.getInstance().getCurrentActivity().getClass().getSimpleName().contains("WebServiceActivity") && !ActivityUtil.getInstance().getCurrentActivity().getClass().getSimpleName().contains("AccountCenter")) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * 切换页面
     *
     * @param activity
     */
    public void onActivityChanged(Activity activity) {
        currentPageName = activity.getClass().getSimpleName();
        // A value of 1001 switches at once; the 1002 branch below can also switch at once, and
        // every other path waits 500 ms.
        if (LeLanConfig.screen_orientation == 1001) {
            LeLanSDK.getInstance().onSwitch(activity);
        }else {
            if(LeLanConfig.screen_orientation == 1002){
                // Only on API levels above P does the input method matter: an immediate switch
                // needs both the "nemu-vinput" input method and an emulator verdict from
                // CheckEmulatorUtils.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                    String inputInfo = SystemUtil.getInputMethod(activity);
                    if (inputInfo.contains("nemu-vinput")) {
                        boolean isSimulator = CheckEmulatorUtils.isEmulator(activity);
                        if(isSimulator){
                            LeLanSDK.getInstance().onSwitch(activity);
                        }else {
                            // new Handler() binds to the calling thread's looper; callers in this
                            // class reach here from mainHandler's runnable, so the delayed switch
                            // runs on the main thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LeLanSDK.getInstance().onSwitch(activity);
                                }
                            },500);
                        }
                    }else {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LeLanSDK.getInstance().onSwitch(activity);
                            }
                        },500);
                    }
                }else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LeLanSDK.getInstance().onSwitch(activity);
                        }
                    },500);
                }
            }else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LeLanSDK.getInstance().onSwitch(activity);
                    }
                },500);
            }

        }
    }

    /**
     * Leaves webView null, so the "RefreshPage" and "OpenLinkWidthWebview" actions do nothing for
     * bridges built this way.
     */
    public JsBridge(Activity activity) {
        this.activity = activity;
        // @JavascriptInterface methods are invoked on a WebView background thread, so UI and
        // activity work is posted through this main-looper handler.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        mainHandler = new Handler(Looper.getMainLooper());
        this.webView = webView;
    }

    /** 旧名 JavaMethod 的用法：页面的 WebViewClient */
    public WebViewClient getWebViewClient() {
        return new JsWebViewClient(this);
    }

    /** 旧名 JavaMethod 的用法：页面的 WebChromeClient */
    public WebChromeClient getWebChromeClient() {
        return new AgreementChromeClient(this);
    }

    @JavascriptInterface
    public void getParamsFromInterface(String params) {
        // Everything below runs later on the main thread, so the static action, message and
        // navigation fields are written there, not on the JavaScript thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LeLanLog.e("webparam= " + params.toString());
                try {
                    // Malformed JSON throws and is caught by the outer handler, which skips every
                    // branch; missing keys become "" for strings and 0 for navigation.
                    JSONObject jsonObject = new JSONObject(params);
                    action = jsonObject.optString("action");
                    Log.e("JavaMethod", "run: >>>>>   " + action);
                    message = jsonObject.optString("message");
                    navigation = jsonObject.optInt("navigation");
                    if ("GoBack".equals(action)) {
                        ActivityUtil.getInstance().finishActivity(activity);
                        LeLanLog.d("AccountCenter JavaMethod GoBack message=" + message);
                    } else if ("BindPhoneBack".equals(action)) {
                        // When no phone number is cached, message is stored as both the bound and
                        // the current number. When a number is already present, the float view is
                        // removed and the SDK switch is re-run instead.
                        LoginData.DataBean dataBean = LeLanSDK.getInstance().getLoginData().getData();
                        if (TextUtils.isEmpty(dataBean.getPhone_number())) {
                            dataBean.setBind_phone(message);
                            dataBean.setPhone_number(message);
                            LeLanSDK.getInstance().getLoginData().setData(dataBean);
                        } else {
                            FloatManager.getInstance().removeFloatView();
                            onActivityChanged(activity);
                        }
                        LeLanLog.d("AccountCenter JavaMethod BindPhoneBack message=" + message);
                    } else if ("ChangePhoneBack".equals(action)) {
                        FloatManager.getInstance().removeFloatView();
                        onActivityChanged(activity);
                    } else if ("RealNameBack".equals(action)) {
                        // Marks the user as real-name verified whether or not message parses as an
                        // age.
                        LoginData.DataBean dataBean = LeLanSDK.getInstance().getLoginData().getData();
                        dataBean.setIs_real(true);

                        try {
                            // Examples: message "17" gives age 17 and IS_GROW_UP false, and "18"
                            // gives true. A non-numeric message leaves age and IS_GROW_UP
                            // unchanged, while is_real is still set true below.
                            int age = Integer.parseInt(message);
                            dataBean.setAge(age);
                            if (age < 18) {
                                // 未成年
                                LeLanConfig.IS_GROW_UP = false;
                            } else {
                                // 成年
                                LeLanConfig.IS_GROW_UP = true;
                            }
                        } catch (Exception e) {

                        }

                        LeLanConfig.is_real = true;
                        LeLanSDK.getInstance().getLoginData().setData(dataBean);
                        LeLanLog.d("AccountCenter JavaMethod RealNameBack message=" + message);
                    } else if ("ChangePasswordBack".equals(action)) {
                        FloatManager.getInstance().removeFloatView();
                        // The new password arrives in message and is saved before the screen is
                        // finished.
                        Util.changeSharePreferencesPassword(activity, message);
                        ActivityUtil.getInstance().finishActivity(activity);
                        onActivityChanged(activity);
                        LeLanLog.d("AccountCenter JavaMethod ChangePasswordBack message=" + message);
                    } else if ("SwitchAccount".equals(action)) {
                        FloatManager.getInstance().removeFloatView();
                        // The activity is finished first, and onActivityChanged still receives
                        // that finishing activity, so its delayed onSwitch may run after it has
                        // gone.
                        ActivityUtil.getInstance().finishActivity(activity);
                        onActivityChanged(activity);
                        Log.e("JavaMethod", "run: 切换账号");
                    } else if ("tokenIllegal".equals(action)) {
                        FloatManager.getInstance().removeFloatView();
                        ActivityUtil.getInstance().finishActivity(activity);
                        onActivityChanged(activity);
                    } else if ("BindWeixin".equals(action)) {
                        LoginUtils.getInstance().wxLogin(activity, "bind");
                    } else if ("BindQQ".equals(action)) {
                        LoginUtils.getInstance().qqLogin(activity, "bind");
                    } else if ("CloseRedPkt".equals(action)) {
                        ActivityUtil.getInstance().finishActivity(activity);
                    } else if ("BindAlipay".equals(action)) {
                        LeLanLog.e("支付宝授权");
                        AliPayLoginUtil.getInstance()
                                .aliPayBind(activity);
                    } else if ("ManualService".equals(action)) {
                        // Only records the URL; opening it happens in JsWebViewClient when the
                        // page later navigates to exactly this address.
                        manualServiceUrl = message;

                    } else if ("TelChat".equals(action)) {
                        try {
                            // message is the phone number and is opened in the dialer rather than
                            // called directly.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + message));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // The failure is recognised by its exception text. When no dialer
                            // exists, the number is copied to the clipboard with a toast; any
                            // other failure only shows a toast.
                            if (e.toString().contains("No Activity found to handle Intent")) {
                                ClipboardManager clipboard = (ClipboardManager)
                                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", message);
                                clipboard.setPrimaryClip(clip);
                                ToastUtil.showInfo(activity, "已复制客服电话号码~");
                            } else {
                                ToastUtil.showInfo(activity, "电话调起失败，请联系客服");
                            }
                        }
                    } else if ("CloseAccount".equals(action)) {
                        // Needs a logged-in user; without one, getData() fails and the outer catch
                        // swallows it. The saved user matched by account id is removed from both
                        // the local and the app user stores.
                        String accountId = LeLanSDK.getInstance().getLoginData().getData().getAccount_id();
                        SelectPhone user = com.taldalia.game.utils.UserUtils.getInstance().getThisUser(activity, accountId);
                        UserUtils.getInstance().removeLocalUser(user);
                        UserUtils.getInstance().removeAppUser(activity, user);
                    } else if ("OpenLinkWidthBrowser".equals(action)) {
                        // Returning here leaves only this runnable; the fields parsed above stay
                        // updated.
                        if (TextUtils.isEmpty(message)) return;
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showInfo(activity, "跳转失败" + e.toString());
                        }

                    } else if ("Close".equals(action)) {
                        ActivityUtil.getInstance().finishActivity(activity);
                    } else if ("RefreshPage".equals(action)) {
                        if (webView != null) {
                            webView.reload();
                        }
                    } else if ("OpenLinkWidthWebview".equals(action)) {
                        // A bridge without a WebView ignores this action even though the link
                        // opens in a new WebServiceTwoActivity, which receives both the link and
                        // the navigation value.
                        if (webView != null) {
                            if (!TextUtils.isEmpty(message)) {
                                Intent intent = new Intent(activity, WebServiceTwoActivity.class);
                                intent.putExtra("loadWebViewLink", message);
                                intent.putExtra("navigation", navigation);
                                activity.startActivity(intent);
                            }
                        }
                    } else if ("GoIndex".equals(action)) {
                        // Every tracked activity is finished before the float view is removed and
                        // the switch is scheduled; this activity is then finished explicitly as
                        // well.
                        ActivityUtil.getInstance().finishAllActivity();
                        FloatManager.getInstance().removeFloatView();
                        onActivityChanged(activity);
                        activity.finish();
                    }
                } catch (Exception e) { // 未登录时 getLoginData().getData() 为空
                    LeLanLog.e("javaMethod getParamsFromInterface e=" + e);
                    e.printStackTrace();
                }
            }
        });
    }

}
