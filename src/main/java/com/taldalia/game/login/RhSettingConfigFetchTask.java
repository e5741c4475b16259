/*
 * Requests the setting configuration through WebServerApi.getRhSettingConfig with the map given at
 * construction and returns the RhSettingConfigBean.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.RhSettingConfigBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.util.Map;

public class RhSettingConfigFetchTask implements IDoInBackground {

    public final Map params;

    public RhSettingConfigFetchTask(Map map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        RhSettingConfigBean result = null;
        // Any exception is caught and printed, so a failed request yields null.
        try {
            result = WebServerApi.getRhSettingConfig(this.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
