/*
 * Opens a URL in whatever app handles ACTION_VIEW, doing nothing for a null context or an empty
 * URL.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taldalia.game.utils.log.LeLanLog;

public class BrowserUtils {

    /** 用系统浏览器打开链接 */
    public static void openUrlInBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task to join, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // If no app can handle the URL, the exception is logged and the call returns without
            // any other signal.
            context.startActivity(intent);
        } catch (Exception e) {
            LeLanLog.e("openUrlInBrowser failed: " + e);
        }
    }
}
