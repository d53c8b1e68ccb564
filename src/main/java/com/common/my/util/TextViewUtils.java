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
		// setFlags replaces the whole flag set, so strike-through is the only flag left on the
		// paint.
		paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//文字中间加删除线
	}

	/**
	 * 从字符串中获取价格
	 * @param price
	 * @return
	 */
	public static String getPriceDouble(String price){
		// Null or non-numeric input throws here and is not caught.
		double p = Double.parseDouble(price);
		String acc = NumberUtils.formatValueAccountant(p, 2);
		return acc;
	}
}
