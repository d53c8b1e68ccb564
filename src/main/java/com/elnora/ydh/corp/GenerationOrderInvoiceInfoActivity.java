/*
 * Invoice information editor that is launched for a result. The caller's invoice VO is cached in
 * initExtras and exposed through getModel. Saving from the action bar calls the hosted fragment's
 * toSave. toFinishBack returns the edited VO with RESULT_OK under the same INVOICE_INFO_VO key
 * used for input, then closes the screen.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.corp.fragment.GenerationOrderInvoiceInfoFragment;

/**
 * 发票信息页
 */
public class GenerationOrderInvoiceInfoActivity extends IrBaseActivity {

	public static final String INVOICE_INFO_VO = "InvoiceInfoVo";
	
	private GenerationOrderInvoiceInfoFragment invoiceInfoFragment;

	public static void toHere(Activity activity, int requestCode, InvoiceInfoVo invoiceInfoVo) {
		Intent intent = new Intent();
		intent.setClass(activity, GenerationOrderInvoiceInfoActivity.class);
		intent.putExtra(INVOICE_INFO_VO, invoiceInfoVo);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(INVOICE_INFO_VO);
	}

	public InvoiceInfoVo getModel() {
		return getCache(INVOICE_INFO_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.generation_order_invoice_info_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		invoiceInfoFragment = (GenerationOrderInvoiceInfoFragment)getSupportFragmentManager().findFragmentById(R.id.invoiceInfoFragment);
		
	}
	
	private void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("发票信息");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}
	

	/**
	 * The caller reads the VO under INVOICE_INFO_VO in onActivityResult. setResult has to come
	 * before finish for the result to reach the caller.
	 */
	public void toFinishBack(InvoiceInfoVo invoiceInfoVo) {
		Intent data = new Intent();
		data.putExtra(INVOICE_INFO_VO, invoiceInfoVo);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
	
	@Override
	protected boolean isSaveEnable() {
		return true;
	}
	
	@Override
	protected void onSelectedSave() {
		// Base save handling runs first, then the fragment's toSave runs.
		super.onSelectedSave();
		invoiceInfoFragment.toSave();
	}

	
}
