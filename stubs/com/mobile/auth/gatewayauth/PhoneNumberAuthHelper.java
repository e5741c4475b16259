// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机号码一键登录。这个替身不连运营商：getLoginToken 打开授权页 (LoginAuthActivity，带 SDK 的自定义
 * 布局、登录按钮、切换其他方式、协议勾选框) 并回调 "600001"；点登录按钮时协议未勾选且设了
 * setPrivacyAlertIsNeedShow(true)，则弹出 SDK 的隐私布局 (addPrivacyRegisterXmlConfig，quitPrivacyPage
 * 关闭)；协议已勾选或勾选框隐藏时在主线程上回调 onTokenSuccess，code 为 "600000"，token 由本机的
 * ANDROID_ID、Build 指纹和包名做 SHA-256 得到 (同一台设备、同一应用总是同一个 token)；没有设置过密钥
 * (setAuthSDKInfo) 时不开页面，直接回调 onTokenFailed。页面上的点击经 setUIClickListener 的监听交给
 * SDK (700000 返回、700001 切换方式、700002 登录按钮、700003 勾选框)。
 */
public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuth";
    private static final String VERSION = "standin-1.0";
    /** 取号成功。 */
    private static final String CODE_TOKEN_SUCCESS = "600000";
    /** 没有设置密钥，无法取号。 */
    private static final String CODE_NO_SDK_INFO = "600011";
    /** 授权页已打开。 */
    private static final String CODE_PAGE_SHOWN = "600001";
    /** 用户在授权页按了返回。 */
    private static final String CODE_USER_CANCEL = "700000";

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthRegisterXmlConfig> authXmlConfigs = new ArrayList<>();
    private final List<AuthRegisterXmlConfig> privacyXmlConfigs = new ArrayList<>();

    private volatile TokenResultListener listener;
    private volatile String sdkInfo;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private Dialog privacyPage;
    private boolean checkedScopeExpanded;
    private boolean landscapeFullScreen;

    private PhoneNumberAuthHelper() {
    }

    /** 单例；每次取用时换成给出的结果监听 (可为 null)。 */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public static String getVersion() {
        // This is a fixed value, not the real SDK's version.
        return VERSION;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
        reporter.log("setAuthSDKInfo " + (TextUtils.isEmpty(info) ? "empty" : "set"));
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** 环境检查：这里不单独回调结果，SDK 在调用前已自行检查过移动数据。 */
    public void checkEnvAvailable(int type) {
        // Unlike the real SDK, which reports the check's result through the TokenResultListener,
        // this stub only logs and never calls back.
        reporter.log("checkEnvAvailable " + type);
    }

    /** 有密钥时打开授权页，否则在主线程上回调失败。 */
    public void getLoginToken(Context context, int timeoutMillis) {
        // Unlike the real SDK, this stub never contacts the carrier over mobile data and ignores
        // timeoutMillis. It fails only when setAuthSDKInfo has not been given a non-empty key.
        if (TextUtils.isEmpty(sdkInfo)) {
            reporter.log("getLoginToken -> " + CODE_NO_SDK_INFO);
            answer(false, json(CODE_NO_SDK_INFO, "auth sdk info not set", null));
            return;
        }
        reporter.log("getLoginToken -> auth page");
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        answer(true, json(CODE_PAGE_SHOWN, "唤起授权页成功", null));
    }

    /** 授权页的登录按钮：协议已勾选 (或不显示勾选框) 时交出本机 token，否则按设置弹出隐私布局。 */
    void onLoginButton(LoginAuthActivity page, boolean checked) {
        click("700002", page, "{\"isChecked\":" + checked + "}");
        if (checked) {
            reporter.log("login button -> " + CODE_TOKEN_SUCCESS);
            answer(true, json(CODE_TOKEN_SUCCESS, "success", deviceToken(page)));
        } else if ((Boolean) uiValue("privacyAlertIsNeedShow", false)) {
            FrameLayout box = new FrameLayout(page);
            for (AuthRegisterXmlConfig config : privacyXmlConfigs) {
                box.addView(config.inflate(page, box));
            }
            privacyPage = new Dialog(page);
            privacyPage.setContentView(box);
            privacyPage.show();
        }
    }

    /** 授权页的返回键：用户取消。 */
    void onPageBack(LoginAuthActivity page) {
        click(CODE_USER_CANCEL, page, "");
        answer(false, json(CODE_USER_CANCEL, "用户取消登录", null));
    }

    /** 授权页上的点击交给 SDK 的 UI 监听。 */
    void click(String code, Context context, String jsonObj) {
        AuthUIControlClickListener current = uiClickListener;
        if (current != null) {
            current.onClick(code, context, jsonObj);
        }
    }

    /** 授权页读取的界面设置，没设置过时用 fallback。 */
    Object uiValue(String key, Object fallback) {
        return uiConfig == null ? fallback : uiConfig.get(key, fallback);
    }

    List<AuthRegisterXmlConfig> authXmlConfigs() {
        return new ArrayList<>(authXmlConfigs);
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    /** 结果在主线程上交给回调时的监听 (之间被 setAuthListener(null) 清掉则不再回调)。 */
    private void answer(final boolean success, final String ret) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener current = listener;
                if (current == null) {
                    return;
                }
                if (success) {
                    current.onTokenSuccess(ret);
                } else {
                    current.onTokenFailed(ret);
                }
            }
        });
    }

    /**
     * This is empty because the stub page shows no loading indicator. In the real SDK this call
     * hides the indicator on its authorization page.
     */
    public void hideLoginLoading() {
    }

    /** 关掉授权页 (如果开着)。 */
    public void quitLoginPage() {
        LoginAuthActivity.quit();
    }

    /** 关掉隐私布局 (如果开着)。 */
    public void quitPrivacyPage() {
        if (privacyPage != null) {
            privacyPage.dismiss();
            privacyPage = null;
        }
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        authXmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        authXmlConfigs.clear();
    }

    public void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        privacyXmlConfigs.add(config);
    }

    public void removePrivacyRegisterXmlConfig() {
        privacyXmlConfigs.clear();
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        // The value is only stored and nothing here reads it, unlike the real SDK, which applies
        // it to its authorization page.
        this.checkedScopeExpanded = expand;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        // The value is likewise only stored, while the real SDK applies it to its page.
        this.landscapeFullScreen = keep;
    }

    /**
     * This builds a local SHA-256 hash of the device and app instead of the carrier-issued token
     * that the real SDK returns and a server exchanges for the phone number.
     */
    private static String deviceToken(Context context) {
        String androidId = null;
        String packageName = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            packageName = context.getPackageName();
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (androidId + "|" + Build.FINGERPRINT + "|" + packageName).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String json(String code, String msg, String token) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            if (token != null) {
                object.put("token", token);
            }
            return object.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 控制本 SDK 是否把自己的步骤写进 logcat。 */
    public static class Reporter {

        private volatile boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            this.loggerEnable = enable;
        }

        void log(String msg) {
            if (loggerEnable) {
                Log.d(TAG, msg);
            }
        }
    }
}
