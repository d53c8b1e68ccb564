/*
 * Checks a file's type by reading its first bytes and comparing them with a fixed header for each
 * type; each check opens the file once and reads only as many bytes as the header has. A separate
 * helper returns the file-name extension.
 */
package com.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按文件内容（文件头）判断图片类型
 */
public class MimeUtils {
	/**
	 * Kept as ints, not bytes, because InputStream.read returns values 0–255, or -1 at the end of
	 * the stream, so values above 0x7F compare directly.
	 */
	private static final int[] JPG_HEADER = {0xFF, 0xD8, 0xFF};
	private static final int[] PNG_HEADER = {0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A};

	public static boolean isJpgFile(File file) {
		return startsWith(file, JPG_HEADER);
	}

	public static boolean isPngFile(File file) {
		return startsWith(file, PNG_HEADER);
	}

	/**
	 * 文件名中最后一个点之后的部分，没有时返回null
	 */
	public static String getExtension(File file) {
		String name = file.getName();
		int index = name.lastIndexOf('.');
		// Takes the part after the last dot: "a.tar.gz" gives "gz", "a." gives "", and a name with
		// no dot gives null.
		return index < 0 ? null : name.substring(index + 1);
	}

	/**
	 * 不存在或读取失败时返回false
	 */
	private static boolean startsWith(File file, int[] header) {
		// Directories and missing files are rejected before any stream is opened.
		if (file == null || !file.isFile()) {
			return false;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			for (int b : header) {
				// A file shorter than the header reads -1 and fails here.
				if (in.read() != b) {
					return false;
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// Runs on every path, including the early returns, so the stream is always closed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
