/*
 * Collects a name, phone number and ID card number for opening a YJF account, checks them when the
 * next button is tapped, and sends them to the server in a background task. initViews binds the
 * widgets, caps the phone and ID fields with a length filter that shows a toast when input is cut,
 * shrinks the hints and wires the click handlers. After a successful registration the task reads
 * the account status and either opens the activation screen with the returned URL or shows a
 * toast. The fragment subscribes to EventBus and finishes when an AgentYJFActivateAccountEvent
 * arrives.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.RegexUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AgentActivateYJFAccountActivity;
import com.elnora.ydh.agents.activity.AgentYJFQuickPaymentProtocolActivity;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.AccountIdVo;
import com.elnora.ydh.agents.o.vo.UserInfoStatusVo;

public class AgentDredgeAccountFragmentWithCore extends BaseFragment
{

	/**
	 * Intent extra key under which onSuccess passes the activation URL to
	 * AgentActivateYJFAccountActivity.
	 */
	public static final String YJF_ACTIVATE_URL = "yjfActivateUrl";

	/**
	 * Set by the registration task's background step and read in onSuccess for the activation URL.
	 */
	protected AccountIdVo accountIdVo;

	protected Button btnDredgeAccountNext;

	protected EditText etDredgeAccountIDCart;
	protected EditText etDredgeAccountName;
	protected EditText etDredgeAccountPhone;
	protected CheckBox cbAgreeProtocol;
	protected TextView tvPayProtocol;

	/**
	 * Each MaxTextLengthFilter constructor overwrites this, so after initViews it holds the phone
	 * filter's toast, the last one created.
	 */
	public Toast toast;

	@Override
	public void initViews()
	{
		super.initViews();
		etDredgeAccountName = (EditText) findViewByIdExist(R.id.tv_dredge_account_name);
		etDredgeAccountPhone = (EditText) findViewByIdExist(R.id.tv_dredge_account_phone);
		etDredgeAccountIDCart = (EditText) findViewByIdExist(R.id.tv_dredge_account_id_cart);
		
		btnDredgeAccountNext = (Button) findViewByIdExist(R.id.btn_dredge_account_next);

		cbAgreeProtocol = (CheckBox) findViewByIdExist(R.id.cb_agree_protocol);
		tvPayProtocol = (TextView) findViewByIdExist(R.id.tv_pay_protocol);
		// The filter keeps one less than the number given, so this allows 18 characters and the
		// phone field below allows 11.
		etDredgeAccountIDCart.setFilters(new InputFilter[] { new MaxTextLengthFilter(
				19, "身份证最大长度为18个") });
		etDredgeAccountPhone.setFilters(new InputFilter[] { new MaxTextLengthFilter(
				12, "手机号码最长为11位") });

		// Each call reads the hint set in the layout, so the fields must be bound before these
		// calls.
		setEditTextHint(etDredgeAccountName);
		setEditTextHint(etDredgeAccountPhone);
		setEditTextHint(etDredgeAccountIDCart);
		initEvent();
	}

	/**
	 * Rewraps the existing hint in a span sized 14 dip (the true flag selects density-independent
	 * units), so only the hint shrinks while typed text keeps the field's own size.
	 */
	private void setEditTextHint(EditText editText)
	{
		String ss = editText.getHint().toString();
		SpannableString sm = new SpannableString(ss);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
		sm.setSpan(ass, 0, sm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(new SpannableString(sm));
	}

	@Override
	protected boolean isWithEventBus()
	{
		return true;
	}

	/**
	 * Delivered on the main thread because isWithEventBus returns true; the WebView fragment in
	 * this package posts this event after a successful return, and this screen is then finished.
	 */
	public void onEventMainThread(AgentYJFActivateAccountEvent event)
	{
		finish();
	};

	private void initEvent()
	{
		tvPayProtocol.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AgentYJFQuickPaymentProtocolActivity
						.start(AgentDredgeAccountFragmentWithCore.this
								.getActivity());
			}
		});

		btnDredgeAccountNext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each check throws with a user-facing message and the catch shows it as a toast,
				// so only the first failing rule is reported, in the order name, phone, ID,
				// protocol checkbox, and the network task runs only when all pass.
				try {
					if(isEmptyString(getDredgeAccountName())){
						throw new RuntimeException("姓名不能为空");
					}
					if(isEmptyString(getDredgeAccountPhone())){
						throw new RuntimeException("手机号码不能为空");
					}
					if(!RegexUtils.isCellPhone(getDredgeAccountPhone())){
						throw new RuntimeException("请输入正确的手机号码");
					}
					if(isEmptyString(getDredgeAccountIDCart())){
						throw new RuntimeException("身份证不能为空");
					}
					if(!RegexUtils.isIDCART(getDredgeAccountIDCart())){
						throw new RuntimeException("请输入正确的身份证号码");
					}
					if(!cbAgreeProtocol.isChecked()){
						throw new RuntimeException("请仔细阅读并同意《快捷支付协议》");
					}
					executeNetTask(new RegistYJFTask());
				} catch (Exception e) {
					e.printStackTrace();
					toShowToast(e.getMessage());
				}
			}
		});
	}

	/**
	 * Treats null, empty and whitespace-only text alike, which also rejects the null the getters
	 * return when reading a field fails.
	 */
	public static boolean isEmptyString(String str)
	{
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Returns null instead of throwing when the read fails; the click handler relies on
	 * isEmptyString to reject that.
	 */
	public String getDredgeAccountName()
	{
		String text = null;
		try {
			text = EditTextUtils.getString(etDredgeAccountName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	public String getDredgeAccountPhone()
	{
		String text = null;
		try {
			text = etDredgeAccountPhone.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	public String getDredgeAccountIDCart()
	{
		String text = null;
		try {
			text = etDredgeAccountIDCart.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.agent_dredge_account_fragment1;

	}

	/**
	 * Progress message shown while registering; a subclass can override it.
	 */
	protected String getPreMsgForYJF()
	{
		return "跳转激活界面";
	}

	/**
	 * Caps a field at max minus one characters and shows its toast whenever input has to be cut.
	 */
	class MaxTextLengthFilter implements InputFilter
	{
		private int mMaxLength;
		private Toast mToast;

		public MaxTextLengthFilter(int max, String markedwords)
		{
			mMaxLength = max - 1;
			toast = Toast.makeText(getActivity(), markedwords,
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP, 0, 235);
			mToast = toast;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend)
		{
			// 剩余可输入的字符数
			int keep = mMaxLength - (dest.length() - (dend - dstart));
			// Example with a limit of 18: dest holds 17 characters and 3 are pasted with nothing
			// replaced, so keep is 18 - 17 = 1, which is less than 3, so the toast shows and only
			// the first pasted character is kept.
			if (keep < (end - start))
			{
				mToast.show();
			}

			// Empty rejects all input when no room is left, null accepts the input unchanged when
			// it fits, otherwise only the prefix that fits is kept.
			return keep <= 0 ? "" : (keep >= (end - start) ? null : source
					.subSequence(start, start + keep));
		}
	}

	/**
	 * The progress dialog opened in onPreExecute is dismissed in both onSuccess and onFailed.
	 */
	private class RegistYJFTask extends BaseAsyncTaskShowException
	{
		private UserInfoStatusVo yjfUserInfoStatus;

		public RegistYJFTask()
		{
			super(getActivity());
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			toShowDialogProgress(getPreMsgForYJF());
		}

		@Override
		protected boolean doInBackground() throws Exception
		{
			// Reads the three fields through the getters from the background step; the returned
			// AccountIdVo is kept on the fragment for onSuccess.
			accountIdVo = getAppManager().postYJFRegist(
					getDredgeAccountName(),
					getDredgeAccountIDCart(),
					getDredgeAccountPhone());
			return true;
		}

		@Override
		protected void onSuccess()
		{
			toDismissDialogProgress();
			// The status comes from the order manager, not from the registration response: -1
			// means the lookup failed, 0 or 1 opens the activation page, and any other value is
			// reported as already registered.
			int status = getOrderManager().getYJFAccountStatus();

			if (status == -1)
			{
				toShowToast("获取易极付状态失败！请重试");
			} else if (status == 1 || status == 0)
			{
				String url = accountIdVo.getToyijifuUrl();
				
				Intent intent = new Intent();
				intent.putExtra(YJF_ACTIVATE_URL, url);

				intent.setClass(getActivity(), AgentActivateYJFAccountActivity.class);
				startActivity(intent);
				
			} else
			{
				toShowToast("该账号已经注册了易极付服务！！");
			}
		}

		@Override
		protected void onFailed()
		{
			super.onFailed();
			toDismissDialogProgress();
		}

	}

}
