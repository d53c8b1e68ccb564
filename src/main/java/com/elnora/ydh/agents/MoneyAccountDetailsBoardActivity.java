/*
 * Shows the income and expense board for one fund account over a date range. The account title
 * travels in as an intent extra and is cached by initExtras. The date range and account id live in
 * a settings object that is loaded lazily from the corp manager. That object is replaced when the
 * user pages by month or when a MoneyAccountBoardSettingUpdateEvent arrives on the main thread.
 * Every replacement goes through setModelAndView, which stores the object, updates the shown date
 * scope and then tells the embedded fragment to refresh. Choosing an account opens the settings
 * screen with the current settings.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.event.MoneyAccountBoardSettingUpdateEvent;
import com.elnora.ydh.agents.fragment.MoneyAccountDetailsBoardFragment;
import com.elnora.ydh.agents.o.vo.YjfMoneyAccountBoardSettingVo;
import com.elnora.ydh.corp.BaseBoardActivity;

import java.util.Date;

/**
 * 类说明:资金账户收支明细
 */
public class MoneyAccountDetailsBoardActivity extends BaseBoardActivity {

	/**
	 * Key under which the account title travels in the launching intent and is then kept in the
	 * activity cache.
	 */
	private static final String FUND_MONEY_ACCOUNT_TITLE = "title";
	
	/**
	 * Current filter settings: null until first read, then loaded from the corp manager, and later
	 * replaced as a whole by setMoneyAccountBoardSettingVo.
	 */
	private YjfMoneyAccountBoardSettingVo yjfMoneyAccountBoardSettingVo;
	private MoneyAccountDetailsBoardFragment moneyAccountDetailsBoardFragment;

	@Override
	protected CharSequence getTitleDesc() {
		return "收支明细(" + getFundMoneyAccountTitle() + ")";
	}

	@Override
	public int getLayoutId() {
		return R.layout.money_account_details_board_activity;
	}
	
	public static void start(FragmentActivity activity, String title) {
		Intent intent = new Intent();
		intent.setClass(activity, MoneyAccountDetailsBoardActivity.class);
		intent.putExtra(FUND_MONEY_ACCOUNT_TITLE, title);
		activity.startActivity(intent);
	}

	/**
	 * Starts the board from any Context. FLAG_ACTIVITY_NEW_TASK is needed when the context is not
	 * an activity, and FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance in
	 * the task.
	 */
	public static void toHereFromContext(Context context, String title) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(FUND_MONEY_ACCOUNT_TITLE, title);
		intent.setClass(context, MoneyAccountDetailsBoardActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Copies the title extra into the cache, where getFundMoneyAccountTitle and therefore
		// getTitleDesc read it.
		setExtrasCache(FUND_MONEY_ACCOUNT_TITLE);
	}
	
	public String getFundMoneyAccountTitle() {
		return ( String ) getCache(FUND_MONEY_ACCOUNT_TITLE);
	}

	@Override
	protected boolean isBoardsettingEnable() {
		return false;
	}
	
	@Override
	public boolean isChooseYjfaccountEnable() {
		return true;
	}
	
	@Override
	protected void onSelectedYjfMoneyAccount() {
		// Hands the current settings, loading them first if needed, to the settings screen.
		Jumper.startMoneyAccountBoardSettingAvtivity(getActivity(),getYjfMoneyAccountBoardSettingVo());
	}

	@Override
	public Date getEndDate() {
		// With no end date in the settings the range ends today; with no begin date it starts on
		// the first day of this month. So settings with both dates null give the current month up
		// to today.
		Date date = getYjfMoneyAccountBoardSettingVo().getEndDate();
		return date == null ? DateUtils.getToday() : date;
	}

	@Override
	public Date getBeginDate() {

		Date date = getYjfMoneyAccountBoardSettingVo().getBeginDate();
		return date == null ? DateUtils.getFirstDayOfThisMonth() : date;
	}
	
	/**
	 * Queries the corp manager only while the field is null; once a settings object has been
	 * stored, that object is returned instead.
	 */
	protected YjfMoneyAccountBoardSettingVo getYjfMoneyAccountBoardSettingVo() {
		if(yjfMoneyAccountBoardSettingVo == null){
			yjfMoneyAccountBoardSettingVo = getCorpManager().getYjfMoneyAccountBoardSettingVo();
		}
		return yjfMoneyAccountBoardSettingVo;
	}
	
	@Override
	protected void onPreMonthClick(Date begin, Date end) {
		setModelAndViewByDate(begin,end);
	}

	@Override
	protected void onNextMonthClick(Date begin, Date end) {
		setModelAndViewByDate(begin,end);
	}

	/**
	 * Builds a fresh settings object that keeps only the current account id and takes the new
	 * dates. For example, paging a month back keeps account id 5 but swaps in the previous month's
	 * begin and end. Any other fields of the old object are not carried over.
	 */
	private void setModelAndViewByDate(Date begin, Date end) {
		YjfMoneyAccountBoardSettingVo yjfMoneyAccountBoardSettingVo = new YjfMoneyAccountBoardSettingVo();
		yjfMoneyAccountBoardSettingVo.setBeginDate(begin);
		yjfMoneyAccountBoardSettingVo.setEndDate(end);
		yjfMoneyAccountBoardSettingVo.setFundAccountAttributeId(getYjfMoneyAccountBoardSettingVo().getFundAccountAttributeId());
		setModelAndView(yjfMoneyAccountBoardSettingVo);
	}
	
	/**
	 * The settings are stored before the date scope is updated and the fragment refreshed, so both
	 * steps run after getBeginDate and getEndDate already return the new values.
	 */
	protected void setModelAndView(YjfMoneyAccountBoardSettingVo event) {
		setMoneyAccountBoardSettingVo(event);
		toUpdateViewDateScope();
		getMoneyAccountBoardFragment().toRefreshView();
	}

	public void setMoneyAccountBoardSettingVo(YjfMoneyAccountBoardSettingVo yjfMoneyAccountBoardSettingVo) {
		this.yjfMoneyAccountBoardSettingVo = yjfMoneyAccountBoardSettingVo;
	}

	/**
	 * Looks the fragment up by id once and caches it; findFragmentById gives null if the layout
	 * has no such fragment.
	 */
	public MoneyAccountDetailsBoardFragment getMoneyAccountBoardFragment() {
		if (moneyAccountDetailsBoardFragment == null) {
			moneyAccountDetailsBoardFragment = (MoneyAccountDetailsBoardFragment) getSupportFragmentManager()
					.findFragmentById(R.id.moneyAccountDetailsBoardFragment);
		}
		return moneyAccountDetailsBoardFragment;
	}
	
	/**
	 * Returning true opts this activity into the event bus handling of the base class, which lets
	 * onEventMainThread receive updates.
	 */
	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	
	/**
	 * Uses the event's settings as they are, without merging in the current account id. It then
	 * rewrites the action bar title from the event's title, while the cached title used by
	 * getTitleDesc stays unchanged.
	 */
	public void onEventMainThread(MoneyAccountBoardSettingUpdateEvent event) {
		YjfMoneyAccountBoardSettingVo yjfMoneyAccountBoardSettingVo = event.getData();
		setModelAndView(yjfMoneyAccountBoardSettingVo);
		getSupportActionBar().setTitle("收支明细("+ event.getTitle() + ")");
	}

	/**
	 * Reads the id from the current settings, loading them from the corp manager if none are held
	 * yet.
	 */
	public Long getFundAccountAttributeId() {
		return getYjfMoneyAccountBoardSettingVo().getFundAccountAttributeId();
	}
	
	
	
}
