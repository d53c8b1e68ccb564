/*
 * Shows the company's basic and contact information as a read-only form, built on the shared
 * company info screen. getUserVo returns the screen's model, and every company and linkman getter
 * reads from it. initViews builds the title bar, the company block and the contacts block, then
 * shows the new-function guide when one was passed in. toUpdateView adds the industry category and
 * contacts refresh to the base update. Saving, the finance, sign and customer type sections, and
 * taps on the address, zip code, phone and fax rows are switched off by false or empty overrides.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.CompanyInfoActivityWithCore;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 基本信息
 * 
 */
public class CorpCompanyInfoActivity extends CompanyInfoActivityWithCore {
	public static final String NEW_FUNCTION_COMPAY_INFO_VO = "newFunctionCompanyInfo";
	private LinearLayout llCustomerDetailInfo;
	protected View vCompanyBlockTitle;
	private TextView tvBusinessTypeName;
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_COMPAY_INFO_VO);
	}
	
	public NewFunctionItemSo getNewFunctionItemSo() {
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_COMPAY_INFO_VO);
	}

	@Override
	protected boolean isSaveEnable() {
		return false;
	}

	@Override
	protected void toUpdateViewCustomerTypeName() {
	}

	@Override
	protected void initViewFinance() {
	}

	@Override
	protected void initViewSign() {
	}
	
	@Override
	protected void initViewContacts() {
		super.initViewContacts();
		// Adds the contact field rows after the base contacts setup.
		initViewContactsFields();
	}
	
	protected String getContactsBlockTitle() {
		return "对外联系人";
	}
	
	protected CharSequence getContactsName() {
		return getUserVo().getCompanyLinkman();
	}

	protected CharSequence getQQ() {
		return getUserVo().getCompanyLinkmanQq();
	}
	
	protected CharSequence getMobile() {
		return getUserVo().getCompanyLinkmanMobile();
	}
	
	protected CharSequence getPosition() {
		return getUserVo().getCompanyLinkmanPosition();
	}
	
	protected CharSequence getEmail(){
		return getUserVo().getCompanyLinkmanMail();
	}
	
	protected void initViewCompany() {
		llCustomerDetailInfo = (LinearLayout) findViewById(R.id.llCustomerDetailInfo);
		// The customer detail block from the layout is hidden on this screen.
		llCustomerDetailInfo.setVisibility(View.GONE);
		// Rows are added one after another under this title, so the order of the calls below is
		// the order of the rows on screen.
		vCompanyBlockTitle = addBlockTitle("基本信息");
		initViewName();
		initViewIndustryCategory();
		initViewAddressArea();
		initViewAddress();
		initViewZipcode();
		initViewPhone();
		initViewFax();
	}
	@Override
	protected void onClickAddressArea(View view) {}

	@Override
	protected void onClickAddress(View view) {}

	@Override
	protected void onClickZipcode(View view) {}

	@Override
	protected void onClickPhone(View view) {}

	@Override
	protected void onClickFax(View view) {}
	
	@Override
	public String getFax() {
		return getUserVo().getCompanyFax();
	}

	@Override
	public String getPhone() {
		return getUserVo().getCompanyPhone();
	}
	
	@Override
	public String getZipcode() {
		return getUserVo().getCompanyZipcode();
	}

	@Override
	public String getAddress() {
		return getUserVo().getCompanyAddress();
	}

	@Override
	public String getAddressArea(CommonManager commonManager) {
		// The CommonManager argument is not used; the area comes straight from the user object.
		return getUserVo().getCompanyArea();
	}
	
	private void initViewIndustryCategory() {
		// The returned text view is kept so that toUpdateViewIndustryCategory can fill it later.
		tvBusinessTypeName = addFieldViewForValueView(new FieldVo("行业类别"), null);
	}
	
	
	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewIndustryCategory();
		toUpdateViewContacts();
	}
	
	private void toUpdateViewIndustryCategory(){
		// The text is set through runOnUiThreadSafety so that the view is changed on the UI
		// thread.
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(tvBusinessTypeName, getBusinessTypeName());
			}
		});
	}

	protected CharSequence getBusinessTypeName(){
		return getUserVo().getCompanyBusinessTypeName();
	}
	
	@Override
	public void initViews() {
		debug("initViews");
		// There is no super call, so this override does the whole setup itself, starting with the
		// container that the sections are added to.
		container = (LinearLayout) findViewByIdExist(R.id.container);
		
		initViewTitleBar();
		initViewCompany();
		initViewContacts();
		if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs()) ) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 3));
		}
	}

	public String getName() {
		return getUserVo().getCompanyName();
	}

	@Override
	public UserVo getUserVo() {
		// The model is cast to UserVo, so every company getter depends on the model being a
		// UserVo.
		return (UserVo) getModel();
	}
}
