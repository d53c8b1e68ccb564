package com.elnora.ydh.corp.fragment;

/**
 * 图片查看页面
 * 
 */
public class ProductImageFragment extends ProductImageFragmentWithCore {
	
}
