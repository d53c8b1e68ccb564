/*
 * Supplies the corporate version of the payment-record form: choosing an account opens the
 * corporate account picker for a result, and the pay-amount field is filled from the model's
 * offline or unpaid amount.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.fragment.PaymentrecordsBaseFragment;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.elnora.ydh.corp.CorpSelectAccountInfoActivity;

public class CorpAddPaymentrecordsFragment extends PaymentrecordsBaseFragment{

	
	/**
	 * Puts the current account in the intent under AccountInfoVo's simple name, and the picker's
	 * answer comes back through RequestCodeType.SELECT_ACCOUNT_INFO.
	 */
	@Override
	protected void jumpToAccountInfoActivity(AccountInfoVo vo) {
		Intent it = new Intent();
		it.putExtra(AccountInfoVo.class.getSimpleName(), vo);
		it.setClass(getActivity(), CorpSelectAccountInfoActivity.class);
		startActivityForResult(it, RequestCodeType.SELECT_ACCOUNT_INFO);
	}
	
	@Override
	protected void toUpdateViewPrice() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				Double payMoney = getModel().getUnPaidMoney(); 
				double offLineMoney = getModel().getOffLineMoney(); 
				// A positive offline amount takes priority over the unpaid amount, e.g. offline 0
				// and unpaid 35.5 put 35.5 in the field.
				if(offLineMoney > 0){
					EditTextUtils.setDouble(etPayMoney, offLineMoney);
				}else{
					EditTextUtils.setDouble(etPayMoney, payMoney);
				}
			}
		});
	}
	
}
