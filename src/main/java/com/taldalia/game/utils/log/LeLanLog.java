/*
 * Writes every message to logcat under one fixed tag and also keeps it in a bounded in-memory
 * history. showLog later shows that history in a dialog over the current activity. All write
 * methods go through keep, so logcat output and history stay in step.
 */
package com.taldalia.game.utils.log;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.taldalia.game.utils.ActivityUtil;

import java.util.ArrayDeque;

/**
 * SDK 日志：写到 android.util.Log（固定 tag），并保留最近的若干条供 showLog 查看。
 */
public class LeLanLog {

    private static final String TAG = "LeLanSDK";
    /**
     * Once the history exceeds this size, the oldest entry is dropped for each new one.
     */
    private static final int MAX_LINES = 200;
    /**
     * Locked on itself in both keep and showLog, because ArrayDeque is not synchronized.
     */
    private static final ArrayDeque<String> recent = new ArrayDeque<>();

    private static LeLanLog instance;

    private LeLanLog() {
    }

    public static synchronized LeLanLog getInstance() {
        if (instance == null) {
            instance = new LeLanLog();
        }
        return instance;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // A custom tag becomes a message prefix, since the logcat tag is always TAG. A null
        // message prints as "null".
        Log.d(TAG, TAG.equals(tag) ? String.valueOf(msg) : tag + ": " + msg);
        keep("D", tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, TAG.equals(tag) ? String.valueOf(msg) : tag + ": " + msg);
        keep("E", tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
        keep("I", TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
        keep("W", TAG, msg);
    }

    private static void keep(String level, String tag, String msg) {
        synchronized (recent) {
            recent.addLast(level + "/" + tag + ": " + msg);
            // Only one entry is added per call, so one removal keeps the size at MAX_LINES or
            // below.
            if (recent.size() > MAX_LINES) {
                recent.removeFirst();
            }
        }
    }

    /**
     * 在当前界面上弹框显示最近的日志
     */
    public void showLog() {
        Activity activity = ActivityUtil.getInstance().getCurrentActivity();
        // Without a live current activity, no dialog is shown and the history is kept.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The lines are copied under the lock, so the dialog is built without holding it.
        synchronized (recent) {
            for (String line : recent) {
                sb.append(line).append('\n');
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("LeLanSDK log")
                .setMessage(sb.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
