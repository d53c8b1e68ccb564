/*
 * Hosts the payment fragment for a fund account. start puts the payment record parameters and the
 * fund account into the intent, and the IModel methods read or replace the parameters in the
 * activity cache. onActivityResult routes payment callbacks to the first hosted
 * MoneyAccountPaymentFragment. A non-empty "pay_result" string goes to onPayResult; otherwise a
 * REQUEST_CODE_PAY result that NumberUtils.isTrue accepts goes to onPayResultForYJF. Anything left
 * over falls through to the base class.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.common.o.IModel;
import com.quavanor.mobile.util.AssertUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.fragment.MoneyAccountPaymentFragment;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;

import java.util.List;

/**
 * 类说明:资金账户付款
 */
public class MoneyAccountPaymentActivity extends BaseNotMainActivity implements IModel<AddPaymentrecordsVo>{
	
	private static final String ADD_PAYMENTRECORDS_VO = "addPaymentrecordsVo";
	private static final String FUND_MONEY_ACCOUNT_VO = "fundAccountList";
	
	/**
	 * Request code that onActivityResult compares against to recognise a result from the payment
	 * flow.
	 */
	public static final int REQUEST_CODE_PAY = 1;
	
	@Override
	public int getLayoutId() {
		return R.layout.money_account_payment_activity;
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return "资金账户付款";
	}
	
	/**
	 * Fails at once through AssertUtils when the payment parameters are null, before any intent is
	 * built.
	 */
	public static void start(Fragment fragment,FundMoneyAccountVo1 event,AddPaymentrecordsVo addPaymentrecordsVo) {
		AssertUtils.notNull(addPaymentrecordsVo,"添加付款记录参数为空");
		Intent intent = new Intent();
		intent.putExtra(ADD_PAYMENTRECORDS_VO, addPaymentrecordsVo);
		intent.putExtra(FUND_MONEY_ACCOUNT_VO, event);
		FragmentActivity activity = fragment.getActivity();
		intent.setClass(activity, MoneyAccountPaymentActivity.class);
		fragment.startActivity(intent);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(FUND_MONEY_ACCOUNT_VO);
	}
	
	public FundMoneyAccountVo1 getFundMoneyAccountVo1(){
		return (FundMoneyAccountVo1) getCache(FUND_MONEY_ACCOUNT_VO); 
	}
	
	@Override
	public AddPaymentrecordsVo getModel() {
		return (AddPaymentrecordsVo) getCache(ADD_PAYMENTRECORDS_VO);
	}
	
	/**
	 * Replaces the cached payment parameters that getModel returns.
	 */
	@Override
	public void setModel(AddPaymentrecordsVo addPaymentrecordsVo) {
		setCache(ADD_PAYMENTRECORDS_VO, addPaymentrecordsVo);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		debug("onActivityResult");
		//以下是付款回调
		if(data != null){
			Bundle extras = data.getExtras();
			if(extras != null){
				// A "pay_result" string in the result extras takes priority over the request-code
				// check below.
				String result = extras.getString("pay_result");

				if(StringUtils.hasText(result)){
					
					// instanceof skips any entry that is not a payment fragment. The method
					// returns after the first match, so the base class never sees a result that
					// was handled here.
					List<Fragment> fragments = getSupportFragmentManager().getFragments();
					for(Fragment fragment:fragments){
						if(fragment instanceof MoneyAccountPaymentFragment){
							((MoneyAccountPaymentFragment)fragment).onPayResult(result);
							return;
						}
					}
				}
			}
		}
		
		// Reached when the result carried no extras, no non-empty "pay_result", or no hosted
		// payment fragment. It then needs both the payment request code and a result code that
		// NumberUtils.isTrue accepts.
		if (requestCode == REQUEST_CODE_PAY && NumberUtils.isTrue(resultCode)) {
			
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			for(Fragment fragment:fragments){
				if(fragment instanceof MoneyAccountPaymentFragment){
					((MoneyAccountPaymentFragment)fragment).onPayResultForYJF(resultCode);
					return;
				}
			}
		}
		// Only results that no branch above handled reach the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
