/*
 * Runs a check through WebServerApi.noGrowPayCheck with the map given at construction, logs a
 * timestamp before and after, and returns the Allbackinfo result.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ScanVerifyFetchTask implements IDoInBackground {

    public final Map params;

    public ScanVerifyFetchTask(Map map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        Allbackinfo result = null;
        try {
            // The second log line runs only if the call returns normally, so a missing second
            // timestamp marks a request that threw.
            LeLanLog.d("scanVerify doInBackground before times="+System.currentTimeMillis());
            result = WebServerApi.noGrowPayCheck(this.params);
            LeLanLog.d("scanVerify doInBackground times="+System.currentTimeMillis());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
