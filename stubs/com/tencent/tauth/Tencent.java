// Stand-in for the Tencent QQ open SDK (com.tencent.tauth): sign-in and share answer with a failure.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * QQ 登录与分享。这里连不到 QQ，所以 login/shareToQQ/shareToQzone/publishToQzone 都在主线程上以
 * onError 回答 (错误码 ERROR_UNAVAILABLE)，从不回 onComplete。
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
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "login");
        return ERROR_UNAVAILABLE;
    }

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
