/*
 * Adds the account block, with user name and customer status, to the customer detail chain.
 * toUpdateView redraws the parent fields first, then sets both texts from getCustomerVo() on the
 * UI thread. setAccountGone and setAccountVisiable always switch both fields together.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;

public class CorpCustomerDetailActivityWithAccount extends
		CorpCustomerDetailActivityWithCompany {
	// 账号模块
	protected View vAccountBlockTitle;
	protected TextView tvUserName;
	protected TextView tvCustomerStatus;

	@Override
	protected void initViewAccount() {
	}
	
	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewUserName();
		toUpdateViewCustomerStatus();
	}
	
	
	private void toUpdateViewCustomerStatus(){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvCustomerStatus,getCustomerStatus());
			}
		});
	}
	
	protected CharSequence getCustomerStatus() {
		return getCustomerVo().getCustomerStatusName();
	}

	private void toUpdateViewUserName(){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvUserName,getUserName());
			}
		});
	}
	
	protected CharSequence getUserName(){
		return getCustomerVo().getUserName();
	}
	
	/**
	 * Both account fields go through setFieldViewVisibility, so they are hidden or shown as one
	 * block.
	 */
	protected void setAccountGone(){
		setFieldViewVisibility(tvUserName, View.GONE);
		setFieldViewVisibility(tvCustomerStatus, View.GONE);
	}
	
	protected void setAccountVisiable(){
		setFieldViewVisibility(tvUserName, View.VISIBLE);
		setFieldViewVisibility(tvCustomerStatus, View.VISIBLE);
	}
}
