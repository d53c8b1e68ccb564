package com.elnora.ydh.agents.o.vo;

/**
 * 公告的未读数
 */
public class NoticeCountVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private CountDataVo countDataSo;

	public void setCountDataSo(CountDataVo countDataSo) {
		this.countDataSo = countDataSo;
	}

	public int getCount() {
		return countDataSo.getCount();
	}
}
