/*
 * Adds an order-accessory entry to the order form, placed in two containers: the order accessory
 * section and the return accessory section. Both entries open the accessory screen with
 * REQUEST_CODE_ORDER_ACCESSORY. The chosen OrderAccessoryVo comes back through onActivityResult
 * and is stored on the model, and then both entries show the item count. getLayoutParams creates a
 * new entry on each call, so each init method gets its own entry, and they must run in the order
 * initViews uses.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.InterfaceClickableItemLayout;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

public class CreateOrderFragment1 extends CreateOrderFragmentWithDeliveryDate {

	/**
	 * Matched in onActivityResult to pick out the accessory screen's result.
	 */
	public static final int REQUEST_CODE_ORDER_ACCESSORY = 1;
	private LinearLayout llOrderAccessoryContainer;
	private InterfaceClickableItemLayout orderAccessoryLayout;
	private LinearLayout llOrderReturnAccessoryContainer;
	/** The item in the order container; orderAccessoryLayout ends up holding the return container's. */
	private InterfaceClickableItemLayout orderGoodsAccessoryLayout;

	private View.OnClickListener onOrderAccessoryLayoutClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			debug("订单附件项被点击");
			Jumper.startOrderAccessoryActivityForResult(getFragment(), REQUEST_CODE_ORDER_ACCESSORY, getModel());
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("onActivityResult({},{},{})", requestCode, resultCode, data);
		// The parent handles its own request codes first.
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. data must carry a Serializable extra named result;
		// a null intent or null extras would throw here.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_ORDER_ACCESSORY: {
					OrderAccessoryVo orderAccessoryVo = (OrderAccessoryVo) data.getExtras().getSerializable("result");
					getModel().setOrderAccessoryVo(orderAccessoryVo);
					toUpdateViewOrderAccessory();
				}
				break;
			}
		}
	}

	@Override
	public void initViews() {
		super.initViews();
        llOrderAccessoryContainer = (LinearLayout) findViewByIdExist(R.id.llOrderAccessoryContainer);
        llOrderReturnAccessoryContainer = (LinearLayout) findViewByIdExist(R.id.llOrderReturnAccessoryContainer);

        // Order matters: initViewOrderAccessory keeps the first entry in orderGoodsAccessoryLayout
        // before initViewOrderReturnAccessory replaces orderAccessoryLayout with a second one. If
        // the two calls were swapped, both fields would name the same entry and the return
        // container's entry would never update.
        initViewOrderAccessory();
		initViewOrderReturnAccessory();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on resume shows the count kept on the model once the fragment is visible
		// again.
		toUpdateViewOrderAccessory();
	}

	/**
	 * Example: 3 accessory items set both labels to 3, and an empty list clears them. The order
	 * entry copies its description from the return entry. Any exception is only printed, leaving
	 * the labels as far as the update got.
	 */
	private void toUpdateViewOrderAccessory() {
		try {
			int size = getModel().getOrderAccessoryVo().getItemList().size();
			if( size>0 ) {
				orderAccessoryLayout.description = String.valueOf(size);
			}else {
				orderAccessoryLayout.description = "";
			}
			orderAccessoryLayout.buildView();
			orderGoodsAccessoryLayout.description = orderAccessoryLayout.description;
			orderGoodsAccessoryLayout.buildView();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViewOrderAccessory() {
		LinearLayout.LayoutParams layoutParams = getLayoutParams();
		// getLayoutParams has just replaced orderAccessoryLayout, so this captures the new order
		// entry.
		orderGoodsAccessoryLayout = orderAccessoryLayout;
		llOrderAccessoryContainer.addView(orderAccessoryLayout.buildView(),layoutParams);
	}

	private void initViewOrderReturnAccessory() {
		LinearLayout.LayoutParams layoutParams = getLayoutParams();
		// orderAccessoryLayout is now a second, new entry, and that one goes into the return
		// container.
		llOrderReturnAccessoryContainer.addView(orderAccessoryLayout.buildView(),layoutParams);
	}

	@NonNull
	private LinearLayout.LayoutParams getLayoutParams() {
		// Side effect: each call creates a fresh entry and stores it in orderAccessoryLayout,
		// overwriting the previous one.
		orderAccessoryLayout = new InterfaceClickableItemLayout(getActivity());
		orderAccessoryLayout.name = "订单附件";
		orderAccessoryLayout.description = "";
		orderAccessoryLayout.onItemClickListener = onOrderAccessoryLayoutClickListener;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are set on top, left and right only; there is no bottom margin.
		int gap = getResources().getDimensionPixelSize(R.dimen.gap);
		layoutParams.topMargin = gap;
		layoutParams.leftMargin = gap;
		layoutParams.rightMargin = gap;
		return layoutParams;
	}

}
