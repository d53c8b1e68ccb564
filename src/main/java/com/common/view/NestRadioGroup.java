/*
 * A LinearLayout that makes RadioButtons at any depth inside it act as one group. After inflation
 * it walks the view tree once, records each RadioButton and hooks its check listener; when a
 * button becomes checked, setCheckedId unchecks the rest and notifies the group listener.
 * checkedId holds the current choice.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * 可嵌套布局的RadioGroup：子布局中任意层次的RadioButton互斥选中
 */
public class NestRadioGroup extends LinearLayout {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(NestRadioGroup group, int checkedId);
	}

	/**
	 * Filled only in onFinishInflate, so buttons added to the tree later are not part of the
	 * group.
	 */
	private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
	/**
	 * View.NO_ID until a button is checked, which getCheckedRadioButtonId then returns.
	 */
	private int checkedId = View.NO_ID;
	private OnCheckedChangeListener onCheckedChangeListener;

	public NestRadioGroup(Context context) {
		super(context);
	}

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findRadioButtons(this);
	}

	/**
	 * Depth-first in child order. If several buttons are checked at inflation, checkedId ends on
	 * the last one found.
	 */
	private void findRadioButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) child;
				radioButtons.add(radioButton);
				if (radioButton.isChecked()) {
					checkedId = radioButton.getId();
				}
				radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Unchecks made by setCheckedId reach here with isChecked false and are
						// ignored, so the loop does not call back into itself.
						if (isChecked) {
							setCheckedId(buttonView.getId());
						}
					}
				});
			} else if (child instanceof ViewGroup) {
				findRadioButtons((ViewGroup) child);
			}
		}
	}

	/**
	 * 选中一个，其余取消选中；选中的改变时通知监听
	 */
	private void setCheckedId(int id) {
		// Returns early when the same button is checked again, so the listener does not hear it
		// twice.
		if (id == checkedId) {
			return;
		}
		checkedId = id;
		for (RadioButton radioButton : radioButtons) {
			// Buttons are matched by view id, not by reference, so each button needs its own id.
			if (radioButton.getId() != id) {
				radioButton.setChecked(false);
			}
		}
		// Called after the other buttons are unchecked, so the listener sees the final state.
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(this, id);
		}
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.onCheckedChangeListener = listener;
	}
}
