/*
 * Builds the bank-card entry screen in code and returns its root view, stacking everything
 * vertically with no scroll container. A header with a logo and a centred title comes first. Then
 * come a cardholder row that starts hidden, a numeric card-number row with a hidden clear icon,
 * and a line holding an empty text view on the left and a supported-bank-list link on the right. A
 * full-width next button closes the screen. Ids on the interactive views let the caller look them
 * up.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_yiji_input_bank_number_layout {
	/**
	 * Each call creates a new, detached tree and returns it without keeping any reference. The
	 * header is built the same way as on the password-reset screen: the same fixed height, a logo
	 * at the top-left and a title centred across the whole header.
	 */
	public View createView(Context context){
LinearLayout mainLayout = new LinearLayout(context,null);
mainLayout.setBackgroundColor(ResLoader.getColor(2131099664));
mainLayout.setOrientation(LinearLayout.VERTICAL);
LinearLayout llHead = new LinearLayout(context,null);
llHead.setId(R.id.llHead);
llHead.setBackgroundColor(ResLoader.getColor(R.raw.beep));
llHead.setOrientation(LinearLayout.VERTICAL);
RelativeLayout rlHead = new RelativeLayout(context,null);
rlHead.setBackgroundColor(ResLoader.getColor(R.raw.beep));
ImageView imgLogo = new ImageView(context,null);
imgLogo.setId(R.id.imgLogo);
imgLogo.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
imgLogo.setPadding(ResLoader.getDim(22,"dp"),ResLoader.getDim(22,"dp"),ResLoader.getDim(22,"dp"),ResLoader.getDim(22,"dp"));
rlHead.addView(imgLogo,new RelativeLayout.LayoutParams(-2,-1));
TextView txvTitle = new TextView(context,null);
txvTitle.setTextColor(0xFFFFFFFF);
txvTitle.setText("收银台-示例钱包");
txvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
RelativeLayout.LayoutParams txvTitle_layoutParams = new RelativeLayout.LayoutParams(-2,-2);
txvTitle_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
rlHead.addView(txvTitle,txvTitle_layoutParams);
llHead.addView(rlHead,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
mainLayout.addView(llHead,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
LinearLayout llBankCardholder = new LinearLayout(context,null);
// GONE removes the cardholder row from layout entirely, margins included, so the card-number row
// moves up until this row is made visible.
llBankCardholder.setVisibility(View.GONE);
llBankCardholder.setId(R.id.llBankCardholder);
llBankCardholder.setBackgroundColor(ResLoader.getColor(2131099660));
llBankCardholder.setOrientation(LinearLayout.HORIZONTAL);
TextView txvBankCardholder = new TextView(context,null);
txvBankCardholder.setGravity(Gravity.CENTER_VERTICAL);
txvBankCardholder.setTextColor(ResLoader.getColor(2131099672));
txvBankCardholder.setText("持卡人");
txvBankCardholder.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
// Label and input share the row width 1:3. If both widths are 0, a 400 px row gives the label 100
// px and the input 300 px.
LinearLayout.LayoutParams txvBankCardholder_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-1);
txvBankCardholder_layoutParams.weight=1;
llBankCardholder.addView(txvBankCardholder,txvBankCardholder_layoutParams);
EditText edtBankCardholder = new EditText(context,null);
edtBankCardholder.setId(R.id.edtBankCardholder);
edtBankCardholder.setBackgroundDrawable(null);
edtBankCardholder.setTextColor(ResLoader.getColor(2131099673));
edtBankCardholder.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
edtBankCardholder.setHint("木**");
LinearLayout.LayoutParams edtBankCardholder_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-2);
edtBankCardholder_layoutParams.weight=3;
llBankCardholder.addView(edtBankCardholder,edtBankCardholder_layoutParams);
LinearLayout.LayoutParams llBankCardholder_layoutParams = new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.alp_cmd_retry));
llBankCardholder_layoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"));
mainLayout.addView(llBankCardholder,llBankCardholder_layoutParams);
LinearLayout llBankCard = new LinearLayout(context,null);
llBankCard.setBackgroundColor(ResLoader.getColor(2131099660));
llBankCard.setOrientation(LinearLayout.HORIZONTAL);
TextView txvBankCard = new TextView(context,null);
txvBankCard.setGravity(Gravity.CENTER_VERTICAL);
txvBankCard.setTextColor(ResLoader.getColor(2131099672));
txvBankCard.setText("银行卡号");
txvBankCard.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
LinearLayout.LayoutParams txvBankCard_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-1);
txvBankCard_layoutParams.weight=3;
llBankCard.addView(txvBankCard,txvBankCard_layoutParams);
EditText edtBankCard = new EditText(context,null);
edtBankCard.setId(R.id.edtBankCard);
// TYPE_CLASS_NUMBER asks for a numeric keyboard. Unlike a digits key listener, it does not itself
// block other pasted characters.
edtBankCard.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
edtBankCard.setBackgroundDrawable(null);
edtBankCard.setTextColor(ResLoader.getColor(2131099673));
edtBankCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
edtBankCard.setHint("请输入银行卡号");
LinearLayout.LayoutParams edtBankCard_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),-2);
// The 28dp clear icon has no weight, so the width left over is split 3:8. For example, 330 px left
// over gives the label 90 px and the input 240 px.
edtBankCard_layoutParams.weight=8;
llBankCard.addView(edtBankCard,edtBankCard_layoutParams);
ImageView imgBankCardClear = new ImageView(context,null);
// INVISIBLE keeps the icon's slot, so the card-number input does not change width when the icon is
// shown.
imgBankCardClear.setVisibility(View.INVISIBLE);
imgBankCardClear.setId(R.id.imgBankCardClear);
imgBankCardClear.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
imgBankCardClear.setPadding(ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"),ResLoader.getDim(4,"dp"));
LinearLayout.LayoutParams imgBankCardClear_layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(28,"dp"),ResLoader.getDim(28,"dp"));
imgBankCardClear_layoutParams.gravity = Gravity.CENTER_VERTICAL;
llBankCard.addView(imgBankCardClear,imgBankCardClear_layoutParams);
LinearLayout.LayoutParams llBankCard_layoutParams = new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.alp_cmd_retry));
llBankCard_layoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"));
mainLayout.addView(llBankCard,llBankCard_layoutParams);
// A RelativeLayout lets one view sit on the left and another on the right of the same line. Both
// children have equal margins from the same getDim lookup on every side.
RelativeLayout rlBankList = new RelativeLayout(context,null);
TextView txvBankList = new TextView(context,null);
// This text view has no text here, so it is empty until the caller sets it. With no rule, it sits
// at the top-left of the line.
txvBankList.setId(R.id.txvBankList);
txvBankList.setTextColor(ResLoader.getColor(2131099656));
txvBankList.setPadding(ResLoader.getDim(8,"dp"),ResLoader.getDim(8,"dp"),ResLoader.getDim(8,"dp"),ResLoader.getDim(8,"dp"));
RelativeLayout.LayoutParams txvBankList_layoutParams = new RelativeLayout.LayoutParams(-2,-2);
txvBankList_layoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label));
rlBankList.addView(txvBankList,txvBankList_layoutParams);
// The link groups a label and a small image 14dp tall, centred vertically. The 8dp right margin on
// the label keeps it apart from the image.
LinearLayout llChkbankList = new LinearLayout(context,null);
llChkbankList.setId(R.id.llChkbankList);
llChkbankList.setOrientation(LinearLayout.HORIZONTAL);
llChkbankList.setPadding(ResLoader.getDim(8,"dp"),ResLoader.getDim(8,"dp"),ResLoader.getDim(8,"dp"),ResLoader.getDim(8,"dp"));
TextView txvChkbankList = new TextView(context,null);
txvChkbankList.setTextColor(ResLoader.getColor(R.raw.shake_sound));
txvChkbankList.setText("银行支持列表");
LinearLayout.LayoutParams txvChkbankList_layoutParams = new LinearLayout.LayoutParams(-2,-2);
txvChkbankList_layoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(8,"dp"),ResLoader.getDim(0,"dp"));
llChkbankList.addView(txvChkbankList,txvChkbankList_layoutParams);
ImageView imgChkbankList = new ImageView(context,null);
imgChkbankList.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_dark_holo));
LinearLayout.LayoutParams imgChkbankList_layoutParams = new LinearLayout.LayoutParams(-2,ResLoader.getDim(14,"dp"));
imgChkbankList_layoutParams.gravity = Gravity.CENTER_VERTICAL;
llChkbankList.addView(imgChkbankList,imgChkbankList_layoutParams);
RelativeLayout.LayoutParams llChkbankList_layoutParams = new RelativeLayout.LayoutParams(-2,-2);
// ALIGN_PARENT_RIGHT pins the link to the right edge, independently of how wide the empty left
// text view becomes.
llChkbankList_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
llChkbankList_layoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label));
rlBankList.addView(llChkbankList,llChkbankList_layoutParams);
mainLayout.addView(rlBankList,new LinearLayout.LayoutParams(-1,-2));
// The next button is the last child of the root, directly under the bank-list line. Its height
// comes from getDim and its side margins inset it to match the rows above.
Button btnNextbankcard = new Button(context,null);
btnNextbankcard.setId(R.id.btnNextbankcard);
btnNextbankcard.setBackgroundColor(ResLoader.getColor(2131099665));
btnNextbankcard.setTextColor(ResLoader.getColor(2131099660));
btnNextbankcard.setText("下一步");
btnNextbankcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
LinearLayout.LayoutParams btnNextbankcard_layoutParams = new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.error_ip_not_valid));
btnNextbankcard_layoutParams.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0,"dp"));
mainLayout.addView(btnNextbankcard,btnNextbankcard_layoutParams);
LinearLayout.LayoutParams mainLayout_layoutParams = new LinearLayout.LayoutParams(-1,-1);
return mainLayout;}}
