/*
 * Settings screen for the area sell board: findModel supplies the corp manager's stored vo, and
 * initViews adds an area row at the top of the query criteria. The row shows either the
 * administrative or the attribution area, depending on CorpAreaSellBoardSettingFragment.flag.
 * Missing dates default to the first day of this month and to today. Date pickers and the area
 * dialog write into the vo, and a search validates the range, saves the vo, broadcasts the change
 * and closes the screen.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.widget.ChooseAreaDialogWithAll;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

import java.util.Date;

public class CorpAreaSellBoardSettingFragmentWithCore extends BaseBoardSettingFragment {

	@Override
	public int getLayoutId() {
		return R.layout.corp_areasellboardsetting_fragment;
	}

	@Override
	protected Object findModel() {
		return getCorpManager().getCorpAreaSellBoardSettingVo();
	}
	
	/**
	 * Every accessor below goes through this cast, so the model must be a
	 * CorpAreaSellBoardSettingVo.
	 */
	public CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
		return (CorpAreaSellBoardSettingVo)getModel();
	}
	
	private TextView tvArea;

	@Override
	public void initViews() {
		super.initViews();
		initViewArea();
	}
	
	private void initViewArea() {
		View vArea = getFieldViewArea();
		tvArea = (TextView) vArea.findViewById(R.id.value);
		// Index 0 puts the area row first in llQueryCriteria.
		llQueryCriteria.addView(vArea, 0);
	}


	@Override
	protected void toUpdateView() {
		super.toUpdateView();
        // Reads the subclass's static flag so the text matches the radio button chosen last.
        if(CorpAreaSellBoardSettingFragment.flag) {
            toUpdateViewArea();
        }
        else {
            toUpdateViewAttributionArea();
        }
	}

	public void toUpdateViewArea() {
		ViewUtils.setText(tvArea, getCorpAreaSellBoardSettingVo().getAreaDesc(getActivity().getApplicationContext()));
	}
	public void toUpdateViewAttributionArea() {
		ViewUtils.setText(tvArea, getCorpAreaSellBoardSettingVo().getAttributionAreaDesc(getBaseActivity().getApplicationContext()));
	}
	@Override
	protected Date getBeginDate() {
		Date beginDate = getCorpAreaSellBoardSettingVo().getBeginDate();
		// With no stored begin date, a search run at once uses the first day of the current month
		// as the start.
		if (beginDate == null) {
			beginDate = DateUtils.getFirstDayOfThisMonth();
		}
		return beginDate;
	}

	@Override
	protected Date getEndDate() {
		Date endDate = getCorpAreaSellBoardSettingVo().getEndDate();
		if (endDate == null) {
			endDate = DateUtils.getToday();
		}
		return endDate;
	}

	@Override
	protected void onClickSearch(View v) {
		// 检查日期是否有效
		Integer checkDate = AppHelper.checkDate3(getBeginDate(), getEndDate());
		if (checkDate != null) {
			toShowToast(getString(checkDate));
		} else {
			// The getters' defaults are written back before saving, so the stored vo carries both
			// dates even if the user never picked one.
			getCorpAreaSellBoardSettingVo().setBeginDate(getBeginDate());
			getCorpAreaSellBoardSettingVo().setEndDate(getEndDate());
			getCorpManager().saveCorpAreaSellBoardSettingVo(getCorpAreaSellBoardSettingVo());
			sendLocalBroadcastCorpAreaSellBoardSettingChanged(getCorpAreaSellBoardSettingVo());
			finish();
		}
	}

	public boolean isCustomRegionBoolean() {
		return getAppManager().getSystemConfig().getSettings().isEnabledCustomRegion();
	}

	@Override
	protected void onSelectedBeginDate(Date date) {
		getCorpAreaSellBoardSettingVo().setBeginDate(date);
		toUpdateViewBeginDate();
	}

	@Override
	protected void onSelectedEndDate(Date date) {
		getCorpAreaSellBoardSettingVo().setEndDate(date);
		toUpdateViewEndDate();
	}
	
	
	
	public City getCurrentCity() {
		return getCorpAreaSellBoardSettingVo().getCity();
	}
	public Province getCurrentProvince() {
		return getCorpAreaSellBoardSettingVo().getProvince();
	}
	public District getCurrentDistrict() {
		return getCorpAreaSellBoardSettingVo().getDistrict();
	}
	
	public void onClickOK(ChooseAreaDialogWithAll chooseAreaDialog) {
		getCorpAreaSellBoardSettingVo().setProvince(chooseAreaDialog.getCurrentProvince());
		getCorpAreaSellBoardSettingVo().setCity(chooseAreaDialog.getCurrentCity());
		getCorpAreaSellBoardSettingVo().setDistrict(chooseAreaDialog.getCurrentDistrict());
		// Refreshes the administrative area text from the province, city and district just copied
		// from the dialog.
		toUpdateViewArea();
	}	



	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
}
