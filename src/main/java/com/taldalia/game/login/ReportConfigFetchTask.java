/*
 * Requests the report configuration through WebServerApi.reportConfig with the HashMap given at
 * construction and returns the ReportBean, or null when the call throws.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ReportBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.util.HashMap;

public class ReportConfigFetchTask implements IDoInBackground {

    public final HashMap params;

    public ReportConfigFetchTask(HashMap map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        ReportBean result = null;
        // A null return here is what makes the report-config callback call getReportConfgFail with
        // an empty message.
        try {
            result = WebServerApi.reportConfig(this.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
