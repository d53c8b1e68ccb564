/*
 * Network-only notice operations built on getServerManager() and the current access token: a paged
 * notice list, a notice count, one notice's detail and the address of a notice attachment stream.
 * The list, count and detail responses pass through checkResult before their data is read.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.NotificationDataSo;
import com.elnora.ydh.agents.o.so.NotificationListSo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.NoticeCountVo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.elnora.ydh.agents.type.EntityType;

import java.util.ArrayList;

public class NoticeManagerWithCore extends BaseBusinessManager {

	protected NoticeManagerWithCore(Context context) {
		super(context);
	}
	
	public NoticeVo readNoticeVo(Integer currentPage, Integer pageSize, Long notificationTypeId) {
		// Forwards page, page size and type id with null in the fourth position; the data is cast
		// to NotificationListSo, and its items become the NoticeVo list.
		NoticeListDataSo noticeList = getServerManager().getNoticeList(getAccessToken(), currentPage, pageSize, null,
				notificationTypeId);
		checkResult(noticeList);
		NoticeVo vo = new NoticeVo();
		NotificationListSo so = (NotificationListSo) noticeList.getData();
		vo.setListNotification(so.getItems());
		return vo;
	}

	public NoticeCountVo getNoticeCountVoFromNetwork() {
		// The count request names its entities as a JSON array, which here holds one
		// AppManager.Entity named EntityType.NOTICE; the other two filter arguments are null.
		ArrayList<AppManager.Entity> list = new ArrayList<AppManager.Entity>();
		AppManager.Entity e = new AppManager.Entity();
		e.name = EntityType.NOTICE;
		list.add(e);
		String names = JsonEngine.getInstance().toJson(list);
		CountDataVo count = getServerManager().getCount(getAccessToken(), null, null, names);
		checkResult(count);
		NoticeCountVo countVo = new NoticeCountVo();
		countVo.setCountDataSo(count);
		return countVo;
	}

	public NoticeItem getNoticeDetail(Long id) {
		NotificationDataSo notificationDataSo = getServerManager().getNoticeDetail(getAccessToken(), id);
		checkResult(notificationDataSo);
		return notificationDataSo.getData();
	}
	
	public String getUrlNoticeAttachment(Long noticeId, Long noticeAttachmentId){
		// The root URL is prefixed to the path, and the three values fill %1$s (token), %2$s
		// (notice id) and %3$s (attachment id) in that order.
		String url = String.format(
				this.getServerManager().getRootUrl() + "/message/notice_attachment.stream?access_token=%1$s&id=%2$s&noticeAttachmentId=%3$s",
				this.getAccessToken(), noticeId, noticeAttachmentId);
		
		return url;
		
	}

}
