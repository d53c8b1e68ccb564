/*
 * Builds one bank row as a horizontal LinearLayout with three equal-width text views for bank
 * name, bank type and card number. The text views have ids but no initial text, and each call
 * returns a new tree. The ids are the only way to fill in the three values after the row is
 * returned.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * <p>Description: [绑定银行列表布局]</p>
 */
public class sdk_bind_bank_item_layout {

	public View createView(Context context) {
		/******************************************************/
		/** 布局:1 *******/
		LinearLayout container = new LinearLayout(context, null);
		// No orientation is set, so LinearLayout's default horizontal orientation places the three
		// texts side by side. CENTER_VERTICAL aligns them when one wraps onto more lines.
		container.setGravity(Gravity.CENTER_VERTICAL);

		// 10 dp of padding on every side is subtracted before the width is shared between the
		// columns.
		container.setPadding(ResLoader.getDim(10, "dp"),
				ResLoader.getDim(10, "dp"),
				ResLoader.getDim(10, "dp"),
				ResLoader.getDim(10, "dp"));

		/** 布局:2 **** bankName */
		TextView bankNameTextView = new TextView(context, null);
		bankNameTextView.setId(R.id.bank_item_name_id);
		bankNameTextView.setTextColor(ResLoader
				.getColor(2131099659));
		bankNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

		// Each of the three columns has width 0 and weight 1, so the inner width is split equally
		// whatever the text length. For example, 300 px of inner width gives each column 100 px.
		LinearLayout.LayoutParams bankNameTextView_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				ResLoader.getDim(0, "dp"),
				LayoutParams.WRAP_CONTENT);
		bankNameTextView_LinearLayout_layoutParams.weight = 1;
		container.addView(bankNameTextView,
				bankNameTextView_LinearLayout_layoutParams);

		/** 布局:3 **** bankType */
		TextView bankTypeTextView = new TextView(context,
				null);
		bankTypeTextView.setId(R.id.bank_item_desc_id);
		bankTypeTextView.setTextColor(ResLoader
				.getColor(2131099659));
		bankTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
				R.string.error_this_field_cannot_contain_special_character));

		// This uses the same zero-width, weight-1 setup as the name column. Changing only one
		// weight would make the split unequal.
		LinearLayout.LayoutParams bankTypeTextView_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				ResLoader.getDim(0, "dp"),
				LayoutParams.WRAP_CONTENT);
		bankTypeTextView_LinearLayout_layoutParams.weight = 1;
		container.addView(bankTypeTextView,
				bankTypeTextView_LinearLayout_layoutParams);

		/** 布局:4 **** cardNo */
		TextView cardNoTextView = new TextView(context,
				null);
		cardNoTextView.setId(R.id.bank_item_card_no_id);
		cardNoTextView.setTextColor(ResLoader
				.getColor(2131099659));
		cardNoTextView
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
		// The third column follows the same rule, so it also gets exactly one third of the inner
		// width.
		LinearLayout.LayoutParams cardNoTextView_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				ResLoader.getDim(0, "dp"),
				LayoutParams.WRAP_CONTENT);
		cardNoTextView_LinearLayout_layoutParams.weight = 1;
		container.addView(cardNoTextView,
				cardNoTextView_LinearLayout_layoutParams);

		LinearLayout.LayoutParams container_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		return container;

	}

}
