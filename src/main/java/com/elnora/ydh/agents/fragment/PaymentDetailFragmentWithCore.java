/*
 * Shows one payment record. initViews finds the content column, adds the core row through
 * addItemView and binds its text views, and toUpdateView fills them on the UI thread. The record
 * shown is the loaded model, or else the host PaymentDetailActivity's record. The background load
 * returns that same activity record. Subclasses call addItemView after super.initViews to append
 * their own rows in order.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.PaymentDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

/**
 * 付款记录详情：金额、付款方式、付款日期、收款账户(线下为银行账户，线上为商户账号)
 * <p>各行依次加入 llContentContainer，子类用 addItemView 追加自己的行
 */
public class PaymentDetailFragmentWithCore extends BaseSinglePageFragment {

	/**
	 * Column that every row is added to; it is set before the first addItemView call.
	 */
	private LinearLayout llContentContainer;
	/**
	 * Top margin in pixels for each row, read from ir_gap_small.
	 */
	private int irGapSmall;

	private TextView tvPayMoneyString;
	private TextView tvPayMethodDesc;
	private TextView tvPayTimeDesc;
	private View llBankAccount;
	private TextView tvBankName;
	private TextView tvBankAccountName;
	private TextView tvBankAccount;
	private View llMerchantAccount;
	private TextView tvMerchantAccountLabel;
	private TextView tvMerchantAccount;

	@Override
	public int getLayoutId() {
		return R.layout.paymentdetail_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Read before the first addItemView, which uses it as the margin.
		irGapSmall = getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
		llContentContainer = (LinearLayout) findViewByIdExist(R.id.llContentContainer);
		// The core row is added before its text views are looked up below.
		addItemView(inflate(R.layout.ic_paymentdetail_core_layout));
		tvPayMoneyString = (TextView) findViewByIdExist(R.id.tvPayMoneyString);
		tvPayMethodDesc = (TextView) findViewByIdExist(R.id.tvPayMethodDesc);
		tvPayTimeDesc = (TextView) findViewByIdExist(R.id.tvPayTimeDesc);
		llBankAccount = findViewByIdExist(R.id.llBankAccount);
		tvBankName = (TextView) findViewByIdExist(R.id.tvBankName);
		tvBankAccountName = (TextView) findViewByIdExist(R.id.tvBankAccountName);
		tvBankAccount = (TextView) findViewByIdExist(R.id.tvBankAccount);
		llMerchantAccount = findViewByIdExist(R.id.llMerchantAccount);
		tvMerchantAccountLabel = (TextView) findViewByIdExist(R.id.tvMerchantAccountLabel);
		tvMerchantAccount = (TextView) findViewByIdExist(R.id.tvMerchantAccount);
	}

	/**
	 * 整宽的一行，上方留小间隔
	 */
	protected void addItemView(View v) {
		// Each row fills the width and wraps its height with only a top gap; e.g. a gap of 8 px
		// leaves 8 px above every row, including the first.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, irGapSmall, 0, 0);
		llContentContainer.addView(v, layoutParams);
	}

	/**
	 * 显示的付款记录：已加载的数据，未加载时为页面传入的记录
	 */
	protected PaymentDetailVo getPaymentDetailVo() {
		PaymentDetailVo model = (PaymentDetailVo) getModel();
		// Before the load completes getModel() is null, so the activity's record is used; the cast
		// assumes the host is a PaymentDetailActivity.
		return model != null ? model : ((PaymentDetailActivity) getActivity()).getPaymentDetailVo();
	}

	@Override
	public Object doInBackgroundLoadData() {
		// Hands over the record the activity already holds, so the load only turns it into the
		// model.
		return ((PaymentDetailActivity) getActivity()).getPaymentDetailVo();
	}

	@Override
	public void toUpdateView(Object data) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The data argument is not used; the record is read through getPaymentDetailVo.
				PaymentDetailVo paymentDetailVo = getPaymentDetailVo();
				ViewUtils.setText(tvPayMoneyString, paymentDetailVo.getPayMoneyString());
				ViewUtils.setText(tvPayMethodDesc, paymentDetailVo.getPayMethodDesc());
				ViewUtils.setText(tvPayTimeDesc, paymentDetailVo.getPayTimeDesc());
				// 线下付款显示收款的银行账户，线上付款显示商户账号
				llBankAccount.setVisibility(paymentDetailVo.isOfflinePay() ? View.VISIBLE : View.GONE);
				// The two flags are checked separately: if neither is set both rows hide, and if
				// both are set both show.
				llMerchantAccount.setVisibility(paymentDetailVo.isOnlinePay() ? View.VISIBLE : View.GONE);
				// Both account blocks are filled whichever one is visible.
				ViewUtils.setText(tvBankName, paymentDetailVo.getBankName());
				ViewUtils.setText(tvBankAccountName, paymentDetailVo.getBankAccountName());
				ViewUtils.setText(tvBankAccount, paymentDetailVo.getBankAccount());
				ViewUtils.setText(tvMerchantAccountLabel, paymentDetailVo.getMerchantAccountLabel());
				ViewUtils.setText(tvMerchantAccount, paymentDetailVo.getMerchantAccount());
			}
		});
	}
}
