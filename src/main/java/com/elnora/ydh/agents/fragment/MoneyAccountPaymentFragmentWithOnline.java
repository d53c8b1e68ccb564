/*
 * Payment screen fragment that lets the user choose online or offline payment and, for online
 * payment, pick one account from a list. initViews first finds the flipper, then sets up the
 * payment type, which may flip pages and disable the online option, and then fills the account
 * list. Radio changes flip the ViewFlipper and write payment method 0 or 1 to the shared model.
 * updateDataView writes the amount still owed into both price fields and the model, and tapping
 * the online price opens a dialog to amend it. An activation event disables the adapter's YJF
 * entries.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.common.view.ListViewForScrollView;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.adapter.PaymentMethodsAdapter;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.DoubleArithUtil;
import com.elnora.ydh.agents.widget.AmendCountPaymentDialog;

import java.util.ArrayList;
import java.util.Date;

public class MoneyAccountPaymentFragmentWithOnline extends BaseMoneyAccountPaymentFragment {

	/**
	 * Holds the online and offline pages with the online page first, since offline is reached with
	 * showNext and online with showPrevious.
	 */
	private ViewFlipper viewFlipper;
	
	@InjectView(R.id.rgPaymentType)
	RadioGroup rgPaymentType;  // 支付方式
	@InjectView(R.id.tvMoneyAccountPayPrice)
	EditText tvMoneyAccountPayPrice;  	// 该付款
	@InjectView(R.id.lvMoneyAccountPaymentContainer)
	com.common.view.ListViewForScrollView lvMoneyAccountPaymentContainer;  // 付款方式列表
	@InjectView(R.id.tvMoneyAccountPayOnlinePrice)
	EditText tvMoneyAccountPayOnlinePrice;
	@InjectView(R.id.rbPaymentOnline)
	RadioButton rbPaymentOnline;
	@InjectView(R.id.rbPaymentOffline)
	RadioButton rbPaymentOffline;
	
	private PaymentMethodsAdapter paymentMethodsAdapter ;
	
	protected ArrayList<PayAccountSo> payAccountList;
	
	protected PaymentMoneyAccountItemClickListener itemClickListener;
	
	@Override
	public void initViews() {
		super.initViews();

		// Must be found before initViewPaymentType, which may flip it.
		viewFlipper = (ViewFlipper) findViewByIdExist(R.id.vfPager_Switch);
		
		initViewPaymentType();
		initOnlinePaymentList();
		
	}

	@Override
	public void afterViews() {
		super.afterViews();
	}
	
	/**
	 * 更新数据 
	 */
	@Override
	public void updateDataView() {
		super.updateDataView();
		
		// Only a strictly greater account total takes this branch; an equal total goes to the else
		// branch and also subtracts to 0.
		if(accountTotal > unPaidMoney) {
			ViewUtils.setText(tvMoneyAccountPayOnlinePrice, String.valueOf(0));
			ViewUtils.setText(tvMoneyAccountPayPrice, String.valueOf(0));
			model.setOffLineMoney(0);
			model.setOnLineMoney(0);
		} else {
			// The remainder still owed: unPaidMoney 100 and accountTotal 30 give 70, and that one
			// value fills both fields and both model amounts.
			double offLineMoney = DoubleArithUtil.sub(unPaidMoney, accountTotal);

			EditTextUtils.setDouble(tvMoneyAccountPayOnlinePrice, offLineMoney);
			EditTextUtils.setDouble(tvMoneyAccountPayPrice, offLineMoney);
			model.setOffLineMoney(offLineMoney);
			model.setOnLineMoney(offLineMoney);
		}
	}
	
	@OnClick(R.id.tvMoneyAccountPayOnlinePrice)
	public void onMoneyAccountPayPrice(View v) {
		// The dialog starts from the current online amount. The confirmed value replaces only the
		// online amount, and only its field is refreshed, so tvMoneyAccountPayPrice and the
		// offline amount keep their old values.
		getBaseActivity().showDialogAmendPaymentMoney(model.getOnLineMoney(), new AmendCountPaymentDialog.OnAmendCountListener() {
			
			@Override
			public void onAmendCount(AmendCountPaymentDialog amendCountPaymentDialog, double count) {
				model.setOnLineMoney(count);
				toupdateViewPaymentOnlinePrice();
			}
		});
	}
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	
	@Override
	public void onEventMainThread(AgentYJFActivateAccountEvent event) {
		debug("setting : 接受到更新界面的事件！");
		// The flag is cleared even when no adapter exists yet, so any adapter built afterwards in
		// initOnlinePaymentList is passed false.
		isAgentPaymentYJFEnable = false;
		// The adapter is null when the model's account list was null or empty.
		if (paymentMethodsAdapter != null) {
			paymentMethodsAdapter.setEnable(isAgentPaymentYJFEnable);
			paymentMethodsAdapter.notifyDataSetChanged();
		}
	}
	
	protected void toUpdateView () {
		toupdateViewPaymentOnlinePrice();
	}
	
	protected void toupdateViewPaymentOnlinePrice() {
		ViewUtils.setText(tvMoneyAccountPayOnlinePrice, 
				AppHelper.getPriceString(model.getOnLineMoney()));
	}


	/**
	 * 初始化支付方式列表
	 */
	private void initOnlinePaymentList() {
		// 支付方式
		payAccountList = model.getPayAccountList();
		// With no accounts, no adapter is set, but the item click listener is still attached.
		if (payAccountList != null && payAccountList.size() > 0) {
			paymentMethodsAdapter = new PaymentMethodsAdapter(getActivity(),
					payAccountList, model, isAgentPaymentYJFEnable);
			lvMoneyAccountPaymentContainer.setAdapter(paymentMethodsAdapter);
		}
		itemClickListener = new PaymentMoneyAccountItemClickListener();
		lvMoneyAccountPaymentContainer.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 初始化支付类型
	 * 支付方式：0 在线支付，1 线下支付
	 */
	private void initViewPaymentType() {
		// With the corp flag off, the offline page is shown and the online button is disabled. No
		// change listener is installed, so the method stays offline (1).
		if(!paymentYJFCropEnable) {
			rbPaymentOffline.setChecked(true);

			viewFlipper.showNext();
			rbPaymentOnline.setClickable(false);
			rbPaymentOnline.setSelected(false);
			rbPaymentOnline.setEnabled(false);

			model.setPaymentMethod(1);
		} else {

			// Online (0) is the default while the first flipper page stays shown; each later
			// change of the checked button goes through onCheckedChangedPaymentType.
			model.setPaymentMethod(0);
			rgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					onCheckedChangedPaymentType(group, checkedId);
				}
			});
		}
	}

	/**
	 * 选择支付方式
	 * @param group
	 * @param checkedId
	 */
	private void onCheckedChangedPaymentType(RadioGroup group, int checkedId) {
		debug("onCheckedChangedPaymentType");
		// RadioGroup reports only changes of the checked id, so showPrevious and showNext
		// alternate and keep the flipper page in step with the buttons.
		if(checkedId == R.id.rbPaymentOnline) {
			showPaymentOnline();
			model.setPaymentMethod(0);

		} else if(checkedId == R.id.rbPaymentOffline) {
			showPaymentOffline();
			model.setPaymentMethod(1);

		}
	}

	private void showPaymentOffline() {
		viewFlipper.setOutAnimation(getActivity(), R.anim.activity_sale_return_open_exit);
		viewFlipper.setInAnimation(getActivity(), R.anim.activity_sale_return_open_enter);
		viewFlipper.showNext();
	}

	private void showPaymentOnline() {
		viewFlipper.setOutAnimation(getActivity(), R.anim.activity_sale_return_open_exit);
		viewFlipper.setInAnimation(getActivity(), R.anim.activity_sale_return_open_enter);
		viewFlipper.showPrevious();
	}

	/**
	 * 选择支付方式
	 *
	 */
	private class PaymentMoneyAccountItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The clicked account gets default pay way "1" and its platform is copied into the
			// model. Every account not equal to it gets "0".
			PayAccountSo item = (PayAccountSo) paymentMethodsAdapter.getItem(position);
			for (PayAccountSo payAccountSo : payAccountList) {
				if (item.equals(payAccountSo)) {
					item.setDefaultPayWay("1");
					model.setPlatform(item.getPlatform());
				} else {
					payAccountSo.setDefaultPayWay("0");
				}
			}

			// Redraws the rows so the new default account shows.
			paymentMethodsAdapter.notifyDataSetChanged();
		}
	};




	protected String getPayDateDesc() {
		return model.getPayDateDesc();
	}

	 protected Date getPayDate() {
		 return model.getPayDate();
	 }
	 
	
}
