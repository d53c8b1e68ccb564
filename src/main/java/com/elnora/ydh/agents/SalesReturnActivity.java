/*
 * Edits the refund account and contact of a return. The caller's SalesReturnVo is cached from the
 * extras, and its five fields fill the edit boxes. On save, the trimmed box texts are written back
 * into the model, which is returned with RESULT_OK.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elnora.ydh.agents.o.vo.SalesReturnVo;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 编辑退货单的退款账户和联系人，保存后以 "salesReturnVo" 返回(请求码1004)
 */
public class SalesReturnActivity extends BaseNotMainActivity {

	/**
	 * Key for both the incoming extra and the returned data, so the caller reads the result with
	 * the same constant.
	 */
	public static final String SALES_RETURN_VO = "salesReturnVo";

	private EditText etBankName;
	private EditText etBank;
	private EditText etBankAccount;
	private EditText etContact;
	private EditText etMobile;

	public static void toHere(Activity activity, SalesReturnVo salesReturnVo) {
		Intent intent = new Intent();
		intent.setClass(activity, SalesReturnActivity.class);
		intent.putExtra(SALES_RETURN_VO, salesReturnVo);
		// The request code is fixed here, so callers match RequestCodeType.EDIT_SALES_RETURN_INFO
		// in onActivityResult.
		activity.startActivityForResult(intent, RequestCodeType.EDIT_SALES_RETURN_INFO);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// The model is cached before initViews reads it through getModel.
		setExtrasCache(SALES_RETURN_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sales_return_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "退款信息";
	}

	@Override
	public void initViews() {
		super.initViews();
		etBankName = (EditText) findViewByIdExist(R.id.etBankName);
		etBank = (EditText) findViewByIdExist(R.id.etBank);
		etBankAccount = (EditText) findViewByIdExist(R.id.etBankAccount);
		etContact = (EditText) findViewByIdExist(R.id.etContact);
		etMobile = (EditText) findViewByIdExist(R.id.etMobile);
		// Read once. When nothing was passed, the boxes show the empty model's values.
		SalesReturnVo salesReturnVo = getModel();
		ViewUtils.setText(etBankName, salesReturnVo.getBankName());
		ViewUtils.setText(etBank, salesReturnVo.getBank());
		ViewUtils.setText(etBankAccount, salesReturnVo.getBankAccount());
		ViewUtils.setText(etContact, salesReturnVo.getContact());
		ViewUtils.setText(etMobile, salesReturnVo.getMobile());
	}

	/** 没有传入时为空的退款信息 */
	public SalesReturnVo getModel() {
		SalesReturnVo salesReturnVo = (SalesReturnVo) getCache(SALES_RETURN_VO);
		// A missing model gives a new SalesReturnVo on each call. onSelectedSave fetches one model
		// and writes every field into it, so nothing here relies on two calls returning the same
		// object.
		return salesReturnVo != null ? salesReturnVo : new SalesReturnVo();
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		SalesReturnVo salesReturnVo = getModel();
		// The trimmed texts overwrite all five fields, so a cleared box replaces the old value.
		salesReturnVo.setBankName(ViewUtils.getTextTrim(etBankName));
		salesReturnVo.setBank(ViewUtils.getTextTrim(etBank));
		salesReturnVo.setBankAccount(ViewUtils.getTextTrim(etBankAccount));
		salesReturnVo.setContact(ViewUtils.getTextTrim(etContact));
		salesReturnVo.setMobile(ViewUtils.getTextTrim(etMobile));
		Intent data = new Intent();
		data.putExtra(SALES_RETURN_VO, salesReturnVo);
		// The result carries the updated model under SALES_RETURN_VO.
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
