// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk.log;

import android.util.Log;

/**
 * 框架日志，写到 logcat 的 TaldaLiaSDK 标签下。
 */
public class TaldaLiaLog {

    private static final String TAG = "TaldaLiaSDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
