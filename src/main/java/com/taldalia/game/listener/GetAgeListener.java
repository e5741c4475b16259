/*
 * Because failure arrives as 0, implementers treat 0 as no usable age.
 */
package com.taldalia.game.listener;

/**
 * 防沉迷年龄查询结果，失败时为 0。
 */
public interface GetAgeListener {
    void getAgeListenerSuccess(int age);
}
