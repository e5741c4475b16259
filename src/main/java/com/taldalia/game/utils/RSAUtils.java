/*
 * RSA/ECB/PKCS1Padding helpers over Base64 text, with keys given as Base64 X.509 public or PKCS#8
 * private key strings. The two decrypt methods read the decoded ciphertext 512 bytes at a time and
 * decrypt each piece with its own doFinal. They decode the joined bytes with the caller's charset
 * and throw on failure. encryptByPublic handles a single block and returns null on failure.
 */
package com.taldalia.game.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

	public static String decrypt(String data, String privateKey, String charset) throws Exception {
		PrivateKey key = getPrivateKey(privateKey);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		InputStream ins = new ByteArrayInputStream(Base64Utils.decode(data));
		ByteArrayOutputStream writer = new ByteArrayOutputStream();
		// 按512字节分块解密
		byte[] buf = new byte[512];
		int bufl;
		while ((bufl = ins.read(buf)) != -1) {
			byte[] block = null;
			// A full read reuses buf directly. ByteArrayInputStream fills it completely on every
			// read but the last, and that shorter last read is copied into an array of exactly
			// bufl bytes.
			if (buf.length == bufl) {
				block = buf;
			} else {
				block = new byte[bufl];
				for (int i = 0; i < bufl; i++) {
					block[i] = buf[i];
				}
			}
			writer.write(cipher.doFinal(block));
		}
		String source = new String(writer.toByteArray(), charset);
		return source;
	}

	/**
	 *
	 * @param data
	 * @param publicKey
	 * @param charset  例如:UTF-8
	 * @return
	 * @throws Exception
	 */
	public static String decryptPublic(String data, String publicKey, String charset) throws Exception {
		PublicKey key = getPublicKeyFromX509(publicKey);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		InputStream ins = new ByteArrayInputStream(Base64Utils.decode(data));
		ByteArrayOutputStream writer = new ByteArrayOutputStream();
		// 按512字节分块解密
		byte[] buf = new byte[512];
		int bufl;
		while ((bufl = ins.read(buf)) != -1) {
			byte[] block = null;
			if (buf.length == bufl) {
				block = buf;
			} else {
				block = new byte[bufl];
				for (int i = 0; i < bufl; i++) {
					block[i] = buf[i];
				}
			}
			writer.write(cipher.doFinal(block));
		}
		String source = new String(writer.toByteArray(), charset);
		return source;
	}
	
	/**
	 * 得到公钥
	 *
	 * @param key
	 *            密钥字符串（经过base64编码）
	 * @throws NoSuchAlgorithmException
	 * @throws Exception
	 */
	private static PublicKey getPublicKeyFromX509(String key)
            throws NoSuchAlgorithmException, Exception {
		// 通过X509编码的Key指令获得公钥对象

		byte[] keyBytes =  Base64Utils.decode(key);;

		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance("RSA");

		PublicKey key2 = keyFactory.generatePublic(x509KeySpec);
		return key2;

	}
	/**
	 * The whole UTF-8 input goes through one doFinal, so it must fit in one padded block. Any
	 * exception, including oversize input, is swallowed and null is returned.
	 */
	public static String encryptByPublic(String source, String publicKey) {
		try {
			PublicKey key = getPublicKeyFromX509(publicKey);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] b = source.getBytes("UTF-8");
			byte[] b1 = cipher.doFinal(b);
			return new String(Base64Utils.encode(b1));
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Malformed Base64 or key data throws to the caller.
	 */
	public static PrivateKey getPrivateKey(String key) throws Exception {

		byte[] keyBytes;
		keyBytes = Base64Utils.decode(key);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
		return privateKey;
	}
}
