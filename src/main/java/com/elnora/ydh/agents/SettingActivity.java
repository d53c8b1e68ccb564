/*
 * Shows the dealer settings screen, whose first fragment must be a SettingFragment. On opening it
 * requests the new-function list with argument 4 on a background task and hands the result to that
 * fragment. It also forwards the lock-password broadcast to the same fragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.event.UpdateNewFunctionEvent;
import com.elnora.ydh.agents.fragment.SettingFragment;

/**
 * 经销商的设置界面（主界面菜单“更多”进入），显示 fragment.SettingFragment；厂商为 CorpSettingActivity
 */
public class SettingActivity extends BaseActivityWithRelativeFragment {

	/**
	 * Opens the screen from any activity with an explicit intent and no extras.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void initViews() {
		super.initViews();
		// 经销商端新功能提醒：设置页不在 MainActivity 中，收不到它发布的列表，打开时自己取一次
		executeTask(new NewFunctionListTask(), new Void[0]);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "设置";
	}

	@Override
	public void onReceiveLockpasswordUpdated(Intent intent) {
		// The base handling runs first, then the event goes to the fragment. The cast throws
		// ClassCastException if the first fragment is not a SettingFragment.
		super.onReceiveLockpasswordUpdated(intent);
		((SettingFragment) getFirstFragment()).onReceiveLockpasswordUpdated(intent);
	}

	/** 新功能列表(toClient 4)，交给 SettingFragment 显示各项的小圆点 */
	class NewFunctionListTask extends BaseActivityWithTaskCache.BaseQuietTask {
		/**
		 * Filled on the background thread and read in onSuccess; each task instance has its own
		 * event.
		 */
		private UpdateNewFunctionEvent event = new UpdateNewFunctionEvent();

		@Override
		protected boolean doInBackground() throws Exception {
			event.setData(getAppManager().getNewFunctionList(4));
			// Reports success whenever the list call returns without throwing.
			return true;
		}

		@Override
		protected void onSuccess() {
			((SettingFragment) getFirstFragment()).onEventMainThread(event);
		}
	}
}
