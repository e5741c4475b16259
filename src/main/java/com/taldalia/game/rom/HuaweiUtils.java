/*
 * Reports whether AppOpsManager allows operation 24 for the calling uid and this package, calling
 * checkOp through reflection.
 */
package com.taldalia.game.rom;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * @description HUAWEI ROM
 */
@SuppressLint("NewApi")
public class HuaweiUtils {

  public static boolean checkFloatPermission(Context context) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class clazz = AppOpsManager.class;
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, getCallingUid returns this process's own uid.
                int ret = (Integer) method.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
                if (ret == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (Exception e) {
                // Any failure, such as a missing method or a null manager, is logged here and the
                // method returns false.
                Log.e("HuaweiUtils", Log.getStackTraceString(e));
            }
            return false;
        }
}
