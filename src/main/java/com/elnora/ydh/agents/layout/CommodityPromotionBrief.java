/*
 * Single TextView block that shows model.toString() and hides itself when that text is empty.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;

/**
 * 商品简介下的促销简介：一行文字显示促销的描述(model 为描述文字，空时不显示)
 */
public class CommodityPromotionBrief extends BaseItemLayout3 {

	public CommodityPromotionBrief(Context context) {
		super(context);
		// Setting convertView here makes the base buildView skip inflation and initViews; with a
		// null model it also skips binding, so the previous text and visibility stay.
		convertView = new TextView(context);
	}

	@Override
	public void bindViews() {
		super.bindViews();
		CharSequence text = model == null ? null : model.toString();
		ViewUtils.setText(convertView, text);
		convertView.setVisibility(text == null || text.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
	}
}
