/*
 * One callback for all outcomes, so implementers null-check zfbBindingBean before reading its
 * data.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.ZfbBindingBean;

/**
 * 支付宝绑定结果，请求失败时为 null。
 */
public interface ZfbLoginBindingListener {
    void zfbLoginBindingCallback(ZfbBindingBean zfbBindingBean);
}
