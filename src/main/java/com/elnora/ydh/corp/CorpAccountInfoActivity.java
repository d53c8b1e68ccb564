/*
 * Bank account screen built on CorpSelectAccountInfoActivity, with its own layout and title. It
 * also accepts an optional NewFunctionItemSo extra under NEW_FUNCTION_VO, which initExtras caches.
 * When that item has guide images, initViews shows them in a NewFunctionDialogFragment and runs
 * AppHelper's update task with the item's id and 3.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

public class CorpAccountInfoActivity extends CorpSelectAccountInfoActivity {

	public static final String NEW_FUNCTION_VO = "newFunctionAccountInfo";
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_accountinfo_activity;
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_VO);
	}
	
	public NewFunctionItemSo getNewFunctionItemSo(){
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_VO);
	}
	
	public void initViews() {
		super.initViews();
		
		// Runs only when the optional extra is present and has guide images.
		if(getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())){
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 3));
		}
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return getString(R.string.text_bank_account);
	}
	
}
