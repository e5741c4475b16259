/*
 * Singleton that holds at most one top-aligned message dialog. showDialog dismisses any current
 * dialog before creating the next one, and dismissDialog closes it and drops the reference.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;

/**
 * 申请系统权限时在顶部显示的权限说明框，权限结果回来后关掉。
 */
public class AlterDialogUtils {

    private static AlterDialogUtils alterDialogUtils;
    private AlertDialog dialog;

    private AlterDialogUtils() {
    }

    public static synchronized AlterDialogUtils getInstance() {
        if (alterDialogUtils == null) {
            alterDialogUtils = new AlterDialogUtils();
        }
        return alterDialogUtils;
    }

    public void showDialog(Activity activity, String content) {
        // With a null or finishing activity nothing happens, and any dialog already showing stays
        // up.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(content)
                .create();
        // 返回键可关；点外面不关，权限结果回来时由调用方 dismissDialog
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity.TOP places the dialog at the top of the screen rather than the centre.
            window.setGravity(Gravity.TOP);
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Exceptions from dismiss are printed and ignored, and the reference is cleared either
        // way, so the next showDialog always starts fresh.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }
}
