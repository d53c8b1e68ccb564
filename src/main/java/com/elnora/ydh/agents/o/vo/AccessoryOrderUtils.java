/*
 * Static helpers that link an attachment record to its download. AppManager builds the download
 * URL from the attachment, and that URL is both the key for finding an existing DownloadTask and,
 * through its MD5 hash, the local file name. getDownloadTaskOrNew reuses a task found by URL, or
 * else creates one with path, display name and URL set. The private constructor prevents
 * instances.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.DigestUtils;
import com.quavanor.mobile.util.StringUtils;
import com.github.snowdream.android.app.DownloadTask;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;

import java.io.File;
import java.io.FileNotFoundException;

public class AccessoryOrderUtils {
	
	private AccessoryOrderUtils() {
	}
	
	/**
	 * 附件下载URL
	 */
	public static String getDownloadUrl(Context context, AccessoryVo accessoryOrder) {
		AppManager appManager = AppManager.getInstance(context);
		// getDownloadTask and getDownloadFileName both call this, so the task lookup and the local
		// file name share one URL.
		return appManager.getUrlFileDownloadAttachment(2, accessoryOrder.getAttachment());
	}
	
	/**
	 * 附件下载状态，没有下载任务时为1
	 */
	public static int getDownloadStatus(Context context, AccessoryVo accessory) {
		DownloadTask downloadTask = getDownloadTask(context, accessory);
		return downloadTask == null ? 1 : downloadTask.getStatus();
	}
	
	public static DownloadTask getDownloadTask(Context context, AccessoryVo accessory) {
		String downloadUrl = getDownloadUrl(context, accessory);
		AppManager appManager = AppManager.getInstance(context);
		return appManager.getDownloadTaskByUrl(downloadUrl);
	}
	
	/**
	 * 添加下载任务
	 */
	public static DownloadTask getDownloadTaskOrNew(Context context, AccessoryVo accessory) {
		DownloadTask downloadTask = getDownloadTask(context, accessory);
		if (downloadTask == null) {
			String path = getDownloadFile(context, accessory).getAbsolutePath();
			String fileName = accessory.getFileName();
			String url = getDownloadUrl(context, accessory);
			// A new task is only configured here and not registered with AppManager in this
			// method, so another call before registration builds another task.
			downloadTask = new DownloadTask(context);
			downloadTask.setPath(path);
			downloadTask.setName(fileName);
			downloadTask.setUrl(url);
		}
		return downloadTask;
	}
	
	public static File getDownloadFile(Context context, AccessoryVo accessory) {
		try {
			return AppHelper.getDownloadFile(context, getDownloadFileName(context, accessory));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The checked FileNotFoundException is rethrown unchecked, so callers such as
			// getDownloadTaskOrNew receive a RuntimeException and get no fallback file.
			throw new RuntimeException(e);
		}
	}
	
	public static String getDownloadFileName(Context context, AccessoryVo accessory) {
		String downloadUrl = getDownloadUrl(context, accessory);
		// 为了避免重名导致覆盖，实际的文件名为url的md5值
		String name = DigestUtils.md5Hex(downloadUrl);
		String fileName = accessory.getFileName();
		// Only the extension of the attachment's own file name is kept; e.g. a name ending in .pdf
		// gives the hex hash plus ".pdf", while a null extension leaves just the hash.
		String extension = StringUtils.getFilenameExtension(fileName);
		if (extension != null) {
			name += "." + extension;
		}
		return name;
	}
}
