/*
 * Collects a special price and a remark. The setters store values that afterViews writes into the
 * inputs at creation, or write them directly once the inputs exist. OK and cancel both ask the
 * listener, and its return value decides whether the dialog closes.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.EditText;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 申请特价订单：填写特价和备注
 * <p>确定时交给监听者检查，监听者返回 true 才关闭；取消时通知监听者
 */
public class ApplyDiscountOrderDialog extends BaseConfirmDialog {

	public interface OnApplyDiscountOrderListener {
		boolean onApplyDiscountOrder(Double price, String remark);

		boolean onCancel();
	}

	private OnApplyDiscountOrderListener onApplyDiscountOrderListener;

	private EditText etPrice;
	private EditText etRemark;

	private Double discountOrderPrice;
	private String remark;

	public ApplyDiscountOrderDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	public void setOnApplyDiscountOrderListener(OnApplyDiscountOrderListener onApplyDiscountOrderListener) {
		this.onApplyDiscountOrderListener = onApplyDiscountOrderListener;
	}

	/** 打开时显示的特价 */
	public void setDiscountOrderPrice(Double discountOrderPrice) {
		this.discountOrderPrice = discountOrderPrice;
		if (etPrice != null) {
			toUpdateViewPrice();
		}
	}

	public void setRemark(String remark) {
		this.remark = remark;
		if (etRemark != null) {
			setEditTextContent(etRemark, remark == null ? "" : remark);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.apply_discount_order_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		etPrice = (EditText) findViewById(R.id.etPrice);
		etRemark = (EditText) findViewById(R.id.etRemark);
		// This is set after super.initViews, so it replaces the base class's plain-dismiss cancel
		// handler, and a listener returning false keeps the dialog open.
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onApplyDiscountOrderListener == null || onApplyDiscountOrderListener.onCancel()) {
					dismiss();
				}
			}
		});
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateViewPrice();
		setEditTextContent(etRemark, remark == null ? "" : remark);
	}

	private void toUpdateViewPrice() {
		// A null price shows an empty box; otherwise NumberUtils rounds the value to two places
		// for display.
		setEditTextContent(etPrice, discountOrderPrice == null ? "" : String.valueOf(NumberUtils.getRoundValue(discountOrderPrice, 2)));
	}

	/** 填写的特价，空或不是数字时为null */
	public Double getPrice() {
		try {
			// Empty or non-numeric text makes Double.valueOf throw, and the catch returns null, so
			// "abc" gives null.
			return Double.valueOf(ViewUtils.getTextTrim(etPrice));
		} catch (Exception e) {
			return null;
		}
	}

	public String getRemark() {
		return ViewUtils.getTextTrim(etRemark);
	}

	@Override
	protected void onClickOK(View v) {
		// With no listener the dialog always closes; a listener returning false keeps it open so
		// the input can be corrected.
		if (onApplyDiscountOrderListener == null || onApplyDiscountOrderListener.onApplyDiscountOrder(getPrice(), getRemark())) {
			dismiss();
		}
	}
}
