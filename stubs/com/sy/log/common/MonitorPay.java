// Stand-in for the sy log/monitor upload library (com.sy.log): only what the SDK calls.
package com.sy.log.common;

/**
 * 支付页耗时监控：记下支付页打开完成的时刻，随下一次 "pay" 监控上报带出。
 */
public class MonitorPay {

    private static volatile long endPayPage;

    public static void setEndPayPage(long timeMillis) {
        endPayPage = timeMillis;
    }

    public static long getEndPayPage() {
        return endPayPage;
    }
}
