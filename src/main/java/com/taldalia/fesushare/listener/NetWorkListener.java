/*
 * Callback for NetUtils requests; both methods carry the request type, such as
 * NetUtils.TYPE_SHARE_CONFIG, so requests can be told apart.
 */
package com.taldalia.fesushare.listener;

import com.taldalia.fesushare.base.ShareConfigData;

/**
 * 分享配置请求的结果，在主线程回调；type 为请求类型。
 */
public interface NetWorkListener {
    void onSuccess(int type, ShareConfigData data);

    void onFailed(int type, String message);
}
