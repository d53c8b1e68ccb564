package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.CorpAreaSellBoardSettingActivity;

public class CorpAreaSellBoardSettingFragmentWithFixBugs extends CorpAreaSellBoardSettingFragmentWithCore {

    private CorpAreaSellBoardSettingFragment fragment;

    /**
     * The model is the hosting activity's vo, so edits land directly on the object the activity
     * returns.
     */
    @Override
	public Object getModel() {
		return getCorpAreaSellBoardSettingActivity().getCorpAreaSellBoardSettingVo();
	}
	
	
	private CorpAreaSellBoardSettingActivity getCorpAreaSellBoardSettingActivity() {
		return ((CorpAreaSellBoardSettingActivity)getActivity());
	}
	@Override
	protected void onClickSearch(View v) {
		// Refused on an invalid date range, as in the parent, and when custom regions are off and
		// the attribution option is chosen. Otherwise the defaulted dates are written back and the
		// vo is handed back to the activity instead of being saved here.
		Integer checkDate = AppHelper.checkDate3(getBeginDate(), getEndDate());
		if (checkDate != null) {
			toShowToast(getString(checkDate));
		} else if(!isCustomRegionBoolean() && !fragment.getLabel()) {
			toShowToast("没有启用客户归属区域功能");
		} else {
			getCorpAreaSellBoardSettingVo().setBeginDate(getBeginDate());
			getCorpAreaSellBoardSettingVo().setEndDate(getEndDate());
			getCorpAreaSellBoardSettingActivity().onResultOk(getCorpAreaSellBoardSettingVo());
		}
	}

    @Override
    public void initViews() {
        super.initViews();
        fragment = (CorpAreaSellBoardSettingFragment)getFragmentManager().findFragmentById(R.id.fragment);

    }
}
