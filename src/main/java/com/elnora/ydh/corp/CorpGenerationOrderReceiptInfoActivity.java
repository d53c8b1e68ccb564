/*
 * Hosts a receipt-information fragment and is opened for a result. toHere packs the customer and
 * an address id into the launch intent, and initExtras makes both available to the fragment
 * through getters. initViews finds the fragment declared in the layout. When an edit or add screen
 * returns RESULT_OK, the fragment is refreshed, and toBack hands the chosen receipt item back to
 * the caller under RECEIPT_INFO_ITEM_VO.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.corp.fragment.CorpGenerationOrderReceiptInfoFragment;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

public class CorpGenerationOrderReceiptInfoActivity extends IrBaseActivity {
	public static final String RECEIPT_INFO_ITEM_VO = "receiptInfoItemVo";
	public static final int REQUEST_CODE_EDIT_ADDRESS = 1;
	public static final int REQUEST_CODE_ADD_ADDRESS=2;
	public static final String USER_VO = "uservo";
	public static final String RECEIPT_INFO_ITEM_VO_ID = "id";// 地址id
	private CorpGenerationOrderReceiptInfoFragment receiptInfoFragment;

	/**
	 * The caller's requestCode is used as is, so the result arrives in the caller's own
	 * onActivityResult under that code.
	 */
	public static void toHere(Activity activity, int requestCode, CreateCorpCustomerVo corpCustomVo, Long receiptInfoItemVoId) {
		Intent i = new Intent();
		i.setClass(activity, CorpGenerationOrderReceiptInfoActivity.class);
		i.putExtra(RECEIPT_INFO_ITEM_VO_ID, receiptInfoItemVoId);
		i.putExtra(USER_VO, corpCustomVo);
		activity.startActivityForResult(i, requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_generation_order_receipt_info_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		receiptInfoFragment = (CorpGenerationOrderReceiptInfoFragment) getSupportFragmentManager().findFragmentById(R.id.corpGenerationOrderReceiptInfoFragment);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(USER_VO);
		setExtrasCache(RECEIPT_INFO_ITEM_VO_ID);
	}

	/**
	 * Reads the id through getExtras, while the customer comes from getCache; initExtras
	 * registered both keys.
	 */
	public Long getReceiptInfoItemVoId() {
		return (Long) getExtras(RECEIPT_INFO_ITEM_VO_ID);
	}

	public CreateCorpCustomerVo getCorpCustomVo() {
		return (CreateCorpCustomerVo) getCache(USER_VO);
	}

	private void initViewTitleBar() {
		ActionBar bar = getSupportActionBar();
		bar.setTitle("收货信息");
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Edit and add results are handled here; any other request code goes to super.
		switch (requestCode) {
		case REQUEST_CODE_EDIT_ADDRESS:
			onActivityResultEditAddress(resultCode, data);
			break;
		case REQUEST_CODE_ADD_ADDRESS:
			onActivityResultAddAddress(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	private void onActivityResultAddAddress(int resultCode, Intent data) {
		if (resultCode==RESULT_OK) {
			receiptInfoFragment.toRefreshView();
		}
	}

	private void onActivityResultEditAddress(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			receiptInfoFragment.toRefreshView();
		}
	}

	/**
	 * Sets RESULT_OK with the item and finishes, so the caller receives it in its
	 * onActivityResult.
	 */
	public void toBack(ReceiptInfoItemVo receiptInfoItemVo) {
		Intent i = new Intent();
		i.putExtra(RECEIPT_INFO_ITEM_VO, receiptInfoItemVo);
		setResult(RESULT_OK, i);
		finish();
	}

}
