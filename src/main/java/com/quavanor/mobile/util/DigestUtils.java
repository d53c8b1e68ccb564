/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as hex text.
 */
package com.quavanor.mobile.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

	/**
	 * UTF-8字节的MD5，32位小写十六进制
	 */
	public static String md5Hex(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte such as -1 into 255, so %02x prints ff.
				// Zero padding keeps each byte at two digits, giving 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
