/*
 * The result includes any text sb already held, and sb keeps both appended strings.
 */
package com.taldalia.game.textbuild;

/**
 * 功能实现：将两个字符串追加到 StringBuilder 并返回结果字符串
 */
public final class TextJoiner {

    public static String joinToString(StringBuilder sb, String text1, String str) {
        sb.append(text1);
        sb.append(str);
        return sb.toString();
    }

}
