/*
 * Adds an action bar holding one add-payment button below the payment-record views that the parent
 * class sets up. The button is shown only while the record has unpaid money, and a click picks a
 * data-loading task by whether the user is an account agent. For account agents, the loaded record
 * is sent either to a background fetch of fund accounts followed by the money-account payment
 * screen, or straight to the add-payment screen, depending on fund-account rights and experience
 * mode.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.MoneyAccountPaymentActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;

import java.util.ArrayList;

public class PaymentrecordsFragmentWithActionbar extends PaymentrecordsFragmentWithHeaderView  {

	protected LinearLayout llRootContainer;
	/**
	 * The action bar's buttons; the bar's visibility is derived from this list in
	 * toUpdateViewActionbar.
	 */
	protected ArrayList<View> actionButtons;
	private View paymentrecordsActionbarLayout;

	private Button btnAddPaymentrecords;
	
	@Override
	public void initViews() {
		super.initViews();
		llRootContainer = (LinearLayout)findViewByIdExist(R.id.llRootContainer);
	
		// Must run in initViews, since toUpdateViewActionbar reads btnAddPaymentrecords and
		// actionButtons set here.
		initViewActionbar();
	}

	protected void initViewActionbar() {
		paymentrecordsActionbarLayout = inflate(R.layout.paymentrecords_actionbar_layout);
		llRootContainer.addView(paymentrecordsActionbarLayout);
		btnAddPaymentrecords = (Button)findViewByIdExist(R.id.btnAddPaymentrecords);
		btnAddPaymentrecords.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					
					@Override
					public void run() {
						boolean isAccountAgent = getUserVo().isAccountAgent();
						// Account agents go through InitAddPaymentrecordsDataTaskFromOrderDetail2,
						// which may route to fund-account payment; all other users use the plain
						// InitAddPaymentrecordsDataTask.
						if (isAccountAgent){
							onClickAddPaymentrecords();
						}else {
							onClickCropAddPaymentrecords();
						}
					}
				}, "onClickAddPaymentrecords");
				
			}
		});
		
		actionButtons = new ArrayList<View>();
		actionButtons.add(btnAddPaymentrecords);
	}

	@Override
	public void toUpdateView(Object vo) {
		super.toUpdateView(vo);
		toUpdateViewActionbar();
	}

	private void toUpdateViewActionbar() {
		if (isExistUnPaidMoney()) {
			btnAddPaymentrecords.setVisibility(View.VISIBLE);
		} else {
			btnAddPaymentrecords.setVisibility(View.GONE);
		}
		// After the add button's visibility is set, AppHelper sets the whole bar's visibility from
		// the buttons in actionButtons.
		AppHelper.setVisiableIfExistVisiableView(paymentrecordsActionbarLayout, actionButtons);
	}

	/**
	 * Any exception in the lookup chain leaves the result false, so the add button stays hidden
	 * when the record or its paid-money data is missing.
	 */
	private boolean isExistUnPaidMoney() {
		boolean result = false;
		try {
			result = getPaymentrecordsVo().getPaidMoneyVo().getUnPaidMoney() > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	protected void onClickCropAddPaymentrecords(){
		InitAddPaymentrecordsDataTask initAddPaymentrecordsDataTask = new InitAddPaymentrecordsDataTask();
		initAddPaymentrecordsDataTask.paymentrecordsVo = getPaymentrecordsVo();
		executeNetTask(initAddPaymentrecordsDataTask);
	}

	protected void onClickAddPaymentrecords() {
		InitAddPaymentrecordsDataTaskFromOrderDetail2 initAddPaymentrecordsDataTask = new InitAddPaymentrecordsDataTaskFromOrderDetail2();
		initAddPaymentrecordsDataTask.paymentrecordsVo = getPaymentrecordsVo();
		executeNetTask(initAddPaymentrecordsDataTask);
	}

	/**
	 * A null rights flag or any exception gives false.
	 */
	public boolean isRightsFundAccount2(){
		boolean result=false;
		try {
			Boolean hasRights = getAppManager().getSystemConfig().hasFundAccountRights();
			if(hasRights!=null){
				result = hasRights;
			}
		} catch (Exception e) {}
		return result;
	}



	/**
	 * Fetches the fund account list in doInBackground; on success it opens
	 * MoneyAccountPaymentActivity with that list and the prepared record, or shows a toast when
	 * the list is null or empty.
	 */
	class AddPaymentRecordMoneyAccountPayTask extends BaseFragmentWithTaskCache.BaseActionTask {

		private FundMoneyAccountVo1 fundAccountList;
		private AddPaymentrecordsVo addPaymentrecordsVo;

		public AddPaymentRecordMoneyAccountPayTask(AddPaymentrecordsVo addPaymentrecordsVo) {
			super();
			this.addPaymentrecordsVo = addPaymentrecordsVo;
		}

		/**
		 * Overridden with an empty body, so nothing runs before the background fetch.
		 */
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected int getActionRes() {
			return R.string.text_action_moneyaccountpay;
		}

		@Override
		protected void onSuccessAction() {
			// 资金账户列表不为空时,跳转至资金账户付款
			if (fundAccountList != null && addPaymentrecordsVo != null && !CollectionUtils.isEmpty(fundAccountList.getFundAccounts())) {
				MoneyAccountPaymentActivity.start(getFragment(), fundAccountList, addPaymentrecordsVo);
				return;
			}
			toShowToast("资金账户列表为空");
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			fundAccountList = getAppManager().getFundAccountList();
			return true;
		}

	}

	class InitAddPaymentrecordsDataTaskFromOrderDetail2 extends BaseFragment.InitAddPaymentrecordsDataTask {
		@Override
		protected void toAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
			// Fund-account payment is used only with fund-account rights and outside experience
			// mode; otherwise the add-payment screen opens directly with the prepared record.
			if (isRightsFundAccount2() && !isExperience()) {
				executeTask(new AddPaymentRecordMoneyAccountPayTask(addPaymentrecordsVo));
			} else {
				PaymentrecordsAddActivity.start(getFragment(), addPaymentrecordsVo, null, false);
			}
		}
	}

	public Boolean isExperience(){
		// Mode 1 means not experience; any other mode, for example 0, counts as experience mode.
		return AppSpDao.getInstance(getActivity()).getMode() ==1?false:true;
	}
}
