/*
 * Wraps android.util.Base64, decoding with DEFAULT flags and encoding with NO_WRAP.
 */
package com.taldalia.game.utils;

/**
 * 标准 Base64：编码不换行；解码时忽略换行等空白（PEM 格式的密钥也能解）。
 */
public class Base64Utils {

    public static byte[] decode(String data) {
        // Input that is not valid Base64 makes android.util.Base64 throw IllegalArgumentException.
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
