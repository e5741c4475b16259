/*
 * Requests the active-code login status through WebServerApi.checkActiveCodeLogin, using the map
 * supplied at construction as parameters, and returns the resulting ActiveCodeLoginStatusBean as
 * the background result.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ActiveCodeLoginStatusBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class ActiveCodeLoginStatusFetchTask implements IDoInBackground {

    public final Map params;

    public  ActiveCodeLoginStatusFetchTask(Map map){
        this.params=map;
    }


    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        // Stays null if the request throws, so any failure reaches the caller as a null result
        // rather than as an exception.
        ActiveCodeLoginStatusBean result = null;

        try {
            result = WebServerApi.checkActiveCodeLogin(this.params);
            // Runs only after the call returns normally, logging the current time in milliseconds.
            LeLanLog.d("checkActiveCodeStatus doInBackground after times = " +System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }


}
