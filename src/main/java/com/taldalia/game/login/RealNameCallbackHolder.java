/*
 * Plain mutable box holding one public real-name listener, with no logic.
 */
package com.taldalia.game.login;

import com.taldalia.game.listener.QueryRealNameInfoListener;

/**
 * 保存实名信息查询的回调，token 过期刷新后（RealNameRefreshCallback）用它重新查询或回报结果。
 */
public class RealNameCallbackHolder {
    public QueryRealNameInfoListener listener;
}
