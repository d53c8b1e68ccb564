/*
 * Confirmation screen shown after an order is placed on a customer's behalf. The created-order VO
 * arrives as an extra and is cached in initExtras. initViews reads it to show the order number and
 * the amount to pay or get back. Tapping the finish button clears the agent shopping cart from the
 * cache, posts an update-order event with the order detail, and jumps to the corp main activity.
 * The title bar shows no up button.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.corp.event.CorpUpdateOrderEvent;

/**
 * 代下单成功
 */
public class GenerationOfOrderSuccessActivity extends BaseNotMainActivity {
	private static final String ORDER_CREATE_VO = "orderCreatedVo";

	@Override
	public int getLayoutId() {
		return R.layout.generation_of_order_success_activity;
	}

	protected TextView tvOrderNumDesc;
	protected TextView tvDealWithPriceDesc;

	public static void toHere(Activity activity, OrderCreatedVo orderCreateVo) {
		Intent intent = new Intent();
		intent.setClass(activity, GenerationOfOrderSuccessActivity.class);
		intent.putExtra(ORDER_CREATE_VO, orderCreateVo);
		activity.startActivity(intent);
	}

	@Override
	public void initViews() {
		super.initViews();
		tvOrderNumDesc = findViewByIdExist(R.id.tvOrderNumDesc);
		tvDealWithPriceDesc = findViewByIdExist(R.id.tvDealWithPriceDesc);
		// Both texts come from the cached VO, so this depends on the cache that initExtras fills.
		ViewUtils.setText(tvOrderNumDesc, getOrderCreateVo().getOrderNumDesc());
		ViewUtils.setText(tvDealWithPriceDesc, getOrderCreateVo().getPricePayOrGetBackDesc(getActivity()));
		btnFinished = findViewByIdExist(R.id.btnFinished);
		btnFinished.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cart cache is cleared in the listener before onClickFinished runs. A
				// subclass that overrides onClickFinished still gets the clearing.
				getCommodityManager().delOrderForAgentShoppingCartFromCache();
				onClickFinished(v);
			}

		});
	}

	/** 搞定按钮 */
	private Button btnFinished;

	/** 点击搞定 */
	protected void onClickFinished(View v) {
		debug("onClickFinished");
		CorpUpdateOrderEvent corpUpdateOrderEvent = new CorpUpdateOrderEvent();
		// Event listeners receive the order detail taken from the created-order VO, not the VO
		// itself.
		corpUpdateOrderEvent.setData(getOrderCreateVo().getOrderDetailVo());
		postEvent(corpUpdateOrderEvent);

		Jumper.startCorpMainActivity(getActivity(), 1);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ORDER_CREATE_VO);
	}

	public OrderCreatedVo getOrderCreateVo() {
		return getCache(ORDER_CREATE_VO);
	}

	@Override
	protected void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("代下单完成");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(false);
	}

}
