package com.elnora.ydh.agents.widget;

import java.util.Date;

/**
 * 选择日期(日期选择框由界面的 showChooseDateDialog 显示)
 */
public class ChooseDateDialog {

	/** 选定日期后回调 */
	public interface OnSelectedDateListener {
		void onSelected(Date date);
	}
}
