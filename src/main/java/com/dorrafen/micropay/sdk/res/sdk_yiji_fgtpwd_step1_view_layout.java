/*
 * Builds, entirely in code, the view tree for a screen where the user requests and types a numeric
 * verification code. The tree has a top bar with an image button on the left and a centred title,
 * then a column holding a caption strip, a code field beside a request button, and a full-width
 * next button, then a footer text that fills the rest of the screen. createView is the only entry
 * point. Each call builds a fresh tree from the given Context, reads colors, strings, drawables
 * and sizes through ResLoader, and returns the root without attaching it anywhere. Children of a
 * LinearLayout appear in the order addView is called, so moving an addView call moves that widget
 * on screen.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * sdk_yiji_fgtpwd_step1_view_layout资源
 */
public class sdk_yiji_fgtpwd_step1_view_layout {

    public View createView(Context context) { 
    // Vertical root: the header wrapper, the content column and the footer text are stacked top to
    // bottom in the order they are added below.
    LinearLayout layout_0= new LinearLayout(context, null);
		layout_0.setBackgroundColor(ResLoader.getColor(2131099664));
			layout_0.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout layout_1= new LinearLayout(context, null);
				layout_1.setId(2131361816);
				// layout_1 holds only the top bar, and both are given the same ResLoader height
				// (see the two addView calls below), so the wrapper adds no space of its own.
				layout_1.setBackgroundColor(ResLoader.getColor(R.raw.beep));
				layout_1.setOrientation(LinearLayout.VERTICAL);
				
					RelativeLayout topbarPanelRelativeLayout_0= new RelativeLayout(context, null);
					topbarPanelRelativeLayout_0.setBackgroundColor(ResLoader.getColor(R.raw.beep));
						// setPadding takes pixels, so the int from each ResLoader.getDim call is
						// used as a pixel count; the 0.0 dp calls leave top and bottom padding at
						// zero.
						topbarPanelRelativeLayout_0.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));

							ImageButton imagebutton_0= new ImageButton(context, null);
								// Fixed id so the button can be found with findViewById;
								// ALIGN_PARENT_LEFT plus CENTER_VERTICAL pins it to the bar's left
								// edge at mid-height.
								imagebutton_0.setId(2131361840);
								imagebutton_0.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
								RelativeLayout.LayoutParams imagebutton_0LayoutParams= new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.day_picker_description), ResLoader.getDim(R.string.deleted_key));
									imagebutton_0LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
									imagebutton_0LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
									topbarPanelRelativeLayout_0.addView(imagebutton_0, imagebutton_0LayoutParams);
						
							TextView textview_0= new TextView(context, null);
								// -1 is the ARGB int 0xFFFFFFFF, fully opaque white.
								textview_0.setTextColor(-1);
								textview_0.setText("收银台-易极付");
								// COMPLEX_UNIT_PX makes setTextSize treat the ResLoader value as
								// raw pixels, with no extra scaling from the user's font-size
								// setting.
								textview_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
								RelativeLayout.LayoutParams textview_0LayoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									// CENTER_IN_PARENT centres the title on the whole bar,
									// independent of where the image button sits.
									textview_0LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
									topbarPanelRelativeLayout_0.addView(textview_0, textview_0LayoutParams);
						
							layout_1.addView(topbarPanelRelativeLayout_0,  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
				
				layout_0.addView(layout_1,  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
		
			LinearLayout layout_1_1= new LinearLayout(context, null);
				layout_1_1.setId(2131361956);
				layout_1_1.setOrientation(LinearLayout.VERTICAL);
				// These params are created now but applied only when the finished column is added
				// to the root; WRAP_CONTENT height makes the column exactly as tall as its rows
				// plus their margins.
				LinearLayout.LayoutParams layout_1_1LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
					LinearLayout layout_1_1_0= new LinearLayout(context, null);
					// 17 is Gravity.CENTER (CENTER_VERTICAL 0x10 | CENTER_HORIZONTAL 0x01), so the
					// caption sits in the middle of its strip both ways.
					layout_1_1_0.setGravity(17);
					layout_1_1_0.setBackgroundColor(ResLoader.getColor(2131099670));
					layout_1_1_0.setOrientation(LinearLayout.HORIZONTAL);
				
						TextView textview_1_1= new TextView(context, null);
						textview_1_1.setId(2131361858);
						textview_1_1.setTextColor(ResLoader.getColor(R.raw.shake_sound));
						textview_1_1.setText(ResLoader.getString(2131230724));
						textview_1_1.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
						textview_1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
						layout_1_1_0.addView(textview_1_1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					
					layout_1_1.addView(layout_1_1_0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_creditcard_number_not_valid)));
				
					// A 1 dp tall full-width View drawn in a solid color acts as a divider under
					// the caption strip.
					View view_0= new View(context, null);
					view_0.setBackgroundColor(ResLoader.getColor(2131099669));
					LinearLayout.LayoutParams view_0LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
					layout_1_1.addView(view_0, view_0LayoutParams);
				
					LinearLayout layout_1_1_1= new LinearLayout(context, null);
						layout_1_1_1.setOrientation(LinearLayout.HORIZONTAL);
						layout_1_1_1.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
						
							EditText edittext_0= new EditText(context, null);
							// Key input is limited to the characters 0 to 9, and the number input
							// type set below asks the soft keyboard for a numeric pad;
							// IME_ACTION_NEXT makes the keyboard's action key move focus onward
							// instead of closing.
							edittext_0.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
								edittext_0.setId(2131361957);
								edittext_0.setImeOptions(EditorInfo.IME_ACTION_NEXT);
								edittext_0.setInputType(InputType.TYPE_CLASS_NUMBER);
								edittext_0.setBackgroundColor(ResLoader.getColor(2131099660));
								edittext_0.setPadding(ResLoader.getDim(R.string.alp_msg_release_finger_when_done), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
								edittext_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
								edittext_0.setHint("填写验证码");
								// Width 0 with weight 1 gives the field all width left after the
								// button and its margin, e.g. a 400 px row with a 150 px button
								// and a 20 px left margin leaves 230 px for the field.
								LinearLayout.LayoutParams edittext_0LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.FILL_PARENT);
									edittext_0LayoutParams.weight=1f;
									layout_1_1_1.addView(edittext_0, edittext_0LayoutParams);
						
							Button button_0= new Button(context, null);
								button_0.setId(2131361860);
								button_0.setBackgroundColor(ResLoader.getColor(2131099666));
								button_0.setTextColor(ResLoader.getColor(2131099660));
								button_0.setText("获取验证码");
								// Ten dp of padding on every side sets the button's minimum size
								// around its wrapped text.
								button_0.setPadding(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"));
								button_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
								LinearLayout.LayoutParams button_0LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
								// The left margin keeps a 10 dp gap between the code field and the
								// button.
								button_0LayoutParams.setMargins(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
									layout_1_1_1.addView(button_0, button_0LayoutParams);
						
						// The row has a fixed ResLoader height and a top margin that separates it
						// from the divider above.
						LinearLayout.LayoutParams layout_1_1_1LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_msg_draw_pattern_to_unlock));
						layout_1_1_1LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.alp_msg_draw_an_unlock_pattern), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
							layout_1_1.addView(layout_1_1_1, layout_1_1_1LayoutParams);
					
						// The next button uses the same id as the next button in the identity
						// layout, so a lookup by that id finds it in either tree.
						Button button_3= new Button(context, null);
							button_3.setId(2131361851);
							button_3.setBackgroundColor(ResLoader.getColor(2131099665));
							button_3.setTextColor(ResLoader.getColor(2131099660));
							button_3.setText("下一步");
							button_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
							LinearLayout.LayoutParams button_3LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
							button_3LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_from_bottom_pull_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
								layout_1_1.addView(button_3, button_3LayoutParams);
					
						// The column is attached to the root only after all its children are
						// built, using the params prepared when it was created.
						layout_0.addView(layout_1_1, layout_1_1LayoutParams);
			
				TextView textview_1_2= new TextView(context, null);
				// 81 is Gravity.BOTTOM (0x50) | CENTER_HORIZONTAL (0x01). With MATCH_PARENT height
				// the view takes whatever height the root has left, and its text sits at the
				// bottom centre, above the bottom padding.
				textview_1_2.setGravity(81);
					textview_1_2.setTextColor(ResLoader.getColor(2131099672));
					textview_1_2.setText(ResLoader.getString(2131230723));
					textview_1_2.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.error_notvalid_personname));
					textview_1_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
					LinearLayout.LayoutParams textview_1_2LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					textview_1_2LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.error_notvalid_personname), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
					layout_0.addView(textview_1_2, textview_1_2LayoutParams);
			
					LinearLayout.LayoutParams layout_0LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The root is returned bare; whichever container it is added to supplies its layout params.
    return layout_0;
    }

}
