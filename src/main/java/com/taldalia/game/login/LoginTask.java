/*
 * Sends the login request in the background through WebServerApi.qqLogin and returns the parsed
 * LoginData, or null when the call throws. LoginRetryVerifyCallback pairs it with LoginPostExecute
 * through LeLanAsyncTask.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.LoginData;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class LoginTask implements IDoInBackground {

    public final Map params;

    public LoginTask(Map params) {
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        LoginData result = null;
        try {
            // The timestamps logged before and after the call bracket how long the request took.
            LeLanLog.d("queryPayOrder doInBackground before times = " + System.currentTimeMillis());
            result = com.taldalia.game.api.WebServerApi.qqLogin(params);
            LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
