/*
 * Reuses the company-info screen to show one customer passed in the intent instead of the
 * logged-in user, with saving disabled. The base class builds the field rows, and this class adds
 * finance rows without click handlers. Once views exist, only those finance rows are filled from
 * the customer. getUserVo reads the current user straight from the user cache, and initViewAccount
 * is an empty hook that runs after the base views for subclasses.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CompanyInfoActivityWithCore;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

/**
 * 集团客户详情页面<br/>
 * 在公司信息页面的基础上去掉各行的点击编辑，显示列表传来的客户（extra "CorpCustomerVo"）而不是当前用户
 */
public class CorpCustomerDetailActivityWithRemoveClick extends CompanyInfoActivityWithCore {
	// 公司模块的各行
	protected TextView name;
	protected TextView address;
	protected TextView zipcode;
	protected TextView phone;
	protected TextView fax;
	protected TextView addressArea;
	protected TextView customerTypeName;
	// 财务模块
	protected View vFinanceBlockTitle;
	protected TextView bankName;
	protected TextView bank;
	protected TextView bankAccount;
	protected TextView taxNum;
	protected TextView invoice;

	@Override
	public int getLayoutId() {
		return R.layout.corp_customer_detail_activity;
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Same key that getCustomerVo reads back from the cache.
		setExtrasCache("CorpCustomerVo");
	}

	public CorpCustomerVo getCustomerVo() {
		return (CorpCustomerVo) getCache("CorpCustomerVo");
	}

	/**
	 * 当前登录的（企业）用户，用于权限和客户称呼；不等账号信息加载完
	 */
	@Override
	public UserVo getUserVo() {
		return getUserManager().getUserVoFromCache();
	}

	@Override
	protected boolean isSaveEnable() {
		// Returning false turns off the inherited save action, so this screen only displays data.
		return false;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Runs after the base views are built, so an override can rely on the inherited rows
		// already existing.
		initViewAccount();
	}

	protected void initViewAccount() {
	}

	/**
	 * 客户的财务信息，只显示不可点击
	 */
	@Override
	protected void initViewFinance() {
		vFinanceBlockTitle = addBlockTitle("财务信息");
		bankName = addFieldViewForValueView(new FieldVo("开户名称"), null);
		bank = addFieldViewForValueView(new FieldVo("开户银行"), null);
		bankAccount = addFieldViewForValueView(new FieldVo("银行账号"), null);
		taxNum = addFieldViewForValueView(new FieldVo("税号"), null);
		invoice = addFieldViewForValueView(new FieldVo("发票抬头"), null);
	}

	protected int getBlockTitleLayout() {
		return R.layout.block_title_layout;
	}

	@Override
	protected View addBlockTitle(String title) {
		// Inflated with a null parent, so the root's layout params from the XML are ignored; the
		// title is appended to the end of the base class's container.
		View blockTitleLayout = getLayoutInflater().inflate(getBlockTitleLayout(), null);
		TextView titleDesc = (TextView) blockTitleLayout.findViewById(R.id.titleDesc);
		titleDesc.setText(title);
		container.addView(blockTitleLayout);
		return blockTitleLayout;
	}

	/**
	 * 客户已随 extra 传来，不等当前用户加载完就显示
	 */
	@Override
	public void afterViews() {
		super.afterViews();
		// Fills the finance rows right after the views are created, using the customer already
		// held in the cache.
		toUpdateView();
	}

	@Override
	public void toUpdateView() {
		// Wrapped to run on the UI thread, so toUpdateView can also be called from a background
		// callback.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// Only the five finance rows are set here; the company rows declared above are not
				// filled by this method.
				CorpCustomerVo customerVo = getCustomerVo();
				ViewUtils.setText(bankName, customerVo.getBankName());
				ViewUtils.setText(bank, customerVo.getBank());
				ViewUtils.setText(bankAccount, customerVo.getBankAccount());
				ViewUtils.setText(taxNum, customerVo.getTaxNum());
				ViewUtils.setText(invoice, customerVo.getInvoice());
			}
		});
	}
}
