/*
 * One method serves success and failure, so implementers null-check the argument before use.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.ActiveCodeStatusBean;

/**
 * 提交激活码的结果，请求失败时为 null。
 */
public interface CheckActiveCodeStatusListener {
    void checkActiveCodeStatusCallBack(ActiveCodeStatusBean activeCodeStatusBean);
}
