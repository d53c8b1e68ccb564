/*
 * Holds the launch-parameter keys and typed getters shared by the product detail screens.
 * initExtras registers the keys, and the getters cast the cached values back to the types the
 * launchers put.
 */
package com.elnora.ydh.agents;

/**
 * 商品详情界面的核心层：商品由 id(规格ID)、productSummaryId(商品ID) 或条形码确定，由启动时的参数给出
 */
public class CommodityDetailActivityWithCore extends BaseNotMainActivity {

	public static final String ID = "id";
	public static final String PRODUCT_SUMMARY_ID = "productSummaryId";
	public static final String BAR_CODE = "barCode";

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ID);
		setExtrasCache(BAR_CODE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_detail_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品详情";
	}

	/**
	 * The cast matches the Long that the launchers put; a value of another type under this key
	 * fails with ClassCastException.
	 */
	public Long getProductId() {
		return (Long) getCache(ID);
	}

	public Long getProductSummaryId() {
		return (Long) getCache(PRODUCT_SUMMARY_ID);
	}

	public String getBarCode() {
		return (String) getCache(BAR_CODE);
	}

	/** 默认选中的规格 */
	public Long getCommodityId() {
		return getProductId();
	}
}
