/*
 * Stores each signed-in user's tokens in the users table and answers questions about the access
 * token's lifetime. Each check goes through getAccessTokenExpiresTime, which turns createTime
 * (milliseconds) and expiresIn (seconds) into an absolute expiry in milliseconds. That expiry is
 * compared with System.currentTimeMillis at call time, so results change as time passes without
 * any write.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.quavanor.mobile.util.DateUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录过的用户及其令牌（表 users）
 */
@DatabaseTable(tableName = "users")
public class User extends BaseModel {

	private static final long serialVersionUID = 1L;

	/** 令牌在过期前这么多毫秒内算作"即将过期" */
	private static final long ALMOST_EXPIRES_MILLIS = 10 * 60 * 1000;

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String username;

	@DatabaseField
	private String accessToken;

	/** 令牌的有效秒数 */
	@DatabaseField
	private Long expiresIn;

	/** 令牌的创建时间（毫秒） */
	@DatabaseField
	private Long createTime;

	@DatabaseField
	private String refreshToken;

	@DatabaseField
	private String scope;

	/** 保存时的应用模式：1 正式，2 体验 */
	@DatabaseField(columnName = "type")
	private int type;

	@DatabaseField(columnName = "user_id")
	private long userId;

	@DatabaseField(columnName = "user_type")
	private int userType;

	/**
	 * The column is named node_Code, with a capital C, unlike the other snake_case columns.
	 */
	@DatabaseField(columnName = "node_Code")
	private String nodeCode;

	@DatabaseField(columnName = "enabled_pass_port")
	private boolean enabledPassPort;

	@DatabaseField(columnName = "update_time")
	private Long updateTime;

	/**
	 * 令牌过期的时间（毫秒），创建时间或有效秒数缺失时为null
	 */
	private Long getAccessTokenExpiresTime() {
		// Either value missing means the expiry is unknown; returning null lets both callers treat
		// an unknown expiry as expired.
		if (createTime == null || expiresIn == null) {
			return null;
		}
		// Seconds become milliseconds here: createTime 1,000,000 and expiresIn 7200 give 1,000,000
		// + 7,200,000 = 8,200,000.
		return createTime + expiresIn * 1000;
	}

	/**
	 * 令牌是否已过期：没有令牌或过期时间时也算过期
	 */
	public boolean isAccessTokenExpires() {
		Long expiresTime = getAccessTokenExpiresTime();
		// With an expiry of 8,200,000 the token is already expired at now = 8,200,000, because the
		// test is >=.
		return accessToken == null || expiresTime == null || System.currentTimeMillis() >= expiresTime;
	}

	/**
	 * 令牌是否即将过期（10分钟内），已过期的也算
	 */
	public boolean isAccessTokenAlmostExpires() {
		Long expiresTime = getAccessTokenExpiresTime();
		// Adds the 600,000 ms window to now, so with an expiry of 8,200,000 this becomes true once
		// now reaches 7,600,000; only the expiry time is checked, not whether accessToken is set.
		return expiresTime == null || System.currentTimeMillis() + ALMOST_EXPIRES_MILLIS >= expiresTime;
	}

	/**
	 * 令牌是否是今天创建的
	 */
	public boolean isAccessTokenCreatedToday() {
		// Without a creation time the token cannot be placed on a day, so it is reported as not
		// created today.
		if (createTime == null) {
			return false;
		}
		// 今天零点 = 现在减去今天已过的时间
		long startOfToday = System.currentTimeMillis() - DateUtils.getToadyPassTime();
		// Any createTime at or after today's start counts, including a time ahead of the current
		// clock.
		return createTime >= startOfToday;
	}

	public Integer getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(Long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public boolean getEnabledPassPort() {
		return enabledPassPort;
	}

	public void setEnabledPassPort(boolean enabledPassPort) {
		this.enabledPassPort = enabledPassPort;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
}
