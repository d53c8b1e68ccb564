package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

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
}
