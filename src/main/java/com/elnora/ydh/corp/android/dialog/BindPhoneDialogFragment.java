/*
 * Runs a bottom dialog in which the user enters a phone number, requests an SMS code and submits
 * it. `verificationPhoneCode` and `toSettingPassword` check the input before starting background
 * tasks through `executeTask`. That method keeps at most one live task per task class in
 * `taskCache`. A successful code request starts a 60-second countdown on the send button. A
 * successful check routes to one of two login screens, depending on whether the server reports the
 * phone as already bound. Tasks and the timer are cancelled in `onDestroyView`.
 */
package com.elnora.ydh.corp.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BindAccountVerificationCodeDetailVo;
import com.elnora.ydh.agents.o.vo.BindPhoneSetPasswordVo;
import com.elnora.ydh.agents.task.BaseActionTask2;
import com.elnora.ydh.agents.task.BaseQuietTask;
import com.elnora.ydh.agents.util.MyCountDownTimer;
import com.elnora.ydh.agents.util.ObjectUtils;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;

import java.util.HashMap;

public class BindPhoneDialogFragment extends BaseDialogFragmentBottom  {
	private ImageButton ibClear ;
	private EditText etPhone ;
	private EditText etPhoneVerificationCode ;
	private Button btnPhoneVerification ;
	private Button btnSure ;
	private Button btnCancel ;
	/**
	 * Created lazily on the first successful send and reused afterwards, so later sends restart
	 * the same timer.
	 */
	private MyCountDownTimer myCountDownTimer = null; 

	@Override
	protected int getLayoutId() {
		return R.layout.bind_phone_dialog_fragment_layout;
	}
	
	/**
	 * Keyed by `getTaskKey`, so each task class has one entry and a newer task replaces an older
	 * one.
	 */
	private HashMap<String ,AsyncTask> taskCache = new HashMap<String ,AsyncTask>();
	
	@Override
	protected void initViews() {
		super.initViews();
		// Must run before `initViewIbclear`, because `toUpdateViewClear` reads `etPhone`, which is
		// assigned here.
		initViewPhone() ;
		initViewIbclear() ;
		etPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence paramCharSequence,int paramInt1, int paramInt2, int paramInt3) {
			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence,int paramInt1, int paramInt2, int paramInt3) {
			}

			@Override
			public void afterTextChanged(Editable paramEditable) {
				// Both text changes and focus changes refresh the clear button, because its
				// visibility depends on both.
				toUpdateViewClear() ;
			}
		});

		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View paramView,boolean paramBoolean) {
				toUpdateViewClear() ;
			}
		});
	}
	
	@Override
	protected void afterViews() {
		super.afterViews();
	}
	
	private void initViewIbclear(){
		ibClear = (ImageButton)findViewById(R.id.ibClear);
		toUpdateViewClear() ;
		// The handler is named by the string `"onClickClearPhone"`, so renaming that method must
		// be matched here.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear, "onClickClearPhone") ;
	}
	
	public void onClickClearPhone(View paramView) {
		etPhone.setText("");
	}
	
	
	private void initViewPhone(){
		etPhone = (EditText)findViewById(R.id.etPhone);
		etPhoneVerificationCode = (EditText)findViewById(R.id.etPhoneVerificationCode);
		btnPhoneVerification = (Button)findViewById(R.id.btnPhoneVerification);
		btnSure = (Button)findViewById(R.id.btnSure);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dismiss();
			}
		});
		btnPhoneVerification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				verificationPhoneCode();
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				toSettingPassword();
			}
		});
	}
	
	private void myCountDwmTimer(){
		if(myCountDownTimer==null){
			// 60 * 1000L gives a 60000 ms run with a 1000 ms tick, so 60 ticks, and the timer
			// drives `btnPhoneVerification`.
			myCountDownTimer = new MyCountDownTimer(getActivity(),btnPhoneVerification, 
					 60 *1000L, 1000L);
		}
		myCountDownTimer.start();
	}
	
	private void verificationPhoneCode(){
		// Checks run in order: empty first, then cell-phone format. Only the first failure is
		// toasted and no request is sent.
		if(!StringUtils.hasText(getPhone())){
			getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title1));
		}else if(!RegexUtils.isCellPhone(getPhone())){
			getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title2));
		}else{
			executeTask(new GetVerificationCodeTask(getBaseActivity()));
		}
	}
	
	private void toSettingPassword(){
		// Same phone checks as sending a code, plus a non-empty code; the code's format is not
		// checked.
		if(!StringUtils.hasText(getPhone())){
			getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title1));
		}else if(!RegexUtils.isCellPhone(getPhone())){
			getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title2));
		}else if(!StringUtils.hasText(getPhoneCode())){
			getBaseActivity().toShowToast(getResources().getString(R.string.account_safe_title3));
		}else{
			executeTask(new VerificationCodeTask(getBaseActivity()));
		}
	}
	

	protected void toUpdateViewClear(){
		// The clear button shows only while the phone field has focus and holds non-blank text.
		// Example: focused with "  " gives trimmed empty text, so the button is GONE.
		boolean b = etPhone.hasFocus();
		if(b){
			String phone = getPhone() ;
			if(StringUtils.hasText(phone)){
				ibClear.setVisibility(View.VISIBLE);
			}else{
				ibClear.setVisibility(View.GONE);
			}
		}else{
			ibClear.setVisibility(View.GONE);
		}
	}
	
	public String getPhone(){
		return ViewUtils.getTextTrim(etPhone);
	}
	
	public String getPhoneCode(){
		return etPhoneVerificationCode.getText().toString().trim();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reapplied on every resume, so the height still fits the screen after the dialog comes
		// back.
		setDialogHeight() ;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels pending tasks and the countdown so that none of their callbacks touch views that
		// are gone.
		for (AsyncTask task : taskCache.values()) {
			AndroidUtils.cancelTask(task) ;
		}
		taskCache.clear();
		if(myCountDownTimer!=null){
			myCountDownTimer.cancel();
		}
	}
	
	protected void setDialogHeight(){
		try {
			Dialog dialog = getDialog();
			Window window = dialog.getWindow();
			// The width is kept and the height becomes display height minus status bar. Example:
			// 1920 − 60 = 1860 px.
			window.setLayout(window.getAttributes().width, AndroidUtils.getDisplayHeight(getActivity())-AndroidUtils.getStatusHeight(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		} 
	} 

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public IrBaseActivity getBaseActivity(){
		return (IrBaseActivity)getActivity();
	}
	
	public static BindPhoneDialogFragment show(FragmentManager fm){
		BindPhoneDialogFragment f = new BindPhoneDialogFragment();
		f.show(fm, BindPhoneDialogFragment.class.getName());
		return f ;
	}
	
	protected <Params,Progress,Result>void executeTask(AsyncTask<Params,Progress,Result> newTask,Params... pararms){
		executeTask(getTaskKey(newTask), newTask, pararms);
	}
	
	public <Params,Progress,Result>String getTaskKey(AsyncTask<Params,Progress,Result> newTask){
		// Joins the fragment class name and the task class name. A second tap on send therefore
		// gets the same key and cancels the pending request.
		return ObjectUtils.getClass(this).getName()+newTask.getClass().getName();
	}
	
	@SuppressLint("NewApi")
	public <Params,Progress,Result>void executeTask(String key,AsyncTask<Params,Progress,Result> newTask,Params... pararms){
		AsyncTask task = taskCache.get(key);
		// Whatever task was stored under this key is cancelled before the new one starts, and the
		// map entry is then overwritten.
		AndroidUtils.cancelTask(task) ;
		AppHelper.executeOnExecutor(newTask, pararms) ;
		taskCache.put(key, newTask) ;
	}
	
	class VerificationCodeTask  extends BaseActionTask2{
		
		public VerificationCodeTask(IrBaseActivity context) {
			super(context);
		}
		
		@Override
		protected String getActionDesc() {
			return "验证验证码";
		}
		@Override
		protected void onSuccess() {
			onSuccessAction();
		}
		
		/**
		 * Filled in by `doInBackground` and read in `onSuccessAction`, so the server's answer
		 * crosses threads through this field.
		 */
		private BindAccountVerificationCodeDetailVo vo;
		private BindPhoneSetPasswordVo bindPhoneSetPasswordVo;
		@Override
		protected void onSuccessAction() {
			bindPhoneSetPasswordVo = new BindPhoneSetPasswordVo();
			bindPhoneSetPasswordVo.setCurrentPhone(BindPhoneDialogFragment.this.getPhone());
			bindPhoneSetPasswordVo.setPhoneCode(BindPhoneDialogFragment.this.getPhoneCode());
			// A null result counts as not bound and goes to the not-bound login screen.
			if(vo!=null&&vo.isExist()){//已绑定手机号
				Jumper.startPhoneLoginActivity(getActivity(),bindPhoneSetPasswordVo);
			}else{//未绑定手机号
				Jumper.startPhoneNotBindLoginActivity(getActivity(),bindPhoneSetPasswordVo);
			}
			
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			// The phone and code are read from the fields when the task runs, not when the button
			// was pressed.
			vo = getAppManager().bindAccountVerificationCode(BindPhoneDialogFragment.this.getPhone(),BindPhoneDialogFragment.this.getPhoneCode());
			return true;
		}
	}
	
	class GetVerificationCodeTask extends BaseQuietTask{

		public GetVerificationCodeTask(IrBaseActivity activity) {
			super(activity);
		}
		@Override
		protected boolean doInBackground() throws Exception {
			getAppManager().bindAccountGetActiveCode(BindPhoneDialogFragment.this.getPhone());
			return true;
		}
		@Override
		protected void onSuccess() {
			toShowToast("验证码已发送至您的手机，请查收!") ;
			// The countdown starts only after the server call succeeds, so a failed send leaves
			// the button free to retry.
			myCountDwmTimer();
		}
		
	}
}
