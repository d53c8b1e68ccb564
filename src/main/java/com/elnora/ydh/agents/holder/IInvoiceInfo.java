/*
 * Invoice view the InvoiceInfoViewHolder reads. Three type checks decide which rows are shown.
 * Each text field has a plain getter and a ForCorp getter, and the holder picks one set by which
 * update method is called.
 */
package com.elnora.ydh.agents.holder;

import android.content.Context;

/**
 * 发票信息
 */
public interface IInvoiceInfo {

	/**
	 * Checked first by the holder, so when it is true the other checks and getters are not
	 * consulted.
	 */
	boolean isNoNeed();

	boolean isNormal();

	boolean isAddedTax();

	CharSequence getInvoiceTypeDescForCorp(Context cxt);
	CharSequence getInvoiceTypeDesc(Context cxt);

	CharSequence getInvoiceDescForCorp(Context cxt);
	CharSequence getInvoiceDesc(Context cxt);


	CharSequence getInvoiceContentDescForCorp(Context cxt);
	CharSequence getInvoiceContentDesc(Context cxt);

	CharSequence getBankNameDescForCorp(Context cxt);
	CharSequence getBankNameDesc(Context cxt);


	CharSequence getBankAccountDescForCorp(Context cxt);
	CharSequence getBankAccountDesc(Context cxt);



	CharSequence getTaxNumDescForCorp(Context cxt);
	CharSequence getTaxNumDesc(Context cxt);

}
