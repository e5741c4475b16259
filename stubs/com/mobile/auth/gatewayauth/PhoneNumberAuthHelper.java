// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机号码一键登录。这个替身不连运营商、不显示授权页：getLoginToken 在主线程上直接回调
 * onTokenSuccess，code 为 "600000"，token 由本机的 ANDROID_ID、Build 指纹和包名做 SHA-256 得到
 * (同一台设备、同一应用总是同一个 token)；没有设置过密钥 (setAuthSDKInfo) 时回调 onTokenFailed。
 * 界面相关的配置只保存，关闭授权页/二次弹窗的调用因为没有页面而无事可做。
 */
public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuth";
    private static final String VERSION = "standin-1.0";
    /** 取号成功。 */
    private static final String CODE_TOKEN_SUCCESS = "600000";
    /** 没有设置密钥，无法取号。 */
    private static final String CODE_NO_SDK_INFO = "600011";

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthRegisterXmlConfig> authXmlConfigs = new ArrayList<>();
    private final List<AuthRegisterXmlConfig> privacyXmlConfigs = new ArrayList<>();

    private volatile TokenResultListener listener;
    private volatile String sdkInfo;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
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
        reporter.log("checkEnvAvailable " + type);
    }

    /** 结果在主线程上交给回调时的监听 (之间被 setAuthListener(null) 清掉则不再回调)。 */
    public void getLoginToken(Context context, int timeoutMillis) {
        final String ret;
        final boolean success;
        if (TextUtils.isEmpty(sdkInfo)) {
            ret = json(CODE_NO_SDK_INFO, "auth sdk info not set", null);
            success = false;
        } else {
            ret = json(CODE_TOKEN_SUCCESS, "success", deviceToken(context));
            success = true;
        }
        reporter.log("getLoginToken -> " + (success ? CODE_TOKEN_SUCCESS : CODE_NO_SDK_INFO));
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

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void quitPrivacyPage() {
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
        this.checkedScopeExpanded = expand;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        this.landscapeFullScreen = keep;
    }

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
