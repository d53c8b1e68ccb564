/*
 * Wraps one picked image file and, optionally, a list of other items of the same type, checking
 * file type and size before use. The file comes either from a picker Intent, whose Uri is resolved
 * to a real path, or is passed in directly. checkValid accepts only the jpg, jpeg and png
 * extensions and applies a 4 MB limit to files that MimeUtils does not report as JPEG or PNG.
 * existItem finds an item by equals or, failing that, by matching absolute path.
 */
package com.elnora.ydh.corp.o.vo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.common.util.MimeUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.AssertUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.elnora.ydh.agents.o.vo.BaseVo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class ProductPicItemVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private File file;
		
	public ProductPicItemVo(Context context, Intent data) {
		Uri uri=data.getData();
		
		String path=AndroidUtils.getFileRealPath(context, uri);
		
		// If AndroidUtils returns a null path, the File constructor throws NullPointerException.
		file = new File(path);
		
	}
	
	public ProductPicItemVo(File file) {
		this.file=file;
	
	}

	public CharSequence getName(){
		checkFile();
		return file.getName();
	}
	
	private ArrayList<ProductPicItemVo> itemList;
	
	public void checkValid() {
		checkFile();
		if(!isFileSupport()){
			throw new RuntimeException("文件类型不对");
		}
		// Files that MimeUtils reports as JPEG or PNG skip the size check. Any other file that
		// passed the extension test and is larger than 4 MB is rejected.
		if(!isJpgOrPngFile() && FileUtils.readFileSizeInM(file) > 4.0){
			throw new RuntimeException("文件大小不能超过4M");
		}
	}

	private void checkFile() {
		AssertUtils.notNull(file, "发生异常");
	}
	
	
	public boolean isJpgOrPngFile(){
	 return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file);
	}
	
	@SuppressLint("DefaultLocale")
	public boolean isFileSupport(){
		String extension = MimeUtils.getExtension(file);
		// A file with no extension is unsupported. Lowercasing makes "PNG" and "png" match the
		// same entry.
		if(extension!=null){
			extension = extension.toLowerCase();
		}else{
			return false;
		}
		return isExtensionSupport(extension);
	}
	
	private boolean isExtensionSupport(String extension) {
		ArrayList<String> extensionSupports = new ArrayList<String>();
		extensionSupports.add("jpg");
		extensionSupports.add("jpeg");
		extensionSupports.add("png");
		
		boolean contains = CollectionUtils.contains(extensionSupports.iterator(), extension);
		
		return contains;
	}
	public File getFile() {
		return file;
	}
	
	public boolean isSame(ProductPicItemVo item) {
		checkFile();
		String absolutePath = getFile().getAbsolutePath();
		String absolutePath2 = item.getFile().getAbsolutePath();
		return absolutePath.equals(absolutePath2);
	}

	public ArrayList<ProductPicItemVo> getItemList() {
		checkItemList();
		return itemList;
	}
	public void addItem(ProductPicItemVo item) {
		checkItemList();
		itemList.add(item);
	}

	private void checkItemList() {
		if(itemList==null){
			itemList=new ArrayList<ProductPicItemVo>();
		}
	}
	public void deleteItem(ProductPicItemVo item) {
		checkItemList();
		itemList.remove(item);
	}
	public boolean existItem(ProductPicItemVo item) {
		checkItemList();
		// contains relies on equals. When that fails, the loop compares absolute paths, so two
		// items built from the same path count as present.
		if(itemList.contains(item)){
			return true;
		}else{
			Iterator<ProductPicItemVo> iterator = itemList.iterator();
			while(iterator.hasNext()){
				ProductPicItemVo next = iterator.next();
				if(next.isSame(item)){
					return true;
				}
			}
			return false;
		}
	}
	@Override
	public String toString() {
		return "ProductPicItemVo{file=" + file + "}";
	}


	

}
