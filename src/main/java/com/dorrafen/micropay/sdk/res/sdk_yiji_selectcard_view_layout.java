/*
 * Builds in code, with no XML, the view tree for a card-selection checkout screen and returns its
 * root vertical LinearLayout. The tree holds, from top to bottom, a title bar with a close icon,
 * an order-info card, a cardholder row, a bank-card row, a next button, a hidden "other payment
 * method" link and a bottom text. Every color, size, drawable and the bottom string come from
 * ResLoader lookups, either by resource id or by a number with a "dp" unit. Views that other code
 * may need to read or fill get R.id ids, so they can be found with findViewById once the tree is
 * attached.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no state and only one method, so each createView call builds a separate view tree from the
 * Context it is given and shares nothing with trees built earlier.
 */
public class sdk_yiji_selectcard_view_layout {

	/**
	 * 请勿修改
	 * 
	 * @param context
	 */
	public View createView(Context context) {

		// Root container. Each block below is appended to ll in turn, so the on-screen order from
		// top to bottom is the order of the ll.addView calls, and moving a block's addView moves
		// that block on screen.
		LinearLayout ll = new LinearLayout(context, null);
		ll.setBackgroundColor(ResLoader
				.getColor(2131099664));
		ll.setOrientation(LinearLayout.VERTICAL);
		{
			// Title bar. A RelativeLayout lets the close icon keep its default top-left position
			// while the title is centered on the whole bar.
			RelativeLayout rl = new RelativeLayout(context, null);
			rl.setBackgroundColor(ResLoader
					.getColor(R.raw.beep));
			{
				ImageView iv = new ImageView(context, null);
				// The id lets other code locate the close icon. The 22 dp padding on every side
				// makes the view, and so its touch area, larger than the drawable.
				iv.setId(R.id.sdk_close_img);
				iv.setImageDrawable(ResLoader
						.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
				iv.setPadding(ResLoader.getDim(22, "dp"),
						ResLoader.getDim(22, "dp"),
						ResLoader.getDim(22, "dp"),
						ResLoader.getDim(22, "dp"));
				rl.addView(iv, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));

				TextView tv = new TextView(context, null);
				tv.setTextColor(Color.WHITE);
				tv.setText("收银台-易极付");
				// With COMPLEX_UNIT_PX the looked-up dimension is taken as raw pixels. The same
				// lookup sizes the amount text and the next-button label, so all three stay the
				// same size.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// CENTER_IN_PARENT centers the title on the full bar width, not on the space
				// beside the icon, because no rule relates the two children.
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				rl.addView(tv, params);

			}
			// The bar's height is a looked-up dimension, and the icon's MATCH_PARENT height
			// follows it.
			ll.addView(rl, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					ResLoader.getDim(R.string.pull_to_refresh_pull_label)));

			// Order-info card. Its id lets the whole block be found as one view.
			LinearLayout orderInfoLl = new LinearLayout(context, null);
			orderInfoLl.setId(R.id.sdk_yiji_order_info_layout);
			orderInfoLl.setBackgroundColor(ResLoader
					.getColor(2131099660));
			orderInfoLl.setOrientation(LinearLayout.VERTICAL);
			// The same dimension is used here as padding on all four sides, and below as the side
			// and top margins of the card and rows. Changing it changes the insets throughout the
			// screen.
			orderInfoLl.setPadding(ResLoader
					.getDim(R.string.pull_to_refresh_release_label), ResLoader
					.getDim(R.string.pull_to_refresh_release_label), ResLoader
					.getDim(R.string.pull_to_refresh_release_label), ResLoader
					.getDim(R.string.pull_to_refresh_release_label));
			{
				TextView tv = new TextView(context, null);
				tv.setTextColor(ResLoader.getColor(R.raw.shake_sound));
				tv.setText("订单信息");
				orderInfoLl.addView(tv, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

				// line
				View v0 = new View(context, null);
				// Divider: a full-width view 1 dp tall whose background color draws the rule. Its
				// 8 dp top and bottom margins space it from the rows around it.
				v0.setBackgroundColor(ResLoader
						.getColor(2131099658));
				LinearLayout.LayoutParams v0Parmas = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						ResLoader.getDim(1, "dp"));
				v0Parmas.setMargins(ResLoader.getDim(0, "dp"),
						ResLoader.getDim(8, "dp"),
						ResLoader.getDim(0, "dp"),
						ResLoader.getDim(8, "dp"));
				orderInfoLl.addView(v0, v0Parmas);

				// No orientation is set, so LinearLayout's default horizontal orientation puts the
				// label and the number side by side.
				LinearLayout orderNoLl = new LinearLayout(context, null);
				{
					TextView tv1 = new TextView(context, null);
					// ARGB color: alpha 0x38 (56 of 255, about 22% opacity) over black.
					tv1.setTextColor(0x38000000);
					tv1.setText("订单编号:  ");
					orderNoLl.addView(tv1, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));

					TextView tv2 = new TextView(context, null);
					// The id lets the order number be located and its text replaced after the tree
					// is built.
					tv2.setId(R.id.sdk_yiji_order_no);
					tv2.setTextColor(ResLoader.getColor(2131099672));
					tv2.setText("12345678");
					orderNoLl.addView(tv2, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				orderInfoLl.addView(orderNoLl,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));

				TextView tv2 = new TextView(context, null);
				// Full width, so a long commodity name wraps inside the card instead of widening
				// it. The 8 dp top margin separates it from the order-number row.
				tv2.setId(R.id.sdk_yiji_commodity_name);
				tv2.setTextColor(ResLoader.getColor(2131099673));
				tv2.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
				LinearLayout.LayoutParams tv2Params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tv2Params.setMargins(ResLoader.getDim(0, "dp"),
						ResLoader.getDim(8, "dp"),
						ResLoader.getDim(0, "dp"),
						ResLoader.getDim(0, "dp"));
				orderInfoLl.addView(tv2, tv2Params);

				View v1 = new View(context, null);
				v1.setBackgroundColor(ResLoader
						.getColor(2131099658));
				LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,
								"dp"));
				params0.setMargins(ResLoader.getDim(0, "dp"),
						ResLoader.getDim(8, "dp"),
						ResLoader.getDim(0, "dp"),
						ResLoader.getDim(8, "dp"));
				orderInfoLl.addView(v1, params0);

				LinearLayout orderMoneyLl = new LinearLayout(context, null);
				// Gravity.RIGHT pushes the row's wrap-content children to its right edge, so the
				// label and amount sit at the right of the card.
				orderMoneyLl.setGravity(Gravity.RIGHT);
				{
					TextView tv3 = new TextView(context, null);
					tv3.setTextColor(ResLoader
							.getColor(2131099672));
					tv3.setText("实付金额:  ");
					orderMoneyLl.addView(tv3,
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));

					TextView tv4 = new TextView(context, null);
					// The id lets the amount text be set later. It shares the size lookup used by
					// the title.
					tv4.setId(R.id.sdk_yiji_order_money);
					tv4.setTextColor(ResLoader.getColor(R.raw.shake_sound));
					tv4.setText("￥1000.00");
					tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
					orderMoneyLl.addView(tv4, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				orderInfoLl.addView(orderMoneyLl, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The bottom margin is 0, so the gap to the cardholder row comes only from that row's
			// top margin.
			params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader
							.getDim(R.string.pull_to_refresh_release_label), ResLoader
							.getDim(R.string.pull_to_refresh_release_label), ResLoader
							.getDim(0, "dp"));
			ll.addView(orderInfoLl, params);
		}

		// Cardholder row: horizontal, with children centered vertically. Only right padding is
		// set, because the label below supplies its own left padding.
		LinearLayout holderInfoLl = new LinearLayout(context, null);
		holderInfoLl.setGravity(Gravity.CENTER_VERTICAL);
		holderInfoLl.setId(R.id.sdk_yiji_commint_holder_name_layout);
		holderInfoLl.setBackgroundColor(ResLoader
				.getColor(2131099660));
		holderInfoLl.setOrientation(LinearLayout.HORIZONTAL);
		holderInfoLl.setPadding(ResLoader
				.getDim(0, "dp"), ResLoader
				.getDim(0, "dp"), ResLoader
				.getDim(R.string.pull_to_refresh_release_label), ResLoader
				.getDim(0, "dp"));

		TextView tv = new TextView(context, null);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextColor(ResLoader.getColor(2131099672));
		tv.setText("持卡人      ");
		tv.setPadding(ResLoader
				.getDim(R.string.pull_to_refresh_release_label), ResLoader
				.getDim(0, "dp"), ResLoader
				.getDim(0, "dp"), ResLoader
				.getDim(0, "dp"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
		holderInfoLl.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		RelativeLayout rl = new RelativeLayout(context, null);
		{
			TextView tv0 = new TextView(context, null);
			// No text is set, so this view starts empty until it is filled through its id. The
			// margin from a separate lookup offsets it inside its wrapper.
			tv0.setId(R.id.sdk_yiji_commint_holder_name_input);
			tv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
			RelativeLayout.LayoutParams tv0Parmas = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			tv0Parmas.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected), ResLoader
					.getDim(0, "dp"), ResLoader
					.getDim(0, "dp"), ResLoader
					.getDim(0, "dp"));
			rl.addView(tv0, tv0Parmas);
		}

		// Width 0 with weight 9: the wrapper is the only weighted child in the row, so it takes
		// all width left after the label and the 20 dp icon. The value 9 matters only against
		// other weighted siblings, and there are none.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.weight = 9;
		holderInfoLl.addView(rl, params1);

		ImageView iv = new ImageView(context, null);
		// A fixed 20 by 20 dp icon at the row's end, with an id so it can be located.
		iv.setId(R.id.sdk_check_holder_name_img);
		iv.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_commit_search_api_holo_light));
		holderInfoLl.addView(iv, new LinearLayout.LayoutParams(
				ResLoader.getDim(20, "dp"), ResLoader.getDim(20,
						"dp")));
		// The row height comes from a lookup, and its margins follow the same pattern as the card
		// above.
		LinearLayout.LayoutParams holderLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
		holderLayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader
				.getDim(R.string.pull_to_refresh_release_label), ResLoader
				.getDim(R.string.pull_to_refresh_release_label), ResLoader
				.getDim(0, "dp"));
		ll.addView(holderInfoLl, holderLayoutParams);

		// Bank-card row. Its left and right padding both use the shared dimension.
		LinearLayout cardInfoLl = new LinearLayout(context, null);
		cardInfoLl.setGravity(Gravity.CENTER_VERTICAL);
		cardInfoLl.setId(R.id.sdk_yiji_select_card_info_layout);
		cardInfoLl.setBackgroundColor(ResLoader
				.getColor(2131099660));
		cardInfoLl.setOrientation(LinearLayout.HORIZONTAL);
		cardInfoLl.setPadding(ResLoader
				.getDim(R.string.pull_to_refresh_release_label), ResLoader
				.getDim(0, "dp"), ResLoader
				.getDim(R.string.pull_to_refresh_release_label), ResLoader
				.getDim(0, "dp"));
		{

			// Three text views chained left to right: text0 at the origin, text1 placed 8.5 dp to
			// the right of text0, and text2 directly after text1. None has text set here.
			RelativeLayout rl0 = new RelativeLayout(context, null);
			{
				TextView tv1 = new TextView(context, null);
				tv1.setId(R.id.sdk_yiji_bank_card_text0);
				tv1.setTextColor(ResLoader.getColor(2131099652));
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
				rl0.addView(tv1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				TextView tv2 = new TextView(context, null);
				tv2.setId(R.id.sdk_yiji_bank_card_text1);
				tv2.setTextColor(ResLoader.getColor(2131099652));
				tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
				RelativeLayout.LayoutParams tv2Params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// RIGHT_OF resolves by sibling id, so the id set on text0 must match this rule.
				// Changing either id breaks the chain.
				tv2Params.addRule(RelativeLayout.RIGHT_OF, R.id.sdk_yiji_bank_card_text0);
				tv2Params.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader
						.getDim(0, "dp"), ResLoader
						.getDim(0, "dp"), ResLoader
						.getDim(0, "dp"));
				rl0.addView(tv2, tv2Params);
				
				TextView tv3 = new TextView(context, null);
				tv3.setId(R.id.sdk_yiji_bank_card_text2);
				tv3.setTextColor(ResLoader.getColor(2131099652));
				tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
				RelativeLayout.LayoutParams tv3Params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tv3Params.addRule(RelativeLayout.RIGHT_OF, R.id.sdk_yiji_bank_card_text1);
				rl0.addView(tv3, tv3Params);
				
			}
			// As in the cardholder row, rl0 is the only weighted child, so it fills the row minus
			// the 20 dp-wide icon and the padding.
			LinearLayout.LayoutParams rl0Params = new LinearLayout.LayoutParams(
					ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
			rl0Params.weight = 9;
			cardInfoLl.addView(rl0, rl0Params);

			ImageView iv3 = new ImageView(context, null);
			iv3.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_clear_normal));
			// Trailing icon 20 dp wide and 30 dp tall. It has no id.
			cardInfoLl.addView(iv3, new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(30, "dp")));
			LinearLayout.LayoutParams cardInfoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
			cardInfoLayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader
					.getDim(R.string.pull_to_refresh_release_label), ResLoader
					.getDim(R.string.pull_to_refresh_release_label), ResLoader
					.getDim(0, "dp"));
			ll.addView(cardInfoLl, cardInfoLayoutParams);

		}

		// The text color uses the same color id as the cards' background, so the label matches the
		// card color.
		Button nextBtn = new Button(context, null);
		nextBtn.setId(R.id.sdk_yiji_next);
		nextBtn.setBackgroundColor(ResLoader
				.getColor(2131099665));
		nextBtn.setTextColor(ResLoader.getColor(2131099660));
		nextBtn.setText("下一步");
		nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
		LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
		// The 36 dp top margin sets the button apart from the card row above.
		nextParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
				ResLoader.getDim(36, "dp"),
				ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader
						.getDim(0, "dp"));
		ll.addView(nextBtn, nextParams);

		TextView otherPayMethod = new TextView(context, null);
		// GONE means the view takes no space, and its 24 and 12 dp margins below have no effect
		// until its visibility changes.
		otherPayMethod.setVisibility(View.GONE); // 不显示
		otherPayMethod.setId(R.id.sdk_yiji_other_pay_method);
		otherPayMethod.setTextColor(ResLoader
				.getColor(R.raw.shake_sound));
		otherPayMethod.setText("选择其他支付方式");
		otherPayMethod.setPadding(ResLoader.getDim(6, "dp"), ResLoader
				.getDim(6, "dp"), ResLoader.getDim(6, "dp"), ResLoader
				.getDim(6, "dp"));
		otherPayMethod.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
		LinearLayout.LayoutParams otherPayParmas = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// As layout gravity inside the vertical root, RIGHT aligns this wrap-content view to the
		// right edge.
		otherPayParmas.gravity = Gravity.RIGHT;
		otherPayParmas.setMargins(ResLoader.getDim(0, "dp"),
				ResLoader.getDim(24, "dp"),
				ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader
						.getDim(12, "dp"));
		ll.addView(otherPayMethod, otherPayParmas);

		TextView bottom = new TextView(context, null);
		// As the last child with MATCH_PARENT height, this view fills the space left below the
		// button. BOTTOM|CENTER places the text at the bottom center of that space, and the
		// looked-up bottom margin lifts it off the edge.
		bottom.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		bottom.setTextColor(ResLoader.getColor(2131099672));
		// The only text here taken from ResLoader.getString instead of a literal in the code.
		bottom.setText(ResLoader.getString(2131230723));
		bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
		LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		bottomParams.setMargins(ResLoader.getDim(0, "dp"),
				ResLoader.getDim(0, "dp"),
				ResLoader.getDim(0, "dp"), ResLoader
						.getDim(R.string.error_notvalid_personname));
		ll.addView(bottom, bottomParams);

		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		return ll;
	}

}
