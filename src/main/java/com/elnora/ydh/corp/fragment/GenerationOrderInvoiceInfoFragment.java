/*
 * Five invoice fields become tappable rows. Title and content are inserted at positions 0 and 1 of
 * llEditContent; bank, account and tax number are appended to llTaxNumArea. Each tap starts
 * EditTextActivity with a private request code and the model's current value. The returned text is
 * written to getModel() and then redrawn through toUpdateView. toSave hands the model to the host
 * activity.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

/**
 * Concrete invoice info screen.
 * <p>
 * Each field is shown as a tappable row that opens EditTextActivity. Edits reach the model through
 * onActivityResult instead of being typed into the views.
 */
public class GenerationOrderInvoiceInfoFragment extends GenerationOrderInvoiceInfoFragmentWithCore {
	
	@Override
	public int getLayoutId() {
		return R.layout.invoice_info_fragment_2;
	}

	private static final String INVOICE_KEY = "发票抬头";
	private static final String INVOICE_CONTENT_KEY = "发票内容";
	private static final String TAX_NUM_KEY = "纳税号";
	private static final String BANK_KEY = "开户银行";
	private static final String BANK_ACCOUNT_KEY = "开户账号";

	/**
	 * These codes route editor results in onActivityResult; a code not listed here goes to super.
	 */
	private static final int REQ_CODE_BANK = 1010;
	private static final int REQ_CODE_BANK_ACCOUNT = 1011;
	private static final int REQ_CODE_TAX_NUM = 1012;
	private static final int REQ_CODE_INVOICE = 1013;
	private static final int REQ_CODE_INVOICE_CONTENT = 1022;

	private void toEditTextActivity(int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(getActivity(), EditTextActivity.class);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not OK skip every field case, so a cancelled edit changes nothing here
		// and is left to super.
		if(resultCode != Activity.RESULT_OK){
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		case REQ_CODE_INVOICE:
			getModel().setInvoice(getContentFromResult(data));
			toUpdateView();
			break;
		case REQ_CODE_INVOICE_CONTENT:
			getModel().setInvoiceContent(getContentFromResult(data));
			toUpdateView();
			break;
		case REQ_CODE_TAX_NUM:
			getModel().setTaxNum(getContentFromResult(data));
			toUpdateView();
			break;
		case REQ_CODE_BANK:
			getModel().setBank(getContentFromResult(data));
			toUpdateView();
			break;
		case REQ_CODE_BANK_ACCOUNT:
			getModel().setBankAccount(getContentFromResult(data));
			toUpdateView();
			break;	
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	/**
	 * Reads the same "editTextVo" extra that toEditTextActivity puts in, and returns its content.
	 */
	private String getContentFromResult(Intent data){
		EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
		return editTextVo.getContent();
	}

	@Override
	protected void initViewEditArea() {
		// Both containers must be found before any row is added, because the add helpers write
		// into them.
		llEditContent = (LinearLayout) findViewByIdExist(R.id.llEditContent);
		llTaxNumArea = (LinearLayout) findViewByIdExist(R.id.llTaxNumArea);
		// Indexes 0 and 1 put the title and content rows ahead of the container's existing
		// children, in that order.
		tvInvoice = addFieldViewForValueView(0, new FieldVo(INVOICE_KEY, null,
				getHint(INVOICE_KEY)), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toEditTextActivity(REQ_CODE_INVOICE,
						new EditTextVo(INVOICE_KEY, getHint(INVOICE_KEY),
								getModel().getInvoice()));
			}
		});
		tvInvoiceContent = addFieldViewForValueView(1, new FieldVo(
				INVOICE_CONTENT_KEY, null, getHint(INVOICE_CONTENT_KEY)),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toEditTextActivity(REQ_CODE_INVOICE_CONTENT,
								new EditTextVo(INVOICE_CONTENT_KEY,
										getHint(INVOICE_CONTENT_KEY),
										getModel().getInvoiceContent()));
					}
				});

		tvBank = addFieldViewForTaxView(new FieldVo(BANK_KEY, null,
				getHint(BANK_KEY)), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toEditTextActivity(REQ_CODE_BANK,
						new EditTextVo(BANK_KEY, getHint(BANK_KEY),
								getModel().getBank()));
			}
		});

		tvBankAccount = addFieldViewForTaxView(new FieldVo(BANK_ACCOUNT_KEY,
				null, getHint(BANK_ACCOUNT_KEY)), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toEditTextActivity(REQ_CODE_BANK_ACCOUNT, new EditTextVo(
						BANK_ACCOUNT_KEY, getHint(BANK_ACCOUNT_KEY),
						getModel().getBankAccount()));
			}
		});

		tvTaxNum = addFieldViewForTaxView(new FieldVo(TAX_NUM_KEY, null,
				getHint(TAX_NUM_KEY)), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tax row is prefilled from getTaxNumForCorp, while its result is stored back
				// with setTaxNum.
				toEditTextActivity(REQ_CODE_TAX_NUM,
						new EditTextVo(TAX_NUM_KEY, getHint(TAX_NUM_KEY),
								getModel().getTaxNumForCorp()));
			}
		});
	}

	private TextView addFieldViewForTaxView(FieldVo fieldVo,
			View.OnClickListener onClickListener) {
		View viewByContactInfo = getFieldView(fieldVo, onClickListener);
		llTaxNumArea.addView(viewByContactInfo);
		// Returns the row's value label so that toUpdateView can redraw it later.
		TextView value = (TextView) viewByContactInfo.findViewById(R.id.value);
		return value;
	}

	private TextView addFieldViewForValueView(int index, FieldVo fieldVo,
			View.OnClickListener onClickListener) {
		View viewByContactInfo = getFieldView(fieldVo, onClickListener);
		llEditContent.addView(viewByContactInfo, index);
		TextView value = (TextView) viewByContactInfo.findViewById(R.id.value);
		return value;
	}
	
	@Override
	public void toSave() {
		InvoiceInfoVo invoiceInfoVo = getModel();
		// Sends the model to the host activity as it is; this method performs no field checks.
		getInvoiceInfoActivity().toFinishBack(invoiceInfoVo);
	}

}
