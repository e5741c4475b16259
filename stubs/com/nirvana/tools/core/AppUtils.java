// Stand-in for the nirvana tools core library (AppUtils) that comes with the one-key auth SDK.
package com.nirvana.tools.core;

import android.content.Context;

/**
 * 应用信息小工具。
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
