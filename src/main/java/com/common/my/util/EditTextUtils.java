/*
 * Static helpers for an EditText: show the soft keyboard, optionally after a delay and a focus
 * request, replace the text in place, and read or write it as trimmed strings or numbers. The
 * readers build on getString, which trims and returns null for a null view. The writers go through
 * setEditTextContent, which clears the existing Editable and then appends.
 */
package com.common.my.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;

import java.text.DecimalFormat;

public class EditTextUtils {
	
	/**
	 * 显示“软键盘”
	 * @param editText
	 * @param force 为true时先请求焦点，获取焦点成功才显示
	 * @param delayMillis 延迟的时间：毫秒数：部分设备可能有出现错误：延迟操作
	 */
	public static void showSoftInput(final EditText editText, final boolean force ,long delayMillis) {
		// A negative delay is clamped to zero, so the keyboard request is posted to run as soon as
		// possible.
		if (delayMillis < 0) {
			delayMillis = 0;
		}
		
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				// With force set, the keyboard is shown only if requestFocus returns true; without
				// it, the keyboard is requested whether or not the view has focus.
				if(force){
					boolean requestFocus = editText.requestFocus();
					if(requestFocus){
						showSoftInputInternal(editText);
					}
				}else{
					showSoftInputInternal(editText);
				}
			}
		}, delayMillis);
	}

	public static void showSoftInput(EditText editText, boolean force) {
		showSoftInput(editText, force, 0);
	}

	private static void showSoftInputInternal(EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(editText, 0);
	}

	/**
	 * 显示“软键盘”
	 * @param editText
	 */
	public static void showSoftInput(final EditText editText) {
		showSoftInput(editText, false);
	}

	/**
	 * 更新EditText的内存，空则清空EditText内容
	 * @param editText
	 * @param string
	 */
	public static void setEditTextContent(EditText editText,CharSequence string){
		if(editText != null){
			Editable text = editText.getText();
			//清空以前的
			text.clear();
			// A null string leaves the field empty after the clear above.
			if(string != null){
				text.append(string);
			}
		}
	}

	/**
	 * 获取EditText的DoubleValue值
	 * @param editText
	 * @return
	 */
	public static Double getDouble(EditText editText){
		try {
			// A null view makes getString return null, so toString throws; the catch turns that
			// into null. Blank text gives 0.0, and unparsable text such as "1.2.3" also returns
			// null.
			String doubleStr = getString(editText).toString().trim();
			if(doubleStr != null)
			{
				if (!TextUtils.isEmpty(doubleStr)) {
					return Double.valueOf(doubleStr);
				}
				else
				{
					return Double.valueOf(0.0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getDouble2(double d){

		// The pattern keeps at least one integer digit and exactly two decimals, so 0.5 becomes
		// "0.50" and 3.456 becomes "3.46".
		DecimalFormat df = new DecimalFormat("#####0.00");
		return df.format(d);
	}
	
	public static void setObjectString(EditText editText,Object o){
		// A null object leaves the field unchanged, unlike setEditTextContent, which would clear
		// it.
		if(o != null){
			setEditTextContent(editText, o.toString());
		}
	}
	
	/**
	 * 将double值转换成为EditText值
	 * @param editText
	 * @param doubleValue
	 */
	public static void setDouble(EditText editText,Double doubleValue){
		// A null value is written as zero.
		double d = doubleValue == null ? 0.0d : doubleValue;
		String string = NumberUtils.toIntString(d);
		setObjectString(editText, string);
	}
	
	/**
	 * 获取EditText内容，不空，则去除内容的两边不可见字符
	 * @param editText
	 * @return EditText 存在，EditText.getText() 存在，则返回EditText内容的toString().trim()
	 * 			其他情况返回null
	 */
	public static String getString(EditText editText){
		return editText != null ? editText.getText().toString().trim() : null;
	}
	
	/**
	 * 获取EditText内容，不空，则去除内容的两边不可见字符
	 * @param editText
	 * @return EditText 存在，EditText.getText() 存在，返回不为空字符串则返回，否则返回null
	 * 			其他情况返回null
	 */
	public static String getStringExist(EditText editText){
		String s = getString(editText);
		if(StringUtils.hasText(s)){
			return s;
		}
		return null;
	}
}
