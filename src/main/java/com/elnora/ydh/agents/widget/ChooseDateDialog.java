/*
 * Date dialog built in code, with a DatePicker above an OK button in a vertical layout. Each show
 * call sets the picker and replaces the listener. OK reports the chosen day at local midnight,
 * then closes the dialog whether or not a listener is set.
 */
package com.elnora.ydh.agents.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期的对话框：日期选择器加"确定"按钮，确定时回调选中的日期(当天 0 点)
 * <p>界面一般用 showChooseDateDialog 显示日期选择；这个对话框由界面保存，界面销毁时关闭
 */
public class ChooseDateDialog extends Dialog {

	/** 选定日期后回调 */
	public interface OnSelectedDateListener {
		void onSelected(Date date);
	}

	private final DatePicker datePicker;
	private OnSelectedDateListener onSelectedDateListener;

	public ChooseDateDialog(Context context) {
		super(context);
		setTitle("选择日期");
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		datePicker = new DatePicker(context);
		root.addView(datePicker);
		Button btnOk = new Button(context);
		btnOk.setText("确定");
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSelectedDateListener != null) {
					Calendar calendar = Calendar.getInstance();
					// clear() zeroes the hour, minute, second and millisecond, so the result is
					// midnight. DatePicker and Calendar both count months from 0, so the month
					// passes through unchanged.
					calendar.clear();
					calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
					onSelectedDateListener.onSelected(calendar.getTime());
				}
				dismiss();
			}
		});
		root.addView(btnOk);
		setContentView(root);
	}

	/** 显示 date 所在的日期，选定后回调 listener */
	public void show(Date date, OnSelectedDateListener listener) {
		Calendar calendar = Calendar.getInstance();
		// A null date opens the picker on today.
		calendar.setTime(date == null ? new Date() : date);
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Only the listener from the most recent show call receives the result.
		this.onSelectedDateListener = listener;
		show();
	}
}
