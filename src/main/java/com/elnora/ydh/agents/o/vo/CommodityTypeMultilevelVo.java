/*
 * One level of a multilevel category picker. Each level keeps its parent category and shares the
 * same CommodityTypeVo, which holds all categories. getNextLevel builds the next level from a
 * tapped item, and getItemList asks the shared tree for that parent's children, or for the roots
 * on the first level.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 多级分类中的一级：上一级的分类(第一级时为空)、这一级的分类，以及全部分类(用来找下一级)
 */
public class CommodityTypeMultilevelVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private ProductTypeVo parent;
	private CommodityTypeVo commodityTypeVo;

	public CommodityTypeMultilevelVo() {
	}

	public CommodityTypeMultilevelVo(ProductTypeVo parent, CommodityTypeVo commodityTypeVo) {
		this.parent = parent;
		this.commodityTypeVo = commodityTypeVo;
	}

	public ProductTypeVo getParent() {
		return parent;
	}

	public void setParent(ProductTypeVo parent) {
		this.parent = parent;
	}

	public CommodityTypeVo getCommodityTypeVo() {
		return commodityTypeVo;
	}

	public void setCommodityTypeVo(CommodityTypeVo commodityTypeVo) {
		this.commodityTypeVo = commodityTypeVo;
	}

	/** 这一级的分类 */
	public ArrayList<ProductTypeVo> getItemList() {
		// Without a category tree, the level shows an empty list instead of failing.
		if (commodityTypeVo == null) {
			return new ArrayList<ProductTypeVo>();
		}
		// A null parent marks the first level, so the tree's root list is used.
		return parent == null ? commodityTypeVo.getItemList() : commodityTypeVo.getItemListItemNextLevel(parent);
	}

	/** 下一级 */
	public CommodityTypeMultilevelVo getNextLevel(ProductTypeVo item) {
		// The new level reuses this level's tree, so every level reads the same set of categories.
		return new CommodityTypeMultilevelVo(item, commodityTypeVo);
	}
}
