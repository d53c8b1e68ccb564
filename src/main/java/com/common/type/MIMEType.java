/*
 * Tells whether a file's content starts as a JPG or PNG image, whatever its name.
 */
package com.common.type;

import com.common.util.MimeUtils;

import java.io.File;

public class MIMEType {

	/**
	 * 内容是jpg或png图片
	 */
	public static boolean isJpgOrPngFile(File file) {
		return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file);
	}
}
