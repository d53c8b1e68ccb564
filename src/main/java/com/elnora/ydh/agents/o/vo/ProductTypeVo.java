/*
 * One product category from the server, also usable as adapter data. Every field is a plain
 * property. parentId decides the level, and leaf starts true until something marks the category as
 * having children.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.quavanor.mobile.adapter.IAdapterData;

/**
 * 商品分类：服务端分类列表的一项，parentId 为0或空的是第一级
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductTypeVo extends BaseVo implements IAdapterData {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private Long parentId;

	/**
	 * The sort number is boxed and nullable, and this class applies no ordering.
	 */
	private Integer sortNum;

	/** 分类(含下级)中的商品数 */
	private Integer productCount;

	/** 没有下级分类；由 {@link CommodityTypeVo} 建立层级时设置 */
	private boolean leaf = true;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	/** 第一级分类 */
	public boolean isRoot() {
		// For example, a parentId of null or 0 gives true, and 5 gives false; the null check comes
		// first, so longValue is never called on null.
		return parentId == null || parentId.longValue() == 0;
	}
}
