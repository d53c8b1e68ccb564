/*
 * Builds in code the view tree for a screen where the user types a payment password twice and then
 * taps a next button. createView stacks four parts in a vertical LinearLayout: a title bar, a
 * prompt line, a block with two password rows, and a footer holding the button and a line of text.
 * Colors, sizes and drawables all come from ResLoader. The bar, the block, both fields, both row
 * icons and the button carry resource ids, so they can be looked up in the returned view with
 * findViewById.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no state; each createView call builds a new view tree tied to the given context.
 */
public class sdk_step3_view_layout {

	/**
	 * Children are added top to bottom in the order they are created, so moving an addView call
	 * moves that part on screen. The footer is added last with MATCH_PARENT height, so it takes
	 * whatever height is left below the password block.
	 */
	public View createView(Context context) {
		LinearLayout root = new LinearLayout(context, null);
		root.setBackgroundColor(ResLoader.getColor(2131099664));
		root.setOrientation(LinearLayout.VERTICAL);
		// The bar is a vertical LinearLayout wrapping one RelativeLayout; the outer layout carries
		// the bar id, and the inner one places the back button and the title.
		LinearLayout topbar = new LinearLayout(context, null);
		topbar.setId(com.dorrafen.micropay.sdk.R.id.sdk_step3_view_layout_navBar);
		topbar
				.setBackgroundColor(ResLoader.getColor(R.raw.beep));
		topbar.setOrientation(LinearLayout.VERTICAL);
		{
			RelativeLayout tops = new RelativeLayout(context, null);
			tops.setBackgroundColor(ResLoader.getColor(R.raw.beep));
			// Horizontal padding insets the back button from the screen edges, while top and
			// bottom padding are 0 dp so CENTER_VERTICAL centers it in the full bar height.
			tops.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"));
			ImageButton btnBack = new ImageButton(context, null);
			// The same numeric id is set on the back control in the supported-bank and
			// user-protocol layouts, so a lookup by that id finds it on each of these screens.
			btnBack.setId(2131361840);
			btnBack.setBackgroundDrawable(ResLoader
					.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					ResLoader.getDim(R.string.day_picker_description),
					ResLoader.getDim(R.string.deleted_key));
			p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			p.addRule(RelativeLayout.CENTER_VERTICAL);
			tops.addView(btnBack, p);
			TextView title = new TextView(context, null);
			title.setTextColor(Color.WHITE);
			title.setText("收银台-易极付");
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
					R.string.error_phone_not_valid));
			RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// CENTER_IN_PARENT centers the title on the whole bar, not on the space right of the
			// back button, so the title stays in the middle whatever the button's width.
			pp.addRule(RelativeLayout.CENTER_IN_PARENT);
			tops.addView(title, pp);
			// The inner layout and the outer bar below use the same height dimension, so the inner
			// layout fills the bar exactly.
			topbar.addView(tops, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader
							.getDim(R.string.pull_to_refresh_pull_label)));
		}
		root.addView(
				topbar,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader
						.getDim(R.string.pull_to_refresh_pull_label)));

		TextView tip = new TextView(context, null);
		tip.setTextColor(ResLoader.getColor(2131099673));
		tip.setText("设置移动支付密码");
		tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
				R.string.error_this_field_cannot_contain_special_character));
		LinearLayout.LayoutParams showlp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The bottom margin is 0 dp, so the gap between this prompt and the password block comes
		// only from the block's own top margin.
		showlp.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
				ResLoader.getDim(R.string.pull_to_refresh_release_label),
				ResLoader.getDim(R.string.pull_to_refresh_release_label),
				ResLoader.getDim(0.0, "dp"));
		root.addView(tip, showlp);

		// The block is a vertical LinearLayout: a full-width 1 dp line, the password row, an inset
		// 1 dp line, then the confirmation row.
		LinearLayout container = new LinearLayout(context, null);
		container.setId(com.dorrafen.micropay.sdk.R.id.sdk_step3_view_layout_container);
		container.setOrientation(LinearLayout.VERTICAL);
		{
			{

				View sep1 = new View(context, null);
				sep1.setBackgroundColor(ResLoader.getColor(2131099669));
				container.addView(sep1, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						ResLoader.getDim(1.0, "dp")));
			}

			{
				LinearLayout item = new LinearLayout(context, null);
				// CENTER_VERTICAL centers the label, field and icon within the fixed row height
				// set when the row is added to the block.
				item.setGravity(Gravity.CENTER_VERTICAL);
				item.setBackgroundColor(ResLoader
						.getColor(2131099660));
				item.setOrientation(LinearLayout.HORIZONTAL);
				// Only the left side is padded, so the icon in the last slot reaches the row's
				// right edge.
				item.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),
						ResLoader.getDim(0.0, "dp"), ResLoader
						.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
				{
					TextView label = new TextView(context, null);
					label.setTextColor(ResLoader.getColor(2131099673));
					label.setText("设置密码");
					label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
							R.string.error_this_field_cannot_contain_special_character));
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							ResLoader.getDim(0.0, "dp"),
							LayoutParams.WRAP_CONTENT);
					// The label asks for 0 dp width, so LinearLayout splits the row width by
					// weight alone: with 480 px left after padding, the label gets 3/12 = 120 px,
					// the field 8/12 = 320 px and the icon 1/12 = 40 px.
					p.weight = 3.0f;
					item.addView(label, p);
				}

				{
					EditText v = new EditText(context, null);
					v.setId(com.dorrafen.micropay.sdk.R.id.sdk_step3_view_layout_txtPassword);
					// IME_ACTION_NEXT makes the keyboard's action key move focus onward, here to
					// the confirmation field.
					v.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					// Removing the field's default background lets the row's own background color
					// show behind the text.
					v.setBackgroundDrawable(null);
					v.setTextColor(ResLoader
							.getColor(2131099652));
					// The transformation method masks the characters; the input type marks the
					// field as a password.
					v.setTransformationMethod(PasswordTransformationMethod.getInstance());
					v.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
							R.string.error_this_field_cannot_contain_special_character));
					v.setHint("请输入密码");
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							ResLoader.getDim(0.0, "dp"),
							LayoutParams.WRAP_CONTENT);
					p.weight = 8.0f;
					item.addView(v, p);
				}

				{
					ImageView v = new ImageView(context, null);
					// INVISIBLE rather than GONE keeps the icon's weight-1 slot, so showing the
					// icon later does not widen or narrow the field beside it.
					v.setVisibility(View.INVISIBLE);
					v.setId(com.dorrafen.micropay.sdk.R.id.sdk_step3_view_layout_imgPasswordType);
					v.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							ResLoader.getDim(0.0, "dp"),
							LayoutParams.MATCH_PARENT);
					p.weight = 1.0f;
					item.addView(v, p);
				}

				// Both rows take their height from the same dimension, so they match in height.
				container.addView(item, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						ResLoader.getDim(R.string.alp_cmd_retry)));

			}
			{
				View v = new View(context, null);
				v.setBackgroundColor(ResLoader
						.getColor(2131099658));
				v.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),
						ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(R.string.pull_to_refresh_release_label),
						ResLoader.getDim(0.0, "dp"));
				// Unlike the line at the top of the block, this 1 dp line has side margins, so it
				// separates the rows without reaching the block's sides.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						ResLoader.getDim(1.0, "dp"));
				p.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
						ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(R.string.pull_to_refresh_release_label),
						ResLoader.getDim(0.0, "dp"));
				container.addView(v, p);
			}
			{
				LinearLayout item = new LinearLayout(context, null);
				item.setGravity(Gravity.CENTER_VERTICAL);
				item.setBackgroundColor(ResLoader
						.getColor(2131099660));
				item.setOrientation(LinearLayout.HORIZONTAL);
				item.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),
						ResLoader.getDim(0.0, "dp"), ResLoader
						.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
				{
					TextView label = new TextView(context, null);
					label.setTextColor(ResLoader
							.getColor(2131099673));
					label.setText("确认密码");
					label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
							.getDim(
									R.string.error_this_field_cannot_contain_special_character));
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							ResLoader.getDim(0.0, "dp"),
							LayoutParams.WRAP_CONTENT);
					p.weight = 3.0f;
					item.addView(label, p);
				}

				{
					EditText v = new EditText(context, null);
					v.setId(com.dorrafen.micropay.sdk.R.id.sdk_step3_view_layout_txtRePassword);
					// IME_ACTION_DONE on the last field lets the keyboard's action key end input,
					// since no further field follows.
					v.setImeOptions(EditorInfo.IME_ACTION_DONE);
					v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					v.setBackgroundDrawable(null);
					v.setTextColor(ResLoader
							.getColor(2131099652));
					v.setTransformationMethod(PasswordTransformationMethod.getInstance());
					v.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
							.getDim(
									R.string.error_this_field_cannot_contain_special_character));
					v.setHint("请再次输入密码");
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							ResLoader.getDim(0.0, "dp"),
							LayoutParams.WRAP_CONTENT);
					// This row's weights are 3, 8 and 1, out of 12, the same split as the first
					// row, so labels and fields of both rows line up.
					p.weight = 8.0f;
					item.addView(v, p);
				}

				{
					ImageView v = new ImageView(context, null);
					v.setVisibility(View.INVISIBLE);
					v.setId(com.dorrafen.micropay.sdk.R.id.sdk_step3_view_layout_imgRePasswordType);
					v.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							ResLoader.getDim(0.0, "dp"),
							LayoutParams.MATCH_PARENT);
					p.weight = 1.0f;
					item.addView(v, p);
				}

				container.addView(item, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						ResLoader.getDim(R.string.alp_cmd_retry)));

			}

		}
		{
			// Equal margins on all four sides inset the block from the screen edges and leave the
			// same gap above it and below it.
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			p.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
					ResLoader.getDim(R.string.pull_to_refresh_release_label),
					ResLoader.getDim(R.string.pull_to_refresh_release_label),
					ResLoader.getDim(R.string.pull_to_refresh_release_label));
			root.addView(container, p);
		}

		// The button has no position rules in this RelativeLayout, so it sits at the top and spans
		// the footer's padded width, while the text is pinned to the bottom.
		RelativeLayout footl = new RelativeLayout(context, null);
		footl.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(R.string.pull_to_refresh_release_label),
				ResLoader.getDim(0.0, "dp"));
		{
			Button btnNext = new Button(context, null);
			btnNext.setId(com.dorrafen.micropay.sdk.R.id.sdk_step3_view_layout_btnNext);
			btnNext.setBackgroundColor(ResLoader
					.getColor(2131099665));
			btnNext.setTextColor(ResLoader.getColor(2131099660));
			btnNext.setText("下一步");
			btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
					R.string.error_phone_not_valid));
			footl.addView(btnNext, new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader
							.getDim(R.string.error_ip_not_valid)));
		}
		{
			TextView t = new TextView(context, null);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(ResLoader.getColor(2131099672));
			// This text comes from ResLoader.getString, unlike the literal strings elsewhere in
			// this layout.
			t.setText(ResLoader.getString(2131230723));
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
					R.string.error_url_not_valid));
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// ALIGN_PARENT_BOTTOM pins the text to the footer's bottom edge. Because the footer
			// fills the remaining screen height, the text lands near the screen bottom, raised by
			// the bottom margin.
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			p.setMargins(ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(R.string.pull_to_refresh_release_label));
			footl.addView(t, p);
		}
		{
			// MATCH_PARENT height on the root's last child makes the footer take all height left
			// below the block; the top margin sets the gap between the block and the button.
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			p.setMargins(ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(R.string.pull_to_refresh_from_bottom_pull_label),
					ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
			root.addView(footl, p);
		}

		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return root;

	}
}
