/*
 * Builds, in code rather than from an XML layout, the view tree for a card payment form. The tree
 * is a colored header with a back icon and a centered title, then a scrolling column of labeled
 * input rows ending in a confirm button. createView keeps no state: each call makes a fresh tree
 * from the given Context and returns its root, a vertical LinearLayout. Colors, dimensions,
 * drawables and the footer text all come through ResLoader. Rows go into the column in a fixed
 * top-to-bottom order: card type, holder name and ID, credit card expiry and CVN2, phone,
 * verification code, payment password, footer, confirm button. Key views get R.id ids so code
 * holding the root can reach them with findViewById; the holder, credit card and password sections
 * start GONE.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so one instance can serve any number of createView calls; the views from each
 * call belong to the Context passed to that call.
 */
public class sdk_yiji_step2_view_layout {

	/**
	 * Builds the tree bottom-up. Each child is configured first, then added to its parent with a
	 * LayoutParams object of that parent's own class (RelativeLayout, LinearLayout or
	 * FrameLayout), because a parent lays out children using params of its own type. Every call
	 * creates new views, so the same ids appear again in each returned tree. findViewById on one
	 * root searches only that root's subtree, so lookups never mix trees.
	 */
	public View createView(Context mContext) {
		// Root column: the header is added first and the scroll area second, so the header stays
		// fixed above the scrolling form. The background color is fetched from ResLoader by a
		// numeric id.
		LinearLayout ll_content = new LinearLayout(mContext, null);
		ll_content.setBackgroundColor(ResLoader.getColor(2131099664));
		ll_content.setOrientation(LinearLayout.VERTICAL);
		{
			// The outer header LinearLayout carries the id R.id.header and only wraps the
			// RelativeLayout below. The RelativeLayout does the positioning of the back icon and
			// the title.
			LinearLayout ll_header = new LinearLayout(mContext, null);
			ll_header.setId(R.id.header);
			ll_header.setBackgroundColor(ResLoader.getColor(R.raw.beep));
			ll_header.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout rl_header = new RelativeLayout(mContext, null);
			rl_header.setBackgroundColor(ResLoader.getColor(R.raw.beep));
			{
				// Back icon with id R.id.btn_back. With WRAP_CONTENT width, MATCH_PARENT height
				// and no alignment rule, RelativeLayout pins it to the left edge at full header
				// height. The equal getDim(22.0, "dp") padding on all sides makes the view, and so
				// the area that receives taps, larger than the drawable itself.
				ImageView iv_back = new ImageView(mContext, null);
				iv_back.setId(R.id.btn_back);
				iv_back.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
				iv_back.setPadding(ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"),
						ResLoader.getDim(22.0, "dp"));
				{
					android.widget.RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					rl_header.addView(iv_back, param);
				}
				// Title in white with a fixed checkout text. CENTER_IN_PARENT centers it over the
				// whole header, not the space right of the back icon, so it stays centered however
				// wide the icon is. COMPLEX_UNIT_PX means the ResLoader value is read as raw
				// pixels.
				TextView tv_title = new TextView(mContext, null);
				tv_title.setTextColor(Color.WHITE);
				tv_title.setText("收银台-易极付");
				tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
				{
					android.widget.RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					param.addRule(RelativeLayout.CENTER_IN_PARENT);
					rl_header.addView(tv_title, param);
				}
			}
			{
				// The inner RelativeLayout fills the header's width and takes its height from the
				// same ResLoader dimension the header itself gets in the next block, so the two
				// always have equal height.
				android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, ResLoader
								.getDim(R.string.pull_to_refresh_pull_label));
				ll_header.addView(rl_header, param);
			}
			{
				android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, ResLoader
								.getDim(R.string.pull_to_refresh_pull_label));
				// Giving ll_header a fixed height, rather than WRAP_CONTENT, keeps the header the
				// same size whatever the title's text size is.
				ll_content.addView(ll_header, param);
			}
		}
		{
			// ScrollView lets the form scroll when its rows are taller than the space left under
			// the header. A ScrollView accepts only one direct child, so every row goes into the
			// single column ll and only ll is added to the ScrollView.
			ScrollView scrollView = new ScrollView(mContext, null);
			{
				LinearLayout ll = new LinearLayout(mContext, null);
				ll.setOrientation(LinearLayout.VERTICAL);
				{
					// Card type row: a label on the left and, filling the rest, a RelativeLayout
					// holding three TextViews side by side. Most later rows follow the same
					// pattern: a WRAP_CONTENT label, a weighted content view, and an optional
					// small icon on the right.
					LinearLayout ll_type = new LinearLayout(mContext, null);
					ll_type.setOrientation(LinearLayout.HORIZONTAL);
					ll_type.setGravity(Gravity.CENTER_VERTICAL);
					ll_type.setBackgroundColor(ResLoader.getColor(2131099660));
					{
						TextView tv = new TextView(mContext, null);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextColor(ResLoader.getColor(2131099672));
						// The trailing spaces widen the WRAP_CONTENT label. Labels with fewer
						// characters carry more spaces, so the fields that follow each label start
						// at roughly the same horizontal position.
						tv.setText("卡类型      ");
						tv.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
							ll_type.addView(tv, param);
						}
						RelativeLayout rl_type = new RelativeLayout(mContext, null);
						{
							// First of three TextViews with the ids R.id.rb_llpay, R.id.rb_baofoo
							// and R.id.rb_yimajufu. No text is set on them here. All three get the
							// same left margin, so they are spaced evenly along the row.
							TextView rb_llpay_check = new TextView(mContext, null);
							rb_llpay_check.setId(R.id.rb_llpay);
							rb_llpay_check.setTextColor(ResLoader.getColor(2131099673));
							rb_llpay_check.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
							{
								android.widget.RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								param.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected),
										ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
								rl_type.addView(rb_llpay_check, param);
							}
							TextView rb_baofu_check = new TextView(mContext, null);
							rb_baofu_check.setId(R.id.rb_baofoo);
							rb_baofu_check.setTextColor(ResLoader.getColor(2131099673));
							rb_baofu_check.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
							{
								android.widget.RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								// RIGHT_OF names its anchor by id, so R.id.rb_llpay must stay set
								// on the first view. If that id changed, RelativeLayout would find
								// no anchor, ignore the rule, and draw this view at the left edge
								// on top of the first one.
								param.addRule(RelativeLayout.RIGHT_OF, R.id.rb_llpay);
								param.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected),
										ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
								rl_type.addView(rb_baofu_check, param);
							}
							TextView rb_yimajufu_check = new TextView(mContext, null);
							rb_yimajufu_check.setId(R.id.rb_yimajufu);
							rb_yimajufu_check.setTextColor(ResLoader.getColor(2131099673));
							rb_yimajufu_check.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
							{
								android.widget.RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								// The same chaining: this view sits right of R.id.rb_baofoo. The
								// left-to-right order therefore comes from these rules, not from
								// the order of the addView calls.
								param.addRule(RelativeLayout.RIGHT_OF, R.id.rb_baofoo);
								param.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected),
										ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
								rl_type.addView(rb_yimajufu_check, param);
							}
							{
								// As the only weighted child in the row, the RelativeLayout gets
								// all the width the label leaves over. The value 10 matters only
								// relative to other weights, and here there are none.
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
								param.weight = 10;
								ll_type.addView(rl_type, param);
							}
						}
						{
							// The row height is a ResLoader dimension shared by every input row in
							// the form: card type, name, ID, expiry, CVN2, phone, verification
							// code and password. Changing it resizes all of them together. The top
							// and bottom margins separate this row from the header and from the
							// next section.
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, ResLoader
											.getDim(R.string.alp_cmd_retry));
							param.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader
									.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(
									0.0, "dp"), ResLoader
									.getDim(R.string.pull_to_refresh_release_label));
							ll.addView(ll_type, param);
						}
					}
					// Holder section: the name and ID rows in one vertical container with id
					// R.id.ll_owner_info. It starts GONE, so it takes no space and the phone row
					// moves up until some code makes it visible.
					LinearLayout ll_owner_info = new LinearLayout(mContext, null);
					ll_owner_info.setId(R.id.ll_owner_info);
					ll_owner_info.setVisibility(View.GONE);
					ll_owner_info.setOrientation(LinearLayout.VERTICAL);
					{
						// Name row; the background color is set per row, so the gaps between rows
						// show whatever lies behind them.
						LinearLayout ll_owner_name = new LinearLayout(mContext, null);
						ll_owner_name
								.setBackgroundColor(ResLoader.getColor(2131099660));
						ll_owner_name
								.setOrientation(LinearLayout.HORIZONTAL);

						{
							TextView tv = new TextView(mContext, null);
							tv.setGravity(Gravity.CENTER_VERTICAL);
							tv.setTextColor(ResLoader.getColor(2131099672));
							tv.setText("姓名            ");
							tv.setPadding(
									ResLoader.getDim(
											R.string.pull_to_refresh_release_label),
									ResLoader.getDim(0.0, "dp"), ResLoader
											.getDim(0.0, "dp"), ResLoader.getDim(
											0.0, "dp"));
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
									.getDim(R.string.error_this_field_cannot_contain_special_character));
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.MATCH_PARENT);
								ll_owner_name.addView(tv, param);
							}

							// Name field with id R.id.et_name. The background is removed so the
							// row color shows through, and IME_ACTION_DONE gives the soft keyboard
							// a Done action. There is no key listener or input type, so any
							// characters are accepted.
							EditText et_name = new EditText(mContext, null);
							et_name.setId(R.id.et_name);
							et_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
							et_name.setBackgroundDrawable(null);
							et_name.setTextColor(
									ResLoader.getColor(2131099652));
							et_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									ResLoader
											.getDim(R.string.error_this_field_cannot_contain_special_character));
							et_name.setHint("持卡人姓名");
							{
								// The width comes from getDim(0.0, "dp") plus weight 10. As the
								// only weighted child, the edit text receives all the width left
								// after the label and the clear icon, which keeps the icon at the
								// far right.
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(0.0, "dp"),
										LayoutParams.WRAP_CONTENT);
								param.weight = 10;
								ll_owner_name.addView(et_name, param);
							}
							// The clear icon starts INVISIBLE rather than GONE, so it still
							// reserves its getDim(28.0, "dp") square. When code shows it, the edit
							// text therefore neither shrinks nor shifts. Its id,
							// R.id.iv_clear_name, is how that code finds it.
							ImageView iv_clear_name = new ImageView(mContext,
									null);
							iv_clear_name.setVisibility(View.INVISIBLE);
							iv_clear_name.setId(R.id.iv_clear_name);
							iv_clear_name.setImageDrawable(ResLoader
									.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
							iv_clear_name.setPadding(
									ResLoader.getDim(4.0, "dp"), ResLoader.getDim(
											4.0, "dp"), ResLoader.getDim(4.0, "dp"),
									ResLoader.getDim(4.0, "dp"));
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(28.0, "dp"),
										ResLoader.getDim(28.0, "dp"));
								// CENTER_VERTICAL centers the fixed-size icon in the taller row
								// instead of leaving it at the top.
								param.gravity = Gravity.CENTER_VERTICAL;
								ll_owner_name.addView(iv_clear_name, param);
							}
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,
										ResLoader.getDim(
												R.string.alp_cmd_retry));
								ll_owner_info.addView(ll_owner_name, param);
							}
						}
						// ID row, built exactly like the name row but with its own ids.
						LinearLayout ll_owner_id = new LinearLayout(mContext,
								null);
						ll_owner_id
								.setBackgroundColor(ResLoader.getColor(2131099660));
						ll_owner_id
								.setOrientation(LinearLayout.HORIZONTAL);
						{
							TextView tv = new TextView(mContext, null);
							tv.setGravity(Gravity.CENTER_VERTICAL);
							tv.setTextColor(ResLoader.getColor(2131099672));
							tv.setText("证件号        ");
							tv.setPadding(
									ResLoader.getDim(
											R.string.pull_to_refresh_release_label),
									ResLoader.getDim(0.0, "dp"), ResLoader
											.getDim(0.0, "dp"), ResLoader.getDim(
											0.0, "dp"));
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
									.getDim(R.string.error_this_field_cannot_contain_special_character));
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.MATCH_PARENT);
								ll_owner_id.addView(tv, param);
							}
							// ID field with id R.id.et_id. It has no key listener or input type,
							// so letters are accepted as well as digits; the hint asks for an ID
							// card number.
							EditText et_id = new EditText(mContext, null);

							et_id.setId(R.id.et_id);
							et_id.setImeOptions(EditorInfo.IME_ACTION_DONE);
							et_id.setBackgroundDrawable(null);
							et_id.setTextColor(
									ResLoader.getColor(2131099652));
							et_id.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									ResLoader
											.getDim(R.string.error_this_field_cannot_contain_special_character));
							et_id.setHint("身份证号");
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(0.0, "dp"),
										LayoutParams.WRAP_CONTENT);
								param.weight = 10;
								ll_owner_id.addView(et_id, param);
							}
							ImageView iv_clear_id = new ImageView(mContext,
									null);

							iv_clear_id.setVisibility(View.INVISIBLE);
							iv_clear_id.setId(R.id.iv_clear_id);
							iv_clear_id.setImageDrawable(ResLoader
									.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
							iv_clear_id.setPadding(
									ResLoader.getDim(4.0, "dp"), ResLoader.getDim(
											4.0, "dp"), ResLoader.getDim(4.0, "dp"),
									ResLoader.getDim(4.0, "dp"));
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(28.0, "dp"),
										ResLoader.getDim(28.0, "dp"));
								param.gravity = Gravity.CENTER_VERTICAL;
								ll_owner_id.addView(iv_clear_id, param);
							}
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,
										ResLoader.getDim(
												R.string.alp_cmd_retry));
								// The getDim(1.0, "dp") top margin leaves a thin strip between the
								// name and ID rows. The rows have their own background but
								// ll_owner_info has none, so this strip works as a separator line.
								param.setMargins(ResLoader.getDim(0.0, "dp"),
										ResLoader.getDim(1.0, "dp"),
										ResLoader.getDim(0.0, "dp"),
										ResLoader.getDim(0.0, "dp"));
								ll_owner_info.addView(ll_owner_id, param);
							}
						}
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT);
							ll.addView(ll_owner_info, param);
						}
					}
					// Credit card section with id R.id.ll_due, also GONE at start. It stacks a
					// heading line ("complete credit card info"), the expiry row, a divider and
					// the CVN2 wrapper. The expiry row and the CVN2 wrapper have their own ids, so
					// each can be shown or hidden independently inside this section.
					LinearLayout ll_due = new LinearLayout(mContext, null);
					ll_due.setVisibility(View.GONE);
					ll_due.setId(R.id.ll_due);
					ll_due.setOrientation(LinearLayout.VERTICAL);
					TextView tv_hint = new TextView(mContext, null);
					tv_hint.setTextColor(ResLoader.getColor(2131099672));
					tv_hint.setText("信用卡信息补全");
					// The heading gets right padding and a getDim(8.0, "dp") bottom padding, which
					// is the gap above the expiry row. The top margin set below adds space above
					// the heading.
					tv_hint.setPadding(ResLoader.getDim(0.0,
							"dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(
							R.string.pull_to_refresh_release_label), ResLoader.getDim(8.0,
							"dp"));
					{
						android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						param.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader
								.getDim(R.string.pull_to_refresh_release_label), ResLoader
								.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
						ll_due.addView(tv_hint, param);
					}
					// Expiry row with id R.id.ll_due_date, using the shared row pattern.
					LinearLayout ll_due_date = new LinearLayout(mContext, null);
					ll_due_date.setId(R.id.ll_due_date);
					ll_due_date.setBackgroundColor(ResLoader.getColor(2131099660));
					ll_due_date.setOrientation(LinearLayout.HORIZONTAL);
					{
						TextView tv = new TextView(mContext, null);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextColor(ResLoader.getColor(2131099672));
						tv.setText("有效期        ");
						tv.setPadding(
								ResLoader.getDim(
										R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader
										.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
								.getDim(R.string.error_this_field_cannot_contain_special_character));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.MATCH_PARENT);
							ll_due_date.addView(tv, param);
						}
						EditText et_due_date = new EditText(mContext, null);

						// The listener lets through only the ten digits and '/'. Both 0313, the
						// form the hint asks for, and 03/13 can therefore be typed, and code
						// reading R.id.et_due_date2 gets whichever form was entered.
						et_due_date.setKeyListener(DigitsKeyListener.getInstance("1234567890/"));
						et_due_date.setId(R.id.et_due_date2);
						et_due_date.setImeOptions(EditorInfo.IME_ACTION_DONE);
						et_due_date.setBackgroundDrawable(null);
						et_due_date.setTextColor(ResLoader.getColor(2131099652));
						et_due_date.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								ResLoader
										.getDim(R.string.error_this_field_cannot_contain_special_character));
						et_due_date.setHint("有效期，如03/13就输入0313");
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(0.0, "dp"),
									LayoutParams.WRAP_CONTENT);
							param.weight = 10;
							ll_due_date.addView(et_due_date, param);
						}
						ImageView iv_clear_due_date = new ImageView(mContext,
								null);

						// Starts INVISIBLE, like the other clear icons, so showing it later leaves
						// the expiry field's width unchanged.
						iv_clear_due_date.setVisibility(View.INVISIBLE);
						iv_clear_due_date.setId(R.id.iv_clear_due_date2);
						iv_clear_due_date.setImageDrawable(ResLoader
								.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
						iv_clear_due_date.setPadding(ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(28.0, "dp"),
									ResLoader.getDim(28.0, "dp"));
							param.gravity = Gravity.CENTER_VERTICAL;
							ll_due_date.addView(iv_clear_due_date, param);
						}
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									ResLoader.getDim(
											R.string.alp_cmd_retry));
							ll_due.addView(ll_due_date, param);
						}
					}

					// Divider between the expiry row and CVN2: a plain View getDim(1.0, "dp")
					// tall, filled with a color. Its side margins use the same dimension as the
					// label padding, so it lines up with the text rather than reaching the edges.
					View v = new View(mContext,
							null);
					v.setBackgroundColor(ResLoader.getColor(2131099658));
					{
						android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0,
								"dp"));
						param.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader.getDim(
								R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0,
								"dp"));
						ll_due.addView(v, param);
					}
					// Vertical wrapper around a single CVN2 row. Its id, R.id.ll_cvn, lets the
					// CVN2 part be hidden while the expiry row stays, and hiding it collapses that
					// space inside ll_due.
					LinearLayout ll_cvn = new LinearLayout(mContext, null);

					ll_cvn.setId(R.id.ll_cvn);
					ll_cvn.setOrientation(LinearLayout.VERTICAL);
					LinearLayout ll_due_cvn = new LinearLayout(mContext, null);

					ll_due_cvn
							.setBackgroundColor(ResLoader.getColor(2131099660));
					ll_due_cvn.setOrientation(LinearLayout.HORIZONTAL);
					{
						TextView tv = new TextView(mContext, null);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextColor(ResLoader.getColor(2131099672));
						tv.setText("CVN2          ");
						tv.setPadding(
								ResLoader.getDim(
										R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader
										.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
								.getDim(R.string.error_this_field_cannot_contain_special_character));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.MATCH_PARENT);
							ll_due_cvn.addView(tv, param);
						}

						EditText et_due_cvn = new EditText(mContext, null);

						et_due_cvn.setId(R.id.et_due_cvn);
						et_due_cvn.setImeOptions(EditorInfo.IME_ACTION_DONE);
						// TYPE_CLASS_NUMBER asks the soft keyboard for digits. The hint asks for
						// the three or four digits printed on the back of the card, but no length
						// limit is set here.
						et_due_cvn.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
						et_due_cvn.setBackgroundDrawable(null);
						et_due_cvn.setTextColor(ResLoader.getColor(2131099652));
						et_due_cvn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								ResLoader
										.getDim(R.string.error_this_field_cannot_contain_special_character));
						et_due_cvn.setHint("银行卡背面末三位或四位数字");
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(0.0, "dp"),
									LayoutParams.WRAP_CONTENT);
							param.weight = 10;
							ll_due_cvn.addView(et_due_cvn, param);
						}
						ImageView iv_clear_due_cvn = new ImageView(mContext,
								null);

						iv_clear_due_cvn.setVisibility(View.INVISIBLE);
						iv_clear_due_cvn.setId(R.id.iv_clear_due_cvn);
						iv_clear_due_cvn.setImageDrawable(ResLoader
								.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
						iv_clear_due_cvn.setPadding(ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(28.0, "dp"),
									ResLoader.getDim(28.0, "dp"));
							param.gravity = Gravity.CENTER_VERTICAL;
							ll_due_cvn.addView(iv_clear_due_cvn, param);
						}
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									ResLoader.getDim(
											R.string.alp_cmd_retry));
							ll_cvn.addView(ll_due_cvn, param);
						}
					}
					{
						android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						ll_due.addView(ll_cvn, param);
					}
					{
						android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						ll.addView(ll_due, param);
					}
					// The phone row is always visible. It comes right after the two hidden
					// sections, and its top margin spaces it from whichever row ends up above it.
					LinearLayout ll_mobile_phone_no = new LinearLayout(mContext,
							null);
					ll_mobile_phone_no
							.setBackgroundColor(ResLoader.getColor(2131099660));
					ll_mobile_phone_no
							.setOrientation(LinearLayout.HORIZONTAL);
					{
						TextView tv = new TextView(mContext, null);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextColor(ResLoader.getColor(2131099672));
						tv.setText("手机号        ");
						tv.setPadding(
								ResLoader.getDim(
										R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader
										.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
								.getDim(R.string.error_this_field_cannot_contain_special_character));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.MATCH_PARENT);
							ll_mobile_phone_no.addView(tv, param);
						}

						EditText et_mobile_phone_no = new EditText(mContext,
								null);

						// Only the digits 0 to 9 pass. A '+', '-' or space is dropped as it is
						// typed, so the text read back is a plain digit string of any length. The
						// hint asks for the phone number registered with the bank.
						et_mobile_phone_no
								.setKeyListener(DigitsKeyListener
										.getInstance("1234567890"));
						et_mobile_phone_no.setId(R.id.et_mobile_phone_no);
						et_mobile_phone_no
								.setImeOptions(EditorInfo.IME_ACTION_DONE);
						et_mobile_phone_no.setBackgroundDrawable(null);
						et_mobile_phone_no.setTextColor(ResLoader
								.getColor(2131099652));
						et_mobile_phone_no.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								ResLoader
										.getDim(R.string.error_this_field_cannot_contain_special_character));
						et_mobile_phone_no.setHint("银行预留手机号");
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(0.0, "dp"),
									LayoutParams.WRAP_CONTENT);
							param.weight = 10;
							ll_mobile_phone_no.addView(et_mobile_phone_no,
									param);
						}
						ImageView iv_clear_phone = new ImageView(mContext, null);

						iv_clear_phone.setVisibility(View.INVISIBLE);
						iv_clear_phone.setId(R.id.iv_clear_phone);
						iv_clear_phone.setImageDrawable(ResLoader
								.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
						iv_clear_phone.setPadding(ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(28.0, "dp"),
									ResLoader.getDim(28.0, "dp"));
							param.gravity = Gravity.CENTER_VERTICAL;
							ll_mobile_phone_no.addView(iv_clear_phone, param);
						}
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									ResLoader.getDim(
											R.string.alp_cmd_retry));
							param.setMargins(ResLoader
									.getDim(0.0, "dp"), ResLoader
											.getDim(
													R.string.pull_to_refresh_release_label),
									ResLoader.getDim(0.0, "dp"),
									ResLoader.getDim(0.0, "dp"));
							ll.addView(ll_mobile_phone_no, param);
						}
					}

					// Divider between the phone and verification code rows, built the same way as
					// the credit card divider.
					View divider = new View(mContext,
							null);
					divider.setBackgroundColor(ResLoader.getColor(2131099658));
					{
						android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0,
								"dp"));
						param.setMargins(
								ResLoader
										.getDim(
												R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader
										.getDim(
												R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"));
						ll.addView(divider, param);
					}
					LinearLayout ll_verification_code = new LinearLayout(
							mContext, null);

					ll_verification_code
							.setBackgroundColor(ResLoader.getColor(2131099660));
					ll_verification_code
							.setOrientation(LinearLayout.HORIZONTAL);
					{
						TextView tv = new TextView(mContext, null);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextColor(ResLoader.getColor(2131099672));
						tv.setText("验证码        ");
						tv.setPadding(
								ResLoader.getDim(
										R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader
										.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
								.getDim(R.string.error_this_field_cannot_contain_special_character));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.MATCH_PARENT);
							ll_verification_code.addView(tv, param);
						}
						// This inner horizontal layout splits the row's content area between the
						// code field and the get-code button.
						LinearLayout ll_layout = new LinearLayout(mContext, null);

						ll_layout.setOrientation(LinearLayout.HORIZONTAL);
						{
							EditText et_verification_code = new EditText(
									mContext, null);

							et_verification_code
									.setKeyListener(DigitsKeyListener
											.getInstance("1234567890"));
							et_verification_code
									.setId(R.id.et_verification_code);
							et_verification_code
									.setImeOptions(EditorInfo.IME_ACTION_DONE);
							et_verification_code.setBackgroundDrawable(null);
							et_verification_code.setTextColor(ResLoader
									.getColor(2131099652));
							et_verification_code.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									ResLoader
											.getDim(R.string.error_this_field_cannot_contain_special_character));
							et_verification_code.setHint("请输入验证码");
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(0.0, "dp"),
										LayoutParams.WRAP_CONTENT);
								// Weights 6 and 4 split ll_layout's leftover width 6:4. For
								// example, 500 px of leftover space gives the field 300 px and the
								// button 200 px, on top of their base widths.
								param.weight = 6;
								ll_layout.addView(et_verification_code, param);
							}
							// The get-code control is a clickable-looking TextView, not a Button,
							// with id R.id.tv_get_verification_code. It uses the same background
							// and text color ids as btn_ok; its text color id is the one the rows
							// use for their background. Its MATCH_PARENT height fills the row.
							TextView tv_get_verification_code = new TextView(
									mContext, null);

							tv_get_verification_code.setGravity(Gravity.CENTER);
							tv_get_verification_code
									.setId(R.id.tv_get_verification_code);
							tv_get_verification_code
									.setBackgroundColor(ResLoader
											.getColor(2131099665));
							tv_get_verification_code.setTextColor(ResLoader
									.getColor(2131099660));
							tv_get_verification_code
									.setText("获取验证码");
							tv_get_verification_code
									.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
											.getDim(R.string.error_this_field_cannot_contain_special_character));
							{
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(0.0, "dp"),
										LayoutParams.MATCH_PARENT);
								param.weight = 4;
								ll_layout.addView(tv_get_verification_code,
										param);
							}
							{
								// ll_layout takes weight 10 in the row, so the field and the
								// button together span all the width after the label.
								android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ResLoader.getDim(0.0, "dp"),
										LayoutParams.MATCH_PARENT);
								param.weight = 10;
								ll_verification_code.addView(ll_layout, param);
							}
						}
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									ResLoader.getDim(
											R.string.alp_cmd_retry));
							ll.addView(ll_verification_code, param);
						}
					}
					// Payment password row with id R.id.ll_zhifu_pwd, starting GONE. Unlike the
					// other hidden sections, it is a single row added directly to ll with no
					// wrapper.
					LinearLayout ll_zhifu_pwd = new LinearLayout(mContext, null);
					ll_zhifu_pwd.setVisibility(View.GONE);
					ll_zhifu_pwd.setId(R.id.ll_zhifu_pwd);
					ll_zhifu_pwd
							.setBackgroundColor(ResLoader.getColor(2131099660));
					ll_zhifu_pwd
							.setOrientation(LinearLayout.HORIZONTAL);

					{
						TextView tv = new TextView(mContext, null);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setTextColor(ResLoader.getColor(2131099672));
						tv.setText("支付密码    ");
						tv.setPadding(
								ResLoader.getDim(
										R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader
										.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
								.getDim(R.string.error_this_field_cannot_contain_special_character));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.MATCH_PARENT);
							ll_zhifu_pwd.addView(tv, param);
						}

						EditText et_zhifu_pwd = new EditText(mContext, null);

						et_zhifu_pwd.setId(R.id.et_zhifu_pwd);
						et_zhifu_pwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
						// The password input type together with PasswordTransformationMethod shows
						// typed characters as dots. The text stays masked until some code changes
						// the transformation method.
						et_zhifu_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						et_zhifu_pwd
								.setTransformationMethod(PasswordTransformationMethod.getInstance());
						et_zhifu_pwd.setBackgroundDrawable(null);
						et_zhifu_pwd.setTextColor(ResLoader.getColor(2131099652));
						et_zhifu_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								ResLoader
										.getDim(R.string.error_this_field_cannot_contain_special_character));
						et_zhifu_pwd.setHint("请设置支付密码");
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(0.0, "dp"),
									LayoutParams.WRAP_CONTENT);
							param.weight = 10;
							ll_zhifu_pwd.addView(et_zhifu_pwd, param);
						}
						ImageView iv_show_pwd = new ImageView(mContext,
								null);

						// Unlike the clear icons, this icon is visible from the start. Its
						// drawable is set as the background, so it fills the whole getDim(28.0,
						// "dp") square; padding insets only content, not the background.
						iv_show_pwd.setId(R.id.iv_show_pwd);
						iv_show_pwd
								.setBackgroundDrawable(ResLoader
										.getDrawable(com.elnora.core.R.drawable.abs__cab_background_top_holo_light));
						iv_show_pwd.setPadding(ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"),
								ResLoader.getDim(4.0, "dp"));
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									ResLoader.getDim(28.0, "dp"),
									ResLoader.getDim(28.0, "dp"));
							param.gravity = Gravity.CENTER_VERTICAL;
							ll_zhifu_pwd.addView(iv_show_pwd, param);
						}
						{
							android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									ResLoader.getDim(
											R.string.alp_cmd_retry));
							param.setMargins(ResLoader.getDim(0.0, "dp"),
									ResLoader.getDim(
											R.string.pull_to_refresh_release_label),
									ResLoader.getDim(0.0, "dp"),
									ResLoader.getDim(0.0, "dp"));
							ll.addView(ll_zhifu_pwd, param);
						}
					}
					// Footer text with id R.id.tv_footer. It is loaded through ResLoader.getString
					// by a numeric id rather than a fixed string, and uses its own text-size
					// dimension, different from the rows. Equal left and right padding keeps it
					// inset inside the column.
					TextView tv_footer = new TextView(mContext, null);
					tv_footer.setId(R.id.tv_footer);
					tv_footer.setTextColor(ResLoader.getColor(2131099672));
					tv_footer
							.setText(ResLoader.getString(2131230726));
					tv_footer.setPadding(
							ResLoader.getDim(R.string.pull_to_refresh_release_label),
							ResLoader.getDim(0.0, "dp"),
							ResLoader.getDim(R.string.pull_to_refresh_release_label),
							ResLoader.getDim(0.0, "dp"));
					tv_footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader
							.getDim(R.string.error_url_not_valid));
					{
						android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						param.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader
								.getDim(R.string.alp_lockscreen_access_pattern_cleared),
								ResLoader.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						ll.addView(tv_footer, param);
					}
					// Confirm button with id R.id.btn_ok and the text "Done", at the bottom of the
					// column. Its text size uses the same ResLoader dimension as the header title,
					// and its height comes from its own dimension.
					Button btn_ok = new Button(mContext, null);

					btn_ok.setId(R.id.btn_ok);
					btn_ok.setBackgroundColor(ResLoader.getColor(2131099665));
					btn_ok.setTextColor(ResLoader.getColor(2131099660));
					btn_ok.setText("完成");
					btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
					{
						android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, ResLoader.getDim(
										R.string.error_ip_not_valid));
						param.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader
								.getDim(R.string.pull_to_refresh_release_label), ResLoader
								.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
						ll.addView(btn_ok, param);
					}
					{
						// ScrollView is a FrameLayout, so the column's params must be
						// FrameLayout.LayoutParams. The side margins inset every row from the
						// screen edges while the column keeps MATCH_PARENT width minus those
						// margins.
						android.widget.FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						param.setMargins(
								ResLoader.getDim(R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"), ResLoader
										.getDim(
												R.string.pull_to_refresh_release_label),
								ResLoader.getDim(0.0, "dp"));
						scrollView.addView(ll, param);
					}
				}
				{
					// WRAP_CONTENT makes the scroll area only as tall as the column, but the root
					// LinearLayout caps it at the height left below the header. Beyond that height
					// the ScrollView scrolls.
					android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					ll_content.addView(scrollView, param);
				}
			}
		}
		{
			android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		// Returns the root unattached to any parent. All nested views are already added, so
		// findViewById on this root reaches every id set above.
		return ll_content;
	}
}
