/*
 * Builds a one-item order form from a single product and quantity, then opens the order screen.
 * Callers must set commodityDetailVo and count before running the task. The parent task supplies
 * the promotion and the default address, which this class combines with the current user in
 * onSuccess.
 */
package com.elnora.ydh.agents.task;

import android.content.Context;

import com.elnora.ydh.agents.CreateOrderFromCommodityDetailActivity;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.vo.CommodityListItemVoWrapCommodityDetailVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.type.RequestCodeType;

import java.util.ArrayList;

/**
 * 立即购买：取得订单促销和默认收货地址后，用这一件商品和数量打开下单界面(请求码1001)
 */
public class PlaceOrderTask extends BasePlaceOrderTask {

	/** 要购买的商品(规格) */
	public GoodsDetailVo commodityDetailVo;

	/** 购买数量 */
	public Double count;

	public PlaceOrderTask(Context context) {
		super(context);
	}

	@Override
	protected void onSuccess() {
		super.onSuccess();
		// The single product is wrapped as an editable list item, so the order form can treat it
		// as a list that happens to hold one entry.
		CommodityListItemVoWrapCommodityDetailVo item = new CommodityListItemVoWrapCommodityDetailVo();
		item.setCommodityDetailVo(commodityDetailVo);
		item.setCount(count);
		ArrayList<ICommodityListItemEditable> listCommodityListItemVo = new ArrayList<ICommodityListItemEditable>();
		listCommodityListItemVo.add(item);
		CommodityListVo commodityListVo = new CommodityListVo();
		commodityListVo.setListCommodityListItemVo(listCommodityListItemVo);

		// The user is read here on the UI thread and combined with receiptInfoItemVo and
		// promotionOrder, which were loaded in doInBackground.
		UserVo userVo = getUserManager().findUser();
		OrderFormVo orderFormVo = OrderFormVo.getInstance(userVo, commodityListVo, receiptInfoItemVo, promotionOrder);
		// The order screen is opened with RequestCodeType.CREATE_ORDER as its request code.
		CreateOrderFromCommodityDetailActivity.toHere(activity, RequestCodeType.CREATE_ORDER, orderFormVo);
	}
}
