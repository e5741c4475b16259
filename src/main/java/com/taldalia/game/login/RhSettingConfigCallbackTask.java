/*
 * Casts the result to RhSettingConfigBean and passes it to the listener's getRhSettingConfigSuc
 * without checking for null or for a status code.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.RhSettingConfigBean;
import com.taldalia.game.listener.GetRhSettingConfigListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class RhSettingConfigCallbackTask implements IPostExecute {

    public final GetRhSettingConfigListener listener;

    public RhSettingConfigCallbackTask(GetRhSettingConfigListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        RhSettingConfigBean info = (RhSettingConfigBean) result;
        listener.getRhSettingConfigSuc(info);
    }

}
