/*
 * Success delivers the AuthenticationInfo object; the error callback takes no arguments, so no
 * detail arrives.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.AuthenticationInfo;

/**
 * 实名认证提交结果。
 */
public interface AuthenticationListener {
    void getauthenticationsuccess(AuthenticationInfo info);

    void getauthenticationerror();
}
