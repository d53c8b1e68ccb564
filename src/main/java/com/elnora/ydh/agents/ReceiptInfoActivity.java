/*
 * Shows receipt information through a ReceiptInfoFragment taken from its layout, and returns a
 * chosen ReceiptInfoItemVo to whoever opened it. Callers open it with a toHere variant and may
 * pass an id or a NewFunctionItemSo as an extra; initExtras registers both keys so the getters can
 * read them later. When a result comes back with REQUEST_CODE_ADD_ADDRESS or
 * REQUEST_CODE_EDIT_ADDRESS and RESULT_OK, the fragment is told to refresh. toBack puts the chosen
 * item in the result Intent, sets RESULT_OK and finishes.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.fragment.ReceiptInfoFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;

public class ReceiptInfoActivity extends IrBaseActivity{

	/**
	 * Bound in initViews from the layout; both result handlers call it, so it has to be set before
	 * any result arrives.
	 */
	private ReceiptInfoFragment receiptInfoFragment;
	
	public static final String RECEIPT_INFO_ITEM_VO_ID = "id";
	/**
	 * toBack writes the chosen item under this key in the result Intent.
	 */
	public static final String RECEIPT_INFO_ITEM_VO = "receiptInfoItemVo";
	public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

	
	/**
	 * onActivityResult routes these two codes; for either one, the only effect is a fragment
	 * refresh on RESULT_OK.
	 */
	public static final int REQUEST_CODE_ADD_ADDRESS = 2;
	public static final int REQUEST_CODE_EDIT_ADDRESS = 1;
	
	public static void toHere(Activity activity, int requestCode){
		Intent intent = new Intent();
		intent.setClass(activity, ReceiptInfoActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void toHereNewFunction(Activity activity, int requestCode,NewFunctionItemSo vo){
		Intent intent = new Intent();
		intent.setClass(activity, ReceiptInfoActivity.class);
		intent.putExtra(NEW_FUNCTION_ITEM_SO, vo);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Puts the id in as a Long extra under "id", which getReceiptInfoItemVoId reads back.
	 */
	public static void toHere(Activity activity, int requestCode, Long id){
		Intent intent = new Intent();
		intent.putExtra(RECEIPT_INFO_ITEM_VO_ID, id);
		intent.setClass(activity, ReceiptInfoActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.receipt_info_activity;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		receiptInfoFragment = (ReceiptInfoFragment) getSupportFragmentManager().findFragmentById(R.id.receiptInfoFragment);
		// The guide dialog appears only when a NewFunctionItemSo was passed and it has at least
		// one guide image; the item's id and the value 4 then go to AppHelper's update task.
		if(getNewFunctionItemSo()!=null&&!CollectionUtils.isEmpty((getNewFunctionItemSo().getGuideImgs()))){
			NewFunctionDialogFragment.show(getSupportFragmentManager(),getNewFunctionItemSo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(),getNewFunctionItemSo().getId(),Integer.valueOf(4)),new Void[]{});
		}
		
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		// Registers both extra keys with setExtrasCache; getNewFunctionItemSo then reads its value
		// back through getCache.
		setExtrasCache(RECEIPT_INFO_ITEM_VO_ID);
		setExtrasCache(NEW_FUNCTION_ITEM_SO);
	}
	
	public NewFunctionItemSo getNewFunctionItemSo(){
		return (NewFunctionItemSo)this.getCache(NEW_FUNCTION_ITEM_SO);
	}
	
	public Long getReceiptInfoItemVoId(){
		return getExtras(RECEIPT_INFO_ITEM_VO_ID);
	}
	
	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("收货信息");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any code other than the two address codes goes to the base class.
		switch(requestCode){
		case REQUEST_CODE_EDIT_ADDRESS:
			onActivityResultEditAddress(resultCode,data);
			break;
		case REQUEST_CODE_ADD_ADDRESS:
			onActivityResultAddAddress(resultCode,data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * The first argument carries the result code from onActivityResult, and data is not read.
	 */
	private void onActivityResultAddAddress(int requestCode, Intent data) {
		if(requestCode==Activity.RESULT_OK){
			receiptInfoFragment.toRefreshView();
		}
	}

	private void onActivityResultEditAddress(int requestCode, Intent data) {
		if(requestCode==Activity.RESULT_OK){
			receiptInfoFragment.toRefreshView();
		}
	}

	/**
	 * The caller gets RESULT_OK with the item under RECEIPT_INFO_ITEM_VO, and this screen closes.
	 */
	public void toBack(ReceiptInfoItemVo receiptInfoItemVo) {
		Intent intent = new Intent();
		intent.putExtra(RECEIPT_INFO_ITEM_VO, receiptInfoItemVo);
		this.setResult(Activity.RESULT_OK,intent);
		this.finish();
	}

}
