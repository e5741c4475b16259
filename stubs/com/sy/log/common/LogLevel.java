// Stand-in for the sy log/monitor upload library (com.sy.log): only what the SDK calls.
package com.sy.log.common;

/**
 * 上报日志的级别。
 */
public enum LogLevel {
    HTTP_RESPONESE_NORMAL,
    HTTP_RESPONSE_ERROR,
    EXCEPTION
}
