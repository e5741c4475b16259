// Stand-in for the sy log/monitor upload library (com.sy.log): only what the SDK calls.
package com.sy.log;

import android.content.Context;
import android.util.Log;

import com.sy.log.common.MonitorPay;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 业务监控上报 (登录失败、支付页耗时...)。上报记在 uploads 里，一行一条。
 */
public class SyMonitorCollectionManager {

    private static final String TAG = "SyMonitor";
    private static SyMonitorCollectionManager instance;

    /** 已上报的监控事件，按先后顺序。 */
    public final List<String> uploads = new CopyOnWriteArrayList<>();

    private SyMonitorCollectionManager() {
    }

    public static synchronized SyMonitorCollectionManager getInstance() {
        if (instance == null) {
            instance = new SyMonitorCollectionManager();
        }
        return instance;
    }

    /** 非 0 (失败) 的业务返回码需要上报。 */
    public boolean checkUploadCode(int code) {
        return code != 0;
    }

    /** type 为业务 (login/pay)，event 为事件名；"pay" 上报带上支付页打开完成的时刻。 */
    public void upload(Context context, String devStr, String type, String event, String extra,
                       Map<String, String> data) {
        StringBuilder line = new StringBuilder()
                .append(type).append(' ').append(event)
                .append(" dev=").append(devStr)
                .append(" extra=").append(extra);
        if ("pay".equals(type)) {
            line.append(" endPayPage=").append(MonitorPay.getEndPayPage());
        }
        if (data != null) {
            line.append(" data=").append(data);
        }
        Log.d(TAG, line.toString());
        uploads.add(line.toString());
    }
}
