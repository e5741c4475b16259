/*
 * Success carries no data; only the failure path passes a message string.
 */
package com.taldalia.game.listener;

/**
 * 生态服状态检测结果。
 */
public interface CheckZoneStatusListener {
    void checkZoneStatusSuccess();

    void checkZoneStatusFail(String msg);
}
