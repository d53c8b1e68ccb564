/*
 * Builds in code the view tree for an identity and card check screen. It has the same top bar as
 * the verification-code layout, a caption, a form column with four labeled input rows (real name,
 * ID number, card expiry and CVN2) separated by inset 1 dp divider lines, and a full-width next
 * button. createView makes a fresh tree from the given Context on each call, takes colors, sizes
 * and drawables from ResLoader, and returns the unattached root. The expiry and CVN2 rows sit in
 * their own inner container with an id, nested inside the form, so both can be reached through one
 * view. Each row splits its width 3:9:1 between a label, an input field and an icon that starts
 * out invisible.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * sdk_yiji_fgtpwd_step2_view_layout资源
 */
public class sdk_yiji_fgtpwd_step2_view_layout {

    public View createView(Context context) { 
    // Vertical root: header, caption, form and next button stack top to bottom in the order they
    // are added.
    LinearLayout layout_0= new LinearLayout(context, null);
		layout_0.setBackgroundColor(ResLoader.getColor(2131099664));
			layout_0.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout layout_1= new LinearLayout(context, null);
				// The ids here, on the top bar's image button and on the next button below match
				// those in the verification-code layout, so a findViewById call using them finds
				// the same widget in either tree.
				layout_1.setId(2131361816);
				layout_1.setBackgroundColor(ResLoader.getColor(R.raw.beep));
				layout_1.setOrientation(LinearLayout.VERTICAL);
				
					RelativeLayout topbarPanelRelativeLayout_0= new RelativeLayout(context, null);
					topbarPanelRelativeLayout_0.setBackgroundColor(ResLoader.getColor(R.raw.beep));
						topbarPanelRelativeLayout_0.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));

							ImageButton imagebutton_0= new ImageButton(context, null);
								imagebutton_0.setId(2131361840);
								imagebutton_0.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
								// The button size comes from two ResLoader dimensions;
								// ALIGN_PARENT_LEFT and CENTER_VERTICAL pin it to the bar's left
								// edge at mid-height.
								RelativeLayout.LayoutParams imagebutton_0LayoutParams= new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.day_picker_description), ResLoader.getDim(R.string.deleted_key));
									imagebutton_0LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
									imagebutton_0LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
									topbarPanelRelativeLayout_0.addView(imagebutton_0, imagebutton_0LayoutParams);
						
							TextView textview_0= new TextView(context, null);
								// -1 is the ARGB int 0xFFFFFFFF, fully opaque white; with
								// COMPLEX_UNIT_PX the ResLoader size below is taken as raw pixels.
								textview_0.setTextColor(-1);
								textview_0.setText("收银台-易极付");
								textview_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
								RelativeLayout.LayoutParams textview_0LayoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									textview_0LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
									topbarPanelRelativeLayout_0.addView(textview_0, textview_0LayoutParams);
						
							layout_1.addView(topbarPanelRelativeLayout_0,  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
				
				layout_0.addView(layout_1,  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
		
					// The caption reads "verify identity information". It has no text size of its
					// own, so TextView's default size applies, and margins on all four sides set
					// it apart from the bar and the form.
					TextView textview_0_1= new TextView(context, null);
					textview_0_1.setTextColor(ResLoader.getColor(2131099673));
					textview_0_1.setText("验证身份信息");
					LinearLayout.LayoutParams textview_0_1LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					textview_0_1LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
					layout_0.addView(textview_0_1, textview_0_1LayoutParams);
				
					LinearLayout layout_0_2= new LinearLayout(context, null);
						// The form column holds the name and ID rows directly and the two card
						// rows through a nested container; each row is followed by its own
						// divider.
						layout_0_2.setOrientation(LinearLayout.VERTICAL);
						
							LinearLayout layout_0_2_1= new LinearLayout(context, null);
								// Rows centre their children vertically and pad only the left
								// side, so the icon slot reaches the row's right edge.
								layout_0_2_1.setGravity(Gravity.CENTER_VERTICAL);
								layout_0_2_1.setBackgroundColor(ResLoader.getColor(2131099660));
									layout_0_2_1.setOrientation(LinearLayout.HORIZONTAL);
									layout_0_2_1.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
									
										TextView textview_0_2_1_1= new TextView(context, null);
											textview_0_2_1_1.setTextColor(ResLoader.getColor(2131099673));
											textview_0_2_1_1.setText("真实姓名");
											textview_0_2_1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
											// Label, field and icon all have width 0, so weights
											// 3, 9 and 1 share the row's width after padding: for
											// 260 px they get 60, 180 and 20 px.
											LinearLayout.LayoutParams textview_0_2_1_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
												textview_0_2_1_1LayoutParams.weight=3f;
												layout_0_2_1.addView(textview_0_2_1_1, textview_0_2_1_1LayoutParams);
										
											EditText edittext_0_2_1_1= new EditText(context, null);
												edittext_0_2_1_1.setId(2131361853);
												// IME_ACTION_DONE gives every field in this form a
												// done action key rather than one that moves to the
												// next field.
												edittext_0_2_1_1.setImeOptions(EditorInfo.IME_ACTION_DONE);
												// A null background removes the EditText's default
												// frame, so the row background and the divider views
												// below provide the visual separation.
												edittext_0_2_1_1.setBackgroundDrawable(null);
												edittext_0_2_1_1.setTextColor(ResLoader.getColor(2131099652));
												edittext_0_2_1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
												edittext_0_2_1_1.setHint("请输入真实姓名");
												LinearLayout.LayoutParams edittext_0_2_1_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
													edittext_0_2_1_1LayoutParams.weight=9f;
													layout_0_2_1.addView(edittext_0_2_1_1, edittext_0_2_1_1LayoutParams);
										
											ImageView imageview_0_2_1_1= new ImageView(context, null);
											// INVISIBLE, unlike GONE, keeps the icon's 1/13 width
											// slot, so making it visible later does not shift or
											// resize the field beside it.
											imageview_0_2_1_1.setVisibility(View.INVISIBLE);
												imageview_0_2_1_1.setId(2131361958);
													imageview_0_2_1_1.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
												LinearLayout.LayoutParams imageview_0_2_1_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
												imageview_0_2_1_1LayoutParams.weight=1f;
												layout_0_2_1.addView(imageview_0_2_1_1, imageview_0_2_1_1LayoutParams);
						
								// Each input row gets a fixed height from the same ResLoader
								// constant, so all four rows are the same height.
								layout_0_2.addView(layout_0_2_1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry)));
								View view_0_2_2= new View(context, null);
								// The 1 dp divider has left and right margins, so it is inset from
								// the form's edges while the row above spans the full width.
								view_0_2_2.setBackgroundColor(ResLoader.getColor(2131099658));
								LinearLayout.LayoutParams view_0_2_2LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
								view_0_2_2LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
								layout_0_2.addView(view_0_2_2, view_0_2_2LayoutParams);
						
							LinearLayout layout_0_2_3= new LinearLayout(context, null);
								layout_0_2_3.setGravity(Gravity.CENTER_VERTICAL);
								layout_0_2_3.setBackgroundColor(ResLoader.getColor(2131099660));
									layout_0_2_3.setOrientation(LinearLayout.HORIZONTAL);
									layout_0_2_3.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
									
										TextView textview_0_2_3_1= new TextView(context, null);
											textview_0_2_3_1.setTextColor(ResLoader.getColor(2131099673));
											// The ID number row repeats the name row's 3:9:1
											// structure with its own ids; its field has no
											// digits-only listener, so any characters can be typed
											// there.
											textview_0_2_3_1.setText("身份证号");
											textview_0_2_3_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
											LinearLayout.LayoutParams textview_0_2_3_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
												textview_0_2_3_1LayoutParams.weight=3f;
												layout_0_2_3.addView(textview_0_2_3_1, textview_0_2_3_1LayoutParams);
										
											EditText edittext_0_2_3_1= new EditText(context, null);
												edittext_0_2_3_1.setId(2131361959);
												edittext_0_2_3_1.setImeOptions(EditorInfo.IME_ACTION_DONE);
												edittext_0_2_3_1.setBackgroundDrawable(null);
												edittext_0_2_3_1.setTextColor(ResLoader.getColor(2131099652));
												edittext_0_2_3_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
												edittext_0_2_3_1.setHint("请输入身份证号码");
												LinearLayout.LayoutParams edittext_0_2_3_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
													edittext_0_2_3_1LayoutParams.weight=9f;
													layout_0_2_3.addView(edittext_0_2_3_1, edittext_0_2_3_1LayoutParams);
										
											ImageView imageview_0_2_3_1= new ImageView(context, null);
											imageview_0_2_3_1.setVisibility(View.INVISIBLE);
												imageview_0_2_3_1.setId(2131361960);
													imageview_0_2_3_1.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
												LinearLayout.LayoutParams imageview_0_2_3_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
												imageview_0_2_3_1LayoutParams.weight=1f;
												layout_0_2_3.addView(imageview_0_2_3_1, imageview_0_2_3_1LayoutParams);
						
								layout_0_2.addView(layout_0_2_3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry)));
								View view_0_2_4= new View(context, null);
								view_0_2_4.setBackgroundColor(ResLoader.getColor(2131099658));
								LinearLayout.LayoutParams view_0_2_4LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
								view_0_2_4LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
								layout_0_2.addView(view_0_2_4, view_0_2_4LayoutParams);
				
					// The expiry and CVN2 rows are grouped under this container, which has its own
					// id, so a single lookup returns both rows and their dividers.
					LinearLayout layout_1_1= new LinearLayout(context, null);
					layout_1_1.setId(2131361833);
					layout_1_1.setOrientation(LinearLayout.VERTICAL);
					
						LinearLayout layout_1_1_1= new LinearLayout(context, null);
						layout_1_1_1.setGravity(Gravity.CENTER_VERTICAL);
						layout_1_1_1.setBackgroundColor(ResLoader.getColor(2131099660));
							layout_1_1_1.setOrientation(LinearLayout.HORIZONTAL);
							layout_1_1_1.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
						
							TextView textview_1_1_1= new TextView(context, null);
											textview_1_1_1.setTextColor(ResLoader.getColor(2131099673));
											textview_1_1_1.setText("有效期");
											textview_1_1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
											LinearLayout.LayoutParams textview_1_1_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
												textview_1_1_1LayoutParams.weight=3f;
												layout_1_1_1.addView(textview_1_1_1, textview_1_1_1LayoutParams);
										
											EditText edittext_1_1_1= new EditText(context, null);
												// Only 0 to 9 are accepted. The hint asks for the
												// expiry printed on the card front as four digits
												// without the slash, so MM/YY is typed as MMYY.
												edittext_1_1_1.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
												edittext_1_1_1.setId(2131361834);
												edittext_1_1_1.setImeOptions(EditorInfo.IME_ACTION_DONE);
												edittext_1_1_1.setBackgroundDrawable(null);
												edittext_1_1_1.setTextColor(ResLoader.getColor(2131099652));
												edittext_1_1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
												edittext_1_1_1.setHint("卡正面有效期，如03/13就输入0313");
												LinearLayout.LayoutParams edittext_1_1_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
													edittext_1_1_1LayoutParams.weight=9f;
													layout_1_1_1.addView(edittext_1_1_1, edittext_1_1_1LayoutParams);
										
											ImageView imageview_1_1_1= new ImageView(context, null);
											imageview_1_1_1.setVisibility(View.INVISIBLE);
												imageview_1_1_1.setId(2131361835);
													imageview_1_1_1.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
												LinearLayout.LayoutParams imageview_1_1_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
												imageview_1_1_1LayoutParams.weight=1f;
												layout_1_1_1.addView(imageview_1_1_1, imageview_1_1_1LayoutParams);
						
						// The expiry row and its inset divider are added inside the card
						// container, not directly to the form column.
						layout_1_1.addView(layout_1_1_1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry)));
						View view_1_2= new View(context, null);
						view_1_2.setBackgroundColor(ResLoader.getColor(2131099658));
						LinearLayout.LayoutParams view_1_2LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
						view_1_2LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
						layout_1_1.addView(view_1_2, view_1_2LayoutParams);
				
					LinearLayout layout_1_1_3= new LinearLayout(context, null);
					layout_1_1_3.setGravity(Gravity.CENTER_VERTICAL);
					layout_1_1_3.setBackgroundColor(ResLoader.getColor(2131099660));
						layout_1_1_3.setOrientation(LinearLayout.HORIZONTAL);
						layout_1_1_3.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
						
							TextView textview_1_1_3_1= new TextView(context, null);
											textview_1_1_3_1.setTextColor(ResLoader.getColor(2131099673));
											textview_1_1_3_1.setText("CVN2");
											textview_1_1_3_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
											LinearLayout.LayoutParams textview_1_1_3_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
												textview_1_1_3_1LayoutParams.weight=3f;
												layout_1_1_3.addView(textview_1_1_3_1, textview_1_1_3_1LayoutParams);
										
											EditText edittext_1_1_3_1= new EditText(context, null);
												// Digits only. The hint asks for the last three or
												// four digits printed on the back of the bank card.
												edittext_1_1_3_1.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
												edittext_1_1_3_1.setId(2131361836);
												edittext_1_1_3_1.setImeOptions(EditorInfo.IME_ACTION_DONE);
												edittext_1_1_3_1.setBackgroundDrawable(null);
												edittext_1_1_3_1.setTextColor(ResLoader.getColor(2131099652));
												edittext_1_1_3_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
												edittext_1_1_3_1.setHint("银行卡背面末三位或四位数字");
												LinearLayout.LayoutParams edittext_1_1_3_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
													edittext_1_1_3_1LayoutParams.weight=9f;
													layout_1_1_3.addView(edittext_1_1_3_1, edittext_1_1_3_1LayoutParams);
										
											ImageView imageview_1_1_3_1= new ImageView(context, null);
											imageview_1_1_3_1.setVisibility(View.INVISIBLE);
												imageview_1_1_3_1.setId(2131361837);
													imageview_1_1_3_1.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
												LinearLayout.LayoutParams imageview_1_1_3_1LayoutParams= new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
												imageview_1_1_3_1LayoutParams.weight=1f;
												layout_1_1_3.addView(imageview_1_1_3_1, imageview_1_1_3_1LayoutParams);
						
						// The CVN2 row and its divider follow, so the card container holds two
						// rows and two dividers, in that order.
						layout_1_1.addView(layout_1_1_3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry)));
						View view_1_1_4= new View(context, null);
						view_1_1_4.setBackgroundColor(ResLoader.getColor(2131099658));
						LinearLayout.LayoutParams view_1_1_4LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
						view_1_1_4LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
						layout_1_1.addView(view_1_1_4, view_1_1_4LayoutParams);
					
						// WRAP_CONTENT height makes the card container exactly two row heights
						// plus two 1 dp dividers tall; this is the last child of the form, so the
						// card rows appear below the ID row.
						layout_0_2.addView(layout_1_1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
					LinearLayout.LayoutParams layout_0_2LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					// The form's left and right margins inset every row and divider from the
					// screen edges by the same ResLoader amount.
					layout_0_2LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
			
				layout_0.addView(layout_0_2, layout_0_2LayoutParams);
		
			// The next button uses the same id as the next button in the verification-code layout.
			Button paybutton_3= new Button(context, null);
				paybutton_3.setId(2131361851);
				paybutton_3.setBackgroundColor(ResLoader.getColor(2131099665));
				paybutton_3.setTextColor(ResLoader.getColor(2131099660));
				paybutton_3.setText("下一步");
				paybutton_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
				LinearLayout.LayoutParams paybutton_3LayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
				// A 30 dp top margin separates the button from the last divider, and the side
				// margins match the form's inset.
				paybutton_3LayoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(30.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
			
				// It is added last, so it sits directly below the form; no weighted view follows,
				// so any space left in the root stays empty below the button.
				layout_0.addView(paybutton_3, paybutton_3LayoutParams);
		
			LinearLayout.LayoutParams layout_0LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The root is returned without layout params; whichever container it is added to supplies
    // them.
    return layout_0;
    }

}
