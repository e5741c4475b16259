/*
 * Declares only a success method; no failure path is declared for the configuration request.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.SDKConfigInfo;

/**
 * SDK 配置查询结果。
 */
public interface SDKConfigListener {
    void onSdkConfigSuccess(SDKConfigInfo data);
}
