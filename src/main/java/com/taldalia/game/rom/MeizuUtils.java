/*
 * Calls AppOpsManager.checkOp through reflection for operation 24 with the calling uid and package
 * name, and returns true only when the result is MODE_ALLOWED.
 */
package com.taldalia.game.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * @description MEIZU ROM
 */
public class MeizuUtils {
	
        public static boolean checkFloatPermission(Context context) {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                try {
                        Class clazz = AppOpsManager.class;
                        Method method = clazz.getDeclaredMethod("checkOp", new Class[  ] { int.class, int.class, String.class });
                        // Arguments are boxed into an Object array for invoke, and the Integer
                        // result is unboxed.
                        int ret = (Integer) method.invoke(manager, new Object[  ] { Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName() });
                        return ret == AppOpsManager.MODE_ALLOWED;
                } catch (Exception e) {
                        // A reflection failure or a null manager is logged and the method returns
                        // false rather than throwing.
                        Log.e("MeizuUtils", Log.getStackTraceString(e));
                }
                return false;
        }  

}
