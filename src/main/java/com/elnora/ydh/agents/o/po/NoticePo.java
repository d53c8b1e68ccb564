/*
 * Maps a notice cached for one user to the notice table through OrmLite. A row carries two
 * identities: localId, which OrmLite generates, and the server's notice id, which is held in the
 * field id but stored in the server_id column, so queries must name server_id. Read state is kept
 * twice: isRead as the server reported it and markRead as set on this device.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.adapter.IAdapterData;
import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 缓存到本地的公告（表 notice），按 server_id 和 user_id 确定一行
 */
@DatabaseTable(tableName = "notice")
public class NoticePo extends BaseModel implements IAdapterData {

	private static final long serialVersionUID = 1L;

	/** 本地id */
	@DatabaseField(generatedId = true, columnName = "local_id")
	private Integer localId;

	/** 服务端的公告id */
	@DatabaseField(columnName = "server_id")
	private Long id;

	/** 缓存这条公告的用户 */
	@DatabaseField(columnName = "user_id")
	private Long userId;

	@DatabaseField
	private String title;

	@DatabaseField
	private String content;

	@DatabaseField(columnName = "file_name")
	private String fileName;

	@DatabaseField(columnName = "notification_type_name")
	private String notificationTypeName;

	@DatabaseField(columnName = "creator_name")
	private String creatorName;

	/** 服务端的已读标志：1 已读 */
	@DatabaseField(columnName = "is_read")
	private Integer isRead;

	/** 本地的已读标志 */
	@DatabaseField(columnName = "mark_read")
	private Boolean markRead;

	@DatabaseField(columnName = "create_time")
	private Date createTime;

	@DatabaseField(columnName = "modify_time")
	private Date modifyTime;

	public Integer getLocalId() {
		return localId;
	}

	public void setLocalId(Integer localId) {
		this.localId = localId;
	}

	/**
	 * Returns the server's notice id from server_id; the table's own key is getLocalId, which
	 * belongs to this local database only.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getNotificationTypeName() {
		return notificationTypeName;
	}

	public void setNotificationTypeName(String notificationTypeName) {
		this.notificationTypeName = notificationTypeName;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	/**
	 * May return null when no server flag was stored; unboxing it directly then throws
	 * NullPointerException, so compare it with Integer.valueOf(1) or check for null first.
	 */
	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	/** 没有标志时算未读 */
	public boolean isMarkRead() {
		// The null check comes before unboxing, so a row saved with markRead = null returns false
		// instead of throwing NullPointerException.
		return markRead != null && markRead;
	}

	/**
	 * Passing null is allowed and stores a null column, which isMarkRead then reports as false.
	 */
	public void setMarkRead(Boolean markRead) {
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
