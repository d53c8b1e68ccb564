/*
 * Groups the variants a user is confirming for the cart, together with the attribute key names, a
 * title and flags for the minimum and limit order quantities. buildItemList hands the variant list
 * to BaseVoWithList, which caches it on the first getItemList call. The desc methods derive the
 * variety count, the spec header and the package-spec text from the same list. validate rejects an
 * empty or null list before the data is used.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

/**
 * 确认加入购物车
 */
public class AffirmAddToShoppingCartVo extends
		BaseVoWithList<AffirmAddToShoppingCartItemVo> {

	ArrayList<String> attributeSpecificationKeys;// 商品属性key列表
	ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos;// 商品列表
	CharSequence title;
  /**
   * Both flags are only stored here; nothing in this class reads them to change the quantity
   * texts.
   */
  boolean minimumOrderQuantityEnable;
  boolean limitOrderQuantityEnable;

  public ArrayList<String> getAttributeSpecificationKeys() {
		return attributeSpecificationKeys;
	}

	public void setAttributeSpecificationKeys(
			ArrayList<String> attributeSpecificationKeys) {
		this.attributeSpecificationKeys = attributeSpecificationKeys;
	}

	public ArrayList<AffirmAddToShoppingCartItemVo> getAffirmAddToShoppingCartItemVos() {
		return affirmAddToShoppingCartItemVos;
	}

	public void setAffirmAddToShoppingCartItemVos(
			ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos) {
		this.affirmAddToShoppingCartItemVos = affirmAddToShoppingCartItemVos;
	}

	/**
	 * The base class calls this only while its cached list is null. After the first getItemList
	 * call, replacing affirmAddToShoppingCartItemVos through its setter does not change what
	 * getItemList returns unless setItemList is also called.
	 */
	@Override
	protected ArrayList<AffirmAddToShoppingCartItemVo> buildItemList() {
		return affirmAddToShoppingCartItemVos;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public CharSequence getTitle() {
		return title;
	}

	/**
	 * 商品种类:几个
	 */
	private int getNumberOfItems() {
		// Requires the list to be set; a null list makes this throw a NullPointerException, which
		// reaches getNumberOfItemsDesc.
		return affirmAddToShoppingCartItemVos.size();
	}

  public boolean isMinimumOrderQuantityEnable() {
    return minimumOrderQuantityEnable;
  }

  public void setMinimumOrderQuantityEnable(boolean minimumOrderQuantityEnable) {
    this.minimumOrderQuantityEnable = minimumOrderQuantityEnable;
  }

  public boolean isLimitOrderQuantityEnable() {
    return limitOrderQuantityEnable;
  }

  public void setLimitOrderQuantityEnable(boolean limitOrderQuantityEnable) {
    this.limitOrderQuantityEnable = limitOrderQuantityEnable;
  }

  /**
   * For 3 items the text is "商品种类：3". The prefix has 5 characters, so the range 5 to 6 and the
   * green color are passed to AndroidUtils.buildStringSpannable.
   */
  public CharSequence getNumberOfItemsDesc(Context context) {
		int numberOfItems = getNumberOfItems();
		String numberOfItemsString = NumberUtils.toIntString(numberOfItems);
		String prefix = "商品种类：";
		String desc = prefix + numberOfItemsString;
		int color = context.getResources().getColor(R.color.ir_green_2);
		return AndroidUtils.buildStringSpannable(desc,
				prefix.length(), desc.length(), color);
	}

	public CharSequence getAttributeSpecificationKeysDesc() {
		// The keys are joined with "/", so ["颜色", "尺码"] becomes "规格：颜色/尺码".
		return "规格：" + StringUtils.collectionToDelimitedString(attributeSpecificationKeys, "/");
	}
	
	/**
	 * Reads only the first item's GoodsDetailVo, so that item's detail must be set. Returns null
	 * unless both the spec name and the spec value are present. For example, value "12", unit "瓶"
	 * and name "箱" give "包装规格：12瓶/箱".
	 */
	public CharSequence getProductpackageSpecDesc() {
		if(affirmAddToShoppingCartItemVos.size() > 0) {
			String packageSpecName = affirmAddToShoppingCartItemVos
					.get(0).getGoodsDetailVo().getPackageSpec1Name();
			String packageSpecValue = affirmAddToShoppingCartItemVos
					.get(0).getGoodsDetailVo().getPackageSpec1Value();
			String packageSpecRadix = affirmAddToShoppingCartItemVos
					.get(0).getGoodsDetailVo().getProductUnitName();
			if(packageSpecName != null && packageSpecValue != null) {
				return "包装规格：" + packageSpecValue + packageSpecRadix + "/" + packageSpecName;
			} else {
				return null;
			}
		} else {
			return null;
		}
		
	}

	/**
	 * Throws a RuntimeException whose message is meant for the user when the list is null or
	 * empty, so callers can stop before submitting nothing.
	 */
	public void validate() {
		if (CollectionUtils.isEmpty(affirmAddToShoppingCartItemVos)) {
			throw new RuntimeException("请选择商品");
		}
	}
}
