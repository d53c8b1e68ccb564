/*
 * A group of images for the image viewer. buildItemList starts it as an empty list.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 图片浏览的一组图片
 */
public class IrImageVo extends BaseVoWithList<IrImageItemVo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<IrImageItemVo> buildItemList() {
		// A new empty list each time it is built.
		return new ArrayList<IrImageItemVo>();
	}
}
