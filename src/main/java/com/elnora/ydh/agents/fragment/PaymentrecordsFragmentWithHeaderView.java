/*
 * Adds a money-summary header above the payment-record list and fills it each time the list
 * updates. initViews inflates the header and inserts it as the first child of the root container,
 * then caches its text views and row layouts. toUpdateView runs the base update and then
 * toUpdateViewHeader. That method reads the PaidMoneyVo from the activity's records object on the
 * UI thread and fills or hides the rows.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;

public class PaymentrecordsFragmentWithHeaderView extends PaymentrecordsFragmentWithCore{

	/**
	 * Inflated in initViews, so initViews must run before any header update reads these fields.
	 */
	private View headerView;
	private LinearLayout llRootContainer;
	private TextView tvOrderMoneyString;
	private TextView tvPaidMoneyString;
	private TextView tvUnPaidMoneyString;
	private TextView tvPaidStatusDesc;
	private TextView tvUnConfirmedMoneyString;
	private RelativeLayout rlPaidMoney;
	private RelativeLayout rlUnPaidMoney;
	private RelativeLayout rlUnConfirmedMoney;
	@Override
	public void initViews() {
		super.initViews();
		this.headerView = this.inflate(R.layout.paymentrecords_listheader_layout);
		
		this.llRootContainer = (LinearLayout)this.findViewByIdExist(R.id.llRootContainer);
		android.widget.LinearLayout.LayoutParams layoutParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Index 0 puts the header before every other child of the root container, at full width
		// and its own height.
		llRootContainer.addView(headerView,0,layoutParams);
		
		tvOrderMoneyString = (TextView)headerView.findViewById(R.id.tvOrderMoneyString);
		tvPaidMoneyString = (TextView)headerView.findViewById(R.id.tvPaidMoneyString);
		tvUnPaidMoneyString = (TextView)headerView.findViewById(R.id.tvUnPaidMoneyString);
		tvPaidStatusDesc = (TextView)headerView.findViewById(R.id.tvPaidStatusDesc);
		tvUnConfirmedMoneyString = (TextView)headerView.findViewById(R.id.tvUnConfirmedMoneyString);

		// These rows hold the paid, unpaid and unconfirmed amounts and are hidden one by one when
		// their amount is not positive.
		rlPaidMoney = (RelativeLayout) headerView.findViewById(R.id.rlPaidMoney);
		rlUnPaidMoney = (RelativeLayout) headerView.findViewById(R.id.rlUnPaidMoney);
		rlUnConfirmedMoney = (RelativeLayout) headerView.findViewById(R.id.rlUnConfirmedMoney);
		
	}
	@Override
	public void toUpdateView(Object resultObject) {
		// The base update runs first; the header then reads the activity's records object again
		// instead of resultObject.
		super.toUpdateView(resultObject);
		toUpdateViewHeader();
	}
	private void toUpdateViewHeader() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				final PaidMoneyVo paidMoneyVo = PaymentrecordsFragmentWithHeaderView.this.getPaymentrecordsVo().getPaidMoneyVo();
				CharSequence orderMoneyString = paidMoneyVo.getOrderMoneyString();
				double paidMoney = paidMoneyVo.getPaidMoney();
				double unPaidMoney = paidMoneyVo.getUnPaidMoney();
				double unConfirmedMoney = paidMoneyVo.getUnConfirmedMoney();
				CharSequence unPaidMoneyString = paidMoneyVo.getUnPaidMoneyString();
				CharSequence unConfirmedMoneyString = paidMoneyVo.getUnConfirmedMoneyString();
				// The order total is always shown, prefixed with the yuan sign.
				ViewUtils.setText(tvOrderMoneyString, "￥"+orderMoneyString);
				// Each amount shows its row only when above zero. For example, paidMoney 12.5 sets
				// "￥" plus the paid string, while 0.0 or a negative value sets the paid row to
				// GONE and leaves its text unset.
				if(paidMoney > 0){
					ViewUtils.setText(tvPaidMoneyString, "￥"+paidMoneyVo.getPaidMoneyString());
				}else{
					rlPaidMoney.setVisibility(View.GONE);
				}
				if(unPaidMoney > 0){
					ViewUtils.setText(tvUnPaidMoneyString,"￥"+ unPaidMoneyString);
				}else{
					rlUnPaidMoney.setVisibility(View.GONE);
				}
				if(unConfirmedMoney > 0){
					ViewUtils.setText(tvUnConfirmedMoneyString,"￥"+ unConfirmedMoneyString);
				}else{
					rlUnConfirmedMoney.setVisibility(View.GONE);
				}
				ViewUtils.setText(tvPaidStatusDesc, paidMoneyVo.getPaidStatusDesc());
			}
		});
	}


}
