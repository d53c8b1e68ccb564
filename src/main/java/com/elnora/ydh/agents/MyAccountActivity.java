/*
 * "My account" screen built on the logout-capable account base activity. An optional new-function
 * item and a toClient value arrive as extras and are copied into the cache by initExtras. If the
 * item has guide images, initViews shows them in a dialog and runs a task that reports the item's
 * update as viewed, passing along the toClient value.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 类说明:我的-账户
 */
public class MyAccountActivity extends MyAccountActivityWithLogout{
	
	/**
	 * Key for the new-function item extra, which may carry guide images.
	 */
	public static final String NEW_FUNCTION_MY_ACCOUNT = "newFunctionMyAccount";
	
	/**
	 * Key for the toClient value, which is passed on to the update task.
	 */
	private static String TOCLIENT = "toClient";
	
	public static void toHere(Activity activity,NewFunctionItemSo newFunctionMyAccount, Integer toclient){
		Intent intent = new Intent();
		intent.setClass(activity, MyAccountActivity.class);
		intent.putExtra(NEW_FUNCTION_MY_ACCOUNT, newFunctionMyAccount);
		intent.putExtra(TOCLIENT, toclient);
		activity.startActivity(intent);
	}
	
	/**
	 * Puts no extras in the intent, so initViews' guide check has nothing to show.
	 */
	public static void toHere(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, MyAccountActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_MY_ACCOUNT);
		setExtrasCache(TOCLIENT);
	}
	
	public NewFunctionItemSo getNewFunctionItemSo(){
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_MY_ACCOUNT);
	}
	
	public Integer getToclient(){
		return (Integer) getCache(TOCLIENT);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		// Both a missing item and an empty list of guide images skip the dialog and the update
		// task.
		if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
			//引导图显示。
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
			//点击引导图后，业务服务弹框已经查看更新
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), getToclient()), new Void[0]);
		}
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
	}
}
