/*
 * Opens the area sales board and, from its settings menu entry, opens the settings screen with the
 * current setting object. When that screen returns RESULT_OK under the area-board request code,
 * the returned setting object is applied through setModelAndView.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.quavanor.mobile.util.AndroidUtils;

/**
 * 地区销售看板(从首页进入)；设置菜单进入看板设置(日期、地区)
 */
public class CorpAreaSellBoardActivity extends CorpAreaSellBoardActivityWithCore {

	public static void toHereFromFragment(Fragment fragment) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpAreaSellBoardActivity.class);
		fragment.startActivity(intent);
	}

	@Override
	protected void onSelectedBoardsetting() {
		super.onSelectedBoardsetting();
		CorpAreaSellBoardSettingActivity.toHereFromActivity(this, getCorpAreaSellBoardSettingVo());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or another request code leaves the current settings unchanged.
		if (requestCode == RequestCodeType.SET_AREA_SELL_BOARD && resultCode == Activity.RESULT_OK) {
			setModelAndView((CorpAreaSellBoardSettingVo) AndroidUtils.getExtrasFromIntent(data,
					CorpAreaSellBoardSettingActivity.CORP_AREA_SELL_BOARD_SETTING_VO));
		}
	}
}
