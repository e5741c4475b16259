/*
 * Success carries no data; only the failure path passes a message string.
 */
package com.taldalia.game.listener;

/**
 * 生态服启动结果。
 */
public interface StartZoneListener {
    void startZoneSuccess();

    void startZoneFail(String msg);
}
