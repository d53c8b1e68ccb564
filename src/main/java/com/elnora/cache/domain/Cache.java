/*
 * One row of the "cache" table, stored with OrmLite. The key is the row id, the value is stored in
 * serialized form, and createTime plus expires decide whether getValueNotExpires returns the value
 * or null.
 */
package com.elnora.cache.domain;

import com.elnora.cache.utils.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条缓存：键、值、创建时间、有效时长（毫秒）
 */
@DatabaseTable(tableName = "cache")
public class Cache extends BaseModel {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is the table id, so there is one row per key.
	 */
	@DatabaseField(id = true)
	private String key;

	/**
	 * SERIALIZABLE stores the Java-serialized bytes, so the value's class must be Serializable and
	 * unchanged when it is read back.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private Serializable value;

	@DatabaseField
	private Date createTime;

	@DatabaseField
	private Long expires;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(Serializable value) {
		this.value = value;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setExpires(Long expires) {
		this.expires = expires;
	}

	/**
	 * 过期：有创建时间和有效时长，且当前时间已超过创建时间加有效时长
	 */
	private boolean isExpires() {
		// Either field being null means no expiry. With createTime at 1000ms and expires 500, the
		// value expires once now exceeds 1500; at exactly 1500 it is still valid.
		return createTime != null && expires != null
				&& System.currentTimeMillis() > createTime.getTime() + expires;
	}

	/**
	 * 没有过期时返回值，过期时返回null
	 */
	public <T extends Serializable> T getValueNotExpires(Class<T> clazz) {
		// A stored null gives null; a value of another class makes clazz.cast throw
		// ClassCastException.
		return isExpires() ? null : clazz.cast(value);
	}
}
