/*
 * Reversible encryption of short strings for local storage. encode DES-encrypts the UTF-8 bytes
 * with the fixed key and Base64-encodes the result without line breaks, and decode reverses those
 * steps. Each call builds a fresh Cipher through cipher().
 */
package com.hx.layout.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密，用于本地保存的密码
 */
public class DesUtil {
	private static final String KEY = "hxsdk_yl";

	public static String encode(String text) {
		if (text == null) {
			// null encodes to the empty string, and decode maps the empty string back to the empty
			// string.
			return "";
		}
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 解密失败（非本类加密的数据）时返回空串
	 */
	public static String decode(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			// Bad Base64, bad padding or data made with another key all throw here; the error is
			// logged and turned into an empty string.
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			return "";
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec needs at least 8 key bytes and uses only the first 8.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		return cipher;
	}
}
