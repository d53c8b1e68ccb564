/*
 * Drains an input stream into memory and decodes it with the given charset, closing the stream
 * whether reading succeeds or fails.
 */
package com.quavanor.mobile.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IOUtils {

	/**
	 * 读完输入流（并关闭）转为字符串
	 */
	public static String toString(InputStream in, Charset charset) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Decoding runs once over the full byte array, so multi-byte characters split across
			// 4096-byte reads still decode correctly.
			return new String(out.toByteArray(), charset);
		} finally {
			StreamUtils.close(in);
		}
	}
}
