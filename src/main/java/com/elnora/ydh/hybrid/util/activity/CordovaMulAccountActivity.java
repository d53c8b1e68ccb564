/*
 * Lists the accounts passed to toHere as one tappable row each, and lets the user either switch to
 * one of them or log out. initExtras calls setExtrasCache for the list key, and getUserAccountList
 * then reads the list through getCache when initViews builds the rows. Tapping a row runs
 * CheckMoreAccountLoginTask: it calls changeAccount in the background, then opens the main screen
 * matching the account's serviceUserType and finishes. The exit button runs the logout task from
 * getLogoutTask; on success, toReLogin turns push off, clears the current user and opens the login
 * screen before this activity finishes.
 */
package com.elnora.ydh.hybrid.util.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.igexin.sdk.PushManager;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.LoginActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.task.BaseActionTask2;
import com.elnora.ydh.corp.CorpMainActivity;

import java.util.ArrayList;

public class CordovaMulAccountActivity extends BaseNotMainActivity {

	/**
	 * One key links the extra written by toHere, the setExtrasCache call in initExtras and the
	 * getCache read in getUserAccountList.
	 */
	private static final String					MUL_ACCOUNT_VO	= "mulAccountVo";

	private Button btnExit;
	private LinearLayout						llMulAccountContainer;
	
	@Override
	protected CharSequence getTitleDesc() {
		return "切换账号";
	}

	public static void toHere(Activity startActivity,
			ArrayList<UserAccountSo> userAccountList) {
		Intent it = new Intent();
		it.setClass(startActivity, CordovaMulAccountActivity.class);
		it.putExtra(MUL_ACCOUNT_VO, userAccountList);
		startActivity.startActivity(it);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(MUL_ACCOUNT_VO);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<UserAccountSo> getUserAccountList() {
		return (ArrayList<UserAccountSo>) getCache(MUL_ACCOUNT_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cordova_mul_account_layout;
	}

	@Override
	public void initViews() {
		super.initViews();
		 // Color.parseColor throws on an unparseable color string, and getActionBar may return
		 // null. Either case is caught, so the action bar keeps its default look.
		 try{
	        	String color = getAppSpManager().getBackgroundColor();
	        	getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color))); 	
	        	}catch(Exception e){
	        		e.printStackTrace();
	        	}
		initAccountView();
		// When the list is null or empty no rows are built, and the container keeps the visibility
		// set in its layout.
		if (!CollectionUtils.isEmpty(getUserAccountList())) {
			toUpdateViewPriceList();
		}
	}

	private void initAccountView() {
		btnExit = (Button) findViewById(R.id.btnExit);
		try{
		btnExit.setBackgroundColor(Color.parseColor(getAppSpManager().getBackgroundColor()));
		}catch(Exception e){
        	e.printStackTrace();
        }
		btnExit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickExit();
			}
		});
		llMulAccountContainer = (LinearLayout) findViewById(R.id.llMulAccountContainer);
	}
	
	private void onClickExit() {
		executeTask(getLogoutTask());
	}
	
	private void toUpdateViewPriceList() {
		llMulAccountContainer.setVisibility(View.VISIBLE);
		// Clearing the container first means a repeated call rebuilds the rows instead of adding a
		// duplicate set.
		llMulAccountContainer.removeAllViews();
		for (final UserAccountSo userAccountSo : getUserAccountList()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Each row gets the same bottom-margin gap, which spaces the stacked accounts.
			params.bottomMargin = getResources().getDimensionPixelSize(
					com.elnora.umeng.R.dimen.ir_gap_medium);
			View itemView = getItemView(userAccountSo);
			llMulAccountContainer.addView(itemView, params);
			
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each listener captures its own row's account, so a tap switches to exactly
					// that account; every tap creates a new task.
					executeTask(new CheckMoreAccountLoginTask(getBaseActivity(), userAccountSo));
				}
			});
		}
	}

	/**
	 * Colors the row by the account's service type id: 1 is green, 2 is blue and 6 is red, each
	 * with the matching version label. Any other id, or a null service instance, keeps the
	 * layout's background and leaves the version text unset.
	 */
	public View getItemView(final UserAccountSo userAccountSo) {
		View vAccountLayout = getLayoutInflater().inflate(
				R.layout.ic_mulaccount_layout, null);
		final LinearLayout llMoreAccountBg = (LinearLayout) vAccountLayout
				.findViewById(R.id.llMoreAccountBg);
		TextView tvServiceName = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceName);
		TextView tvServiceType = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceType);
		TextView tvServiceId = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceId);
		TextView tvServiceVersionType = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceVersionType);
		if (userAccountSo.getServiceInstance() != null) {
			if (userAccountSo.getServiceInstance().getServiceTypeId() == 1) {
				llMoreAccountBg.setBackgroundColor(getResources().getColor(
						com.elnora.umeng.R.color.ir_green));
				ViewUtils.setText(tvServiceVersionType, ViewUtils
						.showServiceType(userAccountSo.getServiceInstance()
								.getServiceTypeId()));
			} else if (userAccountSo.getServiceInstance().getServiceTypeId() == 2) {
				llMoreAccountBg.setBackgroundColor(getResources().getColor(
						com.elnora.umeng.R.color.ir_blue));
				ViewUtils.setText(tvServiceVersionType, ViewUtils
						.showServiceType(userAccountSo.getServiceInstance()
								.getServiceTypeId()));
			} else if (userAccountSo.getServiceInstance().getServiceTypeId() == 6) {
				llMoreAccountBg.setBackgroundColor(getResources().getColor(
						com.elnora.umeng.R.color.ir_red));
				ViewUtils.setText(tvServiceVersionType, ViewUtils
						.showServiceType(userAccountSo.getServiceInstance()
								.getServiceTypeId()));
			}
		}

		ViewUtils.setText(tvServiceName, userAccountSo.getServiceName());
		ViewUtils.setText(tvServiceType,
				ViewUtils.showAccountType(userAccountSo.getServiceUserType()));
		ViewUtils.setText(tvServiceId, userAccountSo.getUserName());
		return vAccountLayout;

	}
	
	/**
	 * Logs out in doInBackground. On success it clears the user, opens login and finishes; on
	 * failure it only shows a toast. BaseActionTask2 is named in full here and below because the
	 * inherited nested BaseActivityWithTaskCache.BaseActionTask2 would hide the imported one.
	 */
	public class LogoutTask extends com.elnora.ydh.agents.task.BaseActionTask2 {

		public LogoutTask(IrBaseActivity context) {
			super(context);
		}

		@Override
		protected String getActionDesc() {
			return "注销";
		}

		@Override
		protected void onSuccessAction() {
			// toReLogin runs before finish, so the login screen is started while this activity is
			// still alive.
			CordovaMulAccountActivity.this.toReLogin();
			CordovaMulAccountActivity.this.finish();
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			toShowToast("账号注销异常");
		}

		@Override
		protected boolean doInBackground() throws Exception {
			UserManager.getInstance(getActivity()).logout();
			return true;
		}
	}
	
	/**
	 * Skips the UserManager logout and reports success at once, so the success path still clears
	 * the user and returns to login.
	 */
	public class ExperienceLogoutTask extends LogoutTask {

		public ExperienceLogoutTask(IrBaseActivity context) {
			super(context);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			return true;
		}
	}
	
	protected LogoutTask getLogoutTask() {
		// Experience users get the variant that never calls logout.
		if (isCurrentUserExperience()) {
			return new ExperienceLogoutTask(getBaseActivity());
		} else {
			return new LogoutTask(getBaseActivity());
		}
	}
	
	@Override
	public void toReLogin() {
		PushManager pushManager = PushManager.getInstance();
		Context pushContext = getActivity().getApplicationContext();
		// Push is turned off only when currently on, so the notification service does not keep
		// delivering to the cleared account.
		if (pushManager.isPushTurnedOn(pushContext)) {// 如果PUSH处于开可状态，就直接关闭
			pushManager.turnOffPush(pushContext);
		}
		// The user is cleared before LoginActivity opens, so the login screen starts with no
		// current user.
		UserManager.getInstance(getActivity()).clearCurrentUser();
		LoginActivity.toHere(getActivity());
	}

	class CheckMoreAccountLoginTask extends com.elnora.ydh.agents.task.BaseActionTask2 {

		private String serviceUserType;
		private UserAccountSo userAccountSo;
		
		public CheckMoreAccountLoginTask(IrBaseActivity context,
				UserAccountSo userAccountSo) {
			super(context);
			this.userAccountSo = userAccountSo;
			// The account type is read once, at construction, and decides the target screen after
			// the switch succeeds.
			this.serviceUserType = userAccountSo.getServiceUserType();
		}

		@Override
		protected String getActionDesc() {
			return "登录账号";
		}

		@Override
		protected void onSuccessAction() {
			// Types "1" and "2" both lead to CorpMainActivity and "3" leads to the agent main
			// screen. Any other value opens nothing, but the activity still finishes.
			if(serviceUserType.equals("1")){
				CordovaMulAccountActivity.this.debug("跳转到厂商端主界面");
				CorpMainActivity.toHereFromContext(getActivity());
			}else if(serviceUserType.equals("2")){
				CordovaMulAccountActivity.this.debug("跳转到厂商端主界面");
				CorpMainActivity.toHereFromContext(getActivity());
			}else if(serviceUserType.equals("3")){
				CordovaMulAccountActivity.this.debug("跳转到代理商主界面");
				Jumper.startCordovaAgentMainActivity(getActivity(), null);
			}
			// Runs on every branch, so this screen always closes after a successful switch.
			CordovaMulAccountActivity.this.finish();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			CordovaMulAccountActivity.this.debug("切换账号");
			// The account switch happens off the UI thread; returning true sends the task to
			// onSuccessAction.
			getAppContext().getUserManager().changeAccount(userAccountSo);
			return true;
		}

	}
}
