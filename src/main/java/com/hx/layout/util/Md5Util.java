/*
 * Computes MD5 over a string's UTF-8 bytes or over a file's contents streamed in 8 KB chunks, then
 * renders the 16 digest bytes as 32 uppercase hex characters.
 */
package com.hx.layout.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5，结果为大写十六进制
 */
public class Md5Util {

	/**
	 * text must not be null; getBytes on null throws NullPointerException.
	 */
	public static String getMd5(String text) {
		MessageDigest digest = newDigest();
		try {
			digest.update(text.getBytes("UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return toHex(digest.digest());
	}

	public static String getMd5ByFile(File file) throws IOException {
		MessageDigest digest = newDigest();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return toHex(digest.digest());
	}

	private static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so the checked exception is wrapped instead of
			// being declared.
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff removes sign extension: byte -1 would format as FFFFFFFF, but 255 gives FF,
			// so each byte yields exactly two digits.
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
