// Stand-in for the sy log/monitor upload library (com.sy.log): only what the SDK calls.
package com.sy.log;

import android.content.Context;
import android.util.Log;

import com.sy.log.common.LogLevel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络请求日志上报。setExpandParamsMsg 为某个 url 附加的说明会并入该 url 的下一条上报。
 * 上报记在 reports 里，一行一条。
 */
public class SyLogManager {

    private static final String TAG = "SyLog";
    private static SyLogManager instance;

    /** 已上报的日志，按先后顺序。 */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private final Map<String, String> expandParams = new ConcurrentHashMap<>();

    private SyLogManager() {
    }

    public static synchronized SyLogManager getInstance() {
        if (instance == null) {
            instance = new SyLogManager();
        }
        return instance;
    }

    public void setExpandParamsMsg(String url, String msg) {
        if (url != null && msg != null) {
            expandParams.put(url, msg);
        }
    }

    public void reportLog(Context context, LogLevel level, String url, String params, String code,
                          String result, String extra) {
        String expand = url == null ? null : expandParams.remove(url);
        String line = level + " " + url + " code=" + code + " params=" + params
                + (expand == null ? "" : " expand=" + expand) + " result=" + result + " extra=" + extra;
        Log.d(TAG, line);
        reports.add(line);
    }
}
