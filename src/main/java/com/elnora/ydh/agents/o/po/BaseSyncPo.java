/*
 * Base for local rows that mirror server data for a user and a product. It holds a generated local
 * key, the server's modify time, a delete flag and the local save time. It declares no table of
 * its own, and OrmLite includes these inherited fields as columns in each subclass's table.
 */
package com.elnora.ydh.agents.o.po;

import com.j256.ormlite.field.DatabaseField;
import com.quavanor.mobile.model.BaseModel;

import java.util.Date;

/**
 * 同步到本地的一行服务端数据，按 userId 和 productId 确定一行
 */
public abstract class BaseSyncPo extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated on insert, so it is null on a new object until the object is saved.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private Long userId;

	@DatabaseField
	private Long productId;

	/** 服务端的修改时间，下次同步从这里开始 */
	@DatabaseField
	private String modifyTime;

	/** 1 为已删除 */
	@DatabaseField
	private String delete;

	/** 保存到本地的时间 */
	@DatabaseField
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getDelete() {
		return delete;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
