/*
 * Builds a full-screen payment login screen entirely in code and returns its root view. createView
 * stacks a title bar, a hidden order summary row, a two-row username and password card, an
 * agreement row, a next button and a footer into one vertical LinearLayout, in that top-to-bottom
 * order. Most colours, drawables and sizes come through ResLoader, either from a resource constant
 * or from a number paired with the unit string "dp", while most visible text is set as literal
 * strings. Key views get ids from R.id so that code holding the returned tree can find them with
 * findViewById; no listeners are attached here.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so instances carry no state between calls.
 */
public class sdk_changeway_login_layout {
	
	/**
	 * Each call builds a brand-new tree from cxt and keeps no reference to it, so two calls give
	 * two independent screens. The order of the addView calls on the root is the on-screen order.
	 */
	public View createView(Context cxt){
			
			LinearLayout sdk_ylk_light_fullscreen_login_page;
				// Every top-level section below is added to this vertical root, so moving an
				// addView call moves that section on screen.
				sdk_ylk_light_fullscreen_login_page = new LinearLayout(cxt, null);
				sdk_ylk_light_fullscreen_login_page.setId(R.id.sdk_ylk_light_fullscreen_login_page);
				sdk_ylk_light_fullscreen_login_page.setBackgroundColor(ResLoader.getColor(2131099664));
				sdk_ylk_light_fullscreen_login_page.setOrientation(LinearLayout.VERTICAL);
				
					RelativeLayout ylk_light_title_layout;
					// A RelativeLayout is used here so the logo and the title can be placed
					// independently inside one bar instead of being laid out one after the other.
					ylk_light_title_layout = new RelativeLayout(cxt, null);
					ylk_light_title_layout.setBackgroundColor(ResLoader.getColor(R.raw.beep));
					
						ImageView ylk_light_logo;
						ylk_light_logo = new ImageView(cxt, null);
						ylk_light_logo.setId(R.id.ylk_light_logo_in_title);
						ylk_light_logo.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
						// Equal padding on all four sides insets the logo from the bar's edges;
						// because the logo is added with FILL_PARENT height, the bar height minus
						// twice this padding is what remains for the image itself.
						ylk_light_logo.setPadding(ResLoader.getDim(22, "dp"),ResLoader.getDim(22, "dp"),ResLoader.getDim(22, "dp"),ResLoader.getDim(22, "dp"));
				
					ylk_light_title_layout.addView(ylk_light_logo,new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				
						TextView sdk_ylk_light_page_title;
						sdk_ylk_light_page_title = new TextView(cxt, null);
						// As an ARGB int, -1 is 0xFFFFFFFF, opaque white, so the title colour does
						// not depend on any resource lookup.
						sdk_ylk_light_page_title.setTextColor(-1);
						sdk_ylk_light_page_title.setText("收银台-易极付");
						// The PX unit applies the pixel value as it is.
						sdk_ylk_light_page_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
						
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// With no rule tying it to the logo, CENTER_IN_PARENT centres the title
					// against the whole bar width, not against the space to the right of the logo.
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					ylk_light_title_layout.addView(sdk_ylk_light_page_title,params);
				
					// The bar spans the root's width, but its height is a fixed dimension from
					// ResLoader rather than the height of its content.
					sdk_ylk_light_fullscreen_login_page.addView(ylk_light_title_layout,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
			
					LinearLayout order_info_layout;
					order_info_layout = new LinearLayout(cxt, null);
					order_info_layout.setGravity(Gravity.CENTER_VERTICAL);
					// GONE removes the row from layout entirely, so its fixed height given at the
					// root addView takes no space; making it VISIBLE later pushes every section
					// below it down by that height.
					order_info_layout.setVisibility(View.GONE);
					order_info_layout.setId(R.id.order_info_layout);
					order_info_layout.setBackgroundColor(ResLoader.getColor(2131099670));
					order_info_layout.setOrientation(LinearLayout.HORIZONTAL);
					// The horizontal padding uses the same dimension as the label paddings and the
					// divider and card margins, which gives the screen one shared left inset.
					order_info_layout.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"));
					
						LinearLayout desc_order_layout;
						desc_order_layout = new LinearLayout(cxt, null);
						desc_order_layout.setOrientation(LinearLayout.VERTICAL);
						
							TextView order_shopper_name_tv;
							order_shopper_name_tv = new TextView(cxt, null);
							order_shopper_name_tv.setId(R.id.order_shopper_name_tv);
							order_shopper_name_tv.setTextColor(ResLoader.getColor(R.raw.shake_sound));
							order_shopper_name_tv.setText("大众点评网");
							order_shopper_name_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
			
					desc_order_layout .addView(order_shopper_name_tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				
						LinearLayout desc_order_name_layout;
						desc_order_name_layout = new LinearLayout(cxt, null);
						desc_order_name_layout.setOrientation(LinearLayout.HORIZONTAL);
					
							TextView order_name_desc_tv;
							order_name_desc_tv = new TextView(cxt, null);
							order_name_desc_tv.setTextColor(ResLoader.getColor(R.raw.shake_sound));
							order_name_desc_tv.setText("订单号:");
							order_name_desc_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
			
						desc_order_name_layout.addView(order_name_desc_tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						
							TextView order_name_tv;
							order_name_tv = new TextView(cxt, null);
							order_name_tv.setId(R.id.order_name_tv);
							order_name_tv.setTextColor(ResLoader.getColor(R.raw.shake_sound));
							order_name_tv.setText("12345");
							order_name_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
			
						desc_order_name_layout.addView(order_name_tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					desc_order_layout .addView(desc_order_name_layout,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				// Width 0 with a weight means this column is sized from leftover space: in a 320
				// px row with no padding, if the amount text measures 90 px, this column gets the
				// remaining 230 px.
				LinearLayout.LayoutParams desc_order_layout_params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),LayoutParams.WRAP_CONTENT);
				// This is the only weighted child in the row, so the value 3 sets no ratio; any
				// positive weight would give it all the leftover width.
				desc_order_layout_params.weight = 3;
				order_info_layout.addView(desc_order_layout,desc_order_layout_params);
				
					TextView order_amount_tv;
					order_amount_tv = new TextView(cxt, null);
					order_amount_tv.setId(R.id.order_amount_tv);
					order_amount_tv.setTextColor(ResLoader.getColor(R.raw.shake_sound));
					// Added after the weighted column with WRAP_CONTENT, so the amount keeps its
					// natural width at the right end and the name and order number take whatever
					// is left.
					order_amount_tv.setText("￥1220.00");
					order_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
			
				order_info_layout.addView(order_amount_tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
					sdk_ylk_light_fullscreen_login_page.addView(order_info_layout,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(R.string.error_creditcard_number_not_valid)));
			
					LinearLayout input_layout;
					input_layout = new LinearLayout(cxt, null);
					// The card groups both input rows and the divider between them over one
					// background colour, so the rows read as one block.
					input_layout.setBackgroundColor(ResLoader.getColor(2131099660));
					input_layout.setOrientation(LinearLayout.VERTICAL);
					
							LinearLayout input_item_layout;
							input_item_layout = new LinearLayout(cxt, null);
							input_item_layout.setGravity(Gravity.CENTER_VERTICAL);
							input_item_layout.setBackgroundColor(ResLoader.getColor(2131099660));
							input_item_layout.setOrientation(LinearLayout.HORIZONTAL);
							
									TextView input_name_tv;
									input_name_tv = new TextView(cxt, null);
									input_name_tv.setGravity(Gravity.CENTER_VERTICAL);
									input_name_tv.setTextColor(ResLoader.getColor(2131099672));
									// The label is WRAP_CONTENT, so the trailing spaces in this
									// text widen it and push the start of the input field further
									// right; changing the spaces moves the field.
									input_name_tv.setText("用户名          ");
									input_name_tv.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
									input_name_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
			
								input_item_layout.addView(input_name_tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
								
									EditText login_name_et;
									login_name_et = new EditText(cxt, null);
									login_name_et.setId(R.id.login_name);
									// IME_ACTION_NEXT makes the soft keyboard's action key move
									// focus forward instead of finishing input.
									login_name_et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
									// Passing null removes the widget's default background, so the
									// row's background colour shows through behind the typed text.
									login_name_et.setBackgroundDrawable(null);
									login_name_et.setTextColor(ResLoader.getColor(2131099673));
									login_name_et.setPadding(ResLoader.getDim(0, "dp"),ResLoader.getDim(2, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
									login_name_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
									login_name_et.setHint("请输入易极付账户名");
			
								LinearLayout.LayoutParams login_name_et_params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
								// The field has width 0 and is the only weighted child, so it
								// takes the space left after the label and the 28 dp clear icon:
								// with a 320 px row, an 80 px label and a 56 px icon, it gets 184
								// px.
								login_name_et_params.weight = 8;
								input_item_layout.addView(login_name_et,login_name_et_params);
							
									ImageView clear_input_name_iv;
									clear_input_name_iv = new ImageView(cxt, null);
									// INVISIBLE, unlike GONE, keeps the icon's 28 dp slot
									// reserved, so showing it later does not change the width of
									// the input field beside it.
									clear_input_name_iv.setVisibility(View.INVISIBLE);
									clear_input_name_iv.setId(R.id.iv_clear_name);
									clear_input_name_iv.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
									clear_input_name_iv.setPadding(ResLoader.getDim(4, "dp"),ResLoader.getDim(4, "dp"),ResLoader.getDim(4, "dp"),ResLoader.getDim(4, "dp"));
			
								LinearLayout.LayoutParams clear_input_name_iv_params = new LinearLayout.LayoutParams(ResLoader.getDim(28, "dp"),ResLoader.getDim(28, "dp"));
								clear_input_name_iv_params.gravity = Gravity.CENTER_VERTICAL;
								input_item_layout.addView(clear_input_name_iv,clear_input_name_iv_params);
																		
							// Each input row gets a fixed height from ResLoader; the password row
							// below uses the same dimension so the two rows match.
							input_layout.addView(input_item_layout,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(R.string.alp_cmd_retry)));
							View mHorizontalDivider_id;
							mHorizontalDivider_id = new View(cxt, null);
							mHorizontalDivider_id.setBackgroundColor(ResLoader.getColor(2131099658));
			
						// A 1 dp line between the two rows; its side margins equal the labels'
						// left padding, so the line starts where the label text starts.
						LinearLayout.LayoutParams mHorizontalDivider_id_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,ResLoader.getDim(1, "dp"));
						mHorizontalDivider_id_params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"));
						input_layout.addView(mHorizontalDivider_id,mHorizontalDivider_id_params);
					
							LinearLayout input_item_layout2;
							input_item_layout2 = new LinearLayout(cxt, null);
							input_item_layout2.setGravity(Gravity.CENTER_VERTICAL);
							input_item_layout2.setBackgroundColor(ResLoader.getColor(2131099660));
							input_item_layout2.setOrientation(LinearLayout.HORIZONTAL);
							
									TextView input_pwd_tv;
									input_pwd_tv = new TextView(cxt, null);
									input_pwd_tv.setGravity(Gravity.CENTER_VERTICAL);
									input_pwd_tv.setTextColor(ResLoader.getColor(2131099672));
									input_pwd_tv.setText("登录密码      ");
									input_pwd_tv.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
									input_pwd_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
			
								input_item_layout2.addView(input_pwd_tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
								
									PassGuardEdit login_pwd_et;
									// Set up with the same calls and values as the username
									// EditText, so both rows share text colour, padding, size and
									// missing background, and only the widget class differs.
									login_pwd_et = new PassGuardEdit(cxt, null);
									login_pwd_et.setId(R.id.login_pwd);
									login_pwd_et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
									login_pwd_et.setBackgroundDrawable(null);
									login_pwd_et.setTextColor(ResLoader.getColor(2131099673));
									login_pwd_et.setPadding(ResLoader.getDim(0, "dp"),ResLoader.getDim(2, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
									login_pwd_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
									login_pwd_et.setHint("请输入登录密码");
			
								LinearLayout.LayoutParams login_pwd_et_params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
								login_pwd_et_params.weight = 8;
								input_item_layout2.addView(login_pwd_et,login_pwd_et_params);
							
									ImageView clear_input_pwd_iv;
									clear_input_pwd_iv = new ImageView(cxt, null);
									// Same reserved-slot behaviour as the username clear icon,
									// keeping the password field's width steady when the icon
									// appears.
									clear_input_pwd_iv.setVisibility(View.INVISIBLE);
									clear_input_pwd_iv.setId(R.id.iv_clear_pwd);
									clear_input_pwd_iv.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
									clear_input_pwd_iv.setPadding(ResLoader.getDim(4, "dp"),ResLoader.getDim(4, "dp"),ResLoader.getDim(4, "dp"),ResLoader.getDim(4, "dp"));
			
								LinearLayout.LayoutParams clear_input_pwd_iv_params = new LinearLayout.LayoutParams(ResLoader.getDim(28, "dp"),ResLoader.getDim(28, "dp"));
								clear_input_pwd_iv_params.gravity = Gravity.CENTER_VERTICAL;
								input_item_layout2.addView(clear_input_pwd_iv,clear_input_pwd_iv_params);
																		
							input_layout.addView(input_item_layout2,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(R.string.alp_cmd_retry)));
						LinearLayout.LayoutParams input_layout_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						// Margins on all four sides separate the card from the order row above,
						// the agreement row below and both screen edges.
						input_layout_params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label));
						sdk_ylk_light_fullscreen_login_page.addView(input_layout,input_layout_params);
					
							LinearLayout trial_account_layout;
							// No orientation is set, so LinearLayout's default horizontal
							// orientation places the checkbox and the agreement text side by side.
							trial_account_layout = new LinearLayout(cxt, null);
									CheckBox cb_ylk_agreement;
									cb_ylk_agreement = new CheckBox(cxt, null);
									cb_ylk_agreement.setId(R.id.cb_ylk_agreement);
									cb_ylk_agreement.setTextColor(ResLoader.getColor(2131099659));
									// The agreement box starts ticked, so the screen opens in the
									// accepted state.
									cb_ylk_agreement.setChecked(true); 
									cb_ylk_agreement.setPadding(ResLoader.getDim(8, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
									cb_ylk_agreement.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
									
							LinearLayout.LayoutParams agreement_cb_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							// Replaces the standard check mark with a drawable from ResLoader; the
							// padding set above then separates that drawable from the box's own
							// text area.
							cb_ylk_agreement.setButtonDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__btn_cab_done_default_holo_light));
			
								trial_account_layout.addView(cb_ylk_agreement,agreement_cb_params);
								
									TextView ylk_agreement_tv;
									ylk_agreement_tv = new TextView(cxt, null);
									ylk_agreement_tv.setId(R.id.tv_ylk_agreement);
									// No text size is set on this view, so it uses the TextView
									// default size rather than a ResLoader dimension like the
									// other texts.
									ylk_agreement_tv.setTextColor(ResLoader.getColor(R.raw.shake_sound));
									ylk_agreement_tv.setText("易极付支付服务协议");
			
								trial_account_layout.addView(ylk_agreement_tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							LinearLayout.LayoutParams trial_account_layout_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							trial_account_layout_params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
							sdk_ylk_light_fullscreen_login_page.addView(trial_account_layout,trial_account_layout_params);
					
							Button login_btn;
							login_btn = new Button(cxt, null);
							login_btn.setId(R.id.login_btn);
							// setBackgroundColor replaces the button's default background drawable
							// with a flat colour, and the text colour reuses the card background
							// colour.
							login_btn.setBackgroundColor(ResLoader.getColor(2131099665));
							login_btn.setTextColor(ResLoader.getColor(2131099660));
							login_btn.setText("下一步");
							login_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
			
						LinearLayout.LayoutParams login_btn_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
						// The top margin uses its own dimension to open a gap below the agreement
						// row, and the side margins match the shared inset so the button lines up
						// with the card.
						login_btn_params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.error_field_must_not_be_empty),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0, "dp"));
						sdk_ylk_light_fullscreen_login_page.addView(login_btn,login_btn_params);
					
							TextView text_login_footer;
							text_login_footer = new TextView(cxt, null);
							// The gravity pins the text to the bottom centre of this view, which
							// matters because the view itself is made as tall as the leftover
							// space.
							text_login_footer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
							text_login_footer.setId(R.id.text_login_footer);
							text_login_footer.setTextColor(ResLoader.getColor(2131099672));
							// Unlike the other labels, this text is looked up through
							// ResLoader.getString by number instead of being a literal.
							text_login_footer.setText(ResLoader.getString(2131230723));
							text_login_footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
			
									// As the last child with FILL_PARENT height, the footer takes
									// whatever height the sections above leave, and the bottom
									// margin lifts its bottom-aligned text off the screen edge.
									LinearLayout.LayoutParams android_layout_width_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						android_layout_width_params.setMargins(ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(R.string.error_notvalid_personname));
						sdk_ylk_light_fullscreen_login_page.addView(text_login_footer,android_layout_width_params);
					
		    new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// Only the root is returned; every other view is reachable from it, by id where one
			// was set.
			return sdk_ylk_light_fullscreen_login_page;
	}
}
