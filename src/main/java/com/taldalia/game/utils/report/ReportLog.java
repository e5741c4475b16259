/*
 * Sends one step-log record for a loading step: when the crash handler holds a context, the app's
 * package info is looked up, and a string map of the caller's values, the package name and the
 * configured channel id goes to AsynchronousOperationUtil.reportStepLog.
 */
package com.taldalia.game.utils.report;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.crash.CrashHandler;

import java.util.HashMap;
import java.util.Map;

public class ReportLog {
    public static void reportLoadingLog(String user_id, int click_type, String step, String notice) {
        // Without a context nothing is reported and no error is raised.
        if (CrashHandler.getmContext() != null) {
            PackageManager manager = CrashHandler.getmContext().getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(CrashHandler.getmContext().getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("user_id", user_id);
                    map.put("click_type", String.valueOf(click_type));
                    map.put("step", step);
                    map.put("notice", notice);
                    map.put("package", info.packageName);
                    map.put("channel_id", String.valueOf(LeLanConfig.channel_id));
                    AsynchronousOperationUtil.reportStepLog(map);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A failed package lookup only prints the trace; no record is sent.
                e.printStackTrace();
            }
        }
    }
}
