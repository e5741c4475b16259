/*
 * Appends the string as given, then c, then separator, and returns the same builder for chaining;
 * "x", ':', " " adds "x: ".
 */
package com.taldalia.game.textbuild;

/**
 * 功能实现：将字符串与指定分隔符追加到 StringBuilder 中
 */
public final class SeparatedAppender {

    public static StringBuilder appendWithSeparator(StringBuilder scopedMessageBuilder, String trimmed, char c, String separator) {
        scopedMessageBuilder.append(trimmed);
        scopedMessageBuilder.append(c);
        scopedMessageBuilder.append(separator);
        return scopedMessageBuilder;
    }

}
