// Stand-in for the SDK's backend (a sign-in and billing service): the test key pair and the two
// envelopes the SDK speaks (RSA for the init URL, AES with the init randStr for everything else).
package server;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInCrypto {

    /** This project's own 1024-bit test key (X.509, Base64); the app's meta-data LeLanPublicKey. */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/QnAOfU8mFB3uBZwOftyDVzKavjZEAIZ9938ZC1XcZ0I4CnNz1ZFey1jtrzsNN67QtyAxuTUdQvMizAXW0+1nE+MlX2pD8TIZDetmso6OoHYzW0bO0cp5iV+HaXDaqQuPxGfU2Rof5t0rQ22WrfSh0ETo8qx4z8g4Mg+TMMlQ7QIDAQAB";

    /** Its private half (PKCS#8, Base64). A test key, not a real one. */
    static final String PRIVATE_KEY =
            "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAL9CcA59TyYUHe4FnA5+3INXMpq+NkQAhn33fxkLVdxnQjgK" +
            "c3PVkV7LWO2vOw03rtC3IDG5NR1C8yLMBdbT7WcT4yVfakPxMhkN62ayjo6gdjNbRs7RynmJX4dpcNqpC4/EZ9TZGh/m3StD" +
            "bZat9KHQROjyrHjPyDgyD5MwyVDtAgMBAAECgYA2x722uLd5zZtA+IRZNobMa6ZH4iFC2u+qlr/lmXSPO1ghGwU0cUBA6Xdg" +
            "JKeCQqekij8DXuvSpMFk/xDRFkRRmb5eKQ3EZt0FuCdUHadeBUJDA94ybGExU5BsHI7Y+NW46yEJXLvpDR2g0znINVcwb+F9" +
            "4cknDfIaF0cBVKZydQJBAOxCL3M6hxi3y+BcbYy40tHYU1sqM29TOfvF2ycBa9EF74C9mAIO6GqBfatmEhIPSUTpzh6VMbZY" +
            "r6qOiyb9SRsCQQDPPa1H0lML7ahqB2u/puesFM8L616ehPje0X91cTLeNEWEyY69XBDqv7pK+s0paZ/bWBSUFkjKBOWXGsrO" +
            "3raXAkAGtmKuvWz1MNOkDjw2kVG8EI9dubc4ZH7zPk3Zr9qmV6rUV46oEFBeJkuxwPameLS2NoZarBZ7fc2P5PjjJLMdAkAE" +
            "iAu261FnjF3HW7wuZ57fM2FHmHDsNGogrSIFVmFPXIM8oQ+e8lloWKLhKtS7mBSnvihNCKO0zyCaCjrvBQ2nAkEA2wOELF4h" +
            "65sSvafNAECzZi9XZ17oVCCOiIkRziENFXOgl+JD2grh9TrL3+rf5lfPwzW7dtaxEXKRrcJIRmA2mQ==";

    private static final int BLOCK = 128;                // 1024-bit modulus
    private static final int MAX_CHUNK = BLOCK - 11 - 1; // PKCS#1 type-1 padding plus the 0x00 marker below

    private static RSAPrivateKey privateKey;

    static synchronized RSAPrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            byte[] der = Base64.getDecoder().decode(PRIVATE_KEY);
            privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return privateKey;
    }

    /** encrypt_params of the init request: Base64 of 128-byte RSA/ECB/PKCS1Padding blocks under the public key. */
    public static String rsaDecrypt(String base64) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < all.length; i += BLOCK) {
            out.write(cipher.doFinal(all, i, Math.min(BLOCK, all.length - i)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The init reply for RSAAndroid.decryptByPublicKey: a bare Cipher "RSA" with the public key, then each
     * block's output is cut after its first 0x00 byte. Under the JDK (and Robolectric, whose Conscrypt has no
     * bare "RSA") that cipher is SunJCE's RSA/ECB/PKCS1Padding, which strips type-1 padding itself. So each
     * block is 00 01 FF.. 00 | 00 chunk, raw m^d mod n: the padding goes in the cipher, the extra 0x00 in
     * the client's cut. text must be ASCII so no character spans two blocks.
     */
    public static String rsaEncryptForPublicKey(String text) throws Exception {
        RSAPrivateKey key = privateKey();
        byte[] data = text.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += MAX_CHUNK) {
            int len = Math.min(MAX_CHUNK, data.length - i);
            byte[] block = new byte[BLOCK];
            block[0] = 0x00;
            block[1] = 0x01;
            int sep = BLOCK - len - 2;               // padding separator; block[sep + 1] is the client's marker
            Arrays.fill(block, 2, sep, (byte) 0xFF);
            block[sep] = 0x00;
            block[sep + 1] = 0x00;
            System.arraycopy(data, i, block, sep + 2, len);
            BigInteger c = new BigInteger(1, block).modPow(key.getPrivateExponent(), key.getModulus());
            out.write(toFixed(c.toByteArray()));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static byte[] toFixed(byte[] b) {
        byte[] r = new byte[BLOCK];
        int n = Math.min(b.length, BLOCK);
        System.arraycopy(b, b.length - n, r, BLOCK - n, n);
        return r;
    }

    /** Base64(AES/CBC/PKCS5Padding(UTF-8 text)), key = iv = randStr, as AESUtils.decrypt reads it. */
    public static String aesEncrypt(String text, String randStr) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, randStr).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** encrypt_params of every other request (RequestBuilder.buildEncryptedParams). */
    public static String aesDecrypt(String base64, String randStr) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, randStr).doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String randStr) throws Exception {
        byte[] k = randStr.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return cipher;
    }
}
