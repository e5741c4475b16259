/*
 * Named for success but also called on failure, so qrCodeInfo needs a null check.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.QrCodeInfo;

/**
 * 扫码登录二维码信息查询结果，请求失败时为 null。
 */
public interface GetQrCodeInfoListener {
    void getQrCodeInfoSuccess(QrCodeInfo qrCodeInfo);
}
