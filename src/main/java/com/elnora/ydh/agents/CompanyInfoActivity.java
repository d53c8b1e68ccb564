/*
 * Dealer company-info screen that may also carry a new-feature item. After the core views are
 * built, it shows that item's guide images in a dialog and reports the item as viewed.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 我的公司信息（代理商）
 */
public class CompanyInfoActivity extends CompanyInfoActivityWithCore {

	public static final String NEW_FUNCTION_COMPANY_INFO = "newFunctionCompanyInfo";

	public static void toHere(Activity activity, NewFunctionItemSo newFunctionItemSo) {
		Intent intent = new Intent();
		intent.setClass(activity, CompanyInfoActivity.class);
		intent.putExtra(NEW_FUNCTION_COMPANY_INFO, newFunctionItemSo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_COMPANY_INFO);
	}

	public NewFunctionItemSo getNewFunctionItemSo() {
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_COMPANY_INFO);
	}

	/**
	 * 带有新功能引导图时显示，并告知服务端已查看（代理商为4）
	 */
	@Override
	public void initViews() {
		super.initViews();
		NewFunctionItemSo newFunctionItemSo = getNewFunctionItemSo();
		// Nothing happens when no item was passed or the item has no guide images; the report is
		// sent only together with the dialog.
		if (newFunctionItemSo != null && !CollectionUtils.isEmpty(newFunctionItemSo.getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), newFunctionItemSo.getGuideImgs());
			// The task goes through executeTask with the item's id and the dealer code 4.
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), newFunctionItemSo.getId(), 4));
		}
	}
}
