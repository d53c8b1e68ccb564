/*
 * Builds, in code rather than from XML, the view tree for a payment check screen. A top bar with a
 * logo and a centred title sits above a scrolling column that holds a verification-code row, a
 * hidden block for card expiry and CVN2, a password row, a note, a next button and a
 * forgot-password link. Colours, drawables, strings and sizes all come from ResLoader, and the
 * sizes are used as pixel values. No references to the views are kept, so the ids set on the inner
 * views are the only way other code can find them after createView returns.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds no fields, so every createView call builds a new, independent view tree and calls cannot
 * affect each other.
 */
public class sdk_havepwd_paycheck_view_layout {
    
    /**
     * Builds the views top-down: the bar and the scroll area each become children of the vertical
     * column ret, which is then placed in the root RelativeLayout that is returned. Nothing is
     * attached to a window here; the caller decides where the returned view goes.
     */
    public View createView(Context context) {
        RelativeLayout currView = new RelativeLayout(context, null);
        currView.setBackgroundColor(ResLoader.getColor(2131099664));
        LinearLayout ret = new LinearLayout(context, null);
        // The column gets the same background as the root, so the root never shows through
        // anywhere the column covers.
        ret.setBackgroundColor(ResLoader.getColor(2131099664));
        ret.setOrientation(LinearLayout.VERTICAL);
        // Top bar: a logo anchored at the left and a title centred in the full bar width,
        // overlapping freely because RelativeLayout does not stack children.
        RelativeLayout nav = new RelativeLayout(context, null);
        nav.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        ImageView logo = new ImageView(context, null);
        logo.setId(2131361840);
        logo.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        // getDim results go straight into setPadding, which takes pixels, so getDim is relied on
        // to return pixel values for both its (value, unit) form and its single-argument form.
        logo.setPadding(ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"));
        nav.addView(logo, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(context, null);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        name.setTextColor(-1);
        name.setText("收银台-易极付");
        // COMPLEX_UNIT_PX is used because getDim already returns pixels; the default sp unit would
        // scale the size a second time.
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        RelativeLayout.LayoutParams lp_name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_name.addRule(RelativeLayout.CENTER_IN_PARENT);
        nav.addView(name, lp_name);
        // The bar's height comes from getDim, while its width fills the column.
        ret.addView(nav,  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
        
        // A ScrollView may hold only one direct child, so every row below is added to the vertical
        // column main, and only main goes into the ScrollView.
        ScrollView sv = new ScrollView(context, null);
        LinearLayout main = new LinearLayout(context, null);
        main.setOrientation(LinearLayout.VERTICAL);
        TextView nextTitle = new TextView(context, null);
        nextTitle.setId(2131361858);
        nextTitle.setTextColor(ResLoader.getColor(2131099672));
        nextTitle.setText(ResLoader.getString(2131230724));
        nextTitle.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        nextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        main.addView(nextTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // Verification-code row: the label, field and button get weights 3, 6 and 4 with zero
        // width, so the width is split in thirteenths. In a 1300 px row that gives 300, 600 and
        // 400 px.
        LinearLayout ll_sms = new LinearLayout(context, null);
        ll_sms.setBackgroundColor(ResLoader.getColor(2131099660));
        ll_sms.setOrientation(LinearLayout.HORIZONTAL);
        TextView sms_txt = new TextView(context, null);
        sms_txt.setGravity(Gravity.CENTER_VERTICAL);
        sms_txt.setTextColor(ResLoader.getColor(2131099672));
        sms_txt.setText("验证码");
        sms_txt.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        sms_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // A width of 0 together with a weight makes LinearLayout share out all the row's width by
        // weight instead of first measuring each child's own width.
        LinearLayout.LayoutParams lp_sms_txt = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
        lp_sms_txt.weight = 3F;
        ll_sms.addView(sms_txt, lp_sms_txt);
        
        EditText sms = new EditText(context, null);
        // The key listener lets only the ten digit characters be typed into the code field.
        sms.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        sms.setId(2131361859);
        // This field ends input with DONE, while the card and password fields below ask for NEXT.
        sms.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Removing the EditText background drops its default underline and padding, so the row's
        // own background shows behind the text.
        sms.setBackgroundDrawable(null);
        sms.setTextColor(ResLoader.getColor(2131099673));
        sms.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        sms.setHint("请输入验证码");
        LinearLayout.LayoutParams lp_sms = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_sms.weight = 6F;
        ll_sms.addView(sms, lp_sms);
        
        // A TextView styled as a button with an id, so other code can find it and attach a click
        // handler. Its colours are the reverse of the row's: the row's background colour becomes
        // the text colour here.
        TextView sms_btn = new TextView(context, null);
        sms_btn.setGravity(Gravity.CENTER);
        sms_btn.setId(2131361860);
        sms_btn.setBackgroundColor(ResLoader.getColor(2131099665));
        sms_btn.setTextColor(ResLoader.getColor(2131099660));
        sms_btn.setText("获取验证码");
        sms_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams lp_sms_btn = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
        lp_sms_btn.weight = 4F;
        ll_sms.addView(sms_btn, lp_sms_btn);
        
        // Rows share this height and side margin; the zero top and bottom margins let the card
        // rows stack directly against their divider lines.
        LinearLayout.LayoutParams lp_sms_line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        lp_sms_line.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        main.addView(ll_sms, lp_sms_line);
        
        // GONE, not INVISIBLE, so the whole card block takes no space until code that finds it by
        // its id makes it visible.
        LinearLayout cardDetail = new LinearLayout(context, null);
        cardDetail.setVisibility(View.GONE);
        cardDetail.setId(2131361861);
        cardDetail.setOrientation(LinearLayout.VERTICAL);
        TextView card_title = new TextView(context, null);
        card_title.setTextColor(ResLoader.getColor(2131099672));
        card_title.setText("信用卡信息补全");
        LinearLayout.LayoutParams lp_card_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_card_title.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        cardDetail.addView(card_title, lp_card_title);
        
        // A 1 dp divider, inset 32 dp on both sides, separating the block title from the expiry
        // row.
        View card_l_1 = new View(context, null);
        card_l_1.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams lp_card_l_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        lp_card_l_1.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
        cardDetail.addView(card_l_1, lp_card_l_1);
        
        // Expiry row: label and field are weighted 3 and 9 and share whatever width is left after
        // the fixed 28 dp icon. In a 428 px row with a 28 px icon, that leaves 400 px, split into
        // 100 px and 300 px.
        LinearLayout ll_card = new LinearLayout(context, null);
        ll_card.setBackgroundColor(ResLoader.getColor(2131099660));
        ll_card.setOrientation(LinearLayout.HORIZONTAL);
        TextView card_txt = new TextView(context, null);
        card_txt.setGravity(Gravity.CENTER_VERTICAL);
        card_txt.setTextColor(ResLoader.getColor(2131099672));
        card_txt.setText("有效期");
        card_txt.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        card_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams lp_card_txt = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
        lp_card_txt.weight = 3F;
        ll_card.addView(card_txt, lp_card_txt);
        
        EditText card = new EditText(context, null);
        card.setId(2131361862);
        card.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The number input type offers a numeric keyboard, so the expiry is entered as digits
        // only. The hint's example 03/13 becomes 0313, month then year.
        card.setInputType(InputType.TYPE_CLASS_NUMBER);
        card.setBackgroundDrawable(null);
        card.setTextColor(ResLoader.getColor(2131099652));
        card.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        card.setHint("有效期，如03/13就输入0313");
        LinearLayout.LayoutParams lp_card = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_card.weight = 9F;
        ll_card.addView(card, lp_card);
        
        // INVISIBLE keeps the 28 dp slot reserved, so the input field does not resize when the
        // status icon is later shown.
        ImageView card_state = new ImageView(context, null);
        card_state.setVisibility(View.INVISIBLE);
        card_state.setId(2131361863);
        card_state.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        card_state.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams lp_valid = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        // Centres the fixed-size icon vertically within the row's height.
        lp_valid.gravity = Gravity.CENTER_VERTICAL;
        ll_card.addView(card_state, lp_valid);
        
        LinearLayout.LayoutParams lp_card_line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        lp_card_line.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        // The expiry row uses the same height and side margins as the verification-code row.
        cardDetail.addView(ll_card, lp_card_line);
        
        View card_l_2 = new View(context, null);
        card_l_2.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams lp_card_l_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        lp_card_l_2.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
        cardDetail.addView(card_l_2, lp_card_l_2);
        
        // CVN2 row, built the same way as the expiry row, with its own ids for the field and its
        // status icon.
        LinearLayout ll_card_ = new LinearLayout(context, null);
        ll_card_.setBackgroundColor(ResLoader.getColor(2131099660));
        ll_card_.setOrientation(LinearLayout.HORIZONTAL);
        TextView card_txt_ = new TextView(context, null);
        card_txt_.setGravity(Gravity.CENTER_VERTICAL);
        card_txt_.setTextColor(ResLoader.getColor(2131099672));
        card_txt_.setText("CVN2");
        card_txt_.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        card_txt_.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams lp_card_txt_ = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
        lp_card_txt_.weight = 3F;
        ll_card_.addView(card_txt_, lp_card_txt_);
        
        EditText card_ = new EditText(context, null);
        card_.setId(2131361864);
        card_.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        card_.setInputType(InputType.TYPE_CLASS_NUMBER);
        card_.setBackgroundDrawable(null);
        card_.setTextColor(ResLoader.getColor(2131099652));
        card_.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // The hint asks for the last three or four digits on the back of the card. The number
        // input type restricts characters, but nothing here limits the length.
        card_.setHint("银行卡背面末三位或四位数字");
        LinearLayout.LayoutParams lp_card_ = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_card_.weight = 9F;
        ll_card_.addView(card_, lp_card_);
        
        ImageView card_state_ = new ImageView(context, null);
        card_state_.setVisibility(View.INVISIBLE);
        card_state_.setId(2131361865);
        card_state_.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        card_state_.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams lp_valid_ = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        lp_valid_.gravity = Gravity.CENTER_VERTICAL;
        ll_card_.addView(card_state_, lp_valid_);
        
        LinearLayout.LayoutParams lp_card_line_ = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        lp_card_line_.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        cardDetail.addView(ll_card_, lp_card_line_);
        
        // The block fills the column's width and wraps its height, which is its title, two
        // dividers and two rows.
        LinearLayout.LayoutParams lp_card_detail = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.addView(cardDetail, lp_card_detail);
        
        // Password row: the same 3 : 9 plus 28 dp icon layout as the card rows.
        LinearLayout ll_passwd = new LinearLayout(context, null);
        ll_passwd.setBackgroundColor(ResLoader.getColor(2131099660));
        ll_passwd.setOrientation(LinearLayout.HORIZONTAL);
        TextView passwd_txt = new TextView(context, null);
        passwd_txt.setGravity(Gravity.CENTER_VERTICAL);
        passwd_txt.setTextColor(ResLoader.getColor(2131099672));
        passwd_txt.setText("密    码");
        passwd_txt.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        passwd_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams lp_passwd_txt = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
        lp_passwd_txt.weight = 3F;
        ll_passwd.addView(passwd_txt, lp_passwd_txt);
        
        EditText passwd = new EditText(context, null);
        passwd.setId(2131361866);
        passwd.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The password variation keeps the keyboard from offering suggestions, and the
        // transformation method masks each typed character on screen.
        passwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwd.setBackgroundDrawable(null);
        passwd.setTextColor(ResLoader.getColor(2131099652));
        passwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        passwd.setHint("请输入密码");
        LinearLayout.LayoutParams lp_passwd = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_passwd.weight = 9F;
        ll_passwd.addView(passwd, lp_passwd);
        
        ImageView passwd_state = new ImageView(context, null);
        passwd_state.setVisibility(View.INVISIBLE);
        passwd_state.setId(2131361867);
        passwd_state.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        passwd_state.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams lp_valid__ = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        lp_valid__.gravity = Gravity.CENTER_VERTICAL;
        ll_passwd.addView(passwd_state, lp_valid__);
        
        LinearLayout.LayoutParams lp_passwd_line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        // Unlike the rows above, this row has margins on all four sides, which separates it
        // vertically from the card block and from the note below.
        lp_passwd_line.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        main.addView(ll_passwd, lp_passwd_line);
        
        // A note under the password field in a smaller text size than the rows, with no id, so
        // nothing needs to find it later.
        TextView warn_passwd = new TextView(context, null);
        warn_passwd.setTextColor(ResLoader.getColor(2131099672));
        warn_passwd.setText("此密码为易极付的支付密码，保障您的支付安全。");
        warn_passwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
        LinearLayout.LayoutParams lp_warn_passwd = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 15 dp bottom margin spaces the note from the next button.
        lp_warn_passwd.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(15.0, "dp"));
        main.addView(warn_passwd, lp_warn_passwd);
        
        // The next button fills the width, inset by the shared margin, and uses the same colour
        // pair as the code button. Other code can reach it through its id.
        Button next_btn = new Button(context, null);
        next_btn.setId(2131361851);
        next_btn.setBackgroundColor(ResLoader.getColor(2131099665));
        next_btn.setTextColor(ResLoader.getColor(2131099660));
        next_btn.setText("下一步");
        // Its text size is the same getDim value used for the bar title.
        next_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        LinearLayout.LayoutParams lp_next_btn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
        lp_next_btn.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        main.addView(next_btn, lp_next_btn);
        
        // Forgot-password link: gravity right-aligns the text inside the view, and the layout
        // gravity below moves the view itself. The view only wraps its content, so text gravity
        // alone would not move it to the right.
        TextView forgetPass = new TextView(context, null);
        forgetPass.setGravity(Gravity.RIGHT);
        forgetPass.setId(2131361868);
        forgetPass.setBackgroundDrawable(null);
        forgetPass.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        forgetPass.setText("忘记密码 >");
        // Marked clickable so taps register on it. Any handler has to be attached elsewhere, using
        // its id.
        forgetPass.setClickable(true);
        forgetPass.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        forgetPass.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams lp_forgetPass = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_forgetPass.gravity = Gravity.RIGHT;
        main.addView(forgetPass, lp_forgetPass);
        
        // FrameLayout.LayoutParams are used because ScrollView extends FrameLayout and expects
        // that params type for its child.
        sv.addView(main,  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With MATCH_PARENT height after the fixed-height bar, the scroll area takes the rest of
        // the column's height. Content taller than that scrolls.
        ret.addView(sv,  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The column fills the root, so the root's size is whatever size the caller gives it.
        currView.addView(ret, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams currLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Returns the root, which the caller must add to a window or parent before the views are
        // shown.
        return currView;
    }
}
