/*
 * Adapts the settings screen for a company account: it shows the finance info row, hides the
 * receipt info row, and opens the company and bank account screens, clearing each one's
 * new-function marker after launching it. A tap on the finance row runs through onEvent into
 * onClickFinanceInfo, which starts GetAccountInfoTask. The task loads the account in the
 * background, and its success step calls jumpToCorpAccountInfoActivity with that result and the
 * new-function item captured at tap time.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SettingActivity1;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;

public class CorpSettingActivity extends SettingActivity1 {
	@Override
	protected void jumpToCompanyInfoActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCompanyInfoActivity.class);
		// Passes the company entry of the new-function list to the opened screen.
		intent.putExtra("newFunctionCompanyInfo", NewFunctionItemUtils.getInstract().getAppmSettingCompany());
		startActivity(intent);
		// Once the screen is opened the marker counts as seen: the icon is hidden, the entry
		// nulled and the view refreshed; with no newFunctionSo this is skipped.
		if (newFunctionSo != null) {
			ivSettingCompanyInfo.setVisibility(View.GONE);
			newFunctionSo.setAppmSettingCompany(null);
			updateCorpNewFunctionView(newFunctionSo);
		}
	}

	@Override
	public int getLayoutId() {
		return super.getLayoutId();
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewFinanceInfo();
	}

	@Override
	public void afterViews() {
		super.afterViews();
	}

	private void initViewFinanceInfo() {
		LinearLayout llFinanceInfo = (LinearLayout) findViewByIdExist(R.id.llFinanceInfo);
		llFinanceInfo.setVisibility(View.VISIBLE);
		llFinanceInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// The new-function item is read when the row is tapped and carried by the
						// task through to the account screen.
						onClickFinanceInfo(v, NewFunctionItemUtils.getInstract().getAppmSettingBankAccount());
					}
				}, "onClickFinanceInfo");
			}
		});

	}

	@Override
	protected String getName() {
		return getUserVo().getCompanyName();
	}

	/**
	 *
	 * @param view
	 * @param so 将新功能传递过去
     */
	protected void onClickFinanceInfo(View view, NewFunctionItemSo so) {
		// The account is fetched inside the task; navigation happens only from its success step.
		executeTask(true, new GetAccountInfoTask(so));
	}

	protected void jumpToCorpAccountInfoActivity(AccountInfoVo accountInfoVo, NewFunctionItemSo so) {
		// A null account ends here with a debug message and no screen change.
		if (accountInfoVo == null) {
			debug("AccountInfoVo为空");
		} else {
			Intent intent = new Intent();
			intent.putExtra("AccountInfoVo", accountInfoVo);
			intent.putExtra("newFunctionAccountInfo", so);
			intent.setClass(getActivity(), CorpAccountInfoActivity.class);
			startActivity(intent);
			// Same seen-marker handling as for company info, applied to the bank account entry.
			if (newFunctionSo != null) {
				ivSettingBank.setVisibility(View.GONE);
				newFunctionSo.setAppmSettingBankAccount(null);
				updateCorpNewFunctionView(newFunctionSo);
			}
		}
	}

	protected void jumpToCorpFinanceInfoActivity(UserVo userVo) {
		if (userVo != null) {
			Intent intent = new Intent();
			intent.putExtra("userVo", userVo);
			intent.setClass(getActivity(), CorpFinanceInfoActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 公司环境隐藏
	 */
	@Override
	public void initViewReceiptInfo() {
		// For company accounts the receipt row is hidden instead of set up; the base method is not
		// called.
		LinearLayout llReceiptInfo = (LinearLayout) findViewByIdExist(R.id.llReceiptInfo);
		llReceiptInfo.setVisibility(View.GONE);
	}

	protected class GetAccountInfoTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		private AccountInfoVo accountInfoVo;
		private NewFunctionItemSo so;

		public GetAccountInfoTask(NewFunctionItemSo so) {
			this.so = so;
		}

		@Override
		protected void onSuccessAction() {
			jumpToCorpAccountInfoActivity(accountInfoVo, so);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Keeps the result in a field for onSuccessAction; the method returns true whatever
			// the fetch yields, so a null account is handled in jumpToCorpAccountInfoActivity.
			accountInfoVo = getUserManager().getAccountInfoVo();
			return true;
		}

		@Override
		protected String getActionDesc() {
			return AppHelper.getMessageGetAction(getActivity(), getString(R.string.text_bank_account));
		}
	}
}
