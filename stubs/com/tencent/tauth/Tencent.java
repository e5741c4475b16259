// Stand-in for the Tencent QQ open SDK (com.tencent.tauth): sign-in answers as the QQ app would, share with a failure.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * QQ 登录与分享。login 像 QQ 在用户同意授权后那样，在主线程上以 onComplete 回答一个 JSONObject
 * (ret、openid、access_token、pay_token、expires_in、pf、msg)：openid 由 appId 和本机 (ANDROID_ID、包名)
 * 得出，access_token 由 openid 和所要的 scope 得出，同一台设备、同一应用总是同一个 QQ 用户；
 * 没有 setIsPermissionGranted(true) 时以 onError 回答。
 * 分享 (shareToQQ/shareToQzone/publishToQzone) 连不到 QQ，以 onError 回答 (错误码 ERROR_UNAVAILABLE)。
 */
public class Tencent {

    /** QQ 服务不可用。 */
    private static final int ERROR_UNAVAILABLE = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean permissionGranted;

    private final String appId;
    private final Context context;
    private final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context) {
        return createInstance(appId, context, null);
    }

    /** authorities 为宿主 FileProvider 的 authority，分享本地图片时用。 */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    /** 用户已同意隐私政策，可以调用其它接口。 */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
    }

    /** 没有等待结果的 QQ 请求，不处理任何 Activity 结果。 */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false here and the listener is never called, whereas the QQ open SDK uses this
        // call to handle the result of a QQ login or share and pass it to the listener.
        return false;
    }

    /**
     * Here the answer is built on the device without QQ or the network, whereas the QQ open SDK
     * sends the user to QQ or a web page to authorize and gets the openid and tokens from QQ.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener == null || !permissionGranted) {
            fail(listener, "login");
            return ERROR_UNAVAILABLE;
        }
        final JSONObject response = new JSONObject();
        try {
            String openId = sha256(appId + "|" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
                    + "|" + activity.getPackageName()).substring(0, 32).toUpperCase();
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", sha256(openId + "|" + scope).substring(0, 32).toUpperCase());
            response.put("pay_token", sha256("pay|" + openId).substring(0, 32).toUpperCase());
            response.put("expires_in", "7776000");
            response.put("pf", "desktop_m_qq-10000144-android-2002-");
            response.put("msg", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Always answers with onError here, whereas the QQ open SDK passes the content to the QQ app.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQQ");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQzone");
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "publishToQzone");
    }

    private void fail(final IUiListener listener, String call) {
        if (listener == null) {
            return;
        }
        final UiError error = new UiError(ERROR_UNAVAILABLE,
                permissionGranted ? "QQ unavailable" : "QQ unavailable: permission not granted",
                call + " appId=" + appId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
