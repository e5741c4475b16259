/*
 * Plain mutable holder of a request's params, context and listener; its fields are public and
 * unchecked.
 */
package com.taldalia.game.login;

import android.content.Context;

import com.taldalia.game.listener.Loginlistener;

import java.util.Map;

/**
 * 第三方登录需要图形验证时保存原请求，验证通过后（CouponVerifyCallback）用 fetchLoginData 重试。
 */
public class CouponVerifyCallbackHolder {
    public Map<String, String> params;
    public Context context;
    public Loginlistener listener;
}
