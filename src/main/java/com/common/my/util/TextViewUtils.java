package com.common.my.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;

public class TextViewUtils {
	
	/**
	 * 添加删除线
	 * @param textView
	 */
	public static void setFlagStrikeThruTextFlag(TextView textView){
		TextPaint paint = textView.getPaint();
		// Strike-through is added on top of the flags already set on the
		// paint.
		paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//文字中间加删除线
	}

	/**
	 * 从字符串中获取价格
	 * @param price
	 * @return
	 */
	public static String getPriceDouble(String price){
		// Null or non-numeric input throws here and is not caught.
		double p = Double.parseDouble(price);
		return NumberUtils.formatValueAccountant(p, 2);
	}
}
