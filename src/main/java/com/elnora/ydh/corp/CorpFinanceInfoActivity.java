/*
 * Shows the company name and two tax rates from a UserVo that is passed in the intent under
 * USER_VO and read from the extras cache in initViews.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.company.CompanySo;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 财务信息：企业的名称和开票税率（普通发票、增值税发票）
 */
public class CorpFinanceInfoActivity extends BaseNotMainActivity {

	public static final String USER_VO = "userVo";

	@Override
	public int getLayoutId() {
		return R.layout.corp_finance_info_activity;
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(USER_VO);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Assumes the extra is present and has a company object; otherwise the next lines throw.
		UserVo userVo = getCache(USER_VO);
		CompanySo company = userVo.getCompany();
		ViewUtils.setText(findViewByIdExist(R.id.tvCompanyName), userVo.getCompanyName());
		// Each rate is shown as its raw value followed by a percent sign, so a rate of 13 displays
		// as 13%.
		ViewUtils.setText(findViewByIdExist(R.id.tvTaxrate), company.getTaxrate() + "%");
		ViewUtils.setText(findViewByIdExist(R.id.tvAddValueTaxrate), company.getAddValueTaxrate() + "%");
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "财务信息";
	}
}
