/*
 * Callback for the share SDK's init: a usable config on success, a code and message otherwise.
 */
package com.taldalia.fesushare.listener;

import com.taldalia.fesushare.base.ShareConfigData;

/**
 * 分享SDK初始化结果：拿到可用的分享配置时 onSuccess。
 */
public interface FuseSDKInitListener {
    void onSuccess(ShareConfigData data);

    void onFailed(int code, String msg);
}
