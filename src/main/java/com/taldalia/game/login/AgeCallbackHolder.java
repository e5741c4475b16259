/*
 * Plain mutable box: one public listener field, with no logic or checks.
 */
package com.taldalia.game.login;

import com.taldalia.game.listener.GetAgeListener;

/**
 * 保存年龄查询的回调，token 过期刷新后（AgeRefreshCallback）用它重新查询或回报结果。
 */
public class AgeCallbackHolder {
    public GetAgeListener listener;
}
