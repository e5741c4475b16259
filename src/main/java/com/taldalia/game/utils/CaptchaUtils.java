/*
 * Singleton that links the captcha screen to one pending callback. showCaptcha stores the callback
 * and starts CaptchaActivity for a result. Whichever arrives first, handleCallback with the page's
 * JSON or onActivityResult for REQUEST_CODE, takes the callback, clears it and reports once.
 * Anything that arrives later finds no callback and returns.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.taldalia.game.ui.activity.CaptchaActivity;

import org.json.JSONObject;

/**
 * 滑动验证码：打开 CaptchaActivity（assets 里的验证页），页面把结果 JSON（ret、ticket、randstr）
 * 通过 jsBridge 交回来，这里再转给调用方。
 */
public class CaptchaUtils {

    /**
     * The host activity has to forward its onActivityResult here; only this request code is acted
     * on.
     */
    public static final int REQUEST_CODE = 1000171;

    private static CaptchaUtils instance;

    private OnSlideVerify onSlideVerify;

    public interface OnSlideVerify {
        void onSuccess(String returnMsg);

        void onFail(String errorMsg);
    }

    private CaptchaUtils() {
    }

    public static synchronized CaptchaUtils getInstance() {
        if (instance == null) {
            instance = new CaptchaUtils();
        }
        return instance;
    }

    public void showCaptcha(Activity activity, OnSlideVerify onSlideVerify) {
        // A new call replaces any callback still pending, and the earlier caller is never
        // answered.
        this.onSlideVerify = onSlideVerify;
        activity.startActivityForResult(new Intent(activity, CaptchaActivity.class), REQUEST_CODE);
    }

    /**
     * 验证页的结果：ret 为 0 且带 ticket 算通过，其余（如用户关闭）算失败。在 JS 线程上调用。
     */
    public void handleCallback(JSONObject result) {
        // Read, then clear, so each showCaptcha produces at most one onSuccess or onFail.
        OnSlideVerify callback = onSlideVerify;
        onSlideVerify = null;
        if (callback == null) {
            return;
        }
        // Examples: {"ret":0,"ticket":"t"} succeeds; ret 0 with an empty ticket fails; a missing
        // ret reads as -1 and fails. The whole JSON text is passed on in every case.
        if (result.optInt("ret", -1) == 0 && !TextUtils.isEmpty(result.optString("ticket"))) {
            callback.onSuccess(result.toString());
        } else {
            callback.onFail(result.toString());
        }
    }

    /**
     * 验证页关闭却没交回结果（返回键）时按失败处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not examined; once handleCallback has answered, the callback is
        // null and this does nothing.
        if (requestCode != REQUEST_CODE || onSlideVerify == null) {
            return;
        }
        OnSlideVerify callback = onSlideVerify;
        onSlideVerify = null;
        callback.onFail("cancel");
    }
}
