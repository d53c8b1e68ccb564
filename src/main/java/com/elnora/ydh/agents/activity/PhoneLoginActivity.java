/*
 * Collects a login password for the phone number carried in a BindPhoneSetPasswordVo, checks it on
 * the device, then sends the phone, its verification code and the password to the app manager in a
 * background task. start puts the VO into the intent, and initExtras moves it into the activity
 * cache; every later read goes through getBindPhoneSetPasswordVo. initViews must bind the widgets
 * before afterViews fills the account and phone labels. On success a dialog is shown, and its
 * confirm button posts UpdateBindAccountInfoEvent and closes the screen. The VO's isExist flag
 * picks between change-phone and bind-phone wording.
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

public class PhoneLoginActivity extends BaseNotMainActivity {
	
	/**
	 * The same key writes the intent extra in start and reads the cache in initExtras and
	 * getBindPhoneSetPasswordVo, so all three must use this one constant.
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
		return R.layout.phone_login_activity_layout;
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
	 * Sets every view field and wires both buttons; it has to run before afterViews and before any
	 * click, since toUpdateAccountView, getLoginPassword and the checkbox test read these fields.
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
	
	
	/**
	 * Reads the field through ViewUtils.getTextTrim on every call, so the checks and the
	 * background request each see the text as it is at that moment.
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
	 * Relies on initExtras having cached the VO already; the phone label comes from the VO, and
	 * the account label comes from the user manager.
	 */
	private void toUpdateAccountView() {
		tvCurrentAccount.setText(getUserManager().getCurrentUsername());
		tvCurrentPhone.setText(getBindPhoneSetPasswordVo().getCurrentPhone());
	}
	
	private void onClickCancel() {
		finish();
	}
	
	/**
	 * The checks run in order and stop at the first failure with a toast: the password must not be
	 * empty, it must pass RegexUtils.isPassword (the toast names 6 to 20 characters), and the sync
	 * checkbox must be ticked. For example, a blank field shows only the first toast and sends no
	 * request.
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
	 * Runs the bind request. A normal return from doInBackground reports success, and onSuccess
	 * forwards to onSuccessAction so the result dialog is reached from either hook.
	 */
	class BindPhoneSetPasswordTask extends BaseActivityWithTaskCache.BaseActionTask2 {

		@Override
		protected String getActionDesc() {
			return getBindPhoneSetPasswordVo().isExist()?"更换新手机":"绑定手机号";
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		@Override
		protected void onSuccessAction() {
			AccountSafeDialogFragment.show(getSupportFragmentManager(), getBindPhoneSetPasswordVo().isExist()?"更换新手机成功!":"绑定手机号成功!", new MyOnContentConfirmListener());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			
			// The phone and code come from the VO passed in at start; the password is read from
			// the field when the task runs.
			getAppManager().bindAccountSetPassword(getBindPhoneSetPasswordVo().getCurrentPhone(), getBindPhoneSetPasswordVo().getPhoneCode(), getLoginPassword());
			
			return true;
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static void start(Activity activity, BindPhoneSetPasswordVo bindPhoneSetPasswordVo) {
	       Intent intent = new Intent();
	       intent.setClass(activity, PhoneLoginActivity.class);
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
	 * Posts the event before it dismisses the dialog and finishes, so code listening for
	 * UpdateBindAccountInfoEvent learns of the new binding even though this screen closes.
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
