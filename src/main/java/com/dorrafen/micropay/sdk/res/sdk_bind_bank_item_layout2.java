/*
 * Builds a bank-card row as an outer RelativeLayout that wraps one 48 dp-high inner
 * RelativeLayout. Inside the inner layout, the bank name, card type and masked card number form a
 * left-to-right chain of vertically centred texts, and a 20 dp "next" icon is pinned to the right
 * edge. The chain depends on ids: the type is placed RIGHT_OF the name, and the card number
 * RIGHT_OF the type. The texts start with fixed sample values, which stay on screen unless they
 * are replaced through those ids.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * <p>Description: [绑定银行列表布局]</p>
 */
public class sdk_bind_bank_item_layout2 {

	/**
	 * The outer container holds only the inner row. The row's height therefore comes from the 48
	 * dp given to container2.
	 */
	public View createView(Context context) {
		/******************************************************/
		/** 布局:1 *******/
		RelativeLayout container = new RelativeLayout(context, null);
		
		/** 布局:!-BACKGROUNDVIEW **/
		RelativeLayout container2 = new RelativeLayout(context, null);
		
		
		/** 布局:2 **** bankName */
		TextView bankNameTextView = new TextView(context, null);
		// The bank type's RIGHT_OF rule refers to this id. Both views must therefore stay children
		// of container2, and the id must stay unique within it.
		bankNameTextView.setId(R.id.bind_bank_item_bankname_id);
		bankNameTextView.setTextColor(ResLoader
				.getColor(2131099673));
		// This sample text is fixed and shows unchanged until it is overwritten through the id.
		bankNameTextView.setText("中国银行");
		bankNameTextView
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
						.getDim(R.string.error_this_field_cannot_contain_special_character));

		RelativeLayout.LayoutParams titleTextView_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextView_RelativeLayout_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The left margin uses the single-argument getDim overload and the other sides are zero,
		// which indents the start of the chain from the left edge.
		titleTextView_RelativeLayout_layoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		container2.addView(bankNameTextView,
				titleTextView_RelativeLayout_layoutParams);

		/** 布局:3 **** bankType */
		TextView bankTypeTextView = new TextView(context, null);
		bankTypeTextView.setId(R.id.bind_bank_item_bank_type_id);
		bankTypeTextView.setTextColor(ResLoader.getColor(2131099673));
		bankTypeTextView.setText("信用卡");
		bankTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
				R.string.error_this_field_cannot_contain_special_character));

		RelativeLayout.LayoutParams bankTypeTextView_LinearLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The type is placed directly to the right of the name with no margin, so the two read as
		// one run of text.
		bankTypeTextView_LinearLayout_layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.bind_bank_item_bankname_id);
		bankTypeTextView_LinearLayout_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		container2.addView(bankTypeTextView,
				bankTypeTextView_LinearLayout_layoutParams);

		/** 布局:4 **** cardNo */
		TextView cardNoTextView = new TextView(context, null);
		cardNoTextView.setId(R.id.bind_bank_item_card_no_id);
		cardNoTextView.setTextColor(ResLoader
				.getColor(2131099673));
		// The card number shows only a masked tail in the form "***2342".
		cardNoTextView.setText("***2342");
		cardNoTextView
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
						.getDim(
								R.string.error_this_field_cannot_contain_special_character));
		RelativeLayout.LayoutParams cardNoTextView_LinearLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// This view is chained to the type view, and its 18 dp left margin separates the card
		// number from the type.
		cardNoTextView_LinearLayout_layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.bind_bank_item_bank_type_id);
		cardNoTextView_LinearLayout_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		cardNoTextView_LinearLayout_layoutParams.setMargins(ResLoader.getDim(18, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		container2.addView(cardNoTextView,
				cardNoTextView_LinearLayout_layoutParams);

		
		/** 布局:5 **** next */
		ImageView imageView= new ImageView(context,null);
		// This view's id is set, but no sibling rule refers to it.
		imageView.setId(R.id.bind_bank_item_next_id);
		imageView.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_clear_search_api_disabled_holo_light));
		// The icon has a fixed 20×20 dp size whatever drawable it holds.
		RelativeLayout.LayoutParams imageView_TextView_layoutParams = new RelativeLayout.LayoutParams(
				ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));
		imageView_TextView_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageView_TextView_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The right margin uses the same getDim argument as the bank name's left margin, so both
		// ends of the row are inset by the same amount.
		imageView_TextView_layoutParams.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
		container2.addView(imageView,
				imageView_TextView_layoutParams);
		// container2 fills the outer width at a fixed 48 dp height.
		RelativeLayout.LayoutParams container2_LinearLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(48, "dp"));
		container.addView(container2, container2_LinearLayout_layoutParams );
		
		LinearLayout.LayoutParams container_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		return container;

	}

}
