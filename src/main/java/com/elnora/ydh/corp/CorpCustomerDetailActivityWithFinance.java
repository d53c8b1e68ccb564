/*
 * Extends the customer detail screen so the finance block title works as a collapse toggle.
 * initViewFinance marks its title checked. Each tap then flips the check state and shows or hides
 * the bank name, bank, account, tax number and invoice rows together.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.CheckedTextView;

import com.elnora.ydh.agents.R;

/**
 * 集团客户详情页面<br/> 增加财务
 *
 */
public class CorpCustomerDetailActivityWithFinance extends CorpCustomerDetailActivityWithSign {
	@Override
	protected void initViewFinance() {
		super.initViewFinance();
		final CheckedTextView titleDesc = ((CheckedTextView) vFinanceBlockTitle.findViewById(R.id.titleDesc));
		titleDesc.setTextSize(16);
		titleDesc.setChecked(true);
		vFinanceBlockTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleDesc.toggle();
				// toggle() runs first, so the new state decides: checked shows the rows and
				// unchecked hides them.
				if (titleDesc.isChecked()) {
					setFinanceVisiable();
				} else {
					setFinanceGone();
				}
			}
		});
	}

	protected void setFinanceGone() {
		setFieldViewVisibility(bankName, View.GONE);
		setFieldViewVisibility(bank, View.GONE);
		setFieldViewVisibility(bankAccount, View.GONE);
		setFieldViewVisibility(taxNum, View.GONE);
		setFieldViewVisibility(invoice, View.GONE);
	}

	protected void setFinanceVisiable() {
		setFieldViewVisibility(bankName, View.VISIBLE);
		setFieldViewVisibility(bank, View.VISIBLE);
		setFieldViewVisibility(bankAccount, View.VISIBLE);
		setFieldViewVisibility(taxNum, View.VISIBLE);
		setFieldViewVisibility(invoice, View.VISIBLE);
	}


}
