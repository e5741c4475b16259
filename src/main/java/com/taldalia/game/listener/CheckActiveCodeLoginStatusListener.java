/*
 * A single callback serves both outcomes, so implementers must null-check statusBean before
 * reading it.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.ActiveCodeLoginStatusBean;

/**
 * 登录后激活码状态查询结果，请求失败时为 null。
 */
public interface CheckActiveCodeLoginStatusListener {
    void checkActiveCodeLoginStatusCallBack(ActiveCodeLoginStatusBean statusBean);
}
