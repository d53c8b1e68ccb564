/*
 * Notice row stored in the ORMLite table "notice". getAttachments converts the inherited
 * AccessorySo list into NoticeAttachmentItemVo rows for display.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "notice")
public class NoticeItem extends Notice1{

	private static final long serialVersionUID = 1L;
	
	/**
	 * JsonIgnore keeps this derived list out of JSON. A new list is built on every call, and it is
	 * empty when there are no accessories.
	 */
	@JsonIgnore
	public ArrayList<NoticeAttachmentItemVo> getAttachments() {
		ArrayList<NoticeAttachmentItemVo> noticeAttachmentItemVos = new ArrayList<NoticeAttachmentItemVo>();
		ArrayList<AccessorySo> attachmentList = getAttachmentList();
		if (!CollectionUtils.isEmpty(attachmentList)) {
			for (AccessorySo accessorySo : attachmentList) {
				noticeAttachmentItemVos.add(from(accessorySo));
			}
		}
		return noticeAttachmentItemVos;
	}

	private NoticeAttachmentItemVo from(AccessorySo accessorySo) {
		NoticeAttachmentItemVo noticeAttachmentItemVo = new NoticeAttachmentItemVo();
		// Copies only the id, file name and attachment reference into the new row.
		noticeAttachmentItemVo.setId(accessorySo.getId());
		noticeAttachmentItemVo.setFileName(accessorySo.getFileName());
		noticeAttachmentItemVo.setAttachment(accessorySo.getAttachment());
		return noticeAttachmentItemVo;
	}
	

}
