/*
 * Success hands over the WebPayInit reply; getpayiniterror carries no detail about the failure.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.WebPayInit;

/**
 * 网页支付初始化结果。
 */
public interface WebPayInitCallback {
    void getpayinitsuccess(WebPayInit webPayInit);

    void getpayiniterror();
}
