/*
 * Notice-type screen that receives an optional NewFunctionItemSo through start. initExtras caches
 * it under APP_NOTIFY_CLASSIFY_VO, and getNewFunctionAppmNotify reads it back. When the item has
 * guide images, initViews shows them in a NewFunctionDialogFragment and runs AppHelper's update
 * task with the item's id and 3.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

public class CorpAddNoticeTypeActivity extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_add_notice_type_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "通知分类";
	}

	public final static String APP_NOTIFY_CLASSIFY_VO = "appmNotifyClassifyVo";
	
	/**
	 * The item passed here is stored under the key that initExtras caches; passing null leaves no
	 * item, so no guide dialog is shown.
	 */
	public static void start(FragmentActivity activity, NewFunctionItemSo appmNotifyClassify){
		Intent intent = new Intent();
		intent.setClass(activity, CorpAddNoticeTypeActivity.class);
		intent.putExtra(APP_NOTIFY_CLASSIFY_VO, appmNotifyClassify);
		activity.startActivity(intent);
	}
	
	public void initExtras() {
		super.initExtras();
		setExtrasCache(APP_NOTIFY_CLASSIFY_VO);
	}

	public NewFunctionItemSo getNewFunctionAppmNotify() {
		return (NewFunctionItemSo) getCache(APP_NOTIFY_CLASSIFY_VO);
	}

	public void initViews() {
		super.initViews();

		// The check is skipped when no item was passed or the item has no guide images, so the
		// dialog and the update task never run for an empty list.
		if (getNewFunctionAppmNotify() != null && !CollectionUtils.isEmpty(getNewFunctionAppmNotify().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionAppmNotify().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionAppmNotify().getId(), 3));
		}
	}
}
