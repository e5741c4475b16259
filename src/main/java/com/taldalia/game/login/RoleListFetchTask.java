/*
 * Fetches user info through WebServerApi.getUserInfo with the HashMap given at construction and
 * returns the UserBean that the role-list callback inspects.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.UserBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.util.HashMap;

public class RoleListFetchTask implements IDoInBackground {

    public final HashMap params;

    public RoleListFetchTask(HashMap map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        UserBean result = null;
        // Any exception leaves the result null instead of propagating.
        try {
            result = WebServerApi.getUserInfo(this.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
