/*
 * Builds and returns a vertical screen for binding a bank card. It has a header bar, an info row
 * of texts with an amount on the right, a pre-checked checkbox, a hidden text, a group of phone,
 * SMS-code and password fields, and a full-width finish button. Colours, sizes and drawables are
 * fetched through ResLoader as each view is built. Views that other code needs carry fixed integer
 * IDs so they can be found with findViewById after createView returns. Nothing is stored between
 * calls, and every call creates a new tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so one instance can call createView any number of times, and each call returns
 * views that share nothing with earlier calls.
 */
public class sdk_nfc_bind_layout {

	/**
	 * Each child is built inside its own braced block so every block can declare a local named
	 * lay. Each child is sized by the params object created just before its addView call. Children
	 * appear top to bottom in the order they are added.
	 */
	public View createView(Context context) {

		LinearLayout linearLayout_2 = new LinearLayout(context, null);
		linearLayout_2.setOrientation(LinearLayout.VERTICAL);
		{
			// A RelativeLayout lets the ImageButton pin to the left edge while the title centres
			// over the whole bar, whatever the button's width.
			RelativeLayout relativeLayout_1 = new RelativeLayout(context, null);
			relativeLayout_1.setBackgroundColor(ResLoader.getColor(R.raw.beep));
			relativeLayout_1.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
			{
				ImageButton imageButton_3 = new ImageButton(context, null);
				// The header ImageButton in sdk_nfc_input_more is given this same ID, so one
				// findViewById lookup works on either screen.
				imageButton_3.setId(2131361840);
				imageButton_3.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
				RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.day_picker_description), ResLoader.getDim(R.string.deleted_key));
				lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lay.addRule(RelativeLayout.CENTER_VERTICAL);

				relativeLayout_1.addView(imageButton_3, lay);

			}
			{
				TextView textView_4 = new TextView(context, null);
				textView_4.setTextColor(Color.WHITE);
				textView_4.setText("收银台-易极付");
				// COMPLEX_UNIT_PX makes setTextSize take the value from ResLoader.getDim as raw
				// pixels, with no further density scaling.
				textView_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
				RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lay.addRule(RelativeLayout.CENTER_IN_PARENT);
				relativeLayout_1.addView(textView_4, lay);
			}
			// The bar is full width and its height comes from ResLoader.getDim rather than
			// wrapping content, so it keeps that height whatever size the title is.
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label));
			linearLayout_2.addView(relativeLayout_1, lay);

		}
		{
			// The children are centred vertically so the single amount text lines up against the
			// two-line column on its left.
			LinearLayout linearLayout_5 = new LinearLayout(context, null);
			linearLayout_5.setGravity(Gravity.CENTER_VERTICAL);
			linearLayout_5.setId(2131361841);
			linearLayout_5.setBackgroundColor(ResLoader.getColor(2131099670));
			linearLayout_5.setOrientation(LinearLayout.HORIZONTAL);

			linearLayout_5.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
			{
				LinearLayout linearLayout_6 = new LinearLayout(context, null);
				linearLayout_6.setOrientation(LinearLayout.VERTICAL);
				{
					TextView textView_7 = new TextView(context, null);
					// The ID lets this text be found and changed after the tree is built. The same
					// holds for the other TextViews given IDs in this row.
					textView_7.setId(2131361842);
					textView_7.setTextColor(ResLoader.getColor(R.raw.shake_sound));
					textView_7.setText("大众点评网");
					textView_7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					linearLayout_6.addView(textView_7, lay);
				}
				{
					LinearLayout linearLayout_8 = new LinearLayout(context, null);
					linearLayout_8.setOrientation(LinearLayout.HORIZONTAL);
					{
						TextView textView_9 = new TextView(context, null);
						textView_9.setTextColor(ResLoader.getColor(R.raw.shake_sound));
						textView_9.setText("订单号:");
						textView_9.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
						LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						linearLayout_8.addView(textView_9, lay);

					}
					{
						TextView textView_10 = new TextView(context, null);
						textView_10.setId(2131361843);
						textView_10.setTextColor(ResLoader.getColor(R.raw.shake_sound));
						textView_10.setText("12345");
						textView_10.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
						LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						linearLayout_8.addView(textView_10, lay);
					}
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					linearLayout_6.addView(linearLayout_8, lay);
				}
				// With zero width and a weight, the column gets only the space left after the
				// unweighted amount text is measured. It is the only weighted child, so weight 3
				// gives it all of that space. For example, if 520 px remain after padding and the
				// amount, the column takes all 520 px, which pushes the amount to the right edge.
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
				lay.weight = 3;
				linearLayout_5.addView(linearLayout_6, lay);
			}
			{
				TextView textView_11 = new TextView(context, null);
				textView_11.setId(2131361844);
				textView_11.setTextColor(ResLoader.getColor(R.raw.shake_sound));
				textView_11.setText("￥1220.00");
				textView_11.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayout_5.addView(textView_11, lay);
			}
			// The row height is fixed by ResLoader.getDim rather than wrapping, so the two text
			// lines and the amount must fit inside that height.
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_creditcard_number_not_valid));
			linearLayout_2.addView(linearLayout_5, lay);

		}
		{
			CheckBox checkBox_12 = new CheckBox(context, null);
			checkBox_12.setId(2131361885);
			checkBox_12.setTextColor(ResLoader.getColor(2131099659));
			checkBox_12.setText("绑定该银行卡，下次支付将无需银行卡");
			// The checkbox starts checked, so code that reads it gets true unless the user unticks
			// it.
			checkBox_12.setChecked(true);
			// The left padding spaces the label from the custom button drawable set below; the
			// other sides are zero.
			checkBox_12.setPadding(ResLoader.getDim(R.string.alp_msg_your_new_unlock_pattern), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
			checkBox_12.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// This replaces the standard check mark with a drawable from ResLoader. The params
			// created just above only gain their margins on the next line.
			checkBox_12.setButtonDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_stacked_transparent_light_holo));
			lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));

			linearLayout_2.addView(checkBox_12, lay);

		}
		{
			TextView textView_13 = new TextView(context, null);
			// GONE rather than INVISIBLE means the view takes no space until its visibility
			// changes, so the field group below sits directly under the checkbox.
			textView_13.setVisibility(View.GONE);
			textView_13.setId(2131361886);
			textView_13.setText(ResLoader.getString(2131230731));
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(0, "dp"));
			linearLayout_2.addView(textView_13, lay);
		}
		{
			LinearLayout linearLayout_14 = new LinearLayout(context, null);
			// With this ID, the whole group of phone, SMS and password fields can be looked up and
			// hidden or shown as one view.
			linearLayout_14.setId(2131361887);
			linearLayout_14.setOrientation(LinearLayout.VERTICAL);
			{
				TextView textView_15 = new TextView(context, null);
				textView_15.setText(ResLoader.getString(2131230729));
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(0, "dp"));
				linearLayout_14.addView(textView_15, lay);
			}
			{
				EditText editText_16 = new EditText(context, null);
				editText_16.setId(2131361888);
				editText_16.setPadding(ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"));
				editText_16.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
				editText_16.setHint("请输入您的手机号码");
				// Every input in this group uses this same ResLoader height, so the fields line up
				// in height.
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));

				lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(16, "dp"));
				linearLayout_14.addView(editText_16, lay);
			}
			{
				LinearLayout linearLayout_17 = new LinearLayout(context, null);
				linearLayout_17.setOrientation(LinearLayout.HORIZONTAL);
				{
					EditText editText_18 = new EditText(context, null);
					editText_18.setId(2131361889);
					editText_18.setPadding(ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"));
					editText_18.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					editText_18.setHint("请输入短信验证码");
					// With zero width, weights 3 and 2 split this row's leftover width 3:2 between
					// the field and the TextView beside it. For example, with 500 px left after
					// margins, the field gets 300 px and the TextView 200 px.
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.alp_cmd_retry));

					lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(0, "dp"));
					lay.weight = 3;
					linearLayout_17.addView(editText_18, lay);
				}
				{
					TextView textView_19 = new TextView(context, null);
					// The text is centred both ways inside its weighted box. As a plain TextView
					// it has no button styling, only the background colour set below.
					textView_19.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					textView_19.setId(2131361890);
					textView_19.setBackgroundColor(ResLoader.getColor(2131099665));
					textView_19.setTextColor(ResLoader.getColor(2131099660));
					textView_19.setText("获取短信验证码");
					textView_19.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.alp_cmd_retry));

					lay.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(0, "dp"));
					lay.weight = 2;
					linearLayout_17.addView(textView_19, lay);
				}
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayout_14.addView(linearLayout_17, lay);
			}
			{
				TextView textView_20 = new TextView(context, null);
				textView_20.setText(ResLoader.getString(2131230730));
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(8, "dp"));
				linearLayout_14.addView(textView_20, lay);
			}
			{
				LinearLayout linearLayout_21 = new LinearLayout(context, null);
				// This inner container wraps only the two password fields, so they can be hidden
				// together while the phone and SMS fields stay visible.
				linearLayout_21.setId(2131361891);
				linearLayout_21.setOrientation(LinearLayout.VERTICAL);
				{
					EditText editText_22 = new EditText(context, null);
					editText_22.setId(2131361892);
					// Text class with the password variation tells the keyboard the input is a
					// password. The transformation method masks each character shown on screen.
					editText_22.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					editText_22.setTransformationMethod(PasswordTransformationMethod.getInstance());
					editText_22.setPadding(ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"));
					editText_22.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					editText_22.setHint("设置支付密码");
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));

					lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(16, "dp"));
					linearLayout_21.addView(editText_22, lay);
				}
				{
					EditText editText_23 = new EditText(context, null);
					editText_23.setId(2131361893);
					editText_23.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					editText_23.setTransformationMethod(PasswordTransformationMethod.getInstance());

					editText_23.setPadding(ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(8, "dp"));
					editText_23.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					editText_23.setHint("确认支付密码");
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));

					// Only side margins are set here, because the 16dp bottom margin on the field
					// above already separates the two.
					lay.setMargins(ResLoader.getDim(16, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(16, "dp"), ResLoader.getDim(0, "dp"));
					linearLayout_21.addView(editText_23, lay);
				}
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayout_14.addView(linearLayout_21, lay);
			}
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout_2.addView(linearLayout_14, lay);
		}
		{
			Button button_24 = new Button(context, null);
			button_24.setId(2131361894);
			button_24.setBackgroundColor(ResLoader.getColor(2131099665));
			button_24.setTextColor(ResLoader.getColor(2131099660));
			button_24.setText("完成");
			button_24.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
			// The button is full width. Its height and top margin come from ResLoader.getDim, and
			// the top margin separates it from the last visible view above.
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
			lay.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.error_field_must_not_be_empty), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
			linearLayout_2.addView(button_24, lay);

		}

		LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The root has no layout params of its own, so the parent it is attached to decides its
		// size.
		return linearLayout_2;
	}
}
