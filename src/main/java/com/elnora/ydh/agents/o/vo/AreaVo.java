/*
 * Region-picker data that holds the full list of provinces.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.po.Province;

import java.util.ArrayList;

/**
 * 地区选择用的数据：全部省
 */
public class AreaVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private ArrayList<Province> listProvince;

	public ArrayList<Province> getListProvince() {
		return listProvince;
	}

	public void setListProvince(ArrayList<Province> listProvince) {
		this.listProvince = listProvince;
	}
}
