/*
 * Hashes text with SHA-1 and formats the 20-byte digest as 40 lowercase hex characters.
 */
package com.taldalia.game.utils.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Sha1Utils {

    /** UTF-8 文本的 SHA-1，小写十六进制 */
    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Shares MD5Utils' package-private hex formatter.
            return MD5Utils.toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
