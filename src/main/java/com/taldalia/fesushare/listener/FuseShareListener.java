/*
 * Callbacks for a share attempt, each told the share platform through type.
 */
package com.taldalia.fesushare.listener;

/**
 * 分享结果回调，type 为分享平台。
 */
public interface FuseShareListener {
    void onComplete(int type, Object o);

    void onError(int type, String msg);

    void onCancel(int type);

    void onWarning(int type);
}
