/*
 * Builds the end-time label by formatting a date as year-month-day and placing it in the
 * tpl_end_time string template. One overload reads the date from a promotion, and the other takes
 * the date directly.
 */
package com.elnora.ydh.agents.helper;

import android.content.Context;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.Date;

public class PromotionSoHelper {

	public static CharSequence getEndTimeDesc(Context cxt, PromotionSo promotion){
		return cxt.getString(R.string.tpl_end_time, Constants.getDATEFORMAT_YYYY_MM_DD().format(promotion.getEndTime()));
	}

	/**
	 * 显示结束时间
	 */
	public static CharSequence getEndTimeDesc(Context cxt, Date closeDate){
		return cxt.getString(R.string.tpl_end_time, Constants.getDATEFORMAT_YYYY_MM_DD().format(closeDate));
	}

}
