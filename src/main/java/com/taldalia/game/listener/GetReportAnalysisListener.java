/*
 * Splits the two outcomes: success hands over the ReportAnalysisBean, and failure passes only a
 * message string.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.ReportAnalysisBean;

/**
 * 生态服报表分析数据。
 */
public interface GetReportAnalysisListener {
    void getReportAnalysisSuccess(ReportAnalysisBean bean);

    void getReportAnalysisFail(String msg);
}
