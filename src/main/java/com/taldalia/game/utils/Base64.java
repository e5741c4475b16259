/*
 * Passes both directions straight to Base64Utils, so it produces and accepts exactly the same
 * text.
 */
package com.taldalia.game.utils;

/**
 * AESUtils 用的 Base64，与 Base64Utils 相同
 */
public class Base64 {

    public static byte[] decode(String data) {
        return Base64Utils.decode(data);
    }

    public static String encode(byte[] data) {
        return Base64Utils.encode(data);
    }
}
