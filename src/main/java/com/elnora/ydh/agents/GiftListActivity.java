/*
 * Lists gifts passed in as an ArrayList extra. initExtras copies the extra into the activity's
 * cache, and getListGift reads it back with an empty fallback.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 赠品清单(下单时的赠品、订单的促销赠品)
 */
public class GiftListActivity extends BaseActivityWithRelativeFragment {

	private static final String LIST_GIFT = "listGift";

	public static void toHere(Activity activity, ArrayList listGift) {
		Intent intent = new Intent();
		intent.setClass(activity, GiftListActivity.class);
		intent.putExtra(LIST_GIFT, listGift);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// The list is cached during extras setup so that getListGift can find it later under the
		// same key.
		setExtrasCache(LIST_GIFT);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "赠品清单";
	}

	/** 没有传入时为空 */
	public ArrayList getListGift() {
		ArrayList listGift = (ArrayList) getCache(LIST_GIFT);
		// When nothing was passed, each call returns a fresh empty list, so items added to it are
		// not kept.
		return listGift != null ? listGift : new ArrayList();
	}
}
