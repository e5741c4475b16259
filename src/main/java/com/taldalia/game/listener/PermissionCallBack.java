/*
 * Success takes varargs and may be called with no arguments at all; the error method takes an
 * array.
 */
package com.taldalia.game.listener;

/**
 * 权限申请结果，permissions 为本次涉及的权限（可能为空）。
 */
public interface PermissionCallBack {
    void permissionRegisterSuccess(String... permissions);

    void permissionRegisterError(String[] permissions);
}
