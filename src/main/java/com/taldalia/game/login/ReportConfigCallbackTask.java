/*
 * Routes the ReportBean result to the listener's success or failure method, depending on whether
 * the result is present and on its code.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ReportBean;
import com.taldalia.game.listener.GetReportConfigListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ReportConfigCallbackTask implements IPostExecute {

    public final GetReportConfigListener listener;

    public ReportConfigCallbackTask(GetReportConfigListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        ReportBean info = (ReportBean) result;
        // For example, code 0 calls getReportConfigSuccess with the bean, code 3 calls
        // getReportConfgFail with the bean's message, and a null result calls getReportConfgFail
        // with an empty message, so exactly one listener method runs per call.
        if (info!=null)
        {
            if (info.getCode()== 0)
            {
                listener.getReportConfigSuccess(info);
            }
            else
            {
                listener.getReportConfgFail(info.getMessage());
            }
        }
        else
        {
            listener.getReportConfgFail("");
        }

    }

}
