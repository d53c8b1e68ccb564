/*
 * Tracking answer deserialised from JSON. Company and number are read back only as CharSequence
 * through getSendCompany and getSendNumber. The send date is taken from the last entry of data.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 快递跟踪结果：物流公司(com)、物流单号(nu)、状态(state，3 已签收)和跟踪记录(data，新的在前)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String com;
	private String nu;
	/**
	 * A string, so callers compare text such as "3" rather than a number.
	 */
	private String state;
	private ArrayList<KuaidiItemVo> data;

	public void setCom(String com) {
		this.com = com;
	}

	public void setNu(String nu) {
		this.nu = nu;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public ArrayList<KuaidiItemVo> getData() {
		return data;
	}

	public void setData(ArrayList<KuaidiItemVo> data) {
		this.data = data;
	}

	public CharSequence getSendNumber() {
		return nu;
	}

	public CharSequence getSendCompany() {
		return com;
	}

	/**
	 * 发货日期：最早一条跟踪记录的时间
	 */
	public CharSequence getSendDateDesc() {
		// Null or empty data yields null instead of an index error.
		if (CollectionUtils.isEmpty(data)) {
			return null;
		}
		// The last index holds the oldest record; with 5 records this reads data.get(4).
		return data.get(data.size() - 1).getTime();
	}
}
