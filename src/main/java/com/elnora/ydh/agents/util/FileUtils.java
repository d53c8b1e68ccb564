/*
 * Reads a whole file into memory in 8192-byte chunks until read returns -1. The finally block
 * closes the stream on every path, and any IOException becomes an unchecked exception naming the
 * path.
 */
package com.elnora.ydh.agents.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件的读取
 */
public class FileUtils {

	/**
	 * 读出文件的全部内容，读不到时抛出运行时异常
	 */
	public static byte[] getFileBytes(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("读取文件失败：" + path, e);
		}
	}
}
