/*
 * Adds an add-payment-record button to the order detail action bar and decides when it shows and
 * where a tap leads. A tap takes the order's payment records, or an empty record holding only the
 * order number, and runs InitAddPaymentrecordsDataTaskFromOrderDetail. Once that task has its
 * data, users with fund account rights outside experience mode go through MoneyAccountPayTask,
 * which loads fund accounts before opening the account payment screen. Everyone else opens the
 * add-record screen directly. Button visibility is recomputed from the loaded order detail on
 * every action bar update.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.MoneyAccountPaymentActivity;
import com.elnora.ydh.agents.PaymentrecordsActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

public class OrderDetailFragmentWithActionBarPaymentrecords extends OrderDetailFragmentWithActionBar {

	protected Button btnAddPaymentrecords;

	@Override
	protected int getActionBarLayoutId() {
		return R.layout.order_detail_action_bar_with_copyorder_paymentrecords;
	}

	@Override
	protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {
		// Visibility is set from the order detail held as the fragment's model, not from the
		// argument, and this happens before the parent's own action bar update runs.
		toUpdateViewPaymentrecordsAction();
		super.toUpdateViewActionBar(orderDetailVo);
	}

	@Override
	protected void initViewActionBar() {
		// The parent's action bar is set up first, then the add button is looked up and appended
		// to actionButtons after the parent's buttons.
		super.initViewActionBar();
		initViewActionBarAddPaymentrecords();
	}

	protected void initViewActionBarAddPaymentrecords() {
		btnAddPaymentrecords = (Button) findViewByIdExist(R.id.btnAddPaymentrecords);
		btnAddPaymentrecords.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Payment records are read at click time, so the most recently loaded order detail
				// is used; without records, an empty one carrying the order number is passed on.
				PaymentrecordsVo paymentrecordsVo = getOrderDetailVo().getPaymentrecordsVo();
				if (paymentrecordsVo == null) {
					paymentrecordsVo = new PaymentrecordsVo();
					paymentrecordsVo.setOrderNum(getOrderDetailVo().getOrderNum());
				}
				toAddPaymentrecordsActivityFromOrderDetail(paymentrecordsVo);
			}
		});
		actionButtons.add(btnAddPaymentrecords);
	}

	protected void toAddPaymentrecordsActivityFromOrderDetail(PaymentrecordsVo paymentrecordsVo) {
		InitAddPaymentrecordsDataTaskFromOrderDetail initAddPaymentrecordsDataTaskFromOrderDetail = new InitAddPaymentrecordsDataTaskFromOrderDetail();
		initAddPaymentrecordsDataTaskFromOrderDetail.paymentrecordsVo = paymentrecordsVo;
		executeNetTask(initAddPaymentrecordsDataTaskFromOrderDetail);
	}

	protected class InitAddPaymentrecordsDataTaskFromOrderDetail extends BaseFragment.InitAddPaymentrecordsDataTask {

		@Override
		protected void toAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
			// Both checks must pass to take the fund account path; with rights but in experience
			// mode, or without rights, the add-record screen opens at once.
			if (isRightsFundAccount() && !isExperience()) {
				executeTask(new MoneyAccountPayTask(addPaymentrecordsVo));
			} else {
				PaymentrecordsAddActivity.start(getFragment(), addPaymentrecordsVo, null, false);
			}
		}
	}

	/**
	 * @return true:用户是体验模式 | false:用户真正模式
	 */
	public Boolean isExperience() {
		// Only mode 1 yields false; any other stored mode, such as 0 or 2, yields true.
		int ddMode = AppSpDao.getInstance(getActivity()).getMode();
		if (ddMode == 1) {
			return false;
		}
		return true;
	}

	public boolean isRightsFundAccount() {
		boolean hasRights = false;
		// A failure reading the system config, or a null flag, leaves the result false, so the
		// fund account path stays off.
		try {
			Boolean flag = getAppManager().getSystemConfig().hasFundAccountRights();
			if (flag != null) {
				hasRights = flag.booleanValue();
			}
		} catch (Exception e) {
		}
		return hasRights;
	}

	protected void jumpToPaymentrecordsActivity(PaymentrecordsVo paymentrecordsVo) {
		// A null record only writes a debug line; otherwise the receiving activity must read the
		// record under the same PaymentrecordsVo extra key.
		if (paymentrecordsVo == null) {
			debug("付款记录为空");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("PaymentrecordsVo", paymentrecordsVo);
		intent.setClass(getActivity(), PaymentrecordsActivity.class);
		startActivity(intent);
	}

	protected void toUpdateViewPaymentrecordsAction() {
		PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
		// The button stays visible unless a paid-money summary exists and reports nothing unpaid:
		// unpaid 12.5 shows it, 0 or a negative amount hides it, and missing records or a missing
		// summary show it.
		if (paymentrecordsVo == null) {
			btnAddPaymentrecords.setVisibility(View.VISIBLE);
		} else {
			PaidMoneyVo paidMoneyVo = paymentrecordsVo.getPaidMoneyVo();
			if (paidMoneyVo == null) {
				btnAddPaymentrecords.setVisibility(View.VISIBLE);
			} else {
				double unPaidMoney = paidMoneyVo.getUnPaidMoney();
				if (unPaidMoney > 0) {
					btnAddPaymentrecords.setVisibility(View.VISIBLE);
				} else {
					btnAddPaymentrecords.setVisibility(View.GONE);
				}
			}
		}
	}

	protected PaymentrecordsVo getPaymentrecordsVo() {
		return getOrderDetailVo().getPaymentrecordsVo();
	}

	class MoneyAccountPayTask extends BaseFragmentWithTaskCache.BaseActionTask {

		private FundMoneyAccountVo1 fundAccountList;

		private AddPaymentrecordsVo addPaymentrecordsVo;

		public MoneyAccountPayTask(AddPaymentrecordsVo addPaymentrecordsVo) {
			super();
			this.addPaymentrecordsVo = addPaymentrecordsVo;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected int getActionRes() {
			return R.string.text_action_moneyaccountpay;
		}

		@Override
		protected void onSuccessAction() {

			// A null list, null add-record data, or a list with no fund accounts each ends in a
			// toast instead of the payment screen.
			if (this.fundAccountList != null && this.addPaymentrecordsVo != null
					&& !CollectionUtils.isEmpty(this.fundAccountList.getFundAccounts())) {
				MoneyAccountPaymentActivity.start(getFragment(), this.fundAccountList, this.addPaymentrecordsVo);
			} else {
				toShowToast("资金账户列表为空");
			}
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The list is kept in a field so onSuccessAction can read it after the background step
			// returns.
			this.fundAccountList = getAppManager().getFundAccountList();
			return true;
		}
	}

}
