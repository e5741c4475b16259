/*
 * Success hands over the Allbackinfo result; failure passes an error string, not an object.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.Allbackinfo;

/**
 * 获取短信验证码结果。
 */
public interface SmsCodelistener {
    void ongetsmscodesuccess(Allbackinfo allbackinfo);

    void ongetsmscodeFailed(String error);
}
