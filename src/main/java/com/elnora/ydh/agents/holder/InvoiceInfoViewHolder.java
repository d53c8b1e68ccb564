/*
 * Caches the invoice rows of a layout and fills them from an IInvoiceInfo. initViews must run on
 * the parent view before either update method, because both dereference the cached TextViews. Each
 * update first hides every row and then shows only the rows for the first matching case, checked
 * in the order no-invoice, normal, added-tax. If no case matches, all rows stay hidden. The two
 * update methods differ only in whether they call the plain or the ForCorp getters.
 */
package com.elnora.ydh.agents.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

/**
 * 发票信息的相关View
 */
public class InvoiceInfoViewHolder {

	public TextView noNeed;
	public TextView tvInvoiceTypeDesc;
	public TextView tvInvoiceDesc;
	public TextView tvInvoiceContentDesc;
	public TextView bankNameDesc;
	public TextView bankAccountDesc;
	public TextView tvTaxNumDesc;


	/**
	 * Looked up in initViews, but neither update method changes its visibility or content.
	 */
	public View invoiceInfoIcArrow;

	/**
	 * @param parent 父view
	 */
	public void initViews(View parent) {
		// Each cast assumes the id names a TextView in the parent's layout; a missing id leaves
		// the field null, and later updates would then throw.
		noNeed = (TextView) parent.findViewById(R.id.noNeed);
		tvInvoiceTypeDesc = (TextView) parent.findViewById(R.id.tvInvoiceTypeDesc);
		tvInvoiceDesc = (TextView) parent.findViewById(R.id.tvInvoiceDesc);
		tvInvoiceContentDesc = (TextView) parent.findViewById(R.id.tvInvoiceContentDesc);
		bankNameDesc = (TextView) parent.findViewById(R.id.bankNameDesc);
		bankAccountDesc = (TextView) parent.findViewById(R.id.bankAccountDesc);
		tvTaxNumDesc = (TextView) parent.findViewById(R.id.tvTaxNumDesc);
		invoiceInfoIcArrow = parent.findViewById(R.id.invoiceInfoIcArrow);
	}

	/**
	 * Fills the shown rows from the plain getters.
	 */
	public void toUpdateViewInvoiceInfo(Context cxt, IInvoiceInfo vo){
		// Resetting everything first means rows shown by an earlier call on this holder, such as
		// the bank rows of an added-tax invoice, do not stay visible when the next invoice needs
		// fewer rows.
		noNeed.setVisibility(View.GONE);
		tvInvoiceTypeDesc.setVisibility(View.GONE);
		tvInvoiceDesc.setVisibility(View.GONE);
		tvInvoiceContentDesc.setVisibility(View.GONE);
		bankNameDesc.setVisibility(View.GONE);
		bankAccountDesc.setVisibility(View.GONE);
		tvTaxNumDesc.setVisibility(View.GONE);

		// The cases are exclusive by order: once one check is true, the later checks are skipped.
		if(vo.isNoNeed()){
			noNeed.setVisibility(View.VISIBLE);
		}else if(vo.isNormal()){
			// For a normal invoice only type, title and content are shown; the bank, account and
			// tax-number rows stay hidden from the reset above.
			tvInvoiceTypeDesc.setVisibility(View.VISIBLE);
			tvInvoiceDesc.setVisibility(View.VISIBLE);
			tvInvoiceContentDesc.setVisibility(View.VISIBLE);

			ViewUtils.setText(tvInvoiceTypeDesc, vo.getInvoiceTypeDesc(cxt));
			ViewUtils.setText(tvInvoiceDesc, vo.getInvoiceDesc(cxt));
			ViewUtils.setText(tvInvoiceContentDesc, vo.getInvoiceContentDesc(cxt));
		}else if(vo.isAddedTax()){
			// Added-tax shows all six detail rows, adding bank name, bank account and tax number
			// to the three of the normal case.
			tvInvoiceTypeDesc.setVisibility(View.VISIBLE);
			tvInvoiceDesc.setVisibility(View.VISIBLE);
			tvInvoiceContentDesc.setVisibility(View.VISIBLE);
			bankNameDesc.setVisibility(View.VISIBLE);
			bankAccountDesc.setVisibility(View.VISIBLE);
			tvTaxNumDesc.setVisibility(View.VISIBLE);

			ViewUtils.setText(tvInvoiceTypeDesc, vo.getInvoiceTypeDesc(cxt));
			ViewUtils.setText(tvInvoiceDesc, vo.getInvoiceDesc(cxt));
			ViewUtils.setText(tvInvoiceContentDesc, vo.getInvoiceContentDesc(cxt));
			ViewUtils.setText(bankNameDesc, vo.getBankNameDesc(cxt));
			ViewUtils.setText(bankAccountDesc, vo.getBankAccountDesc(cxt));
			ViewUtils.setText(tvTaxNumDesc, vo.getTaxNumDesc(cxt));
		}
	}

	/**
	 * Uses the same reset and case order as toUpdateViewInvoiceInfo but takes text from the
	 * ForCorp getters, so a row added to one method also needs adding to the other.
	 */
	public void toUpdateViewInvoiceInfoForCorp(Context cxt, IInvoiceInfo vo){
		noNeed.setVisibility(View.GONE);
		tvInvoiceTypeDesc.setVisibility(View.GONE);
		tvInvoiceDesc.setVisibility(View.GONE);
		tvInvoiceContentDesc.setVisibility(View.GONE);
		bankNameDesc.setVisibility(View.GONE);
		bankAccountDesc.setVisibility(View.GONE);
		tvTaxNumDesc.setVisibility(View.GONE);

		if(vo.isNoNeed()){
			noNeed.setVisibility(View.VISIBLE);
		}else if(vo.isNormal()){
			tvInvoiceTypeDesc.setVisibility(View.VISIBLE);
			tvInvoiceDesc.setVisibility(View.VISIBLE);
			tvInvoiceContentDesc.setVisibility(View.VISIBLE);

			ViewUtils.setText(tvInvoiceTypeDesc, vo.getInvoiceTypeDescForCorp(cxt));
			ViewUtils.setText(tvInvoiceDesc, vo.getInvoiceDescForCorp(cxt));
			ViewUtils.setText(tvInvoiceContentDesc, vo.getInvoiceContentDescForCorp(cxt));
		}else if(vo.isAddedTax()){
			tvInvoiceTypeDesc.setVisibility(View.VISIBLE);
			tvInvoiceDesc.setVisibility(View.VISIBLE);
			tvInvoiceContentDesc.setVisibility(View.VISIBLE);
			bankNameDesc.setVisibility(View.VISIBLE);
			bankAccountDesc.setVisibility(View.VISIBLE);
			tvTaxNumDesc.setVisibility(View.VISIBLE);

			ViewUtils.setText(tvInvoiceTypeDesc, vo.getInvoiceTypeDescForCorp(cxt));
			ViewUtils.setText(tvInvoiceDesc, vo.getInvoiceDescForCorp(cxt));
			ViewUtils.setText(tvInvoiceContentDesc, vo.getInvoiceContentDescForCorp(cxt));
			ViewUtils.setText(bankNameDesc, vo.getBankNameDescForCorp(cxt));
			ViewUtils.setText(bankAccountDesc, vo.getBankAccountDescForCorp(cxt));
			ViewUtils.setText(tvTaxNumDesc, vo.getTaxNumDescForCorp(cxt));
		}
	}

}
