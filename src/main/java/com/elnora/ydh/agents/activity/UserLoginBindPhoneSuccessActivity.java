/*
 * Second step of phone binding: the user sets a login password for the phone confirmed on the
 * previous screen. The BindPhoneSetPasswordVo from start is cached in initExtras, then read in
 * afterViews to show the account and phone and to decide whether the already-bound note is shown.
 * Submitting checks the password and the sync checkbox, then calls bindAccountSetPassword with the
 * cached phone and code plus the typed password. On success a dialog appears, and confirming it
 * sends agent users to the agent main screen.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.android.dialog.AccountSafeDialogFragment;
import com.elnora.ydh.agents.o.vo.BindPhoneSetPasswordVo;
import com.elnora.ydh.agents.type.AccountType;

public class UserLoginBindPhoneSuccessActivity extends BaseNotMainActivity {
	
	private Button btnSure;
	private Button btnCancel;
	
	private TextView tvCurrentAccount;
	private TextView tvCurrentPhone;
	private LinearLayout llBindedText;
	private EditText etPhonePassword;
	private CheckBox cbSyncPassword;

	/**
	 * This one key links start, initExtras and getBindPhoneSetPasswordVo.
	 */
	public static final String BIND_PHONE_SET_PASSWORD_VO = "bindPhoneSetPasswordVo";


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
	
	private void initViewPhoneLogin() {
		llBindedText = (LinearLayout) findViewById(R.id.llBindedText);
		tvCurrentAccount = (TextView) findViewById(R.id.tvCurrentAccount);
		tvCurrentPhone = (TextView) findViewById(R.id.tvCurrentPhone);
		etPhonePassword = (EditText) findViewById(R.id.etPhonePassword);
		cbSyncPassword = (CheckBox) findViewById(R.id.cbSyncPassword);

		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnSure = (Button) findViewById(R.id.btnSure);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserLoginBindPhoneSuccessActivity.this.onClickCancel();
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserLoginBindPhoneSuccessActivity.this.onClickSure();
			}
		});
	}
	public String getLoginPassword(){
		return ViewUtils.getTextTrim(etPhonePassword);
	}
 
	 
	 @Override
	    public void afterViews() {
		super.afterViews();
		// Runs after initViews, so the views this method fills are already assigned.
		toUpdateAccountView();
	}
	 private void toUpdateAccountView() {
		 // The note is shown only when the object exists and isExist is true. Otherwise it is
		 // hidden.
		 if(null != getBindPhoneSetPasswordVo() && getBindPhoneSetPasswordVo().isExist()) { //已经存在
				llBindedText.setVisibility(View.VISIBLE);
			}else { //不存在
				llBindedText.setVisibility(View.GONE);
			}
		 tvCurrentAccount.setText(getUserManager().getCurrentUsername());
		 // There is no null check on this line, so the screen must be opened through start with a
		 // non-null object.
		 tvCurrentPhone.setText(getBindPhoneSetPasswordVo().getCurrentPhone());
	    }
	 
	 private void onClickCancel(){
           finish();
        }
	 private void onClickSure(){
		 // Checks run in order: the password must be present, must pass RegexUtils.isPassword (the
		 // toast asks for 6 to 20 characters), and the sync box must be ticked. Only then does the
		 // task run.
		 if (!StringUtils.hasText(getLoginPassword())) {
			    toShowToast("请输入手机号登录密码!");
	        } else if (!RegexUtils.isPassword(getLoginPassword())) {
	        	toShowToast("请输入6-20位的密码");
	        } else if(!cbSyncPassword.isChecked()) {
	        	toShowToast("请选择现有密码将与该密码同步!");
	        }else{
	        	executeTask(new BindPhoneSetPasswordTask());
	        }
	       }
	 
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Passes the object that initExtras later caches under BIND_PHONE_SET_PASSWORD_VO.
	 */
	public static void start(Activity activity,BindPhoneSetPasswordVo bindPhoneSetPasswordVo){
		Intent intent = new Intent();
		intent.setClass(activity, UserLoginBindPhoneSuccessActivity.class);
		intent.putExtra(BIND_PHONE_SET_PASSWORD_VO, bindPhoneSetPasswordVo);
		activity.startActivity(intent);
	}
	@Override
	public void initExtras() {
		super.initExtras();
		// Stores the intent extra in the cache that getBindPhoneSetPasswordVo reads, so it must
		// run before afterViews uses the object.
		setExtrasCache(BIND_PHONE_SET_PASSWORD_VO);
	}
	
	public BindPhoneSetPasswordVo getBindPhoneSetPasswordVo() {
		return (BindPhoneSetPasswordVo) getCache(BIND_PHONE_SET_PASSWORD_VO);
	}
	class BindPhoneSetPasswordTask extends BaseActivityWithTaskCache.BaseActionTask2 {

		@Override
		protected String getActionDesc() {
			return "绑定手机号";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The phone and code come from the cached handoff object. The password is read from
			// the field when the task runs.
			UserLoginBindPhoneSuccessActivity.this.getAppManager().bindAccountSetPassword(
					getBindPhoneSetPasswordVo().getCurrentPhone(),
					getBindPhoneSetPasswordVo().getPhoneCode(),
					getLoginPassword());
			return true;
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		/**
		 * 弹出绑定成功提示框
		 */
		protected void onSuccessAction() {
			// The dialog's confirm listener decides where the user goes next.
			AccountSafeDialogFragment.show(UserLoginBindPhoneSuccessActivity.this.getSupportFragmentManager(),
					"绑定手机号成功!", new MyOnContentConfirmListener());
		}

		class MyOnContentConfirmListener implements
				AccountSafeDialogFragment.OnContentConfirmListener {

			@Override
			public void onContentConfirm(
					AccountSafeDialogFragment accountSafeDialogFragment) {
				// The dialog is dismissed first. Agent users then go to the main screen and this
				// screen closes. Any other user type gets an error toast and stays here.
				accountSafeDialogFragment.dismiss();
				if (AccountType.isAgent(UserLoginBindPhoneSuccessActivity.this.getCurrentUser().getUserType())) { // 代理商
						UserLoginBindPhoneSuccessActivity.this.debug("跳转到代理商主界面");
						Jumper.startCordovaAgentMainActivity(UserLoginBindPhoneSuccessActivity.this.getActivity(),null);
						UserLoginBindPhoneSuccessActivity.this.toShowToast("登录成功");
						UserLoginBindPhoneSuccessActivity.this.finish();
				}else {
					UserLoginBindPhoneSuccessActivity.this.toShowToast("非法登录");
				}
			}

		}

	}
}
