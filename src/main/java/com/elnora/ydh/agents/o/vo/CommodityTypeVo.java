/*
 * Turns the server's flat category list into a tree. All categories sit in allTypes and are linked
 * by parentId. Roots become the item list, children are found by scanning allTypes, and
 * setGoodsTypeListDataSo marks a type as a leaf when it has no children. Every lookup is a linear
 * scan, so computing the leaf flags is quadratic in the number of types.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.GoodsTypeListDataSo;

import java.util.ArrayList;

/**
 * 商品分类树：itemList 为第一级，下一级由 {@link #getItemListItemNextLevel(ProductTypeVo)} 取得
 */
public class CommodityTypeVo extends BaseVoWithList<ProductTypeVo> {

	private static final long serialVersionUID = 1L;

	/** 服务端返回的全部分类(各级在同一列表中，按 parentId 关联) */
	private ArrayList<ProductTypeVo> allTypes = new ArrayList<ProductTypeVo>();

	public void setGoodsTypeListDataSo(GoodsTypeListDataSo goodsTypeListDataSo) {
		// A response without data becomes an empty list, so later scans never see null.
		ArrayList<ProductTypeVo> data = goodsTypeListDataSo.getData();
		allTypes = data != null ? data : new ArrayList<ProductTypeVo>();
		// 有下级的分类不是叶子
		for (ProductTypeVo type : allTypes) {
			// This runs after allTypes is replaced, so the child scan sees the new data.
			type.setLeaf(getItemListItemNextLevel(type).isEmpty());
		}
		// The item list is reset after allTypes changes, because buildItemList derives the roots
		// from allTypes.
		setItemList(null);
	}

	@Override
	protected ArrayList<ProductTypeVo> buildItemList() {
		ArrayList<ProductTypeVo> roots = new ArrayList<ProductTypeVo>();
		for (ProductTypeVo type : allTypes) {
			if (type.isRoot()) {
				roots.add(type);
			}
		}
		return roots;
	}

	/**
	 * 各级的全部分类，按服务端顺序
	 */
	public ArrayList<ProductTypeVo> getAllTypes() {
		return allTypes;
	}

	/**
	 * item 的下一级分类，按服务端顺序
	 */
	public ArrayList<ProductTypeVo> getItemListItemNextLevel(ProductTypeVo item) {
		ArrayList<ProductTypeVo> children = new ArrayList<ProductTypeVo>();
		for (ProductTypeVo type : allTypes) {
			// Types with a null parentId are never counted as children. equals compares the ids by
			// value, not by reference.
			if (type.getParentId() != null && type.getParentId().equals(item.getId())) {
				children.add(type);
			}
		}
		return children;
	}
}
