// Stand-in for the TaldaLia funnel SDK (login/register funnel reports): it records the reports it gets.
package com.taldalia.sdkfunnel;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 漏斗上报：记下收到的每次调用，一行一条，如 "sdkFunnelReport 3200 "、"setOnResume MainLoginActivity"。
 */
public class TaldaLiaFunnelSDK {

    private static final String TAG = "TaldaLiaFunnel";
    private static TaldaLiaFunnelSDK instance;

    /** 收到的调用，按先后顺序。 */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    private volatile boolean inited;

    private TaldaLiaFunnelSDK() {
    }

    public static synchronized TaldaLiaFunnelSDK getInstance() {
        if (instance == null) {
            instance = new TaldaLiaFunnelSDK();
        }
        return instance;
    }

    /** 以应用的 Context 初始化漏斗 SDK；返回是否已初始化。 */
    public boolean isInit(Context context) {
        if (context != null) {
            inited = true;
        }
        record("isInit " + inited);
        return inited;
    }

    /** step 为漏斗节点编号 (如 3100 自动登录页)，extra 为附带信息。 */
    public void sdkFunnelReport(int step, String extra) {
        record("sdkFunnelReport " + step + " " + (extra == null ? "" : extra));
    }

    public void setOnResume(String page) {
        record("setOnResume " + page);
    }

    public void setOnPause() {
        record("setOnPause");
    }

    private void record(String line) {
        Log.d(TAG, line);
        calls.add(line);
    }
}
