/*
 * Builds a form screen in code as one vertical LinearLayout. From top to bottom it holds a title
 * bar, a balance panel, paired divider lines, a card row, an add-card row, a framed notice, an
 * amount entry row, a password row, a right-aligned clickable text, a confirm button, a phone row
 * and a footer text. Colors, sizes and some strings come through ResLoader, either from R
 * constants or from raw numeric ids. Several labels are literal strings. Each call returns a new
 * tree. Only the views given ids can be found afterwards. The balance amount, bank fields and
 * phone text get no text here.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_withdraw_main_view_layout {
    public View createView(Context context) {
        View result = null;
        LinearLayout withdraw_main = new LinearLayout(context, null);
        withdraw_main.setBackgroundColor(ResLoader.getColor(2131099663));
        // The root is vertical, so the order of the addView calls below is the top-to-bottom order
        // on screen. Moving a call moves that row.
        withdraw_main.setOrientation(android.widget.LinearLayout.VERTICAL);
        RelativeLayout rokcy_id_0 = new RelativeLayout(context, null);
        rokcy_id_0.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        // The title bar is built the same way as in sdk_widget_image_preview_layout: same padding
        // ids, same back button size and rules, and a centered title.
        rokcy_id_0.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        ImageButton yjf_id_0 = new ImageButton(context, null);
        yjf_id_0.setId(R.id.sdk_title_back_btn);
        yjf_id_0.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        RelativeLayout.LayoutParams sdk_title_back_btn = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.day_picker_description), ResLoader.getDim(R.string.deleted_key));
        sdk_title_back_btn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        sdk_title_back_btn.addRule(RelativeLayout.CENTER_VERTICAL);
        rokcy_id_0.addView(yjf_id_0,sdk_title_back_btn);
        TextView yjf_id_1 = new TextView(context, null);
        yjf_id_1.setTextColor(-1);
        yjf_id_1.setText("\u63d0\u73b0-\u6613\u6781\u4ed8");
        // The size is given in pixels because ResLoader.getDim already returns pixels.
        yjf_id_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        RelativeLayout.LayoutParams relativeLayout_layoutParams_yjf_id_1_0 = new RelativeLayout.LayoutParams(-2, -2);
        relativeLayout_layoutParams_yjf_id_1_0.addRule(RelativeLayout.CENTER_IN_PARENT);
        rokcy_id_0.addView(yjf_id_1,relativeLayout_layoutParams_yjf_id_1_0);
        // The title bar spans the full width, and a dimension id sets its height.
        withdraw_main.addView(rokcy_id_0,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
        LinearLayout accountBalanceLl = new LinearLayout(context, null);
        // Vertical orientation plus CENTER_VERTICAL gravity centers the label and the amount line
        // together within the panel's fixed height.
        accountBalanceLl.setGravity(android.view.Gravity.CENTER_VERTICAL);
        accountBalanceLl.setBackgroundColor(ResLoader.getColor(2131099670));
        accountBalanceLl.setOrientation(android.widget.LinearLayout.VERTICAL);
        accountBalanceLl.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        TextView yjf_id_2 = new TextView(context, null);
        yjf_id_2.setText("\u53ef\u63d0\u73b0\u4f59\u989d :");
        yjf_id_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        accountBalanceLl.addView(yjf_id_2, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout withdraw_tv = new LinearLayout(context, null);

        // A horizontal row holding the amount text, then a unit label, both wrap_content, so the
        // row is only as wide as its text.
        withdraw_tv.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        TextView noEncryptAccountTv = new TextView(context, null);
        // This view has an id but no text set here, so it starts empty. Its 30 sp size makes it
        // the largest text in the panel.
        noEncryptAccountTv.setId(R.id.withdraw_avlam_tv);
        noEncryptAccountTv.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        noEncryptAccountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(30.0,"sp"));
        withdraw_tv.addView(noEncryptAccountTv,new LinearLayout.LayoutParams(-2, -2));
        TextView yjf_id_3 = new TextView(context, null);
        yjf_id_3.setTextColor(ResLoader.getColor(2131099657));
        yjf_id_3.setText("\u5143");
        yjf_id_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(15.0,"sp"));
        LinearLayout.LayoutParams linearLayout_layoutParams_yjf_id_3_0 = new LinearLayout.LayoutParams(-2, -2);
        // A 5 dp left margin separates the unit label from the amount. The other sides are 0 dp.
        linearLayout_layoutParams_yjf_id_3_0.setMargins(ResLoader.getDim(5.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        withdraw_tv.addView(yjf_id_3,linearLayout_layoutParams_yjf_id_3_0);
        LinearLayout.LayoutParams one = new LinearLayout.LayoutParams(-2, -2);
        // Gravity on the LayoutParams centers only this row horizontally within the vertical
        // panel; the label above stays at the left.
        one.gravity = android.view.Gravity.CENTER;
        accountBalanceLl.addView(withdraw_tv, one);
        // The panel's height comes from a dimension id, not from its content. Large text can
        // therefore be clipped instead of growing the panel.
        withdraw_main.addView(accountBalanceLl,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.error_creditcard_number_not_valid)));
        View yjf_id_4 = new View(context, null);
        yjf_id_4.setBackgroundColor(ResLoader.getColor(2131099669));
        // A 1 dp divider right under the panel.
        withdraw_main.addView(yjf_id_4,new LinearLayout.LayoutParams(-1, ResLoader.getDim(1.0, "dp")));
        View two = new View(context, null);
        two.setBackgroundColor(ResLoader.getColor(2131099669));
        LinearLayout.LayoutParams linearLayout_layoutParams_two_0 = new LinearLayout.LayoutParams(-1, ResLoader.getDim(1.0, "dp"));
        // A second 1 dp divider with a 10 dp top margin. The two lines frame a 10 dp strip that
        // shows the root background color.
        linearLayout_layoutParams_two_0.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        withdraw_main.addView(two,linearLayout_layoutParams_two_0);
        LinearLayout withdraw_card_ll = new LinearLayout(context, null);
        withdraw_card_ll.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // The whole row has an id, so it can be found and given a click listener as one unit.
        withdraw_card_ll.setId(R.id.account_selected);
        withdraw_card_ll.setBackgroundColor(ResLoader.getColor(2131099660));
        withdraw_card_ll.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        withdraw_card_ll.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        // The three bank texts sit left to right through a RIGHT_OF chain: the number follows the
        // bank text and the last text follows the number. Each rule names its neighbour's id, so
        // changing or removing a setId breaks the placement of the text after it.
        RelativeLayout yjf_rl_id_1 = new RelativeLayout(context, null);
        TextView withdraw_bank_tv = new TextView(context, null);
        withdraw_bank_tv.setId(R.id.withdraw_bank_tv);
        withdraw_bank_tv.setTextColor(ResLoader.getColor(2131099652));
        withdraw_bank_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        yjf_rl_id_1.addView(withdraw_bank_tv,new RelativeLayout.LayoutParams(-2, -2));
        TextView withdraw_bank_num_tv = new TextView(context, null);
        withdraw_bank_num_tv.setId(R.id.withdraw_bank_num_tv);
        withdraw_bank_num_tv.setTextColor(ResLoader.getColor(2131099652));
        withdraw_bank_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams relativeLayout_layoutParams_yjf_id_12_0 = new RelativeLayout.LayoutParams(-2, -2);
        relativeLayout_layoutParams_yjf_id_12_0.addRule(RelativeLayout.RIGHT_OF, R.id.withdraw_bank_tv);
        // An 8.5 dp gap separates the bank text from the number. The third text has no margin and
        // sits directly after the number.
        relativeLayout_layoutParams_yjf_id_12_0.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        yjf_rl_id_1.addView(withdraw_bank_num_tv,relativeLayout_layoutParams_yjf_id_12_0);
        TextView withdraw_bank_temaner_tv = new TextView(context, null);
        withdraw_bank_temaner_tv.setId(R.id.withdraw_bank_temaner_tv);
        withdraw_bank_temaner_tv.setTextColor(ResLoader.getColor(2131099652));
        withdraw_bank_temaner_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams relativeLayout_layoutParams_yjf_id_13_1 = new RelativeLayout.LayoutParams(-2, -2);
        relativeLayout_layoutParams_yjf_id_13_1.addRule(RelativeLayout.RIGHT_OF, R.id.withdraw_bank_num_tv);
        yjf_rl_id_1.addView(withdraw_bank_temaner_tv,relativeLayout_layoutParams_yjf_id_13_1);
        // Width 0 with weight 9 gives this block all the width left after the fixed 20x30 dp icon,
        // because it is the only weighted child in the row.
        LinearLayout.LayoutParams two_0 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -2);
        two_0.weight = 9.0F;
        withdraw_card_ll.addView(yjf_rl_id_1,two_0);
        ImageView yjf_id_5 = new ImageView(context, null);
        yjf_id_5.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_clear_normal));
        withdraw_card_ll.addView(yjf_id_5,new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(30.0, "dp")));
        // The row height comes from a dimension id. The add-card, amount, password and phone rows
        // use the same id, so they all share one height.
        withdraw_main.addView(withdraw_card_ll,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.alp_cmd_retry)));
        LinearLayout account_selector_ll = new LinearLayout(context, null);
        account_selector_ll.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // This row mirrors the card row but has its own id and a literal label. Its label takes
        // the remaining width through the same weight trick.
        account_selector_ll.setId(R.id.selected_bank);
        account_selector_ll.setBackgroundColor(ResLoader.getColor(2131099660));
        account_selector_ll.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        account_selector_ll.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        TextView select_bank = new TextView(context, null);
        select_bank.setTextColor(ResLoader.getColor(2131099652));
        select_bank.setText("\u6dfb\u52a0\u94f6\u884c\u5361");
        select_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams linearLayout_layoutParams_select_bank_0 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -2);
        linearLayout_layoutParams_select_bank_0.weight = 9.0F;
        account_selector_ll.addView(select_bank,linearLayout_layoutParams_select_bank_0);
        ImageView yjf_id_6 = new ImageView(context, null);
        yjf_id_6.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_clear_normal));
        account_selector_ll.addView(yjf_id_6,new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(30.0, "dp")));
        withdraw_main.addView(account_selector_ll,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.alp_cmd_retry)));
        View rokcy_id_2 = new View(context, null);
        rokcy_id_2.setBackgroundColor(ResLoader.getColor(2131099669));
        LinearLayout.LayoutParams linearLayout_layoutParams_rocky_id_2 = new LinearLayout.LayoutParams(-1, ResLoader.getDim(1.0, "dp"));
        // A 1 dp divider with a 5 dp bottom margin. Together with the one after the notice, which
        // has a 5 dp top margin, it frames the notice with 5 dp of space on each side.
        linearLayout_layoutParams_rocky_id_2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(5.0, "dp"));
        withdraw_main.addView(rokcy_id_2,linearLayout_layoutParams_rocky_id_2);
        TextView withdraw_notice_tv = new TextView(context, null);
        withdraw_notice_tv.setId(R.id.login_phone_tv);
        withdraw_notice_tv.setTextColor(ResLoader.getColor(2131099672));
        // The notice text is fetched by a raw numeric string id through ResLoader.getString, not
        // set as a literal.
        withdraw_notice_tv.setText(ResLoader.getString(2131230727));
        withdraw_notice_tv.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        withdraw_notice_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
        // Full width and wrap_content height, so the notice grows to fit however many lines its
        // text needs.
        withdraw_main.addView(withdraw_notice_tv,new LinearLayout.LayoutParams(-1, -2));
        View rocky_id_3 = new View(context, null);
        rocky_id_3.setBackgroundColor(ResLoader.getColor(2131099669));
        LinearLayout.LayoutParams linearLayout_layoutParams_rocky_id_3 = new LinearLayout.LayoutParams(-1, ResLoader.getDim(1.0, "dp"));
        linearLayout_layoutParams_rocky_id_3.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(5.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        withdraw_main.addView(rocky_id_3,linearLayout_layoutParams_rocky_id_3);
        // The amount row's children use width 0 with weights 3, 9 and 0.5, for a total of 12.5.
        // The width left inside the padding is split in those proportions. For example, 1000 px
        // gives 240 px for the label, 720 px for the field and 40 px for the unit.
        LinearLayout withdraw_amount_ll = new LinearLayout(context, null);
        withdraw_amount_ll.setGravity(android.view.Gravity.CENTER_VERTICAL);
        withdraw_amount_ll.setBackgroundColor(ResLoader.getColor(2131099660));
        withdraw_amount_ll.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        withdraw_amount_ll.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        TextView yjf_id_7 = new TextView(context, null);
        yjf_id_7.setText("\u63d0\u73b0\u91d1\u989d");
        yjf_id_7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams linearLayout_layoutParams_rocky_id_7 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -2);
        linearLayout_layoutParams_rocky_id_7.weight = 3.0F;
        withdraw_amount_ll.addView(yjf_id_7,linearLayout_layoutParams_rocky_id_7);
        EditText withdraw_amount_et = new EditText(context, null);
        withdraw_amount_et.setId(R.id.withdraw_amount_et);
        withdraw_amount_et.setImeOptions(5);
        withdraw_amount_et.setInputType(1);
        // A null background drops the EditText's default drawable, so the field takes on the row's
        // background.
        withdraw_amount_et.setBackgroundDrawable(null);
        withdraw_amount_et.setTextColor(ResLoader.getColor(2131099652));
        withdraw_amount_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        withdraw_amount_et.setHint("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
        LinearLayout.LayoutParams linearLayout_layoutParams_withdraw_amount_et_1 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -2);
        linearLayout_layoutParams_withdraw_amount_et_1.weight = 9.0F;
        withdraw_amount_ll.addView(withdraw_amount_et,linearLayout_layoutParams_withdraw_amount_et_1);
        TextView yjf_id_8 = new TextView(context, null);
        yjf_id_8.setText("\u5143");
        yjf_id_8.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams linearLayout_layoutParams_yjf_id_8_1 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -2);
        linearLayout_layoutParams_yjf_id_8_1.weight = 0.5F;
        withdraw_amount_ll.addView(yjf_id_8,linearLayout_layoutParams_yjf_id_8_1);
        withdraw_main.addView(withdraw_amount_ll,new LinearLayout.LayoutParams(-1, ResLoader.getDim(R.string.alp_cmd_retry)));
        View rokcy_id_4 = new View(context, null);
        rokcy_id_4.setBackgroundColor(ResLoader.getColor(2131099669));
        withdraw_main.addView(rokcy_id_4,new LinearLayout.LayoutParams(-1, ResLoader.getDim(1.0, "dp")));
        // The password row uses weights 3, 9 and 1, for a total of 13. For example, 1300 px of
        // free width gives 300 px for the label, 900 px for the field and 100 px for the icon.
        LinearLayout pwd_ll = new LinearLayout(context, null);
        pwd_ll.setGravity(android.view.Gravity.CENTER_VERTICAL);
        pwd_ll.setBackgroundColor(ResLoader.getColor(2131099660));
        pwd_ll.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        pwd_ll.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        TextView withdraw_pwd_tv = new TextView(context, null);

        withdraw_pwd_tv.setText("\u652f\u4ed8\u5bc6\u7801");
        withdraw_pwd_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams linearLayout_layoutParams_withdraw_pwd_tv_0 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -2);
        linearLayout_layoutParams_withdraw_pwd_tv_0.weight = 3.0F;
        pwd_ll.addView(withdraw_pwd_tv,linearLayout_layoutParams_withdraw_pwd_tv_0);
        EditText withdraw_pwd_et = new EditText(context, null);
        // This id is a raw number, not an R constant, so any lookup must use the same number.
        withdraw_pwd_et.setId(2131361953);
        withdraw_pwd_et.setImeOptions(5);
        withdraw_pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        withdraw_pwd_et.setBackgroundDrawable(null);
        withdraw_pwd_et.setTextColor(ResLoader.getColor(2131099652));
        // Masking comes from this transformation method. The input type is a text password.
        withdraw_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        withdraw_pwd_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        withdraw_pwd_et.setHint("\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801");
        LinearLayout.LayoutParams linearLayout_layoutParams_withdraw_pwd_et_1 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -2);
        linearLayout_layoutParams_withdraw_pwd_et_1.weight = 9.0F;
        pwd_ll.addView(withdraw_pwd_et,linearLayout_layoutParams_withdraw_pwd_et_1);
        ImageView yjf_id_9 = new ImageView(context, null);
        // INVISIBLE, unlike GONE, keeps the icon's weighted share of width. The password field
        // therefore stays the same width whether or not the icon is shown.
        yjf_id_9.setVisibility(android.view.View.INVISIBLE);
        yjf_id_9.setId(R.id.withdraw_forget_pwd_v);
        yjf_id_9.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        // Height -1 makes the icon as tall as the fixed-height row.
        LinearLayout.LayoutParams linearLayout_layoutParams_yjf_id_9_1 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), -1);
        linearLayout_layoutParams_yjf_id_9_1.weight = 1.0F;
        pwd_ll.addView(yjf_id_9,linearLayout_layoutParams_yjf_id_9_1);
        withdraw_main.addView(pwd_ll,new LinearLayout.LayoutParams(-1, ResLoader.getDim(R.string.alp_cmd_retry)));
        View yjf_id_10 = new View(context, null);
        yjf_id_10.setBackgroundColor(ResLoader.getColor(2131099669));
        withdraw_main.addView(yjf_id_10,new LinearLayout.LayoutParams(-1, ResLoader.getDim(1.0, "dp")));
        TextView yjf_id_11 = new TextView(context, null);
        // The text is full width with RIGHT gravity, so it sits at the right edge, just inside the
        // side padding.
        yjf_id_11.setGravity(android.view.Gravity.RIGHT);
        yjf_id_11.setId(R.id.pwd_forget_tv);
        yjf_id_11.setBackgroundDrawable(null);
        yjf_id_11.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        yjf_id_11.setText("\u5fd8\u8bb0\u5bc6\u7801 >");
        // Clickable, so a listener found through R.id.pwd_forget_tv can react to taps on this
        // text.
        yjf_id_11.setClickable(true);
        yjf_id_11.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        yjf_id_11.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams linearLayout_layoutParams_yjf_id_11_2 = new LinearLayout.LayoutParams(-1, -2);
        // The top and bottom margins come from a dimension id in com.elnora.umeng.R. The side
        // margins are 0 dp, since the text's own padding already insets it.
        linearLayout_layoutParams_yjf_id_11_2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(com.elnora.umeng.R.string.umeng_fb_back), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(com.elnora.umeng.R.string.umeng_fb_back));
        withdraw_main.addView(yjf_id_11,linearLayout_layoutParams_yjf_id_11_2);
        Button withdraw_confirm_btn = new Button(context, null);
        withdraw_confirm_btn.setId(R.id.withdraw_confirm_btn);
        withdraw_confirm_btn.setBackgroundColor(ResLoader.getColor(2131099665));
        withdraw_confirm_btn.setTextColor(ResLoader.getColor(2131099660));
        withdraw_confirm_btn.setText("\u786e\u8ba4\u63d0\u73b0");
        withdraw_confirm_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        // The button is full width, with its height from a dimension id. Its side margins use the
        // same id as the rows' padding, so its edges line up with the row content.
        LinearLayout.LayoutParams linearLayout_layoutParams_confirm_0 = new LinearLayout.LayoutParams(-1, ResLoader.getDim(R.string.error_ip_not_valid));

        linearLayout_layoutParams_confirm_0.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        withdraw_main.addView(withdraw_confirm_btn,linearLayout_layoutParams_confirm_0);
        // A horizontal row holding one empty text, given id R.id.withdraw_phone_tv, at the shared
        // row height.
        LinearLayout phone_ll = new LinearLayout(context, null);
        phone_ll.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        phone_ll.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        TextView withdraw_phone_tv = new TextView(context, null);
        withdraw_phone_tv.setId(R.id.withdraw_phone_tv);
        withdraw_phone_tv.setTextColor(ResLoader.getColor(2131099656));
        withdraw_phone_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        phone_ll.addView(withdraw_phone_tv,new LinearLayout.LayoutParams(-2, -2));
        withdraw_main.addView(phone_ll,new LinearLayout.LayoutParams(-1, ResLoader.getDim(R.string.alp_cmd_retry)));
        TextView yjf_id_12 = new TextView(context, null);
        // BOTTOM|CENTER_HORIZONTAL text gravity places the footer text at the bottom center of its
        // own box. The bottom padding from a dimension id lifts it off the edge.
        yjf_id_12.setGravity(android.view.Gravity.BOTTOM|android.view.Gravity.CENTER_HORIZONTAL);
        yjf_id_12.setTextColor(ResLoader.getColor(2131099672));
        yjf_id_12.setText(ResLoader.getString(2131230723));
        yjf_id_12.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.error_notvalid_personname));
        yjf_id_12.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
        // MATCH_PARENT height in the vertical root gives this view the space left below the phone
        // row. This is what pushes the footer text to the bottom of the screen.
        LinearLayout.LayoutParams linearLayout_layoutParams_yjf_id_12_3 = new LinearLayout.LayoutParams(-1, -1);
        linearLayout_layoutParams_yjf_id_12_3.gravity = android.view.Gravity.BOTTOM;
        withdraw_main.addView(yjf_id_12, linearLayout_layoutParams_yjf_id_12_3);
        LinearLayout.LayoutParams two_1 = new LinearLayout.LayoutParams(-2, -1);
        // Only the root is returned. Callers reach the inner views through the ids set above.
        result = withdraw_main;
        return result;
    }
}
