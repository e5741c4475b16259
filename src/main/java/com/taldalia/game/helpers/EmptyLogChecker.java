/*
 * Logs tag and msg joined with no separator, then reports whether str is null or empty; the log is
 * written either way.
 */
package com.taldalia.game.helpers;

import android.text.TextUtils;

import com.taldalia.game.utils.log.LeLanLog;

/**
 * Functional implementation: 记录调试日志并检查字符串是否为空
 */
public final class EmptyLogChecker {

    public static boolean logAndCheckEmpty(String tag, String msg, String str) {
        LeLanLog.d(tag + msg);
        return TextUtils.isEmpty(str);
    }
}
