/*
 * Keeps an order's payment records in the cache under PAYMENTRECORDS_VO for the fragment to draw.
 * An added-payment event, a local add broadcast and a delete broadcast each run
 * ReloadPaymentrecordsTask. That task fetches the records again by the cached order number,
 * replaces the cache and asks the fragment to redraw.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.fragment.PaymentrecordsFragment;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

/**
 * 订单的付款记录：已付、未付金额和付款记录列表
 * <p>记录由打开页面的地方放在 "PaymentrecordsVo" 里传入；付款记录被删除或新增时从服务器重新读取
 */
public class PaymentrecordsActivity extends BaseNotMainActivity {

	private static final String PAYMENTRECORDS_VO = "PaymentrecordsVo";

	@Override
	public int getLayoutId() {
		return R.layout.paymentrecords_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "付款记录";
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(PAYMENTRECORDS_VO);
	}

	public PaymentrecordsVo getPaymentrecordsVo() {
		return (PaymentrecordsVo) getCache(PAYMENTRECORDS_VO);
	}

	@Override
	protected boolean isWithEventBus() {
		// Opts this screen into the event bus, so onEventMainThread receives
		// PaymentrecordsAddEvent on the main thread.
		return true;
	}

	/**
	 * 新增付款后重新读取付款记录(已付、未付金额随之更新)
	 */
	public void onEventMainThread(PaymentrecordsAddEvent event) {
		executeTask(new ReloadPaymentrecordsTask());
	}

	/**
	 * 厂商新增付款后(本地广播)重新读取付款记录
	 */
	@Override
	protected void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentDetailVo) {
		super.onReceivePaymentdetailvoAdd(paymentDetailVo);
		executeTask(new ReloadPaymentrecordsTask());
	}

	@Override
	protected void onReceivePaymentrecordsDeleted(Long paymentrecordsId) {
		super.onReceivePaymentrecordsDeleted(paymentrecordsId);
		executeTask(new ReloadPaymentrecordsTask());
	}

	private PaymentrecordsFragment getPaymentrecordsFragment() {
		// The fragment sits in the layout under R.id.fragment.
		return (PaymentrecordsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	/**
	 * 从服务器重新读取本订单的付款记录，然后刷新列表
	 */
	private class ReloadPaymentrecordsTask extends BaseActionTask {

		/**
		 * Holds the fetched records between the background step and onSuccessAction.
		 */
		private PaymentrecordsVo paymentrecordsVo;

		@Override
		protected int getActionRes() {
			return R.string.text_action_initaddpaymentrecordsdata;
		}

		@Override
		protected String getSuccessMsg() {
			// A reload shows no success toast.
			return null;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The order number comes from the cached records, so records must have been passed in.
			// The second argument is passed as null.
			paymentrecordsVo = getOrderManager().getPaymentrecordsVo(getPaymentrecordsVo().getOrderNum(), null);
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// The cache is replaced before the redraw, so getPaymentrecordsVo returns the fresh
			// records.
			setCache(PAYMENTRECORDS_VO, paymentrecordsVo);
			getPaymentrecordsFragment().toRefreshView();
		}
	}
}
