/*
 * Requests a device id through WebServerApi.getDeviceId with the map given at construction and
 * returns the DeviceIdBean.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.DeviceIdBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.util.Map;

public class DeviceIdFetchTask implements IDoInBackground {

    public final Map params;

    public DeviceIdFetchTask(Map map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        DeviceIdBean result = null;
        // Any exception from the request is caught and printed, leaving the result null.
        try {
            result = WebServerApi.getDeviceId(this.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
