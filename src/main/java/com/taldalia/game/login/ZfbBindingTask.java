/*
 * Sends the binding request in the background through WebServerApi.zfbBinding. It returns the
 * parsed ZfbBindingBean, or null after printing any exception; ZfbLoginBindingPostExecute casts
 * results to this same type.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ZfbBindingBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class ZfbBindingTask implements IDoInBackground{
    public final Map params;

    public ZfbBindingTask(Map params){
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        ZfbBindingBean result = null;
        try {
            result = WebServerApi.zfbBinding(params);
            // The completion timestamp is logged only when the request returns without throwing.
            LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
