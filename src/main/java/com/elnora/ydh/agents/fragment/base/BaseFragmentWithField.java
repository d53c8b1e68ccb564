/*
 * Builds form field views by delegating each call to the hosting IrBaseActivity. The level and
 * money-account-type variants pass this fragment along so the activity can tie the field to it.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.elnora.ydh.agents.o.vo.FieldVo;

public class BaseFragmentWithField extends BaseFragmentWithUmeng {
	protected View getFieldView(FieldVo field, View.OnClickListener onClickListener) {
		return getBaseActivity().getFieldView(field, onClickListener);
	}
	
	protected View getFieldViewArea() {
		return getBaseActivity().getFieldViewArea();
	}
	
	protected View getFieldViewLevel() {
		return getBaseActivity().getFieldViewLevel(this);
	}
	
	protected View getFieldViewYjfMoneyAccountType() {
		return getBaseActivity().getFieldViewYjfMoneyAccountType(this);
	}
	
	
	protected String getHint(String key) {
		return getBaseActivity().getHint(key);
	}
}
