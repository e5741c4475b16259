/*
 * Turns a report-analysis response into a success or failure callback on
 * GetReportAnalysisListener.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ReportAnalysisBean;
import com.taldalia.game.listener.GetReportAnalysisListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ReportAnalysisPostExecute implements IPostExecute{
    public final GetReportAnalysisListener listener;

    public ReportAnalysisPostExecute (GetReportAnalysisListener listener){
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        ReportAnalysisBean reportAnalysisBean = (ReportAnalysisBean) result;
        // Code 0 counts as success. Any other code fails with the server's message, and a missing
        // response fails with an empty string.
        if (reportAnalysisBean!=null){
            // For example, a response with code 1 calls getReportAnalysisFail with its message.
            if (reportAnalysisBean.getCode() == 0){
                listener.getReportAnalysisSuccess(reportAnalysisBean);
            }else {
                listener.getReportAnalysisFail(reportAnalysisBean.getMessage());
            }
        }else {
            listener.getReportAnalysisFail("");
        }
    }
}
