/*
 * Gives company-side screens a name/value row factory, field hints and the company's order name.
 * It also declares three region getters that return null until a region-picking screen overrides
 * them.
 */
package com.elnora.ydh.agents.activity.base;

import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.FieldVo;

/**
 * 带有企业端(厂商)通用功能的基类：字段行、地区条件、企业的订货名称
 */
public class IrBaseActivityWithCorp extends BaseActivityWithReceiver {

	/**
	 * 生成一行字段：名称、值(没有值时显示提示)，点击时执行onClickListener
	 */
	public View getFieldView(FieldVo field, View.OnClickListener onClickListener) {
		// Inflated without a parent, so layout params from the layout root apply only once the
		// caller adds the row to a container.
		View fieldView = getLayoutInflater().inflate(R.layout.ir_field_layout, null);
		TextView name = (TextView) fieldView.findViewById(R.id.name);
		TextView value = (TextView) fieldView.findViewById(R.id.value);
		name.setText(field.getName());
		value.setText(field.getValue());
		// The hint is visible only while the value text is empty.
		value.setHint(field.getHint());
		fieldView.setOnClickListener(onClickListener);
		return fieldView;
	}

	/**
	 * 字段的填写提示
	 */
	public String getHint(String key) {
		return AppHelper.getHint(key);
	}

	/**
	 * 企业设置的订货名称(比如“客户”、“经销商”)
	 */
	public String getCompanyOrderName() {
		return getUserVo().getCompany().getOrderName();
	}

	/**
	 * 当前选择的地区，选择地区的界面覆盖
	 */
	protected Province getCurrentProvince() {
		// Null here means no province is chosen; callers must handle null from all three getters.
		return null;
	}

	protected City getCurrentCity() {
		return null;
	}

	protected District getCurrentDistrict() {
		return null;
	}
}
