/*
 * Holds one order form's line items, order type (1 ordering, 2 sales return), user or corporate
 * customer, invoice and tax data, discount amounts and an order-level spend-threshold gift
 * promotion, and derives totals, gift lists and price text from them. Most totals read
 * getCommodityListVo() and pass it the tax point chosen by getTaxPoint(). Gifts from the line
 * items and from the promotion are merged by product id. Several getters create their object on
 * first call, and many calculations catch exceptions and fall back to 0 or an empty list.
 */
package com.elnora.ydh.agents.o.vo;

import android.app.Activity;
import android.content.Context;

import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.springframework.util.CollectionUtils;

public class OrderFormVoWithCore extends BaseVo {
	private static final long serialVersionUID = 1L;
	private UserVo userVo;
	// 订购项列表 订货商品或者退货商品
	private CommodityListVo commodityListVo;
	// 订单类型 1-订货 2-退货
	public int orderType = 1;
	// 订货商品折扣后的金额
	protected Double discountMoneyOrderGoods;
	// 退货商品折扣后的金额
	private Double discountMoneySalesReturn;
	// 是否是折扣订单
	protected boolean isDiscountOrder;
	// 满赠
	private PromotionSo promotionOrder;
	// 退货信息
	private SalesReturnVo salesReturnVo;
	private ReceiptInfoItemVo receiptInfoItemVo;
	// 发票信息
	private InvoiceInfoVo invoiceInfoVo;

	/**
	 * Read without a null check by isUseDisCount, and by getTaxPoint once a corporate customer is
	 * set, so it must be assigned before either is used.
	 */
	private SystemConfigVo systemConfigVo;

	/** 分销商备注,订单备注 */
	private String remark;

	private String saleReturnRemark;

	/**
	 * 运费
	 */
	private Double orderFreightMoney;


	public Double getOrderFreightMoney() {
		return orderFreightMoney;
	}

	public void setOrderFreightMoney(Double orderFreightMoney) {
		this.orderFreightMoney = orderFreightMoney;
	}

	public String getSaleReturnRemark() {
		return saleReturnRemark;
	}

	public void setSaleReturnRemark(String saleReturnRemark) {
		this.saleReturnRemark = saleReturnRemark;
	}
	public SystemConfigVo getSystemConfigVo() {
		return systemConfigVo;
	}

	public void setSystemConfigVo(SystemConfigVo systemConfigVo) {
		this.systemConfigVo = systemConfigVo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Delegates to the system config and throws if setSystemConfigVo has not been called.
	 */
	public boolean isUseDisCount() {
		return getSystemConfigVo().isUseDisCount();
	}

	public Double getDiscountMoneyOrderGoods() {
		return discountMoneyOrderGoods;
	}

	public void setDiscountMoneyOrderGoods(Double discountMoneyOrderGoods) {
		this.discountMoneyOrderGoods = discountMoneyOrderGoods;
	}

	public Double getDiscountMoneySalesReturn() {
		return discountMoneySalesReturn;
	}

	public void setDiscountMoneySalesReturn(Double discountMoneySalesReturn) {
		this.discountMoneySalesReturn = discountMoneySalesReturn;
	}

	/**
	 * Formats getPriceSum(), so the amount follows orderType: the order-goods total for 1, the
	 * summed return prices for 2.
	 */
	public CharSequence getPriceSumDesc(Context context) {
		return AppHelper.getPriceDesc(context, getPriceSum());
	}

	public CharSequence getSaleReturnPriceSumDesc(Context context) {
		return AppHelper.getPriceDesc(context, getSaleRetrunPriceSum());
	}

	protected void debug(String msg) {
		LogUtils.debug(msg);
	}

	public UserVo getUserVo() {
		return userVo;
	}

	/**
	 * 获取订货商品总金额
	 * 
	 * @return
	 */
	public double getTotalPriceOrderGoods() {
		// Stays 0 if anything below throws, since the exception is only printed.
		double totalPrice = 0.0f;
		try {
			getTaxPoint();
			Double totalPriceDouble = getCommodityListVo().getTotalPrice(getTaxPoint());
			debug("totalPrice=" + totalPriceDouble);
			// The raw list total is rounded to two decimal places before it is returned.
			totalPrice = NumberUtils.getRoundValue(totalPriceDouble, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalPrice;
	}

	/**
	 * 如果采用税点
	 */
	protected double getTaxPoint() {
		// Defaults to 0 when neither check passes.
		double taxPoint = 0;
		// Both checks read through getInvoiceInfoVo(), which builds the invoice info from the user
		// if none exists yet. getInvoiceInfoVoFormCorp() fills the same field, so whichever of the
		// two runs first decides where the tax point comes from.
		if (getUserVo() != null && getUserVo().isTaxation()) {
			taxPoint = getInvoiceInfoVo().getTaxPoint();
		}
		// Checked after the user branch, so a corporate customer under a taxed system config also
		// takes the invoice tax point.
		if (getCorpCustomerVo() != null && getSystemConfigVo().isTaxation()) {
			taxPoint = getInvoiceInfoVo().getTaxPoint();
		}

		return taxPoint;
	}

	/**
	 * 获取优惠减少的金额
	 * 
	 * @return
	 */
	public double getGroupPromotionSubtractMoney() {
		// Sales returns (orderType 2) get no group promotion reduction.
		if (!isOrderGoods()) {
			return 0;
		}
		return PromotionUtils.getGroupPromotionSubtractMoney(getCommodityListVo(), getTaxPoint());
	}

	/**
	 * 退货单价求和
	 * 
	 * @return
	 */
	protected Double getCommodityListVoOrderReturnTotalPrice() {
		return getCommodityListVo().getOrderReturnTotalPrice();
	}

	/**
	 * 获取商品总金额
	 * 
	 * @return
	 */
	protected double getPriceSum() {
		double priceSum = 0;
		// orderType is a public field read directly here. Only 1 and 2 are handled, and any other
		// value leaves the sum at 0.
		switch (orderType) {
		case 1:
			priceSum = getTotalPriceOrderGoods();
			debug("totalPriceOrderGoods=" + priceSum);
			break;
		case 2:
			priceSum = getPriceList0OrderPriceDoubleValueSum();
			break;
		}
		return priceSum;
	}

	/**
	 * 退货商品总金额
	 * 
	 * @return
	 */
	protected double getSaleRetrunPriceSum() {
		return getPriceList0OrderPriceDoubleValueSum();
	}

	protected double getPriceList0OrderPriceDoubleValueSum() {
		return getCommodityListVo().getPriceList0OrderPriceDoubleValueSum();
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public boolean isDiscountOrder() {
		return isDiscountOrder;
	}

	public void setDiscountOrder(boolean isDiscountOrder) {
		this.isDiscountOrder = isDiscountOrder;
	}

	public PromotionSo getPromotionOrder() {
		return promotionOrder;
	}

	public void setPromotionOrder(PromotionSo promotionOrder) {
		this.promotionOrder = promotionOrder;
	}

	public SalesReturnVo getSalesReturnVo() {
		// Created on first access, so callers never receive null.
		if (salesReturnVo == null) {
			salesReturnVo = new SalesReturnVo();
		}
		return salesReturnVo;
	}

	public void setSalesReturnVo(SalesReturnVo salesReturnVo) {
		this.salesReturnVo = salesReturnVo;
	}

	public ReceiptInfoItemVo getReceiptInfoItemVo() {
		return receiptInfoItemVo;
	}

	public void setReceiptInfoItemVo(ReceiptInfoItemVo receiptInfoItemVo) {
		this.receiptInfoItemVo = receiptInfoItemVo;
	}

	public InvoiceInfoVo getInvoiceInfoVo() {
		// When no invoice info is set yet, it is built from the user and cached in the field
		// shared with getInvoiceInfoVoFormCorp.
		if (invoiceInfoVo == null)
			invoiceInfoVo = InvoiceInfoVo.getInstance(getUserVo());

		return invoiceInfoVo;
	}

	/**
	 * Builds from the corporate customer and system config only when the shared field is still
	 * empty; otherwise it returns whatever getInvoiceInfoVo or setInvoiceInfoVo stored.
	 */
	public InvoiceInfoVo getInvoiceInfoVoFormCorp() {
		if (invoiceInfoVo == null)
			invoiceInfoVo = InvoiceInfoVo.getInstanceFormCorp(getCorpCustomerVo(), getSystemConfigVo());

		return invoiceInfoVo;
	}

	public void setInvoiceInfoVo(InvoiceInfoVo invoiceInfoVo) {
		this.invoiceInfoVo = invoiceInfoVo;
	}

	public boolean containsInvoiceInfo() {
		// Reads the field directly, so unlike the getters it never triggers lazy creation.
		return invoiceInfoVo != null;
	}

	public CommodityListVo getCommodityListVo() {
		// Lazily created empty list, so the totals and gift lookups can call it without null
		// checks.
		if (commodityListVo == null) {
			commodityListVo = new CommodityListVo();
		}
		return commodityListVo;
	}

	public void setCommodityListVo(CommodityListVo commodityListVo) {
		this.commodityListVo = commodityListVo;
	}

	public ArrayList<GiftSo> getListGift() {
		ArrayList<GiftSo> listGift;
		try {
			listGift = new ArrayList<GiftSo>();
			// 获取商品中的赠品
			HashMap<Long, GiftSo> mapGiftFromProduct = getMapGiftFromProduct();
			// Null when there is no order promotion or the threshold is not reached.
			// putGifsIntoMap treats that as nothing to merge.
			ArrayList<GiftSo> giftFromOrderProduct = getGiftFromOrder();
			// 将订单的赠品获取到，然后放入product中的赠品中，需要合并其中相同id的赠品
			putGifsIntoMap(giftFromOrderProduct, mapGiftFromProduct);
			// Each product id appears once; promotion gifts have already been added onto matching
			// product gifts.
			listGift.addAll(mapGiftFromProduct.values());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure discards partial results and yields an empty list rather than null.
			listGift = new ArrayList<GiftSo>();
		}
		return listGift;
	}

	public Double getProductNumbers() {
		CommodityListVo commodities = getCommodityListVo();
		return commodities.getProductNumbersFromOrder();
	}

	/**
	 * 获取产品的重量合计
	 * 
	 * @return
	 */
	public Double getProductWeight() {
		return getCommodityListVo().getProductWeightsFromOrder();
	}

	/**
	 * 将订单中的赠品信息置入product中，同样只保留一个
	 * 
	 * @param giftFromOrderProduct
	 * @param mapGiftFromProduct
	 */
	public static void putGifsIntoMap(ArrayList<GiftSo> giftFromOrderProduct,
			HashMap<Long, GiftSo> mapGiftFromProduct) {
		// A null or empty list leaves the map unchanged.
		if (!CollectionUtils.isEmpty(giftFromOrderProduct)) {
			for (GiftSo giftSo : giftFromOrderProduct) {
				putGifIntoMap(giftSo, mapGiftFromProduct);
			}
		}

	}

	/**
	 * 将赠品放入赠品列表中
	 * 
	 * @param giftSo
	 * @param mapGift
	 */
	public static void putGifIntoMap(GiftSo giftSo, HashMap<Long, GiftSo> mapGift) {
		// The first gift stored for a product id is the object that gets mutated. Later gifts only
		// add their count to it; for example 2 + 3 gives 5 on the stored object. A null gift is
		// ignored.
		double totalCount;
		if (giftSo != null) {
			Long key = giftSo.getProductId();
			GiftSo giftInMap = mapGift.get(key);
			if (giftInMap == null) {
				mapGift.put(key, giftSo);
			} else {
				totalCount = giftInMap.getCalculateCount() + giftSo.getCalculateCount();
				giftInMap.setCalculateCount(totalCount);
			}
		}
	}

	protected double getDealWithPriceOrderGoods() {
		double sum;
		try {
			// For a discount order the boxed discountMoneyOrderGoods is unboxed. If it was never
			// set, the resulting exception is caught and 0 is returned.
			if (isDiscountOrder)
				sum = discountMoneyOrderGoods;
			else {
				sum = getTotalPriceOrderGoods();
			}
		} catch (Exception e) {
			e.printStackTrace();
			sum = 0;
		}
		return sum;
	}

	protected double getDealWithPriceForGeneration() {
		double sum;
		try {
			// Same choice as getDealWithPriceOrderGoods: the discounted amount if this is a
			// discount order, otherwise the rounded order-goods total.
			if (isDiscountOrder)
				sum = discountMoneyOrderGoods;
			else {
				sum = getTotalPriceOrderGoods();
			}
		} catch (Exception e) {
			e.printStackTrace();
			sum = 0;
		}
		return sum;
	}

	/**
	 * 退货成交价
	 * 
	 * @return
	 */
	private double getDealWithPriceSalesReturn() {
		System.out.println("getDealWithPriceSalesReturn=" + getPriceList0OrderPriceDoubleValueSum());
		// Uses the discounted return amount when one was set, otherwise the summed return prices.
		return discountMoneySalesReturn == null ? getPriceList0OrderPriceDoubleValueSum() : discountMoneySalesReturn;
	}

	protected ArrayList<GiftSo> getGiftFromOrder() {

		ArrayList<GiftSo> giftFromOrder = null;
		try {
			// 1. 处理满赠
			if (promotionOrder != null) {
				double meetMoney = PromotionUtils.getMeetMoneyDoubleValue(promotionOrder);

				// 订货商品总金额/满多少钱送多少赠品 然后将赠品放入既有赠品列表上
				double sum = getDealWithPriceOrderGoods();
				// The number of times the threshold is met, truncated. With sum 250 and meetMoney
				// 100 this gives 2, so a gift count of 3 yields 6. If sum is below meetMoney it
				// gives 0 and no gift is added. A non-positive meetMoney counts as one.
				int multi = meetMoney > 0 ? (int) (sum / meetMoney) : 1;
				if (multi > 0) {// 多个
					double giftCount = PromotionUtils.getGift0CountDoubleValue(promotionOrder);
					GiftSo giftSoOrder0 = PromotionUtils.getGift0(promotionOrder);
					// The count is written onto the gift object that PromotionUtils returns for
					// the promotion.
					giftSoOrder0.setCalculateCount(multi * giftCount);

					giftFromOrder = new ArrayList<GiftSo>();
					giftFromOrder.add(giftSoOrder0);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return giftFromOrder;
	}

	protected HashMap<Long, GiftSo> getMapGiftFromProduct() {
		return getCommodityListVo().getMapGift(getTaxPoint());
	}

	public boolean hasGift() {
		boolean hasGift = false;
		try {
			// Builds the whole merged list just to test it for emptiness; an exception leaves the
			// result false.
			ArrayList<GiftSo> listGift = getListGift();

			hasGift = listGift.size() > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasGift;
	}

	public CharSequence getDealWithPriceDesc(Activity activity) {
		CharSequence ret = null;
		// Returns null for an orderType other than 1 or 2. Returns use a different string template
		// from orders.
		switch (orderType) {
		case 1:
			ret = AppHelper.getPriceDesc(activity, getDealWithPriceOrderGoods(), R.string.tpl_deal_with_price);
			break;
		case 2:
			ret = AppHelper.getPriceDesc(activity, getDealWithPriceSalesReturn(), R.string.tpl_price_1);
			break;
		}
		return ret;
	}

	/**
	 * Mirrors getDealWithPriceDesc, but order goods go through getDealWithPriceForGeneration.
	 */
	public CharSequence getDealWithPriceDescForGeneration(Activity activity) {
		CharSequence ret = null;
		switch (orderType) {
		case 1:
			ret = AppHelper.getPriceDesc(activity, getDealWithPriceForGeneration(), R.string.tpl_deal_with_price);
			break;
		case 2:
			ret = AppHelper.getPriceDesc(activity, getDealWithPriceSalesReturn(), R.string.tpl_price_1);
			break;
		}
		return ret;
	}

	public boolean isOrderGoods() {
		return orderType == 1;
	}

	public boolean isSalesReturn() {
		return orderType == 2;
	}

	/**
	 * 获取折扣价
	 * 
	 * @param activity
	 * @return
	 */
	public CharSequence getDiscountMoneyOrderGoodsDesc(Activity activity) {

		// Unboxes the discount amount, so it must have been set before this is called.
		CharSequence discountMoneyOrderGoodsString = AppHelper.getPriceDesc(activity,
				getDiscountMoneyOrderGoods().doubleValue());

		return discountMoneyOrderGoodsString;
	}

	/**
	 * 获取运费
	 * 
	 * @param activity
	 * @return
	 */
	public CharSequence getFreightMoneyOrderGoodsDesc(Activity activity) {

		// Unboxes orderFreightMoney, so the freight must have been set first.
		CharSequence discountMoneyOrderGoodsString = AppHelper.getPriceDesc(activity,
				getOrderFreightMoney().doubleValue());

		return discountMoneyOrderGoodsString;
	}

	public void setUserVo(UserVo userVo) {
		this.userVo = userVo;
	}

	/**
	 * Once set, getTaxPoint also consults the system config's taxation flag.
	 */
	private CreateCorpCustomerVo corpCustomerVo;

	public CreateCorpCustomerVo getCorpCustomerVo() {
		return corpCustomerVo;
	}

	public void setCorpCustomerVo(CreateCorpCustomerVo corpCustomerVo) {
		this.corpCustomerVo = corpCustomerVo;
	}

}
