/*
 * Title-less viewer for a set of images. The launcher stores an IrImageVo and a start index as
 * extras, initExtras caches both, and views read them back through getIrImageVo and getIndex.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.IrImageVo;

/**
 * 图片浏览：一组图片，从第 index 张开始
 */
public class IrImageActivity extends BaseNoTitleActivity {

	private static final String IR_IMAGE_VO = "irImageVo";
	private static final String INDEX = "index";

	public static void toHereFromActivity(Activity startActivity, IrImageVo irImageVo, int index) {
		Intent it = new Intent();
		it.setClass(startActivity, IrImageActivity.class);
		it.putExtra(IR_IMAGE_VO, irImageVo);
		it.putExtra(INDEX, index);
		startActivity.startActivity(it);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Both keys must be cached here, or the getters below find nothing.
		setExtrasCache(IR_IMAGE_VO);
		setExtrasCache(INDEX);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ir_image_activity;
	}

	public IrImageVo getIrImageVo() {
		return (IrImageVo) getCache(IR_IMAGE_VO);
	}

	/** 没有传入时从第一张开始 */
	public int getIndex() {
		Integer index = (Integer) getCache(INDEX);
		// Unboxes the cached Integer. For example, an index of 2 passed by the launcher yields 2,
		// and a missing extra yields 0.
		return index != null ? index : 0;
	}
}
