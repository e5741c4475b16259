/*
 * Success hands over a UserBean; failure passes only a message string, with no bean.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.UserBean;

/**
 * 生态服角色列表。
 */
public interface GetRoleListInfoListener {
    void getRoleListInfoSuccess(UserBean userBean);

    void getRoleListInfoFail(String msg);
}
