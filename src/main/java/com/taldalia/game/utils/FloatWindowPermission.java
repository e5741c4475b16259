package com.taldalia.game.utils;

/**
 * 悬浮窗权限申请。
 */
public class FloatWindowPermission {

    /**
     * 授权弹框的结果：true 去设置，false 取消。
     */
    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }
}
