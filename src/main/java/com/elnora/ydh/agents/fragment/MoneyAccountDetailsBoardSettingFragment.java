/*
 * Edits the query filters for the money account board: a date range and an optional account type,
 * stored on a settings model supplied by the host activity. An account type row is placed first in
 * the criteria list, and its label and selected value change when a MoneyAccountTypeUpdateEvent
 * arrives. On search the range is validated, then written with the type id into the model. The
 * model is saved through the corp manager and broadcast as a MoneyAccountBoardSettingUpdateEvent
 * before the screen closes.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.MoneyAccountDetailsBoardSettingActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.MoneyAccountBoardSettingUpdateEvent;
import com.elnora.ydh.agents.event.MoneyAccountTypeUpdateEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.MoneyAccountTypeVo;
import com.elnora.ydh.agents.o.vo.YjfMoneyAccountBoardSettingVo;
import com.elnora.ydh.corp.fragment.BaseBoardSettingFragment;

import java.util.Date;

public class MoneyAccountDetailsBoardSettingFragment extends BaseBoardSettingFragment{

	private TextView tvMoneyAccountType;
	private MoneyAccountTypeVo data;
	
	@Override
	public int getLayoutId() {
		return R.layout.money_account_details_boardsetting_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewMoneyAccountType();
	}

	private void initViewMoneyAccountType() {
		View vLevel = getFieldViewYjfMoneyAccountType();
		tvMoneyAccountType = (TextView)vLevel.findViewById(R.id.value);
		// Index 0 puts the account type row ahead of any criteria the base class has already
		// added.
		llQueryCriteria.addView(vLevel, 0);
	}
	
	@Override
	protected void onClickSearch(View v) {
		// checkDate3 yields a string resource id describing the problem, or null when the range is
		// accepted; a non-null result is shown as a toast and nothing is saved.
		Integer checkDate = AppHelper.checkDate3(getBeginDate(),getEndDate());
		if (checkDate!=null) {
			toShowToast(getString(checkDate));
			return;
		}

		getYjfMoneyAccountBoardSettingVo().setBeginDate(getBeginDate());
		getYjfMoneyAccountBoardSettingVo().setEndDate(getEndDate());
		// With no type picked through an event, the id is set to null so an earlier saved type is
		// cleared.
		if (data==null) {
			getYjfMoneyAccountBoardSettingVo().setFundAccountAttributeId(null);
		}else{
			getYjfMoneyAccountBoardSettingVo().setFundAccountAttributeId(data.getId());
		}
	    getCorpManager().saveYjfMoneyAccountBoardSettingVo(getYjfMoneyAccountBoardSettingVo());
	    
	    MoneyAccountBoardSettingUpdateEvent moneyAccountBoardSettingUpdateEvent = new MoneyAccountBoardSettingUpdateEvent();
	    moneyAccountBoardSettingUpdateEvent.setData(getYjfMoneyAccountBoardSettingVo());
	    moneyAccountBoardSettingUpdateEvent.setTitle(tvMoneyAccountType.getText().toString());
	    postEvent(moneyAccountBoardSettingUpdateEvent);
		finish();
	}

	@Override
	protected void onSelectedBeginDate(Date date) {
		getYjfMoneyAccountBoardSettingVo().setBeginDate(date);
		toUpdateViewBeginDate();
	}

	@Override
	protected void onSelectedEndDate(Date date) {
		getYjfMoneyAccountBoardSettingVo().setEndDate(date);
		toUpdateViewEndDate();
	}

	@Override
	protected Date getBeginDate() {
		// An unset begin date falls back to the first day of the current month without writing it
		// to the model.
		Date beginDate= getYjfMoneyAccountBoardSettingVo().getBeginDate();
		if (beginDate==null) {
			beginDate = DateUtils.getFirstDayOfThisMonth();
		}
		return beginDate;
	}

	@Override
	protected Date getEndDate() {
		Date endDate=getYjfMoneyAccountBoardSettingVo().getEndDate();
		if (endDate==null) {
			endDate = DateUtils.getToday();
		}
		return endDate;
	}

	@Override
	protected Object findModel() {
		MoneyAccountDetailsBoardSettingActivity moneyAccountDetailsBoardSettingActivity = (MoneyAccountDetailsBoardSettingActivity) getActivity();
		return moneyAccountDetailsBoardSettingActivity.getModel();
	}

	private YjfMoneyAccountBoardSettingVo  getYjfMoneyAccountBoardSettingVo() {
		return (YjfMoneyAccountBoardSettingVo) getModel();
	}
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * Keeps the chosen type so the next search can save its id.
	 */
	public void onEventMainThread(MoneyAccountTypeUpdateEvent moneyAccountTypeUpdateEvent){
		data = moneyAccountTypeUpdateEvent.getData();
		updateTypeView(data);	
	}
	
	private void updateTypeView(MoneyAccountTypeVo data){
		tvMoneyAccountType.setText(data.getName());
	}
}
