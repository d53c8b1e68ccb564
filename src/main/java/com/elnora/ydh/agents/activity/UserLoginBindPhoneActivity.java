/*
 * First step of binding a phone number at login: the user types a phone number, requests an SMS
 * code and submits it. Both buttons check the phone text first. A valid request runs
 * GetVerificationCodeTask, which starts the 60-second resend countdown only after the code is
 * sent. A valid submit runs VerificationCodeTask, which hands the phone and code to
 * UserLoginBindPhoneSuccessActivity and closes this screen. Cancel skips binding and goes to the
 * agent main screen, but only for agent users. The clear button shows only while the phone field
 * has focus and text.
 */
package com.elnora.ydh.agents.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNoTitleActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BindAccountVerificationCodeDetailVo;
import com.elnora.ydh.agents.o.vo.BindPhoneSetPasswordVo;
import com.elnora.ydh.agents.type.AccountType;
import com.elnora.ydh.agents.util.MyCountDownTimer;

/**
 *  用户绑定手机号
 */
public class UserLoginBindPhoneActivity extends BaseNoTitleActivity {
	private EditText etPhone;
	private EditText etPhoneVerificationCode;
	private ImageButton ibClear;
	
	private Button btnPhoneVerification;
	
	private Button btnSure;
	private Button btnCancel;
	@Override
	public int getLayoutId() {
		return R.layout.bind_phone_dialog_fragment_layout;
	}
	
	/**
	 * Created lazily and then reused. 60000 ms in steps of 1000 ms gives 60 one-second ticks on
	 * btnPhoneVerification. onDestroy cancels it.
	 */
	private MyCountDownTimer myCountDownTimer = null;
	private void myCountDwmTimer() {
		if(null == myCountDownTimer) {
			// Built only on the first successful send, so a later send restarts the same timer
			// instead of making a second one.
			myCountDownTimer = new MyCountDownTimer(getActivity(), btnPhoneVerification, 60000, 1000);
		}
		myCountDownTimer.start();
	}
	
	private void initViewIbclear() {
		ibClear = (ImageButton) findViewById(R.id.ibClear);
		// Reads etPhone's focus and text, so initViewPhone must run before this method, as it does
		// in initViews.
		toUpdateViewClear();
		// The click handler is named by a string, so renaming onClickClearPhone means changing
		// this string as well.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear, "onClickClearPhone");
	}
	
	//清除手机号
	public void onClickClearPhone(View view) {
		// Emptying the text fires afterTextChanged, which hides the clear button again.
		etPhone.setText("");
	}
	
	public void initViews() {
		super.initViews();
		// The order matters: initViewPhone assigns etPhone and the buttons, and initViewIbclear
		// and the listeners below use them.
		initViewPhone();
		initViewIbclear();
		// Text edits and focus changes both recompute the clear button's visibility through
		// toUpdateViewClear.
		etPhone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				toUpdateViewClear();
			}
		});
		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				toUpdateViewClear();
			}
		});
	} 
		
	private void initViewPhone() {
			etPhone = (EditText) findViewById(R.id.etPhone);
			etPhoneVerificationCode = (EditText) findViewById(R.id.etPhoneVerificationCode);
			btnPhoneVerification = (Button) findViewById(R.id.btnPhoneVerification);
			
			btnSure = (Button) findViewById(R.id.btnSure);
			btnCancel = (Button) findViewById(R.id.btnCancel);
			
			btnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only an agent user type leaves this screen. Any other type gets an error
					// toast and stays here.
					if(AccountType.isAgent(getCurrentUser().getUserType())) { //代理商
						debug("跳转到代理商主界面");
						Jumper.startCordovaAgentMainActivity(getActivity(),null);
						finish();
					} else {
						toShowToast("非法登录");
					}
				}
			});
			
			
			btnPhoneVerification.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					verificationPhoneCode();
				}
			});
			btnSure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					toSettingPassword();
				}
			});
		}
		 @Override
		    public void afterViews() {
			super.afterViews();
		}
		 
		public String getPhone(){
			return ViewUtils.getTextTrim(etPhone);
		}
		 public String getPhoneCode() {
			 return etPhoneVerificationCode.getText().toString().trim();
		 }
		//手机验证码的获取
		 private void verificationPhoneCode(){
			 // Checks run in order: an empty phone shows account_safe_title1 and a failed
			 // cell-phone regex shows account_safe_title2. The code request is sent only when both
			 // pass.
			 if (!StringUtils.hasText(getPhone())) {
		            getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title1));
		        } else if (!RegexUtils.isCellPhone(getPhone())) {
		        	getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title2));
		        } else {
		        	executeTask(new GetVerificationCodeTask(getBaseActivity()));
		        }
		 }
		//设置密码的验证 
		 private void toSettingPassword() {
			 // Uses the same two phone checks, then requires a non-empty code. The code is not
			 // checked here; bindAccountVerificationCode in the task does that.
			 if (!StringUtils.hasText(getPhone())) {
		            getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title1));
		        } else if (!RegexUtils.isCellPhone(getPhone())) {
		        	getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title2));
		        } else if(!StringUtils.hasText(getPhoneCode())) {
		        	getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title3));
		        } else {
		        	executeTask(new VerificationCodeTask(getBaseActivity()));
		        }
		 }
		 
		 /**
		  * 清除或者显示手机号清除按钮
		  */
		    protected void toUpdateViewClear(){
		    	// Without focus the button is always hidden. With focus it shows only when the
		    	// phone text has content.
		    	boolean hasFocus = etPhone.hasFocus();
		    	if(hasFocus){
		    		String phone = getPhone();
			        if (StringUtils.hasText(phone)) {
			        	ibClear.setVisibility(View.VISIBLE);
			        } else {
			        	ibClear.setVisibility(View.GONE);
			        }
		    	}else{
		    		ibClear.setVisibility(View.GONE);
		    	}
		    	
		    }
		    @Override
			public void onDestroy() {
				// Cancels the countdown so it stops ticking on the button after the screen is
				// gone.
				if (null != myCountDownTimer) {
					myCountDownTimer.cancel();
				}
				super.onDestroy();
			}
		    
			public static void start(FragmentActivity activity){
				Intent intent = new Intent();
				intent.setClass(activity, UserLoginBindPhoneActivity.class);
				activity.startActivity(intent);
			}
		
			/**
			 * Runs through BaseQuietTask. A failure never reaches onSuccess, so the countdown does
			 * not start.
			 */
			class GetVerificationCodeTask extends com.elnora.ydh.agents.task.BaseQuietTask {
				public GetVerificationCodeTask(IrBaseActivity activity1) {
					super(activity1);
				}

				@Override
				protected boolean doInBackground() throws Exception {
					// Reads the phone again when the task runs, so an edit made after validation
					// is what gets sent.
					getAppManager().bindAccountGetActiveCode(getPhone());
					return true;
				}

				@Override
				protected void onSuccess() {
						toShowToast("验证码已发送至您的手机，请查收!");
						// Starts the countdown only after the send succeeds.
						myCountDwmTimer();
				}
			}
			/**
			 * Submits the phone and code. On success it moves to the password step.
			 */
			class VerificationCodeTask extends com.elnora.ydh.agents.task.BaseActionTask2 {
				private BindAccountVerificationCodeDetailVo vo;
				private BindPhoneSetPasswordVo bindPhoneSetPasswordVo;

				public VerificationCodeTask(IrBaseActivity context) {
					super(context);
				}

				@Override
				protected String getActionDesc() {
					return "验证验证码";
				}

				@Override
				protected boolean doInBackground() throws Exception {
					// The phone and code are read from the fields at run time, not when validation
					// passed.
					vo = getAppManager().bindAccountVerificationCode(getPhone(),getPhoneCode());
					return true;
				}

				@Override
				protected void onSuccess() {
					onSuccessAction();
				}

				/**
				 * 弹出设置或者修改密码界面
				 */
				 @Override
				    protected void onSuccessAction() {
					 // Builds the handoff object from the current field text. Only the phone and
					 // code are set here.
					 bindPhoneSetPasswordVo = new BindPhoneSetPasswordVo();
					 bindPhoneSetPasswordVo.setCurrentPhone(getPhone());
					 bindPhoneSetPasswordVo.setPhoneCode(getPhoneCode());
					 UserLoginBindPhoneSuccessActivity.start(getActivity() ,bindPhoneSetPasswordVo);
					 // Closes this screen so Back does not return to the code-entry step.
					 UserLoginBindPhoneActivity.this.finish();
				   }
			}
		
	}
