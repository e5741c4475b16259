/*
 * One callback for all outcomes, so implementers null-check zfbAuthInfoBean before reading
 * oauth_str.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.ZfbAuthInfoBean;

/**
 * 支付宝授权信息查询结果，请求失败时为 null。
 */
public interface ZfbLogininfoListener {
    void zfbAuthinfoCallback(ZfbAuthInfoBean zfbAuthInfoBean);
}
