/*
 * Adds a payment step to the order-creation screen. A payment button, hidden when the model's
 * order type is 2, starts a chain of background tasks: the first re-fetches the created order by
 * its number, and the next loads account info, syncs payment status when enabled and loads the pay
 * account list. Together they build an AddPaymentrecordsVo, which goes either to the fund-account
 * payment screen, after the fund account list is loaded, or to the add-payment-record screen. The
 * fragment listens on the event bus, and either handled event finishes it; the order-update event
 * first opens the payment record screen.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.MoneyAccountPaymentActivity;
import com.elnora.ydh.agents.PaymentrecordsActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.event.OrderUpdateForYJFEvent;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

import java.util.ArrayList;
import java.util.Date;

/**
 * 带付款的创建订单
 */
public class CreateOrderFragmentWithPayment extends CreateOrderFragment1 {

	@Override
	public void initViews() {
		// The parent's initViews must run first so the inherited layout and fields exist before
		// btnPayment is looked up.
		super.initViews();

		btnPayment = (Button) findViewByIdExist(R.id.btnPayment);

		btnPayment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickPayment(v);
			}

		});
	}

	@Override
	protected void toUpdateView() {
		// The parent refresh runs first and button visibility is applied after it, so visibility
		// is re-evaluated on every refresh.
		super.toUpdateView();

		toUpdateViewPayment();
	}

	private void toUpdateViewPayment() {
		if (getModel().getOrderType() == 2) {
			btnPayment.setVisibility(View.GONE);
		} else {
			btnPayment.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true makes the fragment receive event bus events; without it neither
		// onEventMainThread handler below is called.
		return true;
	}

	/**
	 * Runs on the main thread and opens the updated order's payment record, if it has one, before
	 * finishing this fragment.
	 */
	public void onEventMainThread(final OrderUpdateForYJFEvent event) {
		OrderDetailVo data = event.getData();
		PaymentrecordsVo paymentrecordsVo = data.getPaymentrecordsVo();

		jumpToPaymentrecordsActivity(paymentrecordsVo);

		finish();
	}

	/**
	 * Any added payment record closes this fragment; the event's content is not read.
	 */
	public void onEventMainThread(PaymentrecordsAddEvent eventData) {
		finish();
	}

	private void jumpToPaymentrecordsActivity(
			PaymentrecordsVo paymentrecordsVo) {
		// A null record only writes a debug message, and the caller still finishes the fragment.
		if (paymentrecordsVo == null) {
			debug("付款记录为空");
		} else {
			Intent intent = new Intent();
			intent.putExtra("PaymentrecordsVo", paymentrecordsVo);
			intent.setClass(getActivity(), PaymentrecordsActivity.class);
			startActivity(intent);
		}
	}

	private void onClickPayment(View v) {
		debug("onClickPayment");
		// Relies on orderCreatedVo already holding the created order; only its order number is
		// passed on, and the task fetches full details off the UI thread.
		OrderDetailVo orderDetailVo = orderCreatedVo.getOrderDetailVo();
		String orderNum = orderDetailVo.getOrderNum();
		InitPaymentDataTask initPaymentDataTask = new InitPaymentDataTask();
		initPaymentDataTask.orderNum = orderNum;
		this.executeNetTask(initPaymentDataTask);
	}

	/**
	 * 从创建订单跳转到付款界面
	 * 
	 * @param addPaymentrecordsVo
	 */
	protected void toAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
		// 有资金账户权限且非体验模式时走资金账户支付
		if (isRightsFundAccount() && !isExperience()) {
			executeTask(new MoneyAccountPayTask(addPaymentrecordsVo));
		} else {
			PaymentrecordsAddActivity.start(getFragment(),
					addPaymentrecordsVo, null, false);
		}
	}

	/**
	 * 是否为体验模式
	 * 
	 * @return
	 */
	public Boolean isExperience() {
		// Only mode 1 counts as non-experience; every other mode value makes this return true.
		return AppSpDao.getInstance(getActivity())
				.getMode() == 1 ? false : true;
	}

	/**
	 * 是否有资金账户权限
	 */
	public boolean isRightsFundAccount() {
		boolean result = false;
		// A null flag or any exception while reading the system config yields false, which sends
		// callers to the add-payment-record screen.
		try {
			Boolean hasFundAccountRights = getAppManager().getSystemConfig()
					.hasFundAccountRights();

			result = hasFundAccountRights == null ? false : hasFundAccountRights;
		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * 资金账户支付
	 */
	class MoneyAccountPayTask extends BasePaymentActionTask {
		private FundMoneyAccountVo1 fundAccountList;
		private AddPaymentrecordsVo addPaymentrecordsVo;

		public MoneyAccountPayTask(AddPaymentrecordsVo addPaymentrecordsVo) {
			super();
			this.addPaymentrecordsVo = addPaymentrecordsVo;
		}

		@Override
		protected void onSuccessAction() {
			// Each of the three empty cases shows a toast and stops, so the payment screen never
			// opens without accounts or payment data.
			if (fundAccountList == null || addPaymentrecordsVo == null
					|| CollectionUtils.isEmpty(fundAccountList.getFundAccounts())) {
				toShowToast("资金账户列表为空");
				return;
			}
			MoneyAccountPaymentActivity.start(getFragment(), fundAccountList, addPaymentrecordsVo);
		}

		@Override
		protected void onSuccess() {
			// Overridden so that the fund account check and navigation run when the background
			// load succeeds.
			onSuccessAction();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Runs off the UI thread; the list is kept in the field for onSuccessAction to check.
			fundAccountList = getAppManager().getFundAccountList();
			return true;
		}

	}
	
	/**
	 * Shared base for the three payment tasks, so all of them report the same action text
	 * resource.
	 */
	abstract class BasePaymentActionTask extends BaseFragmentWithTaskCache.BaseActionTask {

		@Override
		protected int getActionRes() {
			return R.string.text_action_initaddpaymentrecordsdata;
		}

	}

	private class InitPaymentDataTask extends BasePaymentActionTask {

		public String orderNum;
		private OrderDetailVo orderDetailVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// Re-fetches the order by number; success always returns true, and onSuccessAction
			// reads the result.
			orderDetailVo = getOrderManager().getOrderDetailVo(orderNum);
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// Assumes the fetch returned an order, since orderDetailVo is dereferenced directly.
			PaymentrecordsVo paymentrecordsVo = orderDetailVo
					.getPaymentrecordsVo();

			// The next task falls back to orderNum when the fetched order carries no payment
			// record.
			InitAddPaymentrecordsDataTaskFromOrderCreate initAddPaymentrecordsDataTaskFromOrderCreate = new InitAddPaymentrecordsDataTaskFromOrderCreate();
			initAddPaymentrecordsDataTaskFromOrderCreate.paymentrecordsVo = paymentrecordsVo;
			initAddPaymentrecordsDataTaskFromOrderCreate.orderNum = orderNum;

			// Chains the next network task, so the steps run one after another rather than in
			// parallel.
			executeNetTask(initAddPaymentrecordsDataTaskFromOrderCreate);

		}

	}

	/**
	 * 从创建订单进入付款时准备付款数据
	 */
	private class InitAddPaymentrecordsDataTaskFromOrderCreate
			extends BasePaymentActionTask {
		public PaymentrecordsVo paymentrecordsVo;
		public String orderNum;
		private AccountInfoVo accountInfoVo;

		private ArrayList<PayAccountSo> payAccountList;

		@Override
		protected boolean doInBackground() throws Exception {
			// Account info, optional status sync and the pay account list are loaded in this order
			// on a background thread.
			accountInfoVo = getUserManager().getAccountInfoVo();

			// 检测使用什么支付功能
			boolean paymentYJFCropEnable = getOrderManager()
					.isPaymentYJFCropEnable();
			boolean paymentYJFAgentEnable = getOrderManager()
					.isPaymentYJFAgentEnable();

			// 同步易极付状态
			if (paymentYJFCropEnable || paymentYJFAgentEnable) {
				// The sync runs only when at least one of the two payment options is enabled, and
				// always before the pay account list is queried.
				getOrderManager().syncPayYJFStatus();
			}

			// 查询所有账户信息
			payAccountList = getOrderManager()
					.findPayAccountListForPayment();

			return true;
		}

		@Override
		protected void onSuccessAction() {
			AddPaymentrecordsVo addPaymentrecordsVo = new AddPaymentrecordsVo();
			addPaymentrecordsVo.setAccountInfoVo(accountInfoVo);
			// The pay date is the time at which this task succeeds.
			addPaymentrecordsVo.setPayDate(new Date());
			addPaymentrecordsVo.setPayAccountList(payAccountList);
			// A record whose order number is "A1" supplies "A1"; with no record, the number
			// captured in onClickPayment is used.
			String orderNum = paymentrecordsVo != null ? paymentrecordsVo.getOrderNum() : this.orderNum;
			addPaymentrecordsVo.setOrderNum(orderNum);

			PaidMoneyVo paidMoneyVo = paymentrecordsVo != null ? paymentrecordsVo.getPaidMoneyVo() : null;
			// When paid amounts are known, the pay amount defaults to the full unpaid amount: paid
			// 30 and unpaid 70 give payMoney 70, unPaidMoney 70 and paidMoney 30. Without them,
			// those amounts are left unset.
			if (paidMoneyVo != null) {
				double unPaidMoney = paidMoneyVo.getUnPaidMoney();
				double paidMoney = paidMoneyVo.getPaidMoney();
				addPaymentrecordsVo.setPayMoney(unPaidMoney);
				addPaymentrecordsVo.setUnPaidMoney(unPaidMoney);
				addPaymentrecordsVo.setPaidMoney(paidMoney);
			}

			// The choice between fund-account payment and the add-record screen is made in
			// toAddPaymentrecordsActivity.
			toAddPaymentrecordsActivity(addPaymentrecordsVo);
		}

	}

}
