/*
 * Shows the bank accounts held in the incoming AccountInfoVo, one inflated row each. A tap returns
 * that same object with the tapped account set as selected. The extra is cached in initExtras,
 * read through getAccountInfoVo, rendered in initViews and sent back with RESULT_OK by
 * onClickAccountInfo.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;

import java.util.ArrayList;

/**
 * 收款账户列表（厂家的银行账户）。点一个账户即选中它，带着 AccountInfoVo 返回
 */
public class CorpSelectAccountInfoActivity extends BaseNotMainActivity {

	/**
	 * One key serves both the incoming extra and the result extra, so callers read the result
	 * under the name they sent.
	 */
	public static final String ACCOUNT_INFO_VO = "AccountInfoVo";

	@Override
	public int getLayoutId() {
		return R.layout.corp_accountinfo_activity;
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ACCOUNT_INFO_VO);
	}

	public AccountInfoVo getAccountInfoVo() {
		return getCache(ACCOUNT_INFO_VO);
	}

	@Override
	public void initViews() {
		super.initViews();
		LinearLayout container = (LinearLayout) findViewByIdExist(R.id.container);
		// A missing vo and a null list are treated like an empty list: the empty view is shown and
		// no rows are added.
		ArrayList<AccountInfoItemVo> items = getAccountInfoVo() == null ? null : getAccountInfoVo().getAccountInfoList();
		if (items == null || items.isEmpty()) {
			findViewByIdExist(R.id.empty).setVisibility(View.VISIBLE);
			return;
		}
		for (final AccountInfoItemVo item : items) {
			View row = getLayoutInflater().inflate(R.layout.ic_addpaymentrecords_shroffaccountnumber_layout, container, false);
			ViewUtils.setText(row.findViewById(R.id.tvBankName), item.getBankName());
			ViewUtils.setText(row.findViewById(R.id.tvBankAccount), item.getBankAccount());
			ViewUtils.setText(row.findViewById(R.id.tvBankAccountName), item.getBankAccountName());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickAccountInfo(item);
				}
			});
			container.addView(row);
		}
	}

	protected void onClickAccountInfo(AccountInfoItemVo item) {
		AccountInfoVo accountInfoVo = getAccountInfoVo();
		// The cached vo is changed in place before it is sent back; it is non-null here because
		// rows are only built when it exists.
		accountInfoVo.setSelectedAccountInfo(item);
		Intent data = new Intent();
		data.putExtra(ACCOUNT_INFO_VO, accountInfoVo);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getString(R.string.text_bank_account);
	}
}
