/*
 * Business-message list screen that can also show a new-function guide. Of its three start
 * methods, only startClient passes a NewFunctionItemSo. When that item carries guide images,
 * initViews shows them in a dialog and runs the new-function update task for the item's id.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

public class OrderMessageListActivity extends IrBaseActivity {

	public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderMessageListActivity.class);
		activity.startActivity(intent);
	}

	public static void startClient(Activity activity, NewFunctionItemSo so) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderMessageListActivity.class);
		intent.putExtra(NEW_FUNCTION_ITEM_SO, so);
		activity.startActivity(intent);
	}

	public static void startFromContext(Context context) {
		IntentUtils.startActivityFromContext(context, OrderMessageListActivity.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_message_list_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();

		// 显示新功能
		if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
			// The task is queued only after the dialog is shown, once for each initViews call that
			// finds guide images.
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), Integer.valueOf(4)));
		}
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_ITEM_SO);
	}

	public NewFunctionItemSo getNewFunctionItemSo() {
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
	}

	private void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("业务消息");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}
}
