/*
 * Encodes bytes through Base64Utils and decodes Base64 text straight into a UTF-8 string.
 */
package com.taldalia.game.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码（本地缓存的账号字段、扫码内容）
 */
public class BaseUtil {

    public static String encode(byte[] data) {
        return Base64Utils.encode(data);
    }

    /**
     * 解码失败时返回空串
     */
    public static String decode(String data) {
        try {
            // Null or malformed input throws inside the try block and comes back as "".
            return new String(Base64Utils.decode(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
