/*
 * Lets the user set a login password for the phone number in a BindPhoneSetPasswordVo and binds
 * that phone to the current account. start carries the VO in the intent, initExtras caches it
 * under BIND_PHONE_SET_PASSWORD_VO, and the labels and the request both read it back through
 * getBindPhoneSetPasswordVo. A click on the sure button validates the input on the device before
 * it starts a background bind task. On success a confirmation dialog appears, and confirming it
 * posts UpdateBindAccountInfoEvent and finishes the activity.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.android.dialog.AccountSafeDialogFragment;
import com.elnora.ydh.agents.event.UpdateBindAccountInfoEvent;
import com.elnora.ydh.agents.o.vo.BindPhoneSetPasswordVo;

public class PhoneNotBindLoginActivity extends BaseNotMainActivity {
	
	/**
	 * The extra written in start and the cache entry read in initExtras and
	 * getBindPhoneSetPasswordVo share this key, so the three must stay in step.
	 */
	public static final String BIND_PHONE_SET_PASSWORD_VO = "bindPhoneSetPasswordVo";

	private Button btnCancel;
	private Button btnSure;
	private TextView tvCurrentAccount;
	private TextView tvCurrentPhone;
	private EditText etPhonePassword;
	private CheckBox cbSyncPassword;
	
	
	

	@Override
	public int getLayoutId() {
		return R.layout.phone_not_bind_login_activity_layout;
	}


	@Override
	protected CharSequence getTitleDesc() {
		return "使用手机登录";
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewPhoneLogin();
	}

	/**
	 * Fills every view field and hooks up both buttons; afterViews and the click handlers depend
	 * on these fields being set first.
	 */
	private void initViewPhoneLogin() {
		tvCurrentAccount = (TextView) findViewById(R.id.tvCurrentAccount);
		tvCurrentPhone = (TextView) findViewById(R.id.tvCurrentPhone);
		etPhonePassword = (EditText) findViewById(R.id.etPhonePassword);
		cbSyncPassword = (CheckBox) findViewById(R.id.cbSyncPassword);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnSure = (Button) findViewById(R.id.btnSure);
		
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickCancel();
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickSure();
			}
		});
	}
	
	private void onClickCancel() {
		finish();
	}
	
	/**
	 * Stops at the first failed check with a toast: an empty password, then a password that fails
	 * RegexUtils.isPassword (the toast names 6 to 20 characters), then an unticked sync checkbox.
	 * The bind task starts only when all three pass.
	 */
	private void onClickSure() {

		if (!StringUtils.hasText(getLoginPassword())) {
			this.toShowToast("请输入手机号登录密码!");
			return;
		}

		if (!RegexUtils.isPassword(getLoginPassword())) {
			this.toShowToast("请输入6-20位的密码");
			return;
		}

		if (!this.cbSyncPassword.isChecked()) {
			this.toShowToast("请选择现有密码将与该密码同步!");
			return;
		}

		executeTask(new BindPhoneSetPasswordTask());

	}


	/**
	 * Calls ViewUtils.getTextTrim on the password field each time, so the check and the later
	 * request read whatever is typed then.
	 */
	public String getLoginPassword() {
        return ViewUtils.getTextTrim(etPhonePassword);
    }
	
	
	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateAccountView();
	}


	/**
	 * Needs the VO cached by initExtras before it runs; the account name comes from the user
	 * manager and the phone from the VO.
	 */
	private void toUpdateAccountView() {
		tvCurrentAccount.setText(getUserManager().getCurrentUsername());
		tvCurrentPhone.setText(getBindPhoneSetPasswordVo().getCurrentPhone());
	}
	
	/**
	 * Always uses the bind-phone label and success text. doInBackground returns true once the app
	 * manager call completes, and onSuccess hands off to onSuccessAction to show the dialog.
	 */
	class BindPhoneSetPasswordTask extends BaseActivityWithTaskCache.BaseActionTask2 {

		@Override
		protected String getActionDesc() {
			return "绑定手机号";
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		@Override
		protected void onSuccessAction() {
			AccountSafeDialogFragment.show(getSupportFragmentManager(), "绑定手机号成功!", new MyOnContentConfirmListener());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			
			// Sends the phone and code saved in the VO together with the password read from the
			// field when the task runs.
			getAppManager().bindAccountSetPassword(getBindPhoneSetPasswordVo().getCurrentPhone(), getBindPhoneSetPasswordVo().getPhoneCode(), getLoginPassword());
			
			return true;
		}
		
	}

	public static void start(Activity activity, BindPhoneSetPasswordVo bindPhoneSetPasswordVo) {
	       Intent intent = new Intent();
	       intent.setClass(activity, PhoneNotBindLoginActivity.class);
	       intent.putExtra(BIND_PHONE_SET_PASSWORD_VO, bindPhoneSetPasswordVo);
	       activity.startActivity(intent);
	    }
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(BIND_PHONE_SET_PASSWORD_VO);
	}
	
	public BindPhoneSetPasswordVo getBindPhoneSetPasswordVo() {
		return (BindPhoneSetPasswordVo)getCache(BIND_PHONE_SET_PASSWORD_VO);
	}
	
	
	/**
	 * Posts the update event first, then dismisses the dialog and finishes the activity, so other
	 * screens can refresh the bound account before this one closes.
	 */
	class MyOnContentConfirmListener implements AccountSafeDialogFragment.OnContentConfirmListener {

		@Override
		public void onContentConfirm(AccountSafeDialogFragment accountSafeDialogFragment) {
			UpdateBindAccountInfoEvent event = new UpdateBindAccountInfoEvent();
			postEvent(event);
			accountSafeDialogFragment.dismiss();
			finish();
		}

	}
	
}
