/*
 * Wraps a local file picked for attaching to an order, built either from a picker result Intent or
 * directly from a File. checkValid applies the upload rules: the extension must be supported, and
 * files other than JPG or PNG may be at most 4 MB. getName, checkValid and isSame first call
 * checkFile, which asserts the file is set.
 */
package com.elnora.ydh.agents.o.vo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.common.util.MimeUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.AssertUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class OrderAccessoryItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;
	
	public OrderAccessoryItemVo(Context context ,Intent data) {
		// The Intent's data Uri is resolved to a filesystem path; if no path is found the
		// constructor throws rather than creating an item without a file.
		Uri uri = data.getData();
		String filePath = AndroidUtils.getFileRealPath(context, uri);
		if (filePath == null) {
			throw new RuntimeException("文件不存在");
		} 
		file = new File(filePath);
	}
	
	public OrderAccessoryItemVo(File file) {
		super();
		this.file = file;
	}
	
	private File file;

	public CharSequence getName() {
		checkFile();
		return file.getName();
	}
	
	public void checkValid() {
		checkFile();
		
		if (!isFileSupport()) {
			throw new RuntimeException("文件类型不对");
		}
		
		// 图片不限大小，其他文件不能超过4M
		boolean check;
		// JPG and PNG files are detected through MimeUtils and skip the size limit. Example: a 6.5
		// MB PNG passes, while a 4.2 MB xlsx fails with the size error.
		if (isJpgOrPngFile()) {
			check = true;
		} else {
			double readFileSizeInM = FileUtils.readFileSizeInM(file);
			check = readFileSizeInM <= 4;
		}
		
		if (!check) {
			throw new RuntimeException("文件大小不能超过4M");
		}
	}
	
	private void checkFile() {
		AssertUtils.notNull(file, "发生异常");
	}
	
	public boolean isJpgOrPngFile() {
		return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file);
	}
	
	/**是否是 支持的文件*/
	@SuppressLint("DefaultLocale")
	public boolean isFileSupport() {
		boolean result = false;
		
		String extension = MimeUtils.getExtension(file);
		if (extension != null) {
			// Lower-casing the extension lets "JPG" or "Docx" match the lower-case list below.
			extension = extension.toLowerCase();
			result = isExtensionSupport(extension);
		}
		
		return result;
	}
	
	private boolean isExtensionSupport(String extension) {
		// The supported set is jpg, jpeg, png, txt, xls, xlsx, doc and docx; the list is rebuilt
		// on every check.
		ArrayList<String> extensionSupports = new ArrayList<String>();
		extensionSupports.add("jpg");
		extensionSupports.add("jpeg");
		extensionSupports.add("png");
		extensionSupports.add("txt");
		extensionSupports.add("xls");
		extensionSupports.add("xlsx");
		extensionSupports.add("doc");
		extensionSupports.add("docx");
		
		return CollectionUtils.contains(extensionSupports.iterator(), extension);
	}

	public File getFile() {
		return file;
	}

	public boolean isSame(OrderAccessoryItemVo item) {
		checkFile();
		// Two items count as the same when their files have equal absolute paths.
		String absolutePath = getFile().getAbsolutePath();
		String absolutePath2 = item.getFile().getAbsolutePath();
		return absolutePath.equals(absolutePath2);
	}
	
	
	
	
}
