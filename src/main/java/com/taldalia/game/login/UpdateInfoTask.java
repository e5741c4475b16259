/*
 * Checks for a version update in the background through WebServerApi.checkVersionUpdate. It
 * returns the parsed UpdateBean, or null when any exception is thrown and printed.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.UpdateBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class UpdateInfoTask implements IDoInBackground {

    public final Map params;

    public UpdateInfoTask (Map params){
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        UpdateBean result = null;
        try {
            result = WebServerApi.checkVersionUpdate(params);
            // Only a call that returns logs this timestamp; a call that throws goes straight to
            // the catch.
            LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
