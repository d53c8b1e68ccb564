/*
 * Wraps one picked image as a File plus id, URL, type, name and size fields and a checked flag
 * used for selection. checkValid is the gate before the file is used. It asserts that the file is
 * set, accepts only jpg, jpeg, png or bmp extensions in any case, and rejects files that are not
 * jpg/png when FileUtils.readFileSizeInM reports more than 4. isSame lets a list of these spot the
 * same file picked twice by comparing absolute paths.
 */
package com.elnora.ydh.corp.o.vo;

import android.annotation.SuppressLint;

import com.common.util.MimeUtils;
import com.quavanor.mobile.util.AssertUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.elnora.ydh.agents.o.vo.BaseVo;

import java.io.File;
import java.util.ArrayList;

public class YDHImageItemVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	public File file;
	public Long id;
	public String imgUrl;
	public String productImgUrl;
	public int type;
	public String urlName;
	public Long size;
	private boolean isChecked;//是否选中
	
	//是否选中
	public boolean isChecked(){
		return isChecked;
	}
	
	//设置选中
	public void setIsChecked(boolean isChecked){
		this.isChecked = isChecked;
	}
	
	
	/**
	 * Only wraps the path; whether the file exists or has a supported type is first checked in
	 * checkValid.
	 */
	public YDHImageItemVo(String path) {
		this.file = new File(path);
	}

	public YDHImageItemVo(File file) {
		this.file = file;
	}

	public CharSequence getName() {
		checkFile();
		return file.getName();
	}

	/**
	 * The type check runs first, so an unsupported file fails with the type message even if it is
	 * also too large. Example: a bmp whose readFileSizeInM is 5 passes the extension test but
	 * fails the size test, while a png of the same size skips the size test because isJpgOrPngFile
	 * is true.
	 */
	public void checkValid() {
		checkFile();
		if (!isFileSupport()) {
			throw new RuntimeException("文件类型不对");
		}
		if (!isJpgOrPngFile() && FileUtils.readFileSizeInM(file) > 4) {
			throw new RuntimeException("文件大小不能超过4M");
		}
	}

	private void checkFile() {
		AssertUtils.notNull(file, "发生异常");
	}

	public boolean isJpgOrPngFile() {
		return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file);
	}

	@SuppressLint("DefaultLocale")
	public boolean isFileSupport() {
		boolean result = false;
		// A null extension leaves result false; otherwise the lower-cased form is tested, so "JPG"
		// passes like "jpg".
		String extension = MimeUtils.getExtension(file);
		if (extension != null) {
			extension = extension.toLowerCase();// 转换小写
			if (isExtensionSupport(extension)) {
				result = true;
			}
		}

		return result;
	}

	private boolean isExtensionSupport(String extension) {
		ArrayList<String> extensionSupports = new ArrayList<String>();
		extensionSupports.add("jpg");
		extensionSupports.add("jpeg");
		extensionSupports.add("png");
		extensionSupports.add("bmp");
		return CollectionUtils.contains(extensionSupports.iterator(), extension);
	}

	public File getFile() {
		return file;
	}

	/**
	 * Two items count as the same when their files resolve to the same absolute path, whatever
	 * their ids or URLs; only this item's file goes through checkFile.
	 */
	public boolean isSame(YDHImageItemVo imageItemVo) {
		checkFile();
		String path = getFile().getAbsolutePath();
		String imageItemVoPath = imageItemVo.getFile().getAbsolutePath();
		return path.equals(imageItemVoPath);
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getProductImgUrl() {
		return productImgUrl;
	}

	public void setProductImgUrl(String productImgUrl) {
		this.productImgUrl = productImgUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}
}
