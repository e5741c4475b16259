/*
 * Appends " = " and the value to the caller's builder, changing it in place, then logs the whole
 * line at debug level.
 */
package com.taldalia.game.api;

import com.taldalia.game.utils.log.LeLanLog;

/**
 * 请求地址日志
 */
public final class ActionLogger {
    public static void log(StringBuilder prefix, String value) {
        prefix.append(" = ").append(value);
        LeLanLog.d(prefix.toString());
    }
}
