/*
 * Base screen for saving a payment record; it holds the AddPaymentrecordsVo model in the extras
 * cache and hosts a PaymentrecordsBaseFragment. Save validates the amount, then runs
 * AddPaymentrecordsTask. That task sends the order number, date, amount, selected receiving
 * account, remark and compressed voucher to createOrderPayment. On success the created record is
 * broadcast and the screen finishes. Account info updates are forwarded to the hosted fragment.
 */
package com.elnora.ydh.agents;

import android.content.Context;

import com.common.o.IModel;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.fragment.PaymentrecordsBaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

import java.io.File;
import java.util.Date;

/**
 * 新增付款记录页面
 */
public class PaymentrecordsBaseActivity extends BaseNotMainActivity implements
		IModel<AddPaymentrecordsVo> {
	public static final String ADD_PAYMENTRECORDS_VO = "addPaymentrecordsVo";

	/**
	 * Subclasses can supply their own task through getAddPaymentrecordsTask.
	 */
	protected class AddPaymentrecordsTask extends BaseActivityWithTaskCache.BaseActionTask {

		/**
		 * Set only by a successful doInBackground, and read by onSuccessAction for the broadcast.
		 */
		protected PaymentDetailVo paymentDetailVo;

		@Override
		protected int getActionRes() {
			return R.string.text_action_addpaymentrecords;
		}

		@Override
		protected void onSuccessAction() {
			PaymentrecordsBaseActivity.this
					.sendLocalBroadcastPaymentAdd(paymentDetailVo);
			finish();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			AddPaymentrecordsVo model = getModel();
			// 交易日期
			Date transactionDate = model.getPayDate();
			// 交易金额
			Double transactionAmount = model.getPayMoney();
			// 先判断收款账号
			boolean result1 = false;
			AccountInfoVo accountVo = model.getAccountInfoVo();
			// Without a selected receiving account no request is made, and false is returned after
			// a toast.
			AccountInfoItemVo selectedAccount = accountVo.getSelectedAccountInfo();
			if (selectedAccount != null) {
				// 收款人
				String receivingPayee = selectedAccount.getBankAccountName();
				// 收款银行
				String receivingBank = selectedAccount.getBankName();
				// 收款账号
				String receivingAccount = selectedAccount.getBankAccount();
				// 备注
				String comment = model.getRemark();
				// 凭证
				File file = model.getAccessory();
				// 订单号
				String orderNum = model.getOrderNum();

				// The voucher file is compressed through AppHelper before upload, and the result
				// is passed on as an opaque Object.
				Object fileObject = compressFile(context, file);

				paymentDetailVo = getOrderManager().createOrderPayment(orderNum,
						transactionDate, transactionAmount, receivingPayee,
						receivingBank, receivingAccount, comment, fileObject);

				result1 = true;
			} else {
				toShowToast("没有收款账号");
			}

			return result1;
		}
	}

	private PaymentrecordsBaseFragment fragment;

	@Override
	public int getLayoutId() {
		return R.layout.addpaymentrecords_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		// The fragment is resolved once here; onReceiveAccountinfoUpdated forwards to it, so it
		// expects initViews to have run.
		fragment = (PaymentrecordsBaseFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ADD_PAYMENTRECORDS_VO);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "新增付款记录";
	}

	@Override
	public AddPaymentrecordsVo getModel() {
		return (AddPaymentrecordsVo) getCache(ADD_PAYMENTRECORDS_VO);
	}

	@Override
	public void setModel(AddPaymentrecordsVo model) {
		setCache(ADD_PAYMENTRECORDS_VO, model);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		Double money = getModel().getPayMoney();
		// Checks run in order: null first, then !(money > 0), which also rejects 0, negatives and
		// NaN, then the 1E08 cap. Exactly 100000000 passes, while 100000000.01 is rejected.
		if (money == null) {
			toShowToast("付款金额不能为空");
		} else if (!(money > 0)) {
			toShowToast("付款金额必须大于0");
		} else if (money > 1E08) {
			toShowToast("付款金额不能超过1亿");
		} else {
			executeTask(true, getAddPaymentrecordsTask(), new Void[0]);
		}
	}

	protected AddPaymentrecordsTask getAddPaymentrecordsTask() {
		return new AddPaymentrecordsTask();
	}

	public static Object compressFile(Context context, File file) {
		return AppHelper.compressFile(context, file);
	}

	@Override
	protected void onReceiveAccountinfoUpdated(AccountInfoVo accountInfoVo) {
		super.onReceiveAccountinfoUpdated(accountInfoVo);
		fragment.onReceiveAccountinfoUpdated(accountInfoVo);
	}
}
