/*
 * Success hands over the RefreshToken object; getnewtokenerror carries no detail about the
 * failure.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.RefreshToken;

/**
 * 刷新 token 结果。
 */
public interface RefreshTokenListener {
    void getnewtokensuccess(RefreshToken refreshToken);

    void getnewtokenerror();
}
