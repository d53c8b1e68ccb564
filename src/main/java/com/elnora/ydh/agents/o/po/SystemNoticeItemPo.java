/*
 * Maps a cached system notice to the system_notice table through OrmLite, keyed directly by the
 * server's id rather than by a generated local key. Because the key comes from the server, saving
 * the same notice again with createOrUpdate overwrites the whole row, markRead included, with the
 * values of the object passed in.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.adapter.IAdapterData;
import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 缓存到本地的系统公告（表 system_notice），id 为服务端的id
 */
@DatabaseTable(tableName = "system_notice")
public class SystemNoticeItemPo extends BaseModel implements IAdapterData {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be set before the row is created, since OrmLite does not generate it.
	 */
	@DatabaseField(id = true)
	private Long id;

	@DatabaseField
	private String title;

	@DatabaseField
	private String content;

	/** 公告类型 */
	@DatabaseField
	private Integer type;

	/** 本地的已读标志 */
	@DatabaseField(columnName = "mark_read")
	private boolean markRead;

	@DatabaseField(columnName = "create_time")
	private Date createTime;

	@DatabaseField(columnName = "modify_time")
	private Date modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * The field is a primitive, so a row never holds a null flag and a new object starts as unread
	 * (false).
	 */
	public boolean isMarkRead() {
		return markRead;
	}

	public void setMarkRead(boolean markRead) {
		this.markRead = markRead;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
