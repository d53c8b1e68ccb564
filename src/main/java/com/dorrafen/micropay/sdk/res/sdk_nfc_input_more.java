/*
 * Builds and returns a vertical screen for completing credit-card details. Below the same header
 * bar as sdk_nfc_bind_layout, a column holds a heading and two labelled input rows, one for the
 * expiry date and one for the CVN2 code, separated by thin divider lines, followed by a confirm
 * button. The inputs accept digits only and carry fixed IDs so other code can read them with
 * findViewById. Each input row also holds an invisible ImageView with its own ID, which reserves
 * room in the row. Nothing is stored between calls, and each call builds a fresh tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
 * Has no fields, so repeated createView calls return independent view trees.
 */
public class sdk_nfc_input_more {

	/**
	 * Each braced block declares its own local lay, and children stack top to bottom in the order
	 * of their addView calls.
	 */
	public View createView(Context context) {

		LinearLayout linearLayout_1 = new LinearLayout(context, null);
		linearLayout_1.setBackgroundColor(ResLoader.getColor(2131099664));
		linearLayout_1.setOrientation(LinearLayout.VERTICAL);
		{
			// The header is built exactly as in sdk_nfc_bind_layout: same colour, padding, button
			// ID, drawable, title and height. A change to one header likely belongs in both.
			RelativeLayout relativeLayout_2 = new RelativeLayout(context, null);
			relativeLayout_2.setBackgroundColor(ResLoader.getColor(R.raw.beep));
			relativeLayout_2.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
			{
				ImageButton imageButton_3 = new ImageButton(context, null);
				imageButton_3.setId(2131361840);
				imageButton_3.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
				RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.day_picker_description), ResLoader.getDim(R.string.deleted_key));
				lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lay.addRule(RelativeLayout.CENTER_VERTICAL);

				relativeLayout_2.addView(imageButton_3, lay);

			}
			{
				TextView textView_4 = new TextView(context, null);
				textView_4.setTextColor(Color.WHITE);
				textView_4.setText("收银台-易极付");
				textView_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
				RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lay.addRule(RelativeLayout.CENTER_IN_PARENT);
				relativeLayout_2.addView(textView_4, lay);
			}
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label));
			linearLayout_1.addView(relativeLayout_2, lay);

		}
		{
			LinearLayout linearLayout_5 = new LinearLayout(context, null);
			linearLayout_5.setId(2131361833);
			// The ID lets the whole form column be looked up as one view.
			linearLayout_5.setOrientation(LinearLayout.VERTICAL);
			{
				TextView textView_6 = new TextView(context, null);
				textView_6.setTextColor(ResLoader.getColor(2131099672));
				textView_6.setText("信用卡支付信息补全");
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lay.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label));
				linearLayout_5.addView(textView_6, lay);
			}
			{
				View view_7 = new View(context, null);
				view_7.setBackgroundColor(ResLoader.getColor(2131099658));
				// A 1dp-high full-width View acts as a divider line; with no content, its
				// background colour is all that shows.
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
				// This first divider is inset 32dp on each side, while the later dividers use the
				// ResLoader side margin.
				lay.setMargins(ResLoader.getDim(32, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(32, "dp"), ResLoader.getDim(0, "dp"));
				linearLayout_5.addView(view_7, lay);
			}
			{
				LinearLayout linearLayout_8 = new LinearLayout(context, null);
				linearLayout_8.setGravity(Gravity.CENTER_VERTICAL);
				linearLayout_8.setBackgroundColor(ResLoader.getColor(2131099660));
				linearLayout_8.setOrientation(LinearLayout.HORIZONTAL);
				{
					TextView textView_9 = new TextView(context, null);
					textView_9.setTextColor(ResLoader.getColor(2131099672));
					textView_9.setText("有效期");
					textView_9.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
					textView_9.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					// Zero width with weights 3, 8 and 1 splits the row's width in twelfths. For
					// example, a 600 px row gives the label 150 px, the field 400 px and the image
					// 50 px.
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
					lay.weight = 3;
					linearLayout_8.addView(textView_9, lay);
				}
				{
					EditText editText_10 = new EditText(context, null);
					// DigitsKeyListener accepts only the listed characters, so a slash cannot be
					// typed. That is why the hint asks for 0313 instead of 03/13. It does not
					// limit the length.
					editText_10.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
					editText_10.setId(2131361895);
					// IME_ACTION_DONE shows a done action on the soft keyboard instead of moving
					// to the next field.
					editText_10.setImeOptions(EditorInfo.IME_ACTION_DONE);
					// A null background removes the EditText's default underline, so the row's own
					// background colour shows through.
					editText_10.setBackgroundDrawable(null);
					editText_10.setTextColor(ResLoader.getColor(2131099652));
					editText_10.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					editText_10.setHint("卡正面有效期，如03/13就输入0313");
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
					lay.weight = 8;
					linearLayout_8.addView(editText_10, lay);
				}
				{
					ImageView imageView_11 = new ImageView(context, null);
					// INVISIBLE rather than GONE keeps the image's one-twelfth share of width. The
					// label and field therefore stay the same width when it is shown.
					imageView_11.setVisibility(View.INVISIBLE);
					imageView_11.setId(2131361835);
					imageView_11.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
					// The image uses MATCH_PARENT height, so it fills the row height fixed by the
					// row's params below.
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
					lay.weight = 1;
					linearLayout_8.addView(imageView_11, lay);
				}
				// The row has a fixed ResLoader height rather than wrapping, so both input rows
				// are the same height.
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
				linearLayout_5.addView(linearLayout_8, lay);
			}
			{
				View view_12 = new View(context, null);
				view_12.setBackgroundColor(ResLoader.getColor(2131099658));
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
				lay.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
				linearLayout_5.addView(view_12, lay);
			}
			{
				LinearLayout linearLayout_13 = new LinearLayout(context, null);
				linearLayout_13.setGravity(Gravity.CENTER_VERTICAL);
				linearLayout_13.setBackgroundColor(ResLoader.getColor(2131099660));
				linearLayout_13.setOrientation(LinearLayout.HORIZONTAL);
				{
					TextView textView_14 = new TextView(context, null);
					textView_14.setTextColor(ResLoader.getColor(2131099672));
					textView_14.setText("CVN2");
					textView_14.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
					textView_14.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
					lay.weight = 3;
					linearLayout_13.addView(textView_14, lay);
				}
				{
					EditText editText_15 = new EditText(context, null);
					// Digits only, as in the expiry field. The hint asks for three or four digits,
					// but no length limit is set here.
					editText_15.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
					editText_15.setId(2131361896);
					editText_15.setImeOptions(EditorInfo.IME_ACTION_DONE);
					editText_15.setBackgroundDrawable(null);
					editText_15.setTextColor(ResLoader.getColor(2131099652));
					editText_15.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
					editText_15.setHint("银行卡背面末三位或四位数字");
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
					lay.weight = 8;
					linearLayout_13.addView(editText_15, lay);
				}
				{
					ImageView imageView_16 = new ImageView(context, null);
					imageView_16.setVisibility(View.INVISIBLE);
					// This image sits in the CVN2 row with its own ID, separate from the one in
					// the expiry row, so each can be shown on its own.
					imageView_16.setId(2131361837);
					imageView_16.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
					LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
					lay.weight = 1;
					linearLayout_13.addView(imageView_16, lay);
				}
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
				linearLayout_5.addView(linearLayout_13, lay);
			}
			{
				View view_17 = new View(context, null);
				view_17.setBackgroundColor(ResLoader.getColor(2131099658));
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
				lay.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
				linearLayout_5.addView(view_17, lay);
			}
			{
				Button button_18 = new Button(context, null);
				button_18.setId(2131361897);
				button_18.setBackgroundColor(ResLoader.getColor(2131099665));
				button_18.setTextColor(ResLoader.getColor(2131099660));
				button_18.setText("确认");
				button_18.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
				LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
				// A 48dp top margin separates the button from the last divider. Its side margins
				// match the other ResLoader insets.
				lay.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(48, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
				linearLayout_5.addView(button_18, lay);

			}
			// The column's width wraps its content, and children declared MATCH_PARENT take the
			// width the column ends up measuring.
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lay.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
			linearLayout_1.addView(linearLayout_5, lay);
		}
		LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The root is returned without layout params of its own, so its size depends on the parent
		// it is attached to.
		return linearLayout_1;
	}
}
