/*
 * Adds the logout button to the account screen, with a confirm dialog that runs before any logout
 * task.
 */
package com.elnora.ydh.agents;

import android.view.View;

/**
 * 我的账号：底部的注销按钮，确认后注销并回到登录界面（体验账号不请求服务端）
 */
public class MyAccountActivityWithLogout extends MyAccountActivityWithCore {

	@Override
	public void initViews() {
		super.initViews();
		findViewByIdExist(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toShowConfirmMsgDialogByAction(R.string.action_logout, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The account type is checked when the user confirms, not when the button
						// is wired, and that check picks the task to run.
						executeTask(isCurrentUserExperience() ? new ExperienceLogoutTask() : new LogoutTask());
					}
				});
			}
		});
	}
}
