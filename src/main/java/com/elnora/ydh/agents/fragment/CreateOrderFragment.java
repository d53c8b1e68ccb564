/*
 * Validates an order by running the parent's goods check first and, only if it passes, the checks
 * enabled in config in a fixed order: maximum, then minimum, then delivery date. Each check
 * signals failure by throwing a RuntimeException whose message is the user-facing text.
 * isDataValidOrderGoods catches it, shows it as a toast and returns false, so only the first
 * failure is reported.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adds checks switched on by system config: maximum quantity, minimum quantity and required
 * delivery date.
 * <p>
 * getLayoutId only delegates.
 */
public class CreateOrderFragment extends CreateOrderFragmentWithPayment {

	public CreateOrderFragment() {
	}

	@Override
	public int getLayoutId() {
		return super.getLayoutId();
	}

	@Override
	protected boolean isDataValidOrderGoods() {
		boolean isValid = false;
		boolean isValidGoods = super.isDataValidOrderGoods();
		if (isValidGoods) {
			try {
				// A failure while reading the system config is caught below too and shown as a
				// toast.
				boolean isUseMinQuantity = getAppManager().getSystemConfig().isUseMinQuantity();
				boolean isUseMaxQuantity = getAppManager().getSystemConfig().isUseMaxQuantity();
				boolean isNecessaryDeliveryDate = getAppManager().getSystemConfig().isNecessaryDeliveryDate();
				if (isUseMaxQuantity) {
					checkMaxQuantity();
				}
				if (isUseMinQuantity) {
					checkMinQuantity();
				}
				if (isNecessaryDeliveryDate) {
					checkDeliveryDate();
				}
				// Reached only when no enabled check threw.
				isValid = true;
			} catch (Exception e) {
				e.printStackTrace();
				toShowToast(e.getMessage());
			}
		}
		return isValid;
	}

	private void checkDeliveryDate() {
		Date deliveryDate = getDeliveryDate();
		// A missing date fails with a message asking the user to fill in the delivery date.
		if (deliveryDate == null) {
			throw new RuntimeException("请填写交货日期");
		}
	}

	/**
	 * A null commodity list passes and an empty item list fails. Otherwise the loop stops at the
	 * first item over its maximum and puts that item's name and limit in the message.
	 */
	private void checkMaxQuantity() {
		debug("checkMaxQuantity");
		CommodityListVo commodityList = getCommodityListVoWithInvoiceInfoVo();
		if (commodityList != null) {
			ArrayList<ICommodityListItemEditable> itemList = commodityList.getItemList();
			if (CollectionUtils.isEmpty(itemList)) {
				throw new RuntimeException("商品清单是空的");
			}
			for (ICommodityListItemEditable item : itemList) {
				boolean countMoreThanMaxQuantity = item.isCountMoreThanMaxQuantity();
				if (countMoreThanMaxQuantity) {
					String name = item.getName();
					throw new RuntimeException(name + "数量大于限定量" + item.getMaxQuantityIntString());
				}
			}
		}
	}

	/**
	 * Mirrors checkMaxQuantity, but fails on the first item below its minimum order quantity.
	 */
	private void checkMinQuantity() {
		debug("checkMinQuantity");
		CommodityListVo commodityList = getCommodityListVoWithInvoiceInfoVo();
		if (commodityList != null) {
			ArrayList<ICommodityListItemEditable> itemList = commodityList.getItemList();
			if (CollectionUtils.isEmpty(itemList)) {
				throw new RuntimeException("商品清单是空的");
			}
			for (ICommodityListItemEditable item : itemList) {
				boolean countLessThanMinQuantity = item.isCountLessThanMinQuantity();
				if (countLessThanMinQuantity) {
					String name = item.getName();
					throw new RuntimeException(name + "数量小于起订量" + item.getMinQuantityIntString());
				}
			}
		}
	}
}
