/*
 * Fetches the announcement through WebServerApi.obtainAnnouncement with the map given at
 * construction, logs a timestamp before and after the request, and returns the Announcement or
 * null.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.Announcement;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class AnnouncementFetchTask implements IDoInBackground {

    public final Map params;

    public AnnouncementFetchTask(Map map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        Announcement result = null;
        try {
            // The two timestamps bracket the request, so their difference gives its duration in
            // milliseconds.
            LeLanLog.d("obtainAnnouncement doInBackground before times=" + System.currentTimeMillis());

            result = WebServerApi.obtainAnnouncement(this.params);

            LeLanLog.d("obtainAnnouncement doInBackground times=" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
