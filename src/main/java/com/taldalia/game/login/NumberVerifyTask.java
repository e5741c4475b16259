/*
 * Requests a number verification code in the background via WebServerApi.getNumberVerifyCode. It
 * returns the parsed NumberVerifyInfo, or null when any exception is thrown and printed.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.NumberVerifyInfo;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class NumberVerifyTask implements IDoInBackground {

    public final Map params;

    public NumberVerifyTask(Map params) {
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        NumberVerifyInfo result = null;
        try {
            // The log lines before and after the call give the request's start and end times in
            // milliseconds.
            LeLanLog.d("queryPayOrder doInBackground before times = " + System.currentTimeMillis());
            result = com.taldalia.game.api.WebServerApi.getNumberVerifyCode(params);
            LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
