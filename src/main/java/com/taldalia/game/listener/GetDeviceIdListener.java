/*
 * A single callback despite its name, so implementers null-check info before reading fields.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.DeviceIdBean;

/**
 * 设备 id 查询结果，请求失败时为 null。
 */
public interface GetDeviceIdListener {
    void getDeviceIdSuccess(DeviceIdBean info);
}
