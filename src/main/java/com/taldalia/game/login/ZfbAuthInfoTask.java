/*
 * Fetches auth info in the background through WebServerApi.getZfbAuthInfo. It returns the parsed
 * ZfbAuthInfoBean, or null when any exception is thrown and printed.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ZfbAuthInfoBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class ZfbAuthInfoTask implements IDoInBackground{
    public final Map params;

    public ZfbAuthInfoTask(Map params){
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        ZfbAuthInfoBean result = null;
        try {
            result = WebServerApi.getZfbAuthInfo(params);
            // This timestamp is logged only after the request returns, so it marks completion, not
            // start.
            LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
