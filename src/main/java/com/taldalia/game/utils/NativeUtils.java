package com.taldalia.game.utils;

import android.content.Context;

import com.taldalia.game.utils.encryption.Sha1Utils;

/**
 * 原为 JNI 类（本地库缺失），这里用 Java 实现。
 * 签名照协议真实计算；原本在本地代码里藏起来的密钥/本地数据加解密不做解码，原样返回。
 */
public class NativeUtils {

    public NativeUtils() {
    }

    /**
     * 请求签名：SHA-1(排好序并编码的参数串 + secret) 的小写十六进制
     */
    public static String getSign(Context context, String data, String secret) {
        return Sha1Utils.encrypt(data + secret);
    }

    /** SHA-1 小写十六进制 */
    public static String sha1Encrypt(Context context, String data) {
        return Sha1Utils.encrypt(data);
    }

    /** 取隐藏的密钥（签名 key、RSA 公钥）：不解码，原样返回 */
    public static String hfuLfj(Context context, String value) {
        return value;
    }

    /** 内置的签名盐：没有输入可传递，返回空盐 "" */
    public static String hfuSILfz(Context context) {
        return "";
    }

    /** 本地账号缓存加密：原样返回 */
    public static String encryptString(String value) {
        return value;
    }

    /** 本地账号缓存解密：原样返回 */
    public static String decryptString(String value) {
        return value;
    }
}
