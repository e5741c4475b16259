/*
 * Success hands over ResetPwdInfo; getreserpswerror carries no detail about the failure.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.ResetPwdInfo;

/**
 * 找回/修改密码结果。
 */
public interface ResetPwdListener {
    void getresetpswsucceess(ResetPwdInfo resetPwdInfo);

    void getreserpswerror();
}
