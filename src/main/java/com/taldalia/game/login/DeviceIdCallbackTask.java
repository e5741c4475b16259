/*
 * Casts the result to DeviceIdBean and forwards it unchanged to the listener's getDeviceIdSuccess,
 * including a null result.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.DeviceIdBean;
import com.taldalia.game.listener.GetDeviceIdListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class DeviceIdCallbackTask implements IPostExecute {

    public final GetDeviceIdListener listener;

    public DeviceIdCallbackTask(GetDeviceIdListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        DeviceIdBean info = (DeviceIdBean) result;
        listener.getDeviceIdSuccess(info);
    }

}
