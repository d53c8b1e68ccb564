/*
 * ImageView subclass that adds only the two standard constructors, so it can be created in code or
 * inflated from XML.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 商品详情中的大图片(只展示一张图)
 */
public class CommodityDetailImageView extends ImageView {

	public CommodityDetailImageView(Context context) {
		super(context);
	}

	public CommodityDetailImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
