/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of the
 * given strings as the key and the IV. The String methods wrap the byte methods: encrypt turns the
 * ciphertext into Base64 text, and decrypt decodes that text before decrypting. Both String
 * methods log any failure and return an empty string instead of throwing. A main method runs a
 * round trip as a demonstration.
 */
package com.taldalia.game.utils;

import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.utils.log.LeLanLog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * The key must encode to 16, 24 or 32 bytes and the IV to exactly 16, or cipher init throws;
     * such an exception comes back from here as an empty string.
     */
    public static String decrypt(String encrypted, String key, String iv) {
        try {
            byte[] decodeBase64 = Base64.decode(encrypted);
            byte[] decrypted = decryptToByte(decodeBase64, key, iv);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LeLanLog.e(BuilderFactory.newBuilder("AESUtils.decrypt() error: ").append(e.getMessage()).toString());
            // Decrypting the ciphertext of empty text also returns an empty string, so a caller
            // cannot tell failure from empty plaintext by the result alone.
            return "";
        }
    }

    public static byte[] decryptToByte(byte[] encrypted, String key , String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(encrypted);
    }

    public static String encrypt(String contents, String key, String iv) {
        try {
            byte[] encrypted = encryptToByte(contents, key, iv);
            return Base64.encode(encrypted);
        } catch (Exception e) {
            LeLanLog.e(BuilderFactory.newBuilder("AESUtils.encrypt() error: ").append(e.getMessage()).toString());
            return "";
        }
    }

    public static byte[] encryptToByte(String contents, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        // PKCS5 padding always adds 1 to 16 bytes, so the demo's 11-byte text gives 16 bytes of
        // ciphertext and a 16-byte text gives 32.
        return cipher.doFinal(contents.getBytes(StandardCharsets.UTF_8));
    }
    /**
     * Encrypts, Base64-encodes, decodes and decrypts with the same key and IV, printing both the
     * encoded text and the recovered text.
     */
    public static void main(String[] args) throws Exception {
        String key = "1234567890123456";
        String iv  = "1234567890123456";
        String content = "Hello, AES!";

        // 加密
        byte[] encryptByte = encryptToByte(content, key, iv);
        String encrypted = Base64.encode(encryptByte);
        System.out.println("加密后的内容: " + encrypted);

        // 解密
        byte[] decrypted = decryptToByte(Base64.decode(encrypted), key, iv);
        System.out.println("解密后的内容: " + new String(decrypted, StandardCharsets.UTF_8));
    }
}
