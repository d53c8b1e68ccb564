/*
 * Carries the server's settings for uploading app logs: whether to upload, over which network
 * type, and, when scope is 2, the date range in startDate and endDate.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;

/**
 * APP日志上传配置
 */
public class AgentAppLogConfigSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text in whatever format the server sends; nothing here parses it.
	 */
	private String endDate;
	private Long id;
	/** 上传日志的网络类型 */
	private Integer networkType;
	private String networkTypeName;
	/** 1:全部日志，2:指定时间范围内的日志 */
	private Integer scope;
	private String startDate;
	/** 是否要上传 */
	private Boolean upload;

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getNetworkType() {
		return networkType;
	}

	public void setNetworkType(Integer networkType) {
		this.networkType = networkType;
	}

	public String getNetworkTypeName() {
		return networkTypeName;
	}

	public void setNetworkTypeName(String networkTypeName) {
		this.networkTypeName = networkTypeName;
	}

	public Integer getScope() {
		return scope;
	}

	public void setScope(Integer scope) {
		this.scope = scope;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Returns a Boolean that may be null when no value was given; unboxing it in an if throws
	 * NullPointerException, so test it with Boolean.TRUE.equals(getUpload()).
	 */
	public Boolean getUpload() {
		return upload;
	}

	public void setUpload(Boolean upload) {
		this.upload = upload;
	}
}
