package com.elnora.ydh.agents.o.vo;

/**
 * 图片浏览的一张图片
 */
public class IrImageItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String uri;

	public IrImageItemVo(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}
}
