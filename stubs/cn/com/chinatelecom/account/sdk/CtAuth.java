// Stand-in for the China Telecom account SDK (CtAuth): only the mobile-data check the SDK calls.
package cn.com.chinatelecom.account.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 移动数据开关是否打开，向系统的 TelephonyManager 查询；取不到应用或没有权限时为 false。
 */
public class CtAuth {

    private static CtAuth instance;

    private CtAuth() {
    }

    public static synchronized CtAuth getInstance() {
        if (instance == null) {
            instance = new CtAuth();
        }
        return instance;
    }

    public boolean isMobileDataEnabled() {
        try {
            Context app = currentApplication();
            if (app == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return false;
            }
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.isDataEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /** 本 SDK 的接口不带 Context，用当前进程的 Application。 */
    private static Context currentApplication() throws Exception {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        return (Application) activityThread.getMethod("currentApplication").invoke(null);
    }
}
