/*
 * One callback for all outcomes, so implementers null-check updateBean before reading its data.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.UpdateBean;

/**
 * 更新信息查询结果，请求失败时为 null。
 */
public interface UpdateInfoListener {
    void updateInfoSuccess(UpdateBean updateBean);
}
