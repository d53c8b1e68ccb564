/*
 * Caches one order per user as a JSON string in the order_cache table through OrmLite; the caller
 * serializes and parses content and sets updateTime itself, since nothing here fills it.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 缓存到本地的订单(表 order_cache)：按用户和订单号一行，内容为订单的 JSON
 */
@DatabaseTable(tableName = "order_cache")
public class OrderPo extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * OrmLite generates this on insert. Cached orders are looked up by user_id and order_num,
	 * which have no unique constraint in these annotations, so creating the same pair twice leaves
	 * two rows.
	 */
	@DatabaseField(generatedId = true, columnName = "local_id")
	private Integer localId;

	@DatabaseField(columnName = "user_id")
	private Long userId;

	@DatabaseField(columnName = "order_num")
	private String orderNum;

	/** 订单的 JSON */
	@DatabaseField
	private String content;

	@DatabaseField(columnName = "update_time")
	private Date updateTime;

	public Integer getLocalId() {
		return localId;
	}

	public void setLocalId(Integer localId) {
		this.localId = localId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
