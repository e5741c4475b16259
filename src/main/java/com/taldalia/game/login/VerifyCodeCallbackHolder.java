/*
 * Plain mutable holder of a login retry's params, context, login type and listener, with public,
 * unchecked fields.
 */
package com.taldalia.game.login;

import android.content.Context;

import com.taldalia.game.listener.Loginlistener;

import java.util.Map;

/**
 * 登录需要图形验证时保存原请求，验证通过后（VerifyCodeSuccessCallback）按同一登录类型重试。
 */
public class VerifyCodeCallbackHolder {
    public Map<String, String> params;
    public Context context;
    public int type;
    public Loginlistener listener;
}
