/*
 * Fetches the time list in the background through WebServerApi.getTimeList. It returns the parsed
 * TimeBean, or null after any exception is printed, which TimeListInfoPostExecute reports as a
 * failure with an empty message.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.TimeBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.util.HashMap;

public class TimeListInfoTask implements IDoInBackground{
    public final HashMap params;

    public TimeListInfoTask (HashMap params){
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        TimeBean result = null;
        try {
            result = WebServerApi.getTimeList(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
