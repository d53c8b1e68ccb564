/*
 * An order product list combined with invoice info, so that the total including tax uses the
 * invoice's tax point.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 下单的商品清单加上发票信息：含税总价按发票的税点计算
 */
public class CommodityListVoWithInvoiceInfoVo1 extends CommodityListVoWithCore {

	private static final long serialVersionUID = 1L;

	private InvoiceInfoVo invoiceInfoVo;

	public InvoiceInfoVo getInvoiceInfoVo() {
		return invoiceInfoVo;
	}

	public void setInvoiceInfoVo(InvoiceInfoVo invoiceInfoVo) {
		this.invoiceInfoVo = invoiceInfoVo;
	}

	/** 带标签的含税总价 */
	public CharSequence getWithLabelTotalPriceDescWithInvoice(Context context) {
		// Requires invoiceInfoVo to be set. The tax point goes to getTotalPrice, and the resulting
		// double is formatted with the with-invoice total label.
		return AppHelper.getPriceDesc(context, getTotalPrice(getInvoiceInfoVo().getTaxPoint()).doubleValue(),
				R.string.tpl_total_price_with_invoice_desc);
	}
}
