/*
 * Requests the active-code status through WebServerApi.checkActiveCodeStatus with the map given at
 * construction and returns the ActiveCodeStatusBean, or null when the call throws.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ActiveCodeStatusBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class ActiveCodeStatusTask implements IDoInBackground {

    public final Map params;

    public ActiveCodeStatusTask(Map map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        ActiveCodeStatusBean result = null;

        // Any Exception is caught and printed, so request failures never escape doInBackground.
        try {
            result = WebServerApi.checkActiveCodeStatus(this.params);
            // Reached only when the call returns normally, logging the time in milliseconds.
            LeLanLog.d("checkActiveCodeStatus doInBackground after times = " +System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
