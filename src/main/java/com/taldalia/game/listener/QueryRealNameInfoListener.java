/*
 * One callback for all outcomes, so implementers null-check realName before reading its fields.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.RealName;

/**
 * 实名信息查询结果，失败时可能为 null。
 */
public interface QueryRealNameInfoListener {
    void queryRealNameResult(RealName realName);
}
