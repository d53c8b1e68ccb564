package com.elnora.ydh.agents.core.image;

import android.content.Context;

/**
 * 有200像素图片的对象
 */
public interface IImage200 {
	/**
	 * 200像素图片的完整地址
	 */
	String getImgUrl200Whole(Context context);
}
