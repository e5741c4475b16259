/*
 * Hashes text with MD5 and formats the digest as lowercase hex. The toHex helper is also used by
 * Sha1Utils.
 */
package com.taldalia.game.utils.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    /** UTF-8 文本的 MD5，小写十六进制 */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Wraps checked failures as unchecked. A null text throws a NullPointerException,
            // which is also wrapped.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two characters, high nibble first. For example, byte -1 becomes "ff"
            // and byte 10 becomes "0a".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
