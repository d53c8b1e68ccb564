/*
 * Opens the order message list screen under a fixed title. The two toHere overloads start it with
 * no extras; the Context one adds FLAG_ACTIVITY_NEW_TASK. toHereCorp also attaches a
 * NewFunctionItemSo under NEW_FUNCTION_ORDER_NOTICE_SO, which initExtras caches and initViews
 * reads back.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 厂商的业务消息列表：布局中是 CorpOrderMessageListFragment
 *
 * Order message list. Only toHereCorp passes a new-function notice, so only that entry can show
 * the guide.
 */
public class CorpOrderMessageListActivity extends BaseNotMainActivity {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderMessageListActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 可以在非activity中使用
	 */
	public static void toHere(Context activity) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderMessageListActivity.class);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
		// is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public static final String NEW_FUNCTION_ORDER_NOTICE_SO = "newFunctionOrderNoticeSo";

	public static void toHereCorp(Activity activity, NewFunctionItemSo newFunctionOrderNoticeSo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderMessageListActivity.class);
		intent.putExtra(NEW_FUNCTION_ORDER_NOTICE_SO, newFunctionOrderNoticeSo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Stores the extra in the activity cache under the same key, which
		// getNewFunctionOrderNoticeSo reads back.
		setExtrasCache(NEW_FUNCTION_ORDER_NOTICE_SO);
	}

	public NewFunctionItemSo getNewFunctionOrderNoticeSo() {
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_ORDER_NOTICE_SO);
	}

	@Override
	public void initViews() {
		super.initViews();
		// The guide shows only when the notice exists and has at least one guide image. The update
		// task is then given the notice's id, with the value 3 passed through unchanged.
		if (getNewFunctionOrderNoticeSo() != null && !CollectionUtils.isEmpty(getNewFunctionOrderNoticeSo().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionOrderNoticeSo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionOrderNoticeSo().getId(),
					Integer.valueOf(3)));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_order_message_list_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "业务消息";
	}
}
