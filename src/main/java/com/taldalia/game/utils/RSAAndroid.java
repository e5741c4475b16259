/*
 * RSA helpers that turn Base64 text into plaintext and back, with keys given as Base64 strings
 * holding X.509 public keys or PKCS#8 private keys. Input longer than one RSA block is cut into
 * fixed-size chunks. Each chunk gets its own doFinal on a single Cipher, and the outputs are
 * joined in order. decryptByPublicKey decodes its key and sizes its chunks differently from the
 * other paths. The encrypt and decrypt methods catch their own exceptions and return null or an
 * empty string instead of throwing.
 */
package com.taldalia.game.utils;

import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class RSAAndroid {

	public static final String ECB_PKCS1_PADDING =	"RSA/ECB/PKCS1Padding";
	public static final Charset CHARSET_UTF8 =	StandardCharsets.UTF_8;
	/**
	 * With PKCS#1 v1.5 padding a block carries at most the key size in bytes minus 11, so 117 is
	 * the plaintext limit for a 1024-bit (128-byte) key.
	 */
	private static final int MAX_ENCRYPT_BLOCK = 117;
	/**
	 * Ciphertext size of one block for a 1024-bit key; decryptByPrivateKey treats its input as a
	 * run of blocks of this size.
	 */
	private static final int MAX_DECRYPT_BLOCK = 128;

	/**
	 * 跳过第一个0字节及其之前的填充，返回其后的内容
	 */
	private static String decodeDecryptedByte(byte[] buffer){
		// Builds the string with the platform default charset, not CHARSET_UTF8.
		return new String(stripDecryptedByte(buffer));
	}

	/**
	 * 跳过第一个0字节及其之前的填充，返回其后的字节
	 */
	private static byte[] stripDecryptedByte(byte[] buffer){
		int index = 0;

		while (index < buffer.length && buffer[index] != 0){
			index++;
		}
		// Steps past the zero itself; for {5, 7, 0, 'h', 'i'} the scan stops at index 2, this
		// makes it 3, and the result is {'h', 'i'}.
		index++;

		return Arrays.copyOfRange(buffer, index, buffer.length);
	}

	/**
	  私钥解密
	  ECB_PKCS1_PADDING
	  @param data 待解密的密文
	  @return 解密后的明文
	 */
	public static String decryptByPrivateKey(String data, String privateKey) {
		String plaintext = null;
		try {
			byte[] bt = Base64Utils.decode(data);

			Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
			cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(privateKey));
			// Every chunk is decrypted by its own doFinal, so the decoded input must hold whole
			// 128-byte blocks; a 256-byte input is read as [0,128) and [128,256).
			int sourceSplitBlock = bt.length;
			int beginPosition = 0, offset = 0;

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			while (sourceSplitBlock - beginPosition > 0) {
				byte[] batch;
				if (sourceSplitBlock - beginPosition > MAX_DECRYPT_BLOCK) {
					batch = cipher.doFinal(bt, beginPosition, MAX_DECRYPT_BLOCK);
				} else {
					batch = cipher.doFinal(bt, beginPosition, sourceSplitBlock - beginPosition);
				}
				stream.write(batch, 0, batch.length);
				offset++;
				// The next start comes from the chunk count rather than from adding the chunk
				// length. Both give the same value because every chunk but the last is exactly 128
				// bytes.
				beginPosition = offset * MAX_DECRYPT_BLOCK;
			}
			byte[] decryptedByte = stream.toByteArray();
			stream.close();

			plaintext = new String(decryptedByte, CHARSET_UTF8);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null if decoding, key parsing or any block fails.
		return plaintext;
	}

	/**
	  * 公钥解密
	  * @param data 待解密的密文
	  * @return 解密后的明文
	  */
	public static String decryptByPublicKey(String data, String key) {
		// Ciphertext chunk size in bytes: 256 fits a 2048-bit key, and it is replaced with 128
		// only for a key string of 216 characters.
		int keyLength = 256;

		StringBuilder decryptedStr = new StringBuilder();
		try {
			if (key.length() == 216){
				//本地key长度1024，最大密文长度最大为128
				keyLength = MAX_DECRYPT_BLOCK;
			}

			byte[] bt = Base64Utils.decode(data);

			byte[] publicKey = key.getBytes(StandardCharsets.UTF_8);
			// The key is decoded with android.util.Base64, while the data above goes through
			// Base64Utils.
			byte[] publicKeyDecoded = android.util.Base64.decode(publicKey, android.util.Base64.DEFAULT);
			X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKeyDecoded);
			KeyFactory kf = KeyFactory.getInstance("RSA");

			PublicKey pk = kf.generatePublic(spec);
			// "RSA" has no mode or padding given, so the provider default applies. Each block's
			// output goes through stripDecryptedByte, which drops everything up to the first zero
			// byte.
			Cipher cipher = Cipher.getInstance("RSA");
			// 使用默认RSA
			cipher.init(Cipher.DECRYPT_MODE, pk);

			// Input no longer than one block takes a single doFinal; longer input is cut into
			// keyLength pieces below.
			if(bt.length <= keyLength){
				byte[] decryptedByte = cipher.doFinal(bt);

				decryptedStr = new StringBuilder(decodeDecryptedByte(decryptedByte));
			}else {
				int blockNum = 0;
				int index = 0;
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				while (blockNum < bt.length){
					index = blockNum + keyLength;
					// subarray clamps the end to the array length, so 300 bytes with keyLength 128
					// give the pieces [0,128), [128,256) and [256,300).
					byte[] decryptedByte = cipher.doFinal(subarray(bt, blockNum, index));
					byte[] stripped = stripDecryptedByte(decryptedByte);
					stream.write(stripped, 0, stripped.length);
					blockNum = index;
				}
				decryptedStr.append(new String(stream.toByteArray()));
			}
		} catch (Exception e) {
			LeLanLog.e(BuilderFactory.newBuilder("decryptByPublicKey error: ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		// On any exception this is the empty string, because the builder only receives text after
		// all decryption has finished.
		return decryptedStr.toString();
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
	  公钥加密
	  ECB_PKCS1_PADDING
	  @param source
	 * @param publicKey
	 */
	public static String encryptByPublicKey(String source, String publicKey) {
		// 返回字符
		String result = null;
		try {
			byte[] data = source.getBytes(CHARSET_UTF8);
			Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
			cipher.init(Cipher.ENCRYPT_MODE, getPublicKeyFromX509(publicKey));

			int sourceSplitBlock = data.length;
			int beginPosition = 0, offset = 0;
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// Example: 250 UTF-8 bytes go in as 117, 117 and 16 bytes, and each chunk encrypts to
			// a full key-sized block, so the output is three blocks long before Base64. An empty
			// source skips the loop and yields the Base64 of an empty array.
			while (sourceSplitBlock - beginPosition > 0) {
				byte[] batch;
				if (sourceSplitBlock - beginPosition > MAX_ENCRYPT_BLOCK) {
					batch = cipher.doFinal(data, beginPosition, MAX_ENCRYPT_BLOCK);
				} else {
					batch = cipher.doFinal(data, beginPosition, sourceSplitBlock - beginPosition);
				}
				stream.write(batch, 0, batch.length);
				offset++;
				beginPosition = offset * MAX_ENCRYPT_BLOCK;
			}
			byte[] encryptedData = stream.toByteArray();
			stream.close();
			result = Base64Utils.encode(encryptedData);

		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null when any of the caught exceptions occurred.
		return result;

	}

	/**
	 * 得到私钥
	 *
	 * @param key
	 *            密钥字符串（经过base64编码）
	 */
	public static PrivateKey getPrivateKey(String key) throws Exception {

		byte[] keyBytes;
		// Malformed Base64 or key data throws to the caller rather than returning null.
		keyBytes = Base64Utils.decode(key);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
		return privateKey;
	}

	/**
	 * Copies [startIndexInclusive, endIndexExclusive) after clamping the start to 0 and the end to
	 * the array length. A null array gives null, and an empty or inverted range gives a
	 * zero-length array.
	 */
	public static byte[] subarray(byte[] array, int startIndexInclusive, int endIndexExclusive) {
		if (array == null) {
			return null;
		} else {
			if (startIndexInclusive < 0) {
				startIndexInclusive = 0;
			}

			if (endIndexExclusive > array.length) {
				endIndexExclusive = array.length;
			}

			int newSize = endIndexExclusive - startIndexInclusive;
			// Array.newInstance with the component type of a byte[] produces a byte[], so the
			// casts below hold.
			Class type = array.getClass().getComponentType();
			if (newSize <= 0) {
				return (byte[]) Array.newInstance(type, 0);
			} else {
				byte[] subarray = (byte[]) Array.newInstance(type, newSize);
				System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
				return subarray;
			}
		}
	}

}
