/*
 * Adds only a launcher for ordering. All editing and the returned result come from
 * GenerationOrderInvoiceInfoActivity.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.corp.GenerationOrderInvoiceInfoActivity;

/**
 * 下单时编辑发票信息，与代客下单的发票信息页相同；编辑后的 InvoiceInfoVo 以 RESULT_OK 返回
 */
public class InvoiceInfoActivity extends GenerationOrderInvoiceInfoActivity {

	public static void toHere(Activity activity, int requestCode, InvoiceInfoVo invoiceInfoVo) {
		Intent intent = new Intent();
		intent.setClass(activity, InvoiceInfoActivity.class);
		// INVOICE_INFO_VO is the parent's key, so the inherited code finds the model to edit.
		intent.putExtra(INVOICE_INFO_VO, invoiceInfoVo);
		activity.startActivityForResult(intent, requestCode);
	}
}
