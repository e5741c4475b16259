/*
 * One callback for all outcomes, so implementers null-check verifyInfo before reading it.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.NumberVerifyInfo;

/**
 * 图形验证码配置查询结果，请求失败时为 null。
 */
public interface NumberVerifyListener {
    void onGetNumberVerifyCodeSuccess(NumberVerifyInfo verifyInfo);
}
