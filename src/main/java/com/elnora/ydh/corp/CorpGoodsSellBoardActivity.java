/*
 * Supplies the shared board header's date range from a goods-sales setting object that is loaded
 * lazily from the corp manager. Month buttons and settings-update broadcasts both replace that
 * object through setCorpGoodsSellBoardSettingVo, which redraws the header and tells the hosted
 * fragment to refresh. A month change builds a new object that keeps only the goods type and the
 * new dates.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpGoodsSellBoardFragmentWithCore;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;

import java.util.Date;

/**
 * 商品销售看板：按日期范围(默认本月)和商品类别的商品销售排行，可切换上个月、下个月
 */
public class CorpGoodsSellBoardActivity extends BaseBoardActivity {

	/**
	 * Null until first read through getCorpGoodsSellBoardSettingVo; after that it is the source of
	 * the header's dates.
	 */
	private CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo;

	public static void toHereFromFragment(Fragment fragment) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpGoodsSellBoardActivity.class);
		fragment.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboard_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品销售看板";
	}

	/**
	 * 保存过的设置，没有设置日期时为本月1号到今天
	 */
	public CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo() {
		if (corpGoodsSellBoardSettingVo == null) {
			corpGoodsSellBoardSettingVo = getCorpManager().getCorpGoodsSellBoardSettingVo();
			// Missing dates default to the first of this month through today; for example, on the
			// 20th the range covers days 1 to 20.
			if (corpGoodsSellBoardSettingVo.getBeginDate() == null) {
				corpGoodsSellBoardSettingVo.setBeginDate(DateUtils.getFirstDayOfThisMonth());
			}
			if (corpGoodsSellBoardSettingVo.getEndDate() == null) {
				corpGoodsSellBoardSettingVo.setEndDate(DateUtils.getToday());
			}
		}
		return corpGoodsSellBoardSettingVo;
	}

	public void setCorpGoodsSellBoardSettingVo(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		this.corpGoodsSellBoardSettingVo = corpGoodsSellBoardSettingVo;
		// The header is redrawn before the fragment is refreshed, and the fragment with id
		// fragment must be a CorpGoodsSellBoardFragmentWithCore or the cast fails.
		toUpdateViewDateScope();
		((CorpGoodsSellBoardFragmentWithCore) getSupportFragmentManager().findFragmentById(R.id.fragment)).toRefreshView();
	}

	@Override
	public Date getBeginDate() {
		return getCorpGoodsSellBoardSettingVo().getBeginDate();
	}

	@Override
	public Date getEndDate() {
		return getCorpGoodsSellBoardSettingVo().getEndDate();
	}

	@Override
	protected void onPreMonthClick(Date begin, Date end) {
		setModelAndViewByDate(begin, end);
	}

	@Override
	protected void onNextMonthClick(Date begin, Date end) {
		setModelAndViewByDate(begin, end);
	}

	/**
	 * 换月时商品类别不变
	 */
	private void setModelAndViewByDate(Date begin, Date end) {
		// Fields other than the dates and the goods type are not copied to the new object.
		CorpGoodsSellBoardSettingVo vo = new CorpGoodsSellBoardSettingVo();
		vo.setBeginDate(begin);
		vo.setEndDate(end);
		vo.setGoodsTypeId(getCorpGoodsSellBoardSettingVo().getGoodsTypeId());
		setCorpGoodsSellBoardSettingVo(vo);
	}

	@Override
	public void onReceiveGoodssellboardsettingUpdated(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		super.onReceiveGoodssellboardsettingUpdated(corpGoodsSellBoardSettingVo);
		// The incoming setting replaces the current one as a whole, dates included.
		setCorpGoodsSellBoardSettingVo(corpGoodsSellBoardSettingVo);
	}
}
