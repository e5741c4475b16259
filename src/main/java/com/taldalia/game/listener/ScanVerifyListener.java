/*
 * Declares only a success method, which takes the Allbackinfo result; no failure path is declared.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.Allbackinfo;

/**
 * 扫码登录确认结果。
 */
public interface ScanVerifyListener {
    void scanVerifySuccess(Allbackinfo allbackinfo);
}
