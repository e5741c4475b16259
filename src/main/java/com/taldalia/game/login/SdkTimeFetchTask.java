/*
 * Requests the online time through WebServerApi.getOnlineTime with the map given at construction,
 * logs timestamps around the call, and returns the SDKTimeBean.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.SDKTimeBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class SdkTimeFetchTask implements IDoInBackground {

    public final Map params;

    public SdkTimeFetchTask(Map map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        SDKTimeBean result = null;
        try {

            // Together with the log after the call, this brackets the request so its duration in
            // milliseconds can be read from the log.
            LeLanLog.d("getSDKTimes doInBackground before times="+System.currentTimeMillis());

            result = WebServerApi.getOnlineTime(this.params);

            LeLanLog.d("getSDKTimes doInBackground times="+System.currentTimeMillis());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
