/*
 * Success hands over LoginData; failure arrives through onLonginFailed with a message string.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.LoginData;

/**
 * 登录结果。
 */
public interface Loginlistener {
    void onLoginSuccess(LoginData loginData);

    void onLonginFailed(String msg);
}
