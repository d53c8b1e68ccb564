/*
 * Adds the company block to the customer detail chain: a company code field, plus showing or
 * hiding all company fields at once. toUpdateView lets the parent redraw first, then writes the
 * code from the customer vo fetched through ObjectUtils.getNotNull. setCompanyGone and
 * setCompanyVisiable change the same eight fields, so a field added to one list belongs in the
 * other too.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class CorpCustomerDetailActivityWithCompany extends CorpCustomerDetailActivityWithFinance {
	// 公司模块
	protected View vCompanyBlockTitle;

	private TextView tvCode;

	@Override
	protected void initViewCompany() {
	}
	
	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewCode();
	}
	
	private void toUpdateViewCode(){
		// Sets the text directly, without runOnUiThreadSafety, so it depends on toUpdateView being
		// called on the UI thread.
		ViewUtils.setText(tvCode, getCode());
	}
	
	private CharSequence getCode(){
		return getCustomerVoNotNull().getCode();
	}
	
	private CorpCustomerVo getCustomerVoNotNull(){
		return ObjectUtils.getNotNull(getCustomerVo(), CorpCustomerVo.class);
	}
	
	private void initViewCode(){
		// Creates the code row labelled 公司编码 and keeps its value view in tvCode.
		tvCode = addFieldViewForValueView(new FieldVo("公司编码"),null);
	}
	
	protected void setCompanyGone(){
		setFieldViewVisibility(name, View.GONE);
		setFieldViewVisibility(address, View.GONE);
		setFieldViewVisibility(zipcode, View.GONE);
		setFieldViewVisibility(phone, View.GONE);
		setFieldViewVisibility(fax, View.GONE);
		setFieldViewVisibility(addressArea, View.GONE);
		setFieldViewVisibility(customerTypeName, View.GONE);
		
		setFieldViewVisibility(tvCode, View.GONE);
	}
	
	protected void setCompanyVisiable(){
		setFieldViewVisibility(name, View.VISIBLE);
		setFieldViewVisibility(address, View.VISIBLE);
		setFieldViewVisibility(zipcode, View.VISIBLE);
		setFieldViewVisibility(phone, View.VISIBLE);
		setFieldViewVisibility(fax, View.VISIBLE);
		setFieldViewVisibility(addressArea, View.VISIBLE);
		setFieldViewVisibility(customerTypeName, View.VISIBLE);
		
		setFieldViewVisibility(tvCode, View.VISIBLE);
	}
}
