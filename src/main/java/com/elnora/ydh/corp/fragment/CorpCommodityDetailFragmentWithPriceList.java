/*
 * Adds quantity limits, a multi-level price list and a per-customer price list to the commodity
 * detail screen. initViews binds the views after the core fragment's, and toUpdateView, after the
 * core update, toggles header labels and rebuilds both lists from the model's Product. Two
 * system-settings switches (minimum and maximum quantity) and the user's multi-market-price flag
 * decide what shows, in the section headers and again in each row. initViews must run before
 * toUpdateView, since the update methods dereference these fields without null checks.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.ProductPriceUtils;

import java.util.List;

/**
 * 价格明细管理
 *
 */
public class CorpCommodityDetailFragmentWithPriceList extends CorpCommodityDetailFragmentWithCore {
	/*****************客户明细*****************/
	private TextView tvCustomerMinQuantity; 
	private TextView tvCustomerMaxQuantity; 
	private LinearLayout llCustomList; 
	/**
	 * Outer block of the customer price section, hidden whenever there are no customer prices;
	 * llCustomList inside it holds the generated rows.
	 */
	private LinearLayout llCustomListContainer; 
	/***************** 商品基本详情价格区域*****************/
	/** 购买量区域 */
	private TextView tvCommodityDetailMinQuantity;
	/** 购买量区域 */
	private TextView tvCommodityDetailMaxQuantity;
	/** 经销商价格区域 */
	private TextView tvMarketPriceLabel;
	/*****************多级价格*****************/
	private LinearLayout llPriceListContainer;
	/**
	 * Outer block of the multi-level price section, shown only when the product has a price list;
	 * llPriceList inside it receives one row per price level.
	 */
	private LinearLayout llPriceList;

	@Override
	public void initViews() {
		super.initViews();
		initViewCommodityDetailAuantity();
		initViewCustomerDetailAuantity();
		initViewCustomList();
		initViewMarketPriceLabel();
		// Order among these binders does not matter, but all must finish before the first
		// toUpdateView call.
		initViewPriceList();
	}

	private void initViewCustomerDetailAuantity() {
		this.tvCustomerMaxQuantity =  (TextView) findViewById(R.id.tvCustomerMaxQuantity);
		this.tvCustomerMinQuantity =  (TextView) findViewById(R.id.tvCustomerMinQuantity);
	}

	private void initViewCustomList() {
		this.llCustomList = (LinearLayout) findViewById(R.id.llCustomList);
		this.llCustomListContainer = (LinearLayout) findViewById(R.id.llCustomListContainer);
	}

	private void initViewCommodityDetailAuantity() {
		this.tvCommodityDetailMaxQuantity =  (TextView) findViewById(R.id.tvCommodityDetailMaxQuantity);
		this.tvCommodityDetailMinQuantity =  (TextView) findViewById(R.id.tvCommodityDetailMinQuantity);
	}

	/** 经销商价格区域 */
	private void initViewMarketPriceLabel() {
		tvMarketPriceLabel = (TextView) findViewByIdExist(R.id.tvMarketPriceLabel);
	}

	@Override
	public int getLayoutId() {
		debug("commodity_detail_fragment_4");
		return R.layout.corp_commodity_detail_fragment;
	}
	
	/** 多级价格 价格列表区域 */
	private void initViewPriceList() {
		this.llPriceListContainer = (LinearLayout) findViewByIdExist(R.id.llPriceListContainer);
		this.llPriceList = (LinearLayout) findViewByIdExist(R.id.llPriceList);
	}

	@Override
	public void toUpdateView(GoodsDetailVo commodityDetailVo) {
		// The core update runs first so the model is refreshed before the product's price lists
		// are read below.
		super.toUpdateView(commodityDetailVo);
		toUpdateViewMarketPriceLabel();
		toUpdateViewMinQuantity();
		toUpdateViewMaxQuantity();
		toUpdateViewPriceList();
		toUpdateViewCustomList();
	}

	/**
	 * 购买最小量区域
	 */
	private void toUpdateViewMinQuantity() {
		// One switch controls both the price-list header and the customer-list header, so the two
		// sections always agree on whether a minimum column exists.
		if (isCommodityMinQuantityBoolean()) {
			tvCommodityDetailMinQuantity.setVisibility(View.VISIBLE);
			tvCustomerMinQuantity.setVisibility(View.VISIBLE);
		} else {
			tvCommodityDetailMinQuantity.setVisibility(View.GONE);
			tvCustomerMinQuantity.setVisibility(View.GONE);
		}
	}

	/** 购买最大量区域 */
	private void toUpdateViewMaxQuantity() {
		if (isCommodityMaxQuantityBoolean()) {
			tvCommodityDetailMaxQuantity.setVisibility(View.VISIBLE);
			tvCustomerMaxQuantity.setVisibility(View.VISIBLE);
		} else {
			tvCommodityDetailMaxQuantity.setVisibility(View.GONE);
			tvCustomerMaxQuantity.setVisibility(View.GONE);
		}
	}

	private void toUpdateViewCustomList() {
		// Hiding first means an empty price list leaves the section hidden even if an earlier
		// update had shown it.
		llCustomListContainer.setVisibility(View.GONE);
		// The product is used without a null check, so the model must already hold a product here.
		Product product = getModel().getProduct();
		List<CustomerPriceSo> customerPriceList = product.getPriceCustomerList();
		if (!CollectionUtils.isEmpty(customerPriceList)) {
			llCustomListContainer.setVisibility(View.VISIBLE);
			// Clearing old rows before adding keeps repeated updates from stacking duplicate rows.
			llCustomList.removeAllViews();
			int size = customerPriceList.size();
			for (int i = 0; i < size; i++) {
				// Each child gets its own params object; for three customer prices this builds
				// three rows, each with a top margin of ir_gap_medium pixels.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = getResources().getDimensionPixelSize(
						com.elnora.umeng.R.dimen.ir_gap_medium);
				/**对象处理*/
				CustomerPriceSo productPrice = customerPriceList.get(i);
				View itemView = getCustomItemView(productPrice);
				llCustomList.addView(itemView, layoutParams);
			}
		}
	}
	
	/** 经销商价格区域 */
	private void toUpdateViewMarketPriceLabel() {
		if (isMultiMarketPriceBoolean()) {
			tvMarketPriceLabel.setVisibility(View.VISIBLE);
		} else {
			tvMarketPriceLabel.setVisibility(View.GONE);
		}
	}

	private void toUpdateViewPriceList() {
		llPriceListContainer.setVisibility(View.GONE);
		Product product = getModel().getProduct();
		List<ProductPriceSo> priceList = product.getPriceList();
		if (!CollectionUtils.isEmpty(priceList)) {
			llPriceListContainer.setVisibility(View.VISIBLE);
			llPriceList.removeAllViews();
			int size = priceList.size();
			for (int i = 0; i < size; i++) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = getResources().getDimensionPixelSize(
						com.elnora.umeng.R.dimen.ir_gap_medium);
				/**对象处理*/
				ProductPriceSo productPrice = priceList.get(i);
				View itemView = getItemView(productPrice);
				llPriceList.addView(itemView, layoutParams);
			}
		}
	}

	private View getCustomItemView(CustomerPriceSo customerPriceSo) {
		// Inflating with a null parent leaves sizing to the params the caller passes to addView.
		View vIcCustomlistLayout = getLayoutInflater(null).inflate(R.layout.ic_custom_list_layout, null);
		TextView tvCustomerName = (TextView) vIcCustomlistLayout.findViewById(R.id.tvCustomerName);
		ViewUtils.setText(tvCustomerName, ProductPriceUtils.getCustomerName(customerPriceSo));
		// 代理商订货价格 and  禁止的差异
		final View tvCustomerOrderPrice =  vIcCustomlistLayout.findViewById(R.id.tvCustomerOrderPrice);
		final View tvIsForbiddenCustomerOrderPrice =  vIcCustomlistLayout.findViewById(R.id.tvIsForbiddenCustomerOrderPrice);
		// Both price views start hidden so exactly one becomes visible: the forbidden label for a
		// forbidden customer, otherwise the formatted order price.
		tvCustomerOrderPrice.setVisibility(View.GONE);
		tvIsForbiddenCustomerOrderPrice.setVisibility(View.GONE);
		boolean forbidden = ProductPriceUtils.isCustomerForbiddenBoolean(customerPriceSo);
		if (forbidden) {
			tvIsForbiddenCustomerOrderPrice.setVisibility(View.VISIBLE);
		} else {
			tvCustomerOrderPrice.setVisibility(View.VISIBLE);
			// 代理商价格内容
			ViewUtils.setText(tvCustomerOrderPrice, 
					ProductPriceUtils.getCutomerOrderPriceDesc(getActivity()
							.getApplicationContext(), customerPriceSo));
		}
		//最大购买量 and 最小购买量 - 差异
		final TextView tvIsNotForbiddenCustomerlMax =  (TextView) vIcCustomlistLayout.findViewById(R.id.tvIsNotForbiddenCustomerMax);
		final TextView tvIsNotForbiddenCustomerMin =  (TextView) vIcCustomlistLayout.findViewById(R.id.tvIsNotForbiddenCustomerlMin);
		tvIsNotForbiddenCustomerlMax.setVisibility(View.GONE);
		tvIsNotForbiddenCustomerMin.setVisibility(View.GONE);
		// Quantity values appear only for non-forbidden customers whose matching switch is on;
		// e.g. max switch on, min off, maxQuantity 50 shows "50" in the max view and hides the min
		// view.
		if (!forbidden) {
			if(isCommodityMaxQuantityBoolean()){//--开关
				tvIsNotForbiddenCustomerlMax.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvIsNotForbiddenCustomerlMax, String.valueOf(customerPriceSo.getMaxQuantity()));
			}
			if(isCommodityMinQuantityBoolean()){//--开关
				tvIsNotForbiddenCustomerMin.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvIsNotForbiddenCustomerMin, String.valueOf(customerPriceSo.getMinQuantity()));
			}
		}
		return vIcCustomlistLayout;
	}
	/**
	 * 多级价格列表项
	 * @ - > llIsNotForbidden代理商价格布局 << 代理商订货价格 
	 * @ - > tvIsForbidden禁止该级别代理商的布局
	 */
	private View getItemView(ProductPriceSo productPrice) {
		// Builds one price-level row with the same null-parent inflation as getCustomItemView; the
		// caller supplies the layout params.
		View vIcPricelistLayout = getLayoutInflater(null).inflate(R.layout.ic_pricelist_layout, null);
		TextView tvCustomerTypeName = (TextView) vIcPricelistLayout.findViewById(R.id.tvCustomerTypeName);
		ViewUtils.setText(tvCustomerTypeName, ProductPriceUtils.getCustomerTypeName(productPrice));
		// 代理商订货价格 and 经销商价格 的差异
		final View llIsNotForbidden =  vIcPricelistLayout.findViewById(R.id.llIsNotForbidden);
		final View tvIsForbidden =  vIcPricelistLayout.findViewById(R.id.tvIsForbidden);
		// Starts with both blocks hidden, then reveals either the forbidden notice or the
		// order-price block, depending on isForbiddenBoolean.
		tvIsForbidden.setVisibility(View.GONE);
		llIsNotForbidden.setVisibility(View.GONE);
		boolean forbidden = ProductPriceUtils.isForbiddenBoolean(productPrice);
		if (forbidden) {
			tvIsForbidden.setVisibility(View.VISIBLE);
		} else {
			llIsNotForbidden.setVisibility(View.VISIBLE);
			// 代理商订货价格
			TextView tvOrderPrice  = (TextView) vIcPricelistLayout.findViewById(R.id.tvOrderPrice);
			ViewUtils.setText(tvOrderPrice, ProductPriceUtils.getOrderPriceDesc(getActivity()
					.getApplicationContext(), productPrice));
		}
		//单级 : 显示价格中 - 一次采购的小值和大值
		final TextView tvIsNotForbiddenCommodityDetailMin = (TextView) vIcPricelistLayout.findViewById(R.id.tvIsNotForbiddenCommodityDetailMin);
		final TextView tvIsNotForbiddenCommodityDetailMax = (TextView) vIcPricelistLayout.findViewById(R.id.tvIsNotForbiddenCommodityDetailMax);
		tvIsNotForbiddenCommodityDetailMax.setVisibility(View.GONE);
		tvIsNotForbiddenCommodityDetailMin.setVisibility(View.GONE);
		// Same gating as the customer rows: limits show only for non-forbidden levels and only
		// when the system switch for that limit is enabled.
		if (!forbidden) {
			if(isCommodityMaxQuantityBoolean()){//--开关
				tvIsNotForbiddenCommodityDetailMax.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvIsNotForbiddenCommodityDetailMax, 
						String.valueOf(productPrice.getMaxQuantity()));
			}
			if(isCommodityMinQuantityBoolean()){//--开关
				tvIsNotForbiddenCommodityDetailMin.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvIsNotForbiddenCommodityDetailMin,
						String.valueOf(productPrice.getMinQuantity()));
			}
		}
		/**
		 * 经销商价格 -  与禁止的差异
		 */
		final TextView tvIsNotForbiddenMarketPrice = (TextView) vIcPricelistLayout.findViewById(R.id.tvIsNotForbiddenMarketPrice);
		final View tvIsForbiddenMarketPrice =  vIcPricelistLayout.findViewById(R.id.tvIsForbiddenMarketPrice);
		tvIsNotForbiddenMarketPrice.setVisibility(View.GONE);
		tvIsForbiddenMarketPrice.setVisibility(View.GONE);
		// Market-price views stay hidden unless the user has multi-market pricing, matching the
		// header label toggled in toUpdateViewMarketPriceLabel.
		boolean multiMarketPrice = isMultiMarketPriceBoolean();
		if (multiMarketPrice) {
			if (forbidden) {
				tvIsForbiddenMarketPrice.setVisibility(View.VISIBLE);
				//经销商价格
				ViewUtils.setText(tvIsNotForbiddenMarketPrice, 
						ProductPriceUtils.getMarketPriceDesc(getActivity()
								.getApplicationContext(), productPrice));
			} else {
				tvIsNotForbiddenMarketPrice.setVisibility(View.VISIBLE);
				//经销商价格
				ViewUtils.setText(tvIsNotForbiddenMarketPrice, 
						ProductPriceUtils.getMarketPriceDesc(getActivity()
								.getApplicationContext(), productPrice));
			}
		}
		return vIcPricelistLayout;
	}

	/**
	 * Treats a missing user as having no multi-market pricing, so the market-price label and
	 * columns stay hidden.
	 */
	private boolean isMultiMarketPriceBoolean() {
		UserVo userVo = getUserVo();
		return userVo != null 
				? userVo.isMultiMarketPriceBoolean()
				: false;
	}
	
	/**单级 ： 是否启用最小购买量*/
	public boolean isCommodityMinQuantityBoolean(){
		// Read from system settings on every call rather than cached, so headers and rows built in
		// one update see the same value only if settings are not changed meanwhile.
		return getAppManager().getSystemConfig().getSettings().isUseMinQuantity();
	}
	
	/**单级 ： 是否启用最大购买量*/
	public boolean isCommodityMaxQuantityBoolean(){
		return getAppManager().getSystemConfig().getSettings().isUseMaxQuantity();
	}
}
