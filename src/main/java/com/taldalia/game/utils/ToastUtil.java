/*
 * Shows short toasts from any thread by moving the call to the main looper when needed. The debug
 * variant adds a gate on the configured server type.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taldalia.game.config.LeLanCode;

public class ToastUtil {

    /**
     * 短提示；在子线程调用时切到主线程再弹
     */
    public static void showInfo(final Context context, final String msg) {
        // A null context ends the call quietly instead of failing inside Toast.makeText.
        if (context == null) {
            return;
        }
        // On the main thread the toast is shown at once. On any other thread it is posted to the
        // main looper and runs later, after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 调试提示，只在测试服（LeLanCode.SERVER_TYPE == 2002）时弹出
     */
    public static void showDebugToast(Context context, String msg) {
        if (LeLanCode.SERVER_TYPE == 2002) {
            showInfo(context, msg);
        }
    }
}
