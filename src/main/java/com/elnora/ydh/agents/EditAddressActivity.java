/*
 * Reuses the add-address screen to edit an existing receipt address, with its own layout and
 * title. Both launchers require a non-null item. toHereFromCorp also passes a CreateCorpCustomerVo
 * under "uservo", which initExtras caches and getCorpCustomerVo reads back.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AssertUtils;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

public class EditAddressActivity extends AddAddressActivity {

	private static final String RECEIPT_INFO_ITEM_VO = "receiptInfoItemVo";

	/**
	 * Sends no "uservo" extra, so getCorpCustomerVo has nothing cached for screens opened this
	 * way.
	 */
	public static void toHere(Activity ac, ReceiptInfoItemVo item, int requestCode) {
		AssertUtils.notNull(item, "参数不能为空");
		Intent intent = new Intent();
		intent.setClass(ac, EditAddressActivity.class);
		intent.putExtra(RECEIPT_INFO_ITEM_VO, item);
		ac.startActivityForResult(intent, requestCode);
	}
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(RECEIPT_INFO_ITEM_VO);
		setExtrasCache("uservo");
	}

	public ReceiptInfoItemVo getReceiptInfoItemVo() {
		return (ReceiptInfoItemVo) getCache(RECEIPT_INFO_ITEM_VO);
	}
	@Override
	public CreateCorpCustomerVo getCorpCustomerVo() {
		return (CreateCorpCustomerVo) getCache("uservo");
	}
	
	@Override
	public UserVo getUserVo() {
		return super.getUserVo();
	}

	@Override
	public int getLayoutId() {
		return R.layout.edit_address_activity;
	}

	@Override
	protected void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("修改收货信息");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	/**
	 * Fails fast through AssertUtils when either the item or the corporate customer is null,
	 * before any Intent is built.
	 */
	public static void toHereFromCorp(FragmentActivity ac, ReceiptInfoItemVo item, int requestCode, CreateCorpCustomerVo userVo) {
		AssertUtils.notNull(item, "参数不能为空");
		AssertUtils.notNull(userVo, "参数不能为空");
		
		Intent intent = new Intent();
		intent.setClass(ac, EditAddressActivity.class);
		intent.putExtra(RECEIPT_INFO_ITEM_VO, item);
		intent.putExtra("uservo", userVo);
		ac.startActivityForResult(intent, requestCode);
	}

}
