/*
 * Sends the report-analysis request in the background through WebServerApi.reportAnalysis. It
 * returns the parsed ReportAnalysisBean, or null after printing any exception;
 * ReportAnalysisPostExecute treats that null as a failure with an empty message.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ReportAnalysisBean;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.util.HashMap;

public class ReportAnalysisTask implements IDoInBackground{
    public final HashMap params;

    public ReportAnalysisTask(HashMap params) {
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        ReportAnalysisBean result = null;
        try {
            result = WebServerApi.reportAnalysis(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
