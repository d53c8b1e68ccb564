/*
 * Shows an order's status, number and prices, and wires up the shared sections of the order detail
 * screen. The order number comes from the hosting BaseOrderDetailActivity, and
 * doInBackgroundLoadData fetches the OrderDetailVo for it. That object then becomes the fragment's
 * model, which the getters and update methods read back through getModel. initViews binds the
 * views and hides the receipt, invoice and logistics sections, and toUpdateView fills in status
 * and prices. Subclasses extend both paths through the protected init and update hooks.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseOrderDetailActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.LogListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class OrderDetailFragmentWithCore extends BaseSinglePageFragment {

	protected TextView tvPriceDesc;
	protected View discountMoney;
	protected TextView dealWithPriceLabel;
	protected TextView tvDiscountMoneyDesc;
	protected TextView discountMoneyLabel;
	protected TextView tvDealWithPrice;
	protected View rlCommodityList;
	protected View logisticsInfo;

	private TextView tvOrderNumDesc;

	protected LinearLayout content;
	/**
	 * Set from the model on each toUpdateView, so subclasses reading it see the pay status of the
	 * last displayed order.
	 */
	protected Integer payStatus;

	protected View createOrderReceiptInfo;

	protected View createOrderInvoiceInfo;
	private TextView tvDispalyStatusDesc;

	@Override
	public int getLayoutId() {
		return R.layout.order_detail_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		content = (LinearLayout) findViewByIdExist(R.id.content);
		initViewStatus();
		initViewPrice();
		initViewCommodityList();
		initViewLogisticsInfo();
		initViewOperationLog();
		initViewCreateOrderReceiptInfo();
		initViewInvoiceInfo();
	}

	protected void initViewOperationLog() {
		View toLogListActivity = findViewByIdExist(R.id.toLogListActivity);
		toLogListActivity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception while reading the log list or opening the log screen is printed,
				// and the tap has no other effect.
				try {
					LogListActivity.toHere(getActivity(), 0, getOrderDetailVo().getLogListVo());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected void initViewCommodityList() {
		rlCommodityList = findViewByIdExist(R.id.rlCommodityList);
		rlCommodityList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The click goes through onEvent with a label instead of calling
				// onClickCommodityList directly.
				onEvent(new Runnable() {
					@Override
					public void run() {
						onClickCommodityList(v);
					}
				}, "onClickCommodityList");
			}
		});
	}

	protected void initViewPrice() {
		initViewOrderPrice();
		initViewDiscountMoney();
		initViewDealWithPrice();
	}

	protected void initViewOrderPrice() {
		tvPriceDesc = (TextView) findViewByIdExist(R.id.tvPriceDesc);
	}

	protected void initViewStatus() {
		tvDispalyStatusDesc = (TextView) findViewByIdExist(R.id.tvDispalyStatusDesc);
		tvOrderNumDesc = (TextView) findViewByIdExist(R.id.tvOrderNumDesc);
	}

	protected void initViewDiscountMoney() {
		discountMoney = findViewByIdExist(R.id.discountMoney);
		discountMoneyLabel = (TextView) findViewByIdExist(R.id.discountMoneyLabel);
		tvDiscountMoneyDesc = (TextView) findViewByIdExist(R.id.tvDiscountMoneyDesc);
	}

	protected void initViewDealWithPrice() {
		dealWithPriceLabel = (TextView) findViewByIdExist(R.id.dealWithPriceLabel);
		tvDealWithPrice = (TextView) findViewByIdExist(R.id.tvDealWithPrice);
	}

	protected void initViewInvoiceInfo() {
		createOrderInvoiceInfo = findViewByIdExist(R.id.create_order_invoice_info);
		createOrderInvoiceInfo.setClickable(false);
		createOrderInvoiceInfo.setVisibility(View.GONE);
	}

	protected void initViewCreateOrderReceiptInfo() {
		TextView receivingInformation = (TextView) findViewByIdExist(R.id.receivingInformation);
		// Passing null for all four sides removes any icons drawn beside the receiving information
		// label.
		receivingInformation.setCompoundDrawables(null, null, null, null);

		createOrderReceiptInfo = findViewByIdExist(R.id.create_order_receipt_info);
		// 关闭收货信息点击事件
		createOrderReceiptInfo.setClickable(false);
		createOrderReceiptInfo.setVisibility(View.GONE);

	}

	protected void initViewLogisticsInfo() {
		logisticsInfo = findViewByIdExist(R.id.logisticsInfo_ref);
		logisticsInfo.setVisibility(View.GONE);
	}

	protected void onClickCommodityList(View v) {
		Jumper.startCommodityListDetailVersionActivityForResult(getActivity(), RequestCodeType.CHECK_COMMODITY_LIST, getOrderDetailVo());
	}

	public Long getVersion() {
		Long version = null;
		// Yields null instead of throwing when reading the version fails.
		try {
			version = getOrderDetailVo().getVersion();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public BaseOrderDetailActivity getOwnerActivity() {
		// The hosting activity must be a BaseOrderDetailActivity; any other host makes this cast
		// throw ClassCastException, and so getOrderNum and loading fail too.
		return (BaseOrderDetailActivity) getActivity();
	}

	public String getOrderNum() {
		return getOwnerActivity().getOrderNum();
	}

	@Override
	public Object doInBackgroundLoadData() {
		// The returned object becomes the model that getOrderDetailVo casts back;
		// UpdateDeliveryDateTask also calls this to reload after changing a date.
		return getOrderManager().getOrderDetailVo(getOrderNum());
	}

	public OrderDetailVo getOrderDetailVo() {
		return (OrderDetailVo) getModel();
	}

	protected CharSequence getDispalyStatusDesc(OrderDetailVo orderDetailVo) {
		return orderDetailVo.getDispalyStatus();
	}

	protected CharSequence getOrderNumDesc(OrderDetailVo orderDetailVo) {
		return orderDetailVo.getOrderNum();
	}

	protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
		// The steps run in order inside one try block, so an exception in the order price step
		// leaves the discount row and the deal-with price untouched.
		try {
			toUpdateViewOrderPrice(orderDetailVo);
			// Only discount orders show the discount row and its text; for other orders the row is
			// hidden and its text is left as it was.
			if (orderDetailVo.isDiscountOrder()) {
				discountMoney.setVisibility(View.VISIBLE);
				CharSequence discountMoneyDesc = orderDetailVo.getDiscountMoneyDesc(getActivity());
				ViewUtils.setText(tvDiscountMoneyDesc, discountMoneyDesc);
			} else {
				discountMoney.setVisibility(View.GONE);
			}
			toUpdateViewDealWithPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void toUpdateViewOrderPrice(OrderDetailVo orderDetailVo) {
		ViewUtils.setText(tvPriceDesc, orderDetailVo.getOrderMoneySumDesc(getActivity()));
	}

	protected void toUpdateViewDealWithPrice() {
		// The text is set on the UI thread and reads the model current at that moment, not the
		// order detail passed to toUpdateViewPrice.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				ViewUtils.setText(tvDealWithPrice, getOrderDetailVo().getDealWithPriceDesc(getActivity()));
			}
		});
	}

	@Override
	public void toUpdateView(Object model) {
		try {
			OrderDetailVo orderDetailVo = (OrderDetailVo) model;
			// payStatus is stored before the views update; toUpdateViewStatus reads getModel
			// rather than this argument, so the status and number shown are those of the current
			// model.
			payStatus = orderDetailVo.getPayStatus();

			toUpdateViewStatus();
			toUpdateViewPrice(orderDetailVo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void toUpdateViewStatus() {
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
		ViewUtils.setText(tvDispalyStatusDesc, getDispalyStatusDesc(orderDetailVo));
		ViewUtils.setText(tvOrderNumDesc, getOrderNumDesc(orderDetailVo));
	}

	protected LinearLayout.LayoutParams getLinearLayoutLayoutParams() {
		// Full width and wrapped height, with the gap dimension as left, top and right margins and
		// no bottom margin: a 16 px gap gives margins 16, 16, 16, 0, so stacked blocks are
		// separated only by their top margins.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int gap = getResources().getDimensionPixelSize(R.dimen.gap);
		layoutParams.setMargins(gap, gap, gap, 0);
		return layoutParams;
	}

	protected OrderDetailVo getOrderDetailVoNotNull() {
		return ObjectUtils.getNotNull(getOrderDetailVo(), OrderDetailVo.class);
	}

	protected String getCompanyName() {
		return getOrderDetailVoNotNull().getCompanyName();
	}

}
