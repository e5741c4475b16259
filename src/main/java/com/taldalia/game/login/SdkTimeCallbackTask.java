/*
 * Handles the SDKTimeBean result: a null result is only logged and the listener is not called;
 * otherwise the bean's message and the current time are logged and the bean goes to
 * getTimeSuccess.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.SDKTimeBean;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.listener.GetSDKTimeListener;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.log.LeLanLog;

public class SdkTimeCallbackTask implements IPostExecute {

    public final GetSDKTimeListener listener;

    public SdkTimeCallbackTask(GetSDKTimeListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        SDKTimeBean info = (SDKTimeBean) result;
        // Returning early here means the listener receives no callback at all when the fetch
        // produced nothing.
        if (info == null) {
            LeLanLog.d("reportStepLog onPostExecute result is null");
            return;
        }
        LeLanLog.d(BuilderFactory.newBuilder("message=").append(info.getMessage()).toString());
        LeLanLog.d("reportStepLog onPostExecute times="+System.currentTimeMillis());
        listener.getTimeSuccess(info);
    }

}
