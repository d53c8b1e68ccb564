/*
 * File helpers for size in megabytes, byte-for-byte copying that first creates missing parent
 * directories, and recursive deletion.
 */
package com.quavanor.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 文件大小，单位M
	 */
	public static double readFileSizeInM(File file) {
		// Divides the byte count by 1024 twice; a 1,572,864-byte file gives 1.5.
		return file.length() / 1024d / 1024d;
	}

	public static void copyFile(File srcFile, File destFile) throws IOException {
		File parent = destFile.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// The input is opened before the try, so a missing source throws before the target is
		// touched. finally closes both streams and tolerates out still being null.
		InputStream in = new FileInputStream(srcFile);
		OutputStream out = null;
		try {
			out = new FileOutputStream(destFile);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			StreamUtils.close(in);
			StreamUtils.close(out);
		}
	}

	/**
	 * 删除文件或目录，失败时不抛出异常
	 */
	public static boolean deleteQuietly(File file) {
		if (file == null) {
			return false;
		}
		// listFiles returns null for plain files, so recursion only descends into directories.
		// Children go first because a non-empty directory cannot be deleted; only the top-level
		// result is returned.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteQuietly(child);
			}
		}
		return file.delete();
	}
}
