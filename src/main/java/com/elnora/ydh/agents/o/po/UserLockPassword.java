/*
 * Keeps the app-lock settings for a user name in the user_lock_password table through OrmLite: the
 * stored lockPassword, whether the lock is on, and two timestamps the caller must set.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户的应用密码锁（每个用户名一行）
 */
@DatabaseTable(tableName = "user_lock_password")
public class UserLockPassword extends BaseModel {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String username;

	@DatabaseField
	private String lockPassword;

	/**
	 * Primitive boolean, so a new row has the lock off until setLockEnable(true) is called.
	 */
	@DatabaseField
	private boolean lockEnable;

	/**
	 * Primitive long, so an unset time is stored as 0 rather than null.
	 */
	@DatabaseField
	private long createTime;

	@DatabaseField
	private long updateTime;

	public Integer getId() {
		return id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLockPassword() {
		return lockPassword;
	}

	public void setLockPassword(String lockPassword) {
		this.lockPassword = lockPassword;
	}

	public boolean isLockEnable() {
		return lockEnable;
	}

	public void setLockEnable(boolean lockEnable) {
		this.lockEnable = lockEnable;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
