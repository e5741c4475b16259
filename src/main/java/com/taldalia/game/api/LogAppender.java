/*
 * Appends text to the caller's builder, then logs the whole accumulated contents rather than just
 * the new text.
 */
package com.taldalia.game.api;

import com.taldalia.game.utils.log.LeLanLog;

public final class LogAppender {
    public static void appendAndLog(StringBuilder builder, String text) {
        builder.append(text);
        LeLanLog.d(builder.toString());
    }
}
