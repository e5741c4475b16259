/*
 * Two helpers. checkFloatPermission calls AppOpsManager.checkOp through reflection for operation
 * 24 and returns true only for MODE_ALLOWED. isIntentAvailable reports whether at least one
 * activity resolves an intent under MATCH_DEFAULT_ONLY.
 */
package com.taldalia.game.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

/**
 * @description QIKU ROM
 */
public class QikuUtils {

        public static boolean checkFloatPermission(Context context) {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                try {
                        Class clazz = AppOpsManager.class;
                        Method method = clazz.getDeclaredMethod("checkOp", new Class[  ] { int.class, int.class, String.class });
                        // The calling uid is the app's own uid unless this runs inside an incoming
                        // binder call.
                        int ret = (Integer) method.invoke(manager, new Object[  ] { Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName() });
                        return ret == AppOpsManager.MODE_ALLOWED;
                } catch (Exception e) {
                        // Any exception, including a missing checkOp or a null manager, is logged
                        // and the method returns false.
                        Log.e("QikuUtils", Log.getStackTraceString(e));
                }
                return false;
        }  

        public static boolean isIntentAvailable(Intent intent, Context context) {
                PackageManager packageManager = context.getPackageManager();
                // Only activities that match under MATCH_DEFAULT_ONLY are counted.
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
               
                // Zero matches returns false, and one or more returns true.
                return list.size() > 0;
        }  

}
