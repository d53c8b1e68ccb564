/*
 * Screen shown when an advertisement's link has expired. toHere passes the AdvertisementVo and an
 * int page code as extras, and initExtras caches both. The action bar title comes from the ad's
 * title, shown with an up arrow and no home icon; the page itself is the static overdue layout.
 */
package com.elnora.ydh.agents.activity;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.AdvertisementVo;

/**
 * 推广项目点击图片跳到的链接，该链接已经过期
 */
public class AdvertisementContentOverdueActivity extends BaseNotMainActivity {

	public static final String ADVERTISEMENT_VO = "advertisementVo";
	public static final String PAGE_CODE = "pageCode";

	@Override
	protected void initViewTitleBar() {
		ActionBar ab = getSupportActionBar();
		ab.setTitle(getName());
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
	}

	public static void toHere(Context context, AdvertisementVo advertisementVo, int pageCode) {
		Intent intent = new Intent();
		intent.setClass(context, AdvertisementContentOverdueActivity.class);
		intent.putExtra(ADVERTISEMENT_VO, advertisementVo);
		intent.putExtra(PAGE_CODE,pageCode);
		context.startActivity(intent);
	}

	public CharSequence getName() {
		AdvertisementVo advertisementVo = getAdvertisementVo();
		// When no AdvertisementVo was passed, the title is null.
		String name = null;
		if (advertisementVo != null) {
			name = advertisementVo.getTitle();
		}
		return name;
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ADVERTISEMENT_VO);
		setExtrasCache(PAGE_CODE);
	}

	public AdvertisementVo getAdvertisementVo() {
		// Reads through getExtras rather than the cache that initExtras fills; getPageCode does
		// the same.
		return (AdvertisementVo)getExtras(ADVERTISEMENT_VO);
	}

	public Integer getPageCode() {
		return (Integer)getExtras(PAGE_CODE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.advertisement_linked_overdue_activity;

	}
}
