/*
 * Describes one notice attachment: its server reference, id and file name, plus helpers for its
 * list row. The file name drives both the type icon chosen by getFileTypeRes and the local file
 * located through AppHelper.getDownloadFile. The download URL itself is built by NoticeManager
 * from the notice and attachment ids the caller passes in.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.RegexUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.NoticeManager;

import java.io.File;
import java.io.FileNotFoundException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeAttachmentItemVo extends BaseSo {

	private static final long serialVersionUID = 1L;
	
	/**附件*/
	String  attachment;
    /**id*/
	Long  id;
	/**文件名*/
	String fileName;
	
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public int getFileTypeRes() {
		int fileTypeRes;
		// The checks run in this order and the first match wins; a name that matches none of them
		// gets the default icon.
		if (RegexUtils.isTxt(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_txt;
		} else if (RegexUtils.isDoc(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_doc;
		} else if (RegexUtils.isJpg(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_jpg;
		} else if (RegexUtils.isPdf(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_pdf;
		} else if (RegexUtils.isPng(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_png;
		} else if (RegexUtils.isPpt(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_ppt;
		} else if (RegexUtils.isXls(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_xls;
		} else if (RegexUtils.isZip(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_zip;
		} else if (RegexUtils.isRar(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_rar;
		} else if (RegexUtils.isGif(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_gif;
		} else if (RegexUtils.isBmp(fileName)) {
			fileTypeRes = R.drawable.ic_filetype_bmp;
		} else {
			fileTypeRes = R.drawable.ic_filetype_default;
		}
		return fileTypeRes;
	}
	
	public boolean isFileDownloaded(Context context) {
		boolean fileDownloaded;
		try {
			// A FileNotFoundException while locating the download path counts as not downloaded
			// instead of reaching the caller, unlike getDownloadFile, which rethrows it.
			fileDownloaded = AppHelper.isFileDownloaded(AppHelper.getDownloadFile(context, fileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fileDownloaded = false;
		}
		return fileDownloaded;
	}
	
	public File getDownloadFile(Context context) throws FileNotFoundException {
		return AppHelper.getDownloadFile(context, fileName);
	}
	
	/**下载 通知 附件url*/
	public String getUrlNoticeAttachment(NoticeManager noticeManager, Long noticeId,Long noticeAttachmentId) {
		// Only forwards to NoticeManager. This item's own id field is not read; the caller
		// supplies both ids.
		return noticeManager.getUrlNoticeAttachment(noticeId, noticeAttachmentId);
	}
	
}
