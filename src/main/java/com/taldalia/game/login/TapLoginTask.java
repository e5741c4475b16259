/*
 * Sends a login request in the background through WebServerApi.tapLogin with the caller's
 * parameters. It returns the parsed LoginData, or null when any exception is thrown and printed.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.LoginData;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class TapLoginTask implements IDoInBackground {

    public final Map params;

    public TapLoginTask(Map params) {
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        LoginData result = null;
        try {
            // The logs before and after the call record wall-clock milliseconds, so their
            // difference is the request's duration.
            LeLanLog.d("tapLogin doInBackground before times = " + System.currentTimeMillis());
            result = com.taldalia.game.api.WebServerApi.tapLogin(params);
            LeLanLog.d("tapLogin doInBackground after times = " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
