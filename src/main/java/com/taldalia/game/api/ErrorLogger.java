package com.taldalia.game.api;

import com.taldalia.game.utils.log.LeLanLog;

/**
 * 日志记录
 *
 */
public final class ErrorLogger {

    /**
     * 记录错误日志
     *
     * @param methodName 出错的方法名称
     * @param e          异常对象
     */
    public static void logError(String methodName, Exception e) {
        // Logs at debug level with no separator and no stack trace.
        LeLanLog.d(methodName + e);
    }

}
