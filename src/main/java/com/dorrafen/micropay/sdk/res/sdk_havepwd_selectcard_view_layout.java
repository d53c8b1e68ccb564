/*
 * Builds a payment screen in code and returns its root view. The layout stacks, from top to
 * bottom: a title bar, an order row, a hidden rate row, a card-type row, a link to use another
 * card, a next-step button, a login line, and a footer. Colors, images and sizes come from
 * ResLoader. Sizes are looked up either by resource id or from a number paired with a "dp" unit
 * string, and text sizes are applied as raw pixels. Only the root is returned, so the fixed ids
 * set on inner views are the only handles for reaching them later.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_havepwd_selectcard_view_layout {
  
 // Builds the bank card selection screen used when a payment password already exists
 public View createView(Context context){
  // The root is vertical: the content column ll2 comes first and the footer text is added after
  // it, so the footer can take whatever height ll2 leaves.
  LinearLayout ll1 = new LinearLayout(context, null);
  ll1.setBackgroundColor(ResLoader.getColor(
    2131099663));
  ll1.setOrientation(android.widget.LinearLayout.VERTICAL);

  LinearLayout ll2 = new LinearLayout(context, null);
  ll2.setOrientation(android.widget.LinearLayout.VERTICAL);

  // Title bar: an icon on the left and the title text centered over the whole bar.
  RelativeLayout rl1 = new RelativeLayout(context, null);
  rl1.setBackgroundColor(ResLoader.getColor(
    R.raw.beep));

  ImageView img = new ImageView(context, null);
  img.setId(2131361840);
  img.setImageDrawable(ResLoader.getDrawable(
    com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
  img.setPadding(ResLoader.getDim(22.0D, "dp"), 
    ResLoader.getDim(22.0D, "dp"), 
    ResLoader.getDim(22.0D, "dp"), 
    ResLoader.getDim(22.0D, "dp"));
  // The params are wrap_content width (-2) and match_parent height (-1), so the icon stretches to
  // the bar's height inside its 22 dp padding on every side.
  RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(-2, -1);

  rl1.addView(img, img_params);

  TextView t1 = new TextView(context, null);
  t1.setTextColor(
    -1);

  t1.setText("收银台-易极付");
  t1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_phone_not_valid));
  RelativeLayout.LayoutParams t1_params = new RelativeLayout.LayoutParams(-2, -2);
  // Rule 13 is CENTER_IN_PARENT, so the title centers on the full bar width and ignores the icon
  // beside it.
  t1_params.addRule(13);

  rl1.addView(t1, t1_params);

  ll2.addView(rl1, new LinearLayout.LayoutParams(-1, 
    ResLoader.getDim(R.string.pull_to_refresh_pull_label)));

  // Order summary row. Gravity 16 is CENTER_VERTICAL. The row's side padding is reused by the
  // heading, the card row, the link and the button, which keeps their left edges aligned.
  LinearLayout ll3 = new LinearLayout(context, null);
  ll3.setGravity(16);
  ll3.setId(2131361841);
  ll3.setBackgroundColor(ResLoader.getColor(
    2131099670));
  ll3.setOrientation(android.widget.LinearLayout.HORIZONTAL);
  ll3.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"));

  LinearLayout ll4 = new LinearLayout(context, null);
  ll4.setOrientation(1);

  // This view gets an id but no text, so its content can only be set later by looking it up
  // through that id.
  TextView t2 = new TextView(context, null);
  t2.setId(2131361842);
  t2.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_url_not_valid));
  LinearLayout.LayoutParams t2_params = new LinearLayout.LayoutParams(-2, -2);

  ll4.addView(t2, t2_params);

  // Orientation 0 is horizontal, which places the order-number label and its empty value text side
  // by side.
  LinearLayout ll5 = new LinearLayout(context, null);
  ll5.setOrientation(0);

  TextView t3 = new TextView(context, null);
  t3.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t3.setText("订单号:");
  t3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_url_not_valid));
  LinearLayout.LayoutParams t3_params = new LinearLayout.LayoutParams(-2, -2);

  ll5.addView(t3, t3_params);

  TextView t4 = new TextView(context, null);
  t4.setId(2131361843);
  t4.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_url_not_valid));
  LinearLayout.LayoutParams t4_params = new LinearLayout.LayoutParams(-2, -2);

  ll5.addView(t4, t4_params);

  ll4.addView(ll5, new LinearLayout.LayoutParams(-2, -2));

  // Reassigning ll5 and t4 only rebinds the local variables; the earlier views are already
  // attached to their parents and stay in the tree.
  ll5 = new LinearLayout(context, null);
  // Visibility 8 is GONE, so this amount and exchange-rate row takes no space until someone makes
  // it visible through its id.
  ll5.setVisibility(8);
  ll5.setId(2131361869);
  t4 = new TextView(context, null);
  t4.setId(2131361870);
  t4.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t4.setText("$0.00");
  t4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_url_not_valid));

  t4_params = new LinearLayout.LayoutParams(-2, -2);

  ll5.addView(t4, t4_params);

  t4 = new TextView(context, null);
  t4.setId(2131361871);
  t4.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t4.setText("汇率：");
  t4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_url_not_valid));

  t4_params = new LinearLayout.LayoutParams(-2, -2);

  t4_params.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"));

  ll5.addView(t4, t4_params);

  t4 = new TextView(context, null);
  t4.setId(2131361872);
  t4.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t4.setText("");
  t4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_url_not_valid));

  t4_params = new LinearLayout.LayoutParams(-2, -2);

  ll5.addView(t4, t4_params);

  ll4.addView(ll5, new LinearLayout.LayoutParams(-2, -2));

  // Width 0 with weight 3 lets LinearLayout share the row width by weight. With rl2 at weight 2, a
  // 500 px inner width splits into 300 px for the text column and 200 px for the amount.
  LinearLayout.LayoutParams ll4_params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0D, "dp"), -2);
  ll4_params.weight = 3.0F;

  ll3.addView(ll4, ll4_params);

  RelativeLayout rl2 = new RelativeLayout(context, null);
  t4 = new TextView(context, null);
  t4.setId(2131361844);
  t4.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t4.setText("￥0.00");
  t4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_phone_not_valid));
  RelativeLayout.LayoutParams t9_params = new RelativeLayout.LayoutParams(-2, -2);
  // Rules 11 (ALIGN_PARENT_RIGHT) and 15 (CENTER_VERTICAL) pin the amount to the right edge of its
  // column, centered vertically.
  t9_params.addRule(11);
  t9_params.addRule(15);

  rl2.addView(t4, t9_params);

  LinearLayout.LayoutParams rl2_params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0D, "dp"), -2);
  rl2_params.weight = 2.0F;

  ll3.addView(rl2, rl2_params);

  ll2.addView(ll3, new LinearLayout.LayoutParams(-1, 
    ResLoader.getDim(R.string.error_creditcard_number_not_valid)));

  // A full-width divider, 1 dp high, placed under the order row.
  View v1 = new View(context, null);
  v1.setBackgroundColor(
    ResLoader.getColor(
    2131099669));

  LinearLayout.LayoutParams v1_params = new LinearLayout.LayoutParams(-1, 
    ResLoader.getDim(1.0D, "dp"));

  ll2.addView(v1, v1_params);

  TextView t6 = new TextView(context, null);
  t6.setTextColor(
    ResLoader.getColor(
    2131099652));

  t6.setText("选择支付的银行卡");
  t6.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"));

  t6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
  LinearLayout.LayoutParams t6_params = new LinearLayout.LayoutParams(-1, -2);

  // Equal top and bottom margins space the heading between the two dividers around it.
  t6_params.setMargins(ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_from_bottom_refreshing_label), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_from_bottom_refreshing_label));

  ll2.addView(t6, t6_params);

  View v6 = new View(context, null);
  v6.setBackgroundColor(
    ResLoader.getColor(
    2131099669));

  v1_params = new LinearLayout.LayoutParams(-1, 
    ResLoader.getDim(1.0D, "dp"));

  ll2.addView(v6, v1_params);

  // A new row replaces the local ll3. The label takes weight 2 and the card details take weight 9,
  // giving 2/11 and 9/11 of the width after padding.
  ll3 = new LinearLayout(context, null);
  ll3.setGravity(16);
  ll3.setBackgroundColor(
    ResLoader.getColor(
    2131099660));

  ll3.setOrientation(android.widget.LinearLayout.HORIZONTAL);
  ll3.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"));

  t6 = new TextView(context, null);
  t6.setText("卡类型");
  t6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

  t6_params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0D, "dp"), -2);
  t6_params.weight = 2.0F;

  ll3.addView(t6, t6_params);

  // The card details are three texts, all with ids and no initial text: one on the left, one right
  // after it, and one pinned to the right edge.
  rl2 = new RelativeLayout(context, null);
  rl2.setId(2131361873);
  t6 = new TextView(context, null);
  t6.setId(2131361821);
  t6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

  t9_params = new RelativeLayout.LayoutParams(-2, -2);
  t9_params.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"));

  rl2.addView(t6, t9_params);

  t6 = new TextView(context, null);
  t6.setId(2131361822);
  t6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

  t9_params = new RelativeLayout.LayoutParams(-2, -2);
  // Rule 1 is RIGHT_OF, anchored to id 2131361821, which is set on the previous text in this same
  // RelativeLayout. If either id changes without the other, the anchor no longer resolves and the
  // two texts stop lining up.
  t9_params.addRule(1, 2131361821);
  t9_params.setMargins(ResLoader.getDim(8.5D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"));

  rl2.addView(t6, t9_params);

  t6 = new TextView(context, null);
  t6.setId(2131361823);
  t6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

  t9_params = new RelativeLayout.LayoutParams(-2, -2);

  // Rule 11 right-aligns the third text. If the first two texts grow wide enough, they can overlap
  // it, because nothing ties them to it.
  t9_params.addRule(11);

  rl2.addView(t6, t9_params);

  t6_params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0D, "dp"), -2);
  t6_params.weight = 9.0F;

  ll3.addView(rl2, t6_params);

  ll2.addView(ll3, new LinearLayout.LayoutParams(-1, 
    ResLoader.getDim(R.string.alp_cmd_retry)));

  View v9 = new View(context, null);
  v9.setBackgroundColor(
    ResLoader.getColor(
    2131099669));

  t6_params = new LinearLayout.LayoutParams(-1, 
    ResLoader.getDim(1.0D, "dp"));

  // The bottom margin separates this divider from the link below it.
  t6_params.setMargins(ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.error_email_address_not_valid));

  ll2.addView(v9, t6_params);

  t6 = new TextView(context, null);
  t6.setId(2131361874);
  t6.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t6.setText("使用其它银行卡>>");
  // setClickable only makes the text respond to taps; no listener is attached here, so any action
  // has to be added through its id.
  t6.setClickable(true);
  t6.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"));

  t6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

  t6_params = new LinearLayout.LayoutParams(-1, -2);

  t6_params.setMargins(ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_from_bottom_refreshing_label), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.pull_to_refresh_from_bottom_release_label));

  ll2.addView(t6, t6_params);

  Button btn2 = new Button(context, null);
  btn2.setId(2131361851);
  btn2.setBackgroundColor(
    ResLoader.getColor(
    2131099665));

  btn2.setTextColor(
    ResLoader.getColor(
    2131099660));

  btn2.setText("下一步");
  btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_phone_not_valid));
  // The button spans the full width, and its height comes from a resource dimension. Its side
  // margins match the rows' padding.
  LinearLayout.LayoutParams btn2_params = new LinearLayout.LayoutParams(-1, 
    ResLoader.getDim(R.string.error_ip_not_valid));

  btn2_params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(R.string.pull_to_refresh_from_bottom_release_label), 
    ResLoader.getDim(R.string.pull_to_refresh_release_label), 
    ResLoader.getDim(0.0D, "dp"));

  ll2.addView(btn2, btn2_params);

  TextView t9 = new TextView(context, null);
  t9.setId(2131361875);
  t9.setTextColor(
    ResLoader.getColor(
    R.raw.shake_sound));

  t9.setText("使用易极付账户进行登录");
  LinearLayout.LayoutParams t9_params2 = new LinearLayout.LayoutParams(-2, -2);

  // Gravity 1 is CENTER_HORIZONTAL. Because the view is wrap_content wide, this centers the view
  // itself within ll2.
  t9_params2.gravity = 1;

  t9_params2.setMargins(ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(24.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"));

  ll2.addView(t9, t9_params2);

  // ll2 wraps its height, which leaves the remaining root height to the footer added next.
  ll1.addView(ll2, new LinearLayout.LayoutParams(-1, -2));

  t9 = new TextView(context, null);
  // Gravity 81 is BOTTOM | CENTER_HORIZONTAL. With match_parent params filling the leftover
  // height, the footer text sits at the bottom center, lifted by the bottom margin.
  t9.setGravity(81);
  t9.setTextColor(
    ResLoader.getColor(
    2131099672));

  t9.setText(ResLoader.getString(2131230723));
  t9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    ResLoader.getDim(R.string.error_url_not_valid));

  t9_params2 = new LinearLayout.LayoutParams(-1, -1);

  t9_params2.setMargins(ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(0.0D, "dp"), 
    ResLoader.getDim(R.string.error_notvalid_personname));

  ll1.addView(t9, t9_params2);

  LinearLayout.LayoutParams tran_params = new LinearLayout.LayoutParams(-1, -1);

  // Only the root is returned; the caller is responsible for attaching it to a window or parent.
  return ll1;
 }
 
}
