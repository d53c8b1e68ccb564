/*
 * Integer codes for product image kinds: the main image and the regular image.
 */
package com.elnora.ydh.corp;

public class ProductImageType {
	/**
	 * 主图 
	 */
	public final static int MAIN_IMAGE = 0;
	
	/**
	 * 常规图
	 */
	public final static int COMMON_IMAGE = 0;
}
