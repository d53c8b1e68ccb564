/*
 * Product list for one category, tag or brand. The launchers put either a category object, or an
 * id, name and kind as extras. initExtras registers all five keys, and the getters derive the
 * title and ids the list needs from whichever set is present.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

/**
 * 某一分类(或标签、品牌)下的商品
 * <p>从分类选择进入时带 {@link ProductTypeVo}；从广告进入时带 id、名称和类型(0 分类，1 标签，2 品牌)；
 * 从标签进入时带 {@link ProductTagsVo}
 */
public class CommodityTypeSubActivity extends BaseNotMainActivity {

	public static final String COMMODITY_TYPE_ITEM_VO = "commodityTypeItemVo";
	public static final String COMMODITY_LABELS_VO = "commodityLabelsVo";
	public static final String TYPE_ID = "typeId";
	public static final String TYPE_NAME = "typeName";
	public static final String SUB_TYPE = "subType";

	public static void toHere(Activity activity, ProductTypeVo item) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityTypeSubActivity.class);
		intent.putExtra(COMMODITY_TYPE_ITEM_VO, item);
		activity.startActivity(intent);
	}

	public static void start(Activity activity, Long id, String name, int subType) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityTypeSubActivity.class);
		intent.putExtra(TYPE_ID, id);
		intent.putExtra(TYPE_NAME, name);
		// Put as an int and read back as Integer in getSubType.
		intent.putExtra(SUB_TYPE, subType);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(COMMODITY_TYPE_ITEM_VO);
		setExtrasCache(COMMODITY_LABELS_VO);
		setExtrasCache(TYPE_ID);
		setExtrasCache(TYPE_NAME);
		setExtrasCache(SUB_TYPE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_type_sub_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		// Title precedence: the category name, then the tag name, then the passed name, then the
		// default title.
		ProductTypeVo item = getCommodityTypeItemVo();
		if (item != null) {
			return item.getName();
		}
		ProductTagsVo label = getCommodityLabels();
		if (label != null) {
			return label.getTagName();
		}
		String name = (String) getCache(TYPE_NAME);
		return name != null ? name : super.getTitleDesc();
	}

	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}

	public ProductTypeVo getCommodityTypeItemVo() {
		return (ProductTypeVo) getCache(COMMODITY_TYPE_ITEM_VO);
	}

	public ProductTagsVo getCommodityLabels() {
		return (ProductTagsVo) getCache(COMMODITY_LABELS_VO);
	}

	/** 从标签进入时的标签ID */
	public Integer getCommodityLabelId() {
		ProductTagsVo label = getCommodityLabels();
		// Null when the screen was not opened with a tag object.
		return label == null ? null : label.getTagId();
	}

	/** 从广告进入时的 id(分类、标签或品牌的ID) */
	public Long getTypeId() {
		return (Long) getCache(TYPE_ID);
	}

	/** 从广告进入时 id 的类型：0 分类，1 标签，2 品牌；其他入口为-1 */
	public Integer getSubType() {
		Integer subType = (Integer) getCache(SUB_TYPE);
		// Returns -1 when no kind was cached, so comparisons such as the one in getGoodsTypeId
		// need no null check.
		return subType != null ? subType : -1;
	}

	/** 商品分类ID：选中的分类，或广告指向的分类 */
	public Long getGoodsTypeId() {
		ProductTypeVo item = getCommodityTypeItemVo();
		if (item != null) {
			return item.getId();
		}
		// Example: start(activity, 7L, name, 0) gives 7, while the same call with kind 1 (a tag)
		// gives null.
		return getSubType() == 0 ? getTypeId() : null;
	}
}
