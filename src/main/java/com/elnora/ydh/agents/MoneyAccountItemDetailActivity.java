/*
 * Shows one income or expense record that arrives as an intent extra. initExtras caches the
 * record, and initViews binds the views through ButterKnife and fills them from it. The amount
 * gets a sign and a color that depend on the record's flow type. onDestroy clears the bound views.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.MoneyAccountDetailAndListVo;

/**
 * 类说明:资金账户收支明细详情
 */
public class MoneyAccountItemDetailActivity extends BaseNotMainActivity {
	
	/**
	 * Key under which the record travels in the intent and is then kept in the activity cache.
	 */
	private static final String MONEY_ACCOUNT_DETAIL_AND_LIST_VO = "moneyAccountDetailAndListVo";
	
    @InjectView(R.id.tvMoneyAccountDetailNo)
	TextView tvMoneyAccountDetailNo;//流水号
    
    @InjectView(R.id.tvMoneyAccountDetailMoney)
	TextView tvMoneyAccountDetailMoney;//金额
    
    @InjectView(R.id.tvMoneyAccountDetailSummary)
	TextView tvMoneyAccountDetailSummary;//摘要
    
    @InjectView(R.id.tvMoneyAccountDetailRemain)
	TextView tvMoneyAccountDetailRemain;//账户余额
    
    @InjectView(R.id.tvMoneyAccountDetailAccount)
	TextView tvMoneyAccountDetailAccount;//收支账户
    
    @InjectView(R.id.tvMoneyAccountDetailOrderNo)
	TextView tvMoneyAccountDetailOrderNo;//订单号
    
    @InjectView(R.id.tvMoneyAccountDetailTime)
	TextView tvMoneyAccountDetailTime;//收支日期
	
	@Override
	public int getLayoutId() {
		return R.layout.money_account_item_detail_activity;
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return "收支详情";
	}
	
	@Override
	public void initViews() {
		super.initViews();
		// The views must be bound before updateDataView runs, or every TextView field would still
		// be null when it is written.
		ButterKnife.inject(this,getActivity());
		updateDataView();
	}
	
	/**
	 * Each getter call reads the record from the cache again. Concatenating with "" turns values
	 * that are not strings, such as the serial and order numbers, into text.
	 */
	private void updateDataView() {
		ViewUtils.setText(tvMoneyAccountDetailNo, "" + getMoneyAccountDetailAndListVo().getSerialNo());
		ViewUtils.setText(tvMoneyAccountDetailSummary, getMoneyAccountDetailAndListVo().getFlowSignName());
		ViewUtils.setText(tvMoneyAccountDetailRemain, AppHelper.getPriceString(getMoneyAccountDetailAndListVo().getAccountBalance()));
		ViewUtils.setText(tvMoneyAccountDetailAccount, getMoneyAccountDetailAndListVo().getFundAccount().getAccountAttribute().getName());
		ViewUtils.setText(tvMoneyAccountDetailOrderNo, "" + getMoneyAccountDetailAndListVo().getOrderNum());
		// createTime is first converted to a Date, then formatted for display.
		ViewUtils.setText(tvMoneyAccountDetailTime, DateUtils.dateToShareStr2(DateUtils.converToDate(getMoneyAccountDetailAndListVo().getCreateTime())));
		// Flow type "2" shows a minus sign in black, "1" shows a plus sign in blue, and "3"
		// empties the amount and keeps its color. With any other type the amount view keeps
		// whatever the layout gives it.
		if (getMoneyAccountDetailAndListVo().getFlowType().equals("2")) {
			tvMoneyAccountDetailMoney.setTextColor(getResources().getColor(R.color.ir_black_3));
			ViewUtils.setText(tvMoneyAccountDetailMoney, "-" + AppHelper.getPriceString(getMoneyAccountDetailAndListVo().getMoney()));
		} else if (getMoneyAccountDetailAndListVo().getFlowType().equals("1")) {
			tvMoneyAccountDetailMoney.setTextColor(getResources().getColor(R.color.ir_blue_3));
			ViewUtils.setText(tvMoneyAccountDetailMoney, "+" + AppHelper.getPriceString(getMoneyAccountDetailAndListVo().getMoney()));
		} else if (getMoneyAccountDetailAndListVo().getFlowType().equals("3")) {
			ViewUtils.setText(tvMoneyAccountDetailMoney, "");
		}
	}

	@Override
	public void onDestroy() {
		// The bound views are cleared before the base class finishes destroying the activity.
		ButterKnife.reset(this);
		super.onDestroy();
	}
	
	public static void start(FragmentActivity activity, MoneyAccountDetailAndListVo event) {
		Intent intent = new Intent();
		intent.setClass(activity, MoneyAccountItemDetailActivity.class);
		intent.putExtra(MONEY_ACCOUNT_DETAIL_AND_LIST_VO, event);
		activity.startActivity(intent);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(MONEY_ACCOUNT_DETAIL_AND_LIST_VO);
	}
	
	/**
	 * Reads the record from the cache on every call; it is never stored in a field.
	 */
	public MoneyAccountDetailAndListVo getMoneyAccountDetailAndListVo(){
		return (MoneyAccountDetailAndListVo) getCache(MONEY_ACCOUNT_DETAIL_AND_LIST_VO);
	}
	
	
}
