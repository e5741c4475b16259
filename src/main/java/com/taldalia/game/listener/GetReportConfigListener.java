/*
 * Success hands over the ReportBean; failure passes only a message, through getReportConfgFail.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.ReportBean;

/**
 * 生态服报表配置。
 */
public interface GetReportConfigListener {
    void getReportConfigSuccess(ReportBean reportConfigBean);

    void getReportConfgFail(String msg);
}
