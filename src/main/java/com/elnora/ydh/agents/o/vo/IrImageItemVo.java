/*
 * One image in the image viewer, built from its uri.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.image.ImageVo;

/**
 * 图片浏览的一张图片（图片浏览的适配器按 ImageVo 取地址）
 */
public class IrImageItemVo extends ImageVo {

	private static final long serialVersionUID = 1L;

	public IrImageItemVo(String uri) {
		super(uri);
	}
}
