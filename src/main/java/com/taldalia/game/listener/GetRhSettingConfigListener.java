/*
 * One callback for all outcomes, so implementers null-check bean before reading it.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.RhSettingConfigBean;

/**
 * 融合配置查询结果，请求失败时为 null。
 */
public interface GetRhSettingConfigListener {
    void getRhSettingConfigSuc(RhSettingConfigBean bean);
}
