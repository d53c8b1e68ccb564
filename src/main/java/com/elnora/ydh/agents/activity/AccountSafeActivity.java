/*
 * Account-security screen that shows the bound phone (masked) and the bound email, and links to
 * change-password, phone-binding and email-binding screens. After the views exist, afterViews runs
 * GetBindAccountDetailTask; its result is stored in vo and rendered. The click handlers read vo to
 * choose the mode in which the binding screens open. Because the activity subscribes to the event
 * bus, each UpdateBindAccountInfoEvent reloads the details. When it is launched with a
 * new-function item that has guide images, it first shows a guide dialog and runs the update task
 * for that item.
 */
package com.elnora.ydh.agents.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.event.UpdateBindAccountInfoEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BindAccountDetailVo;

/**
 * 安全设置页面
 */
public class AccountSafeActivity extends BaseNotMainActivity {

	/**
	 * Key for an Integer extra passed through to the new-function update task. It may be null when
	 * the caller passes null.
	 */
	public static final String TO_CLIENT = "toClient";
	public static final String NEW_FUNCTION_ITEM_SO = "NewFunctionItemSo";

	@InjectView(R.id.rlChangePassword)
	View rlChangePassword;
	@InjectView(R.id.rlBindPhone)
	View rlBindPhone;
	@InjectView(R.id.rlBindEmail)
	View rlBindEmail;
	@InjectView(R.id.tvBindPhone)
	TextView tvBindPhone;
	@InjectView(R.id.tvBindEmail)
	TextView tvBindEmail;

	/**
	 * Null until the first GetBindAccountDetailTask succeeds, so every click handler must cope
	 * with a null value.
	 */
	private BindAccountDetailVo vo; // 账号安全的信息

	protected CharSequence getTitleDesc() {
		return "账号安全";
	};

	public int getLayoutId() {
		return R.layout.account_safe_activity_layout;
	};

	public void initViews() {
		super.initViews();

		// 初始化新功能引导
		if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), getToClient()), new Void[0]);
		}

		// These methods look up the views with findViewById and attach click listeners, so they
		// must run before afterViews triggers the load that writes into tvBindPhone and
		// tvBindEmail.
		initViewPhoneAndEmail();
		initViewChangePassword();
		initViewBindPhone();
		initViewBindEmail();
	};

	@Override
	public void afterViews() {
		super.afterViews();
		// Loading after the views are set up guarantees tvBindPhone and tvBindEmail exist when
		// onSuccess renders the result.
		toUpdateData();
	}

	public BindAccountDetailVo getVo() {
		return vo;
	}

	public void setVo(BindAccountDetailVo vo) {
		this.vo = vo;
	}

	/**
	 * 更新当前页面的数据
	 */
	private void toUpdateData() {
		executeTask(new GetBindAccountDetailTask(), new Void[0]);
	}

	private void initViewPhoneAndEmail() {
		tvBindPhone = (TextView) findViewById(R.id.tvBindPhone);
		tvBindEmail = (TextView) findViewById(R.id.tvBindEmail);
	}

	private void initViewBindEmail() {
		rlBindEmail = findViewById(R.id.rlBindEmail);
		rlBindEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBindEmail();
			}
		});
	}

	private void onClickBindEmail() {
		// 手机号码没绑定时, 提示先绑定手机
		if (getVo() == null || !StringUtils.hasText(getVo().getMobile())) {
			toShowToast("先绑定手机之后才能进行邮箱绑定!");
			return;
		}

		// The flag tells the email screen whether an email is already bound: false for first
		// binding, true for rebinding.
		if (getVo() == null || !StringUtils.hasText(getVo().getEmail())) {
			Jumper.startEmailBindActivity(getActivity(), getVo(), false);
		} else {
			Jumper.startEmailBindActivity(getActivity(), getVo(), true);
		}
	}

	private void initViewBindPhone() {
		rlBindPhone = findViewById(R.id.rlBindPhone);
		rlBindPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBindPhone();
			}
		});
	}

	private void onClickBindPhone() {

		// With no vo or no mobile, the phone screen opens in bind mode and may receive a null vo.
		// In that case it skips its same-number check.
		if (getVo() == null || !StringUtils.hasText(getVo().getMobile())) {
			Jumper.startAccountBindPhoneActivity(getActivity(), getVo(), false);
		} else {
			Jumper.startAccountBindPhoneActivity(getActivity(), getVo(), true);
		}
	}

	private void initViewChangePassword() {
		rlChangePassword = findViewById(R.id.rlChangePassword);
		rlChangePassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickChangePassword();
			}
		});
	}

	private void onClickChangePassword() {
		Jumper.startChangePasswordActivity(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static void start(FragmentActivity activity, NewFunctionItemSo newFunctionItemSo, Integer toClient) {
		Intent intent = new Intent();
		intent.setClass(activity, AccountSafeActivity.class);
		intent.putExtra(NEW_FUNCTION_ITEM_SO, newFunctionItemSo);
		intent.putExtra(TO_CLIENT, toClient);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_ITEM_SO);
		setExtrasCache(TO_CLIENT);
	}

	public NewFunctionItemSo getNewFunctionItemSo() {
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
	}

	public Integer getToClient() {
		return (Integer) getCache(TO_CLIENT);
	}

	/**
	 * 界面的展现
	 */
	private void toUpdateDataView(BindAccountDetailVo bindAccountDetail) {
		// A null result leaves both texts as they were.
		if (bindAccountDetail != null) {
			// 绑定的手机
			if (StringUtils.hasText(bindAccountDetail.getMobile())) {
				StringBuffer str = new StringBuffer(bindAccountDetail.getMobile());
				// For numbers of 11 or more characters, indices 3 to 6 become four asterisks; for
				// example, 13912345678 becomes 139****5678. Shorter values are shown unmasked.
				if (StringUtils.hasText(str) && str.length() >= 11) {
					str.replace(3, 7, "****");
				}
				tvBindPhone.setText(str.toString());
			} else {
				tvBindPhone.setText("未绑定");
			}

			// 邮箱
			if (StringUtils.hasText(bindAccountDetail.getEmail())) {
				String str =bindAccountDetail.getEmail();
				tvBindEmail.setText(str);
			} else {
				tvBindEmail.setText("未绑定");
			}
		}
	}

	// 异步获得当前用户的绑定信息
	class GetBindAccountDetailTask extends BaseActivityWithTaskCache.BaseQuietTask {

		protected boolean doInBackground() throws Exception {
			bindAccountDetail = getAppManager().getBindAccountDetail();
			return true;
		}

		@Override
		protected void onSuccess() {
			// The detail is stored before rendering so that the click handlers see the same data
			// the user sees.
			setVo(bindAccountDetail);
			toUpdateDataView(bindAccountDetail);
		}

		private BindAccountDetailVo bindAccountDetail;
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true registers this activity for events, which is what lets onEventMainThread
		// receive binding updates.
		return true;
	}

	/**
	 * 绑定成功之后, 通过事件刷新当前页面的数据
	 */
	public void onEventMainThread(UpdateBindAccountInfoEvent data) {
		// Reloads the details from the server rather than patching vo, so masking and the click
		// modes reflect the new binding.
		toUpdateData(); // 更新成功后, 刷新当前页面
	}

}
