/*
 * One callback for all outcomes, so implementers null-check sdkTimeBean before use.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.SDKTimeBean;

/**
 * 在线时长查询结果，请求失败时为 null。
 */
public interface GetSDKTimeListener {
    void getTimeSuccess(SDKTimeBean sdkTimeBean);
}
