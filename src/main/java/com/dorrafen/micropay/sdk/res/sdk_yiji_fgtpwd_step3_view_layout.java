/*
 * Builds the screen for resetting the payment password entirely in code and returns its root view.
 * The screen has a header with a logo and a centred title, then a scrolling form. The form holds a
 * tip line, a verification-code row with a get-code control, two masked password rows split by a
 * thin divider, and a finish button. Sizes, colours and images come from ResLoader lookups. The
 * caller reaches the interactive widgets through the ids set here.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

public class sdk_yiji_fgtpwd_step3_view_layout {
	/**
	 * Every call builds a new, detached tree and keeps no reference to it, so the caller owns the
	 * result and must attach it. Children are added in top-to-bottom order, and each parent is
	 * filled before it is added to its own parent.
	 */
	public View createView(Context context){
// The root stacks the fixed header above the scroll area. In the layout params, -1 means
// MATCH_PARENT and -2 means WRAP_CONTENT.
LinearLayout mainLayout = new LinearLayout(context,null);
mainLayout.setBackgroundColor(ResLoader.getColor(2131099664));
mainLayout.setOrientation(LinearLayout.VERTICAL);
// llHead and rlHead both get the height from the same getDim call, so the header keeps one fixed
// height instead of sizing to its content.
LinearLayout llHead = new LinearLayout(context,null);
llHead.setId(R.id.llHead);
llHead.setBackgroundColor(ResLoader.getColor(R.raw.beep));
llHead.setOrientation(LinearLayout.VERTICAL);
RelativeLayout rlHead = new RelativeLayout(context,null);
rlHead.setBackgroundColor(ResLoader.getColor(R.raw.beep));
// The logo has no positioning rule, so it sits at the top-left of the header. It wraps its width
// and fills the header height, and its 22dp padding on every side shrinks the drawable inside that
// box.
ImageView imgLogo = new ImageView(context,null);
imgLogo.setId(R.id.imgLogo);
imgLogo.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
imgLogo.setPadding(ResLoader.getDim(22,"dp"),ResLoader.getDim(22,"dp"),ResLoader.getDim(22,"dp"),ResLoader.getDim(22,"dp"));
rlHead.addView(imgLogo,new RelativeLayout.LayoutParams(-2,-1));
TextView txvTitle = new TextView(context,null);
txvTitle.setTextColor(0xFFFFFFFF);
txvTitle.setText("收银台-示例钱包");
// COMPLEX_UNIT_PX uses the getDim result as raw pixels, so the value is not scaled by density a
// second time.
txvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
RelativeLayout.LayoutParams txvTitle_layoutParams = new RelativeLayout.LayoutParams(-2,-2);
// CENTER_IN_PARENT centres the title across the whole header, measured independently of the logo
// beside it.
txvTitle_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
rlHead.addView(txvTitle,txvTitle_layoutParams);
llHead.addView(rlHead,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
mainLayout.addView(llHead,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
// A ScrollView accepts only one direct child, so every form element goes into llFgtChknum. The
// header stays outside the scroll view and does not scroll.
ScrollView mScrollView = new ScrollView(context,null);
LinearLayout llFgtChknum = new LinearLayout(context,null);
llFgtChknum.setOrientation(LinearLayout.VERTICAL);
TextView txvTip = new TextView(context,null);
txvTip.setId(R.id.txvTip);
txvTip.setTextColor(ResLoader.getColor(2131099672));
// setText stores the string as written, so the %s placeholder appears as is unless the text is set
// again later.
txvTip.setText("已向%s发送短信,请在输入框中输入付款校验码以完成付款");
LinearLayout.LayoutParams txvTip_layoutParams = new LinearLayout.LayoutParams(-1,-2);
txvTip_layoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
llFgtChknum.addView(txvTip,txvTip_layoutParams);
LinearLayout llChknum = new LinearLayout(context,null);
// This row and the password rows below follow one pattern: a horizontal band with a solid
// background holding a label, an input and a trailing control, all centred vertically.
llChknum.setGravity(Gravity.CENTER_VERTICAL);
llChknum.setBackgroundColor(ResLoader.getColor(2131099660));
llChknum.setOrientation(LinearLayout.HORIZONTAL);
TextView txvChknum = new TextView(context,null);
txvChknum.setGravity(Gravity.CENTER_VERTICAL);
txvChknum.setTextColor(ResLoader.getColor(2131099672));
txvChknum.setText("验证码");
txvChknum.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
txvChknum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
// Each child's width is given through getDim(0,"dp"), and the space is shared by weight 3:5:4, a
// total of 12. If that width is 0, a row 360 px wide gives the label 90 px, the input 150 px and
// the get-code control 120 px.
LinearLayout.LayoutParams txvChknum_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-1);
txvChknum_layoutParams.weight=3;
llChknum.addView(txvChknum,txvChknum_layoutParams);
EditText edtChknum = new EditText(context,null);
// DigitsKeyListener accepts only the characters 0 to 9, so any other typed or pasted character is
// dropped.
edtChknum.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
edtChknum.setId(R.id.edtChknum);
edtChknum.setImeOptions(EditorInfo.IME_ACTION_DONE);
// A null background removes the default EditText underline, so the row's band colour shows through
// behind the input.
edtChknum.setBackgroundDrawable(null);
edtChknum.setTextColor(ResLoader.getColor(2131099673));
edtChknum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
edtChknum.setHint("请输入验证码");
LinearLayout.LayoutParams edtChknum_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-2);
edtChknum_layoutParams.weight=5;
llChknum.addView(edtChknum,edtChknum_layoutParams);
// The get-code control is a plain TextView styled as a button, centred in its weighted slot. Its
// id is how it is found to respond to taps.
TextView btnSendChknum = new TextView(context,null);
btnSendChknum.setGravity(Gravity.CENTER);
btnSendChknum.setId(R.id.btnSendChknum);
btnSendChknum.setBackgroundColor(ResLoader.getColor(2131099665));
btnSendChknum.setTextColor(ResLoader.getColor(2131099660));
btnSendChknum.setText("获取验证码");
btnSendChknum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
LinearLayout.LayoutParams btnSendChknum_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-1);
btnSendChknum_layoutParams.weight=4;
llChknum.addView(btnSendChknum,btnSendChknum_layoutParams);
// The row height comes from a getDim lookup rather than the row's content. The top margin from
// that lookup spaces this row below the tip.
LinearLayout.LayoutParams llChknum_layoutParams = new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.alp_cmd_retry));
llChknum_layoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
llFgtChknum.addView(llChknum,llChknum_layoutParams);
TextView txvFgtPaypwd = new TextView(context,null);
txvFgtPaypwd.setTextColor(ResLoader.getColor(2131099672));
txvFgtPaypwd.setText("重置移动支付密码");
txvFgtPaypwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
LinearLayout.LayoutParams txvFgtPaypwd_layoutParams = new LinearLayout.LayoutParams(-2,-2);
txvFgtPaypwd_layoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label));
txvFgtPaypwd_layoutParams.weight=2;
llFgtChknum.addView(txvFgtPaypwd,txvFgtPaypwd_layoutParams);
LinearLayout llPaypwd = new LinearLayout(context,null);
llPaypwd.setGravity(Gravity.CENTER_VERTICAL);
llPaypwd.setBackgroundColor(ResLoader.getColor(2131099660));
llPaypwd.setOrientation(LinearLayout.HORIZONTAL);
TextView txvPaypwd = new TextView(context,null);
txvPaypwd.setGravity(Gravity.CENTER_VERTICAL);
txvPaypwd.setTextColor(ResLoader.getColor(2131099672));
txvPaypwd.setText("设置支付密码");
txvPaypwd.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
txvPaypwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
LinearLayout.LayoutParams txvPaypwd_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-1);
txvPaypwd_layoutParams.weight=4;
llPaypwd.addView(txvPaypwd,txvPaypwd_layoutParams);
EditText edtPaypwd = new EditText(context,null);
edtPaypwd.setId(R.id.edtPaypwd);
edtPaypwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
// The password input type and PasswordTransformationMethod are both applied, so typed characters
// are shown masked.
edtPaypwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
edtPaypwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
edtPaypwd.setBackgroundDrawable(null);
edtPaypwd.setTextColor(ResLoader.getColor(2131099652));
edtPaypwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
edtPaypwd.setHint("请输入支付密码");
// The icon after this input has a fixed 28dp width and no weight, so only the space left over is
// split 4:8 between label and input. For example, 300 px left over gives the label 100 px and the
// input 200 px.
LinearLayout.LayoutParams edtPaypwd_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-2);
edtPaypwd_layoutParams.weight=8;
llPaypwd.addView(edtPaypwd,edtPaypwd_layoutParams);
ImageView imgPasswordEye1 = new ImageView(context,null);
// INVISIBLE keeps the icon's 28dp slot in the layout, so showing it later does not make the input
// narrower.
imgPasswordEye1.setVisibility(View.INVISIBLE);
// The id set is R.id.imgPasswordEye, not a name ending in 1, so any lookup must use that id.
imgPasswordEye1.setId(R.id.imgPasswordEye);
imgPasswordEye1.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
imgPasswordEye1.setPadding(ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"));
LinearLayout.LayoutParams imgPasswordEye1_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(28,"dp"),ResLoader.getDim(28,"dp"));
imgPasswordEye1_layoutParams.gravity = Gravity.CENTER_VERTICAL;
llPaypwd.addView(imgPasswordEye1,imgPasswordEye1_layoutParams);
llFgtChknum.addView(llPaypwd,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.alp_cmd_retry)));
// A 1dp line inset 32dp on each side divides the two password rows.
View imgBtnline1 = new View(context,null);
imgBtnline1.setBackgroundColor(ResLoader.getColor(2131099658));
LinearLayout.LayoutParams imgBtnline1_layoutParams = new LinearLayout.LayoutParams(-1,ResLoader.getDim(1,"dp"));
imgBtnline1_layoutParams.setMargins(ResLoader.getDim(32,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(32,"dp"),ResLoader.getDim(0,"dp"));
llFgtChknum.addView(imgBtnline1,imgBtnline1_layoutParams);
// The confirmation row repeats the password row: same 4:8 weights, the same 28dp invisible icon
// and the same masking. Only its label and its ids differ.
LinearLayout llPaypwd2 = new LinearLayout(context,null);
llPaypwd2.setGravity(Gravity.CENTER_VERTICAL);
llPaypwd2.setBackgroundColor(ResLoader.getColor(2131099660));
llPaypwd2.setOrientation(LinearLayout.HORIZONTAL);
TextView txvcfmPaypwd = new TextView(context,null);
txvcfmPaypwd.setGravity(Gravity.CENTER_VERTICAL);
txvcfmPaypwd.setTextColor(ResLoader.getColor(2131099672));
txvcfmPaypwd.setText("确认支付密码");
txvcfmPaypwd.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
txvcfmPaypwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
LinearLayout.LayoutParams txvcfmPaypwd_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-1);
txvcfmPaypwd_layoutParams.weight=4;
llPaypwd2.addView(txvcfmPaypwd,txvcfmPaypwd_layoutParams);
EditText edtcfmPaypwd = new EditText(context,null);
edtcfmPaypwd.setId(R.id.edtcfmPaypwd);
edtcfmPaypwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
edtcfmPaypwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
edtcfmPaypwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
edtcfmPaypwd.setBackgroundDrawable(null);
edtcfmPaypwd.setTextColor(ResLoader.getColor(2131099652));
edtcfmPaypwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
edtcfmPaypwd.setHint("请输入支付密码");
LinearLayout.LayoutParams edtcfmPaypwd_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-2);
edtcfmPaypwd_layoutParams.weight=8;
llPaypwd2.addView(edtcfmPaypwd,edtcfmPaypwd_layoutParams);
ImageView imgPasswordEye3 = new ImageView(context,null);
imgPasswordEye3.setVisibility(View.INVISIBLE);
imgPasswordEye3.setId(R.id.imgPasswordEye3);
imgPasswordEye3.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
imgPasswordEye3.setPadding(ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"));
LinearLayout.LayoutParams imgPasswordEye3_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(28,"dp"),ResLoader.getDim(28,"dp"));
imgPasswordEye3_layoutParams.gravity = Gravity.CENTER_VERTICAL;
llPaypwd2.addView(imgPasswordEye3,imgPasswordEye3_layoutParams);
llFgtChknum.addView(llPaypwd2,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.alp_cmd_retry)));
// The finish button fills the width, takes its height from getDim, and sits 30dp below the last
// password row.
Button btnNext = new Button(context,null);
btnNext.setId(R.id.btnNext);
btnNext.setBackgroundColor(ResLoader.getColor(2131099665));
btnNext.setTextColor(ResLoader.getColor(2131099660));
btnNext.setText("完成");
btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
LinearLayout.LayoutParams btnNext_layoutParams = new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.error_ip_not_valid));
btnNext_layoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(30,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
llFgtChknum.addView(btnNext,btnNext_layoutParams);
// These are FrameLayout params because ScrollView extends FrameLayout. The side margins inset the
// whole form from the screen edges.
FrameLayout.LayoutParams llFgtChknum_layoutParams = new FrameLayout.LayoutParams(-1,-2);
llFgtChknum_layoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"));
mScrollView.addView(llFgtChknum,llFgtChknum_layoutParams);
// The scroll area wraps its content height under the header, so the screen ends where the form
// ends.
mainLayout.addView(mScrollView,new LinearLayout.LayoutParams(-1,-2));
LinearLayout.LayoutParams mainLayout_layoutParams = new LinearLayout.LayoutParams(-1,-1);
return mainLayout;}}
