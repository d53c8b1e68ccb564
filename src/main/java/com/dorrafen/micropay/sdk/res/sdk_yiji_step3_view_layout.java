/*
 * Builds in code, without XML, the screen for a payment step where the user enters a verification
 * code, sets a payment password and confirms it, then presses a next button. createView is the
 * only entry point, and each call builds a new tree from the given Context. It pulls colors,
 * dimensions, drawables and some strings through static ResLoader helpers and hard-codes the
 * remaining texts as literals. A fixed title bar sits above a ScrollView that holds the form.
 * Interactive views get ids from R.id, so a caller can find them on the returned root with
 * findViewById.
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * The builder has no fields, so one instance can be reused and each createView call is independent
 * of earlier ones.
 */
public class sdk_yiji_step3_view_layout {

    /**
     * Creates every view, sets it up and adds it to its container with explicit LayoutParams, so
     * the tree is complete before it is returned. The result is not attached to any parent, and
     * how it is sized there is left to the caller.
     */
    public View createView(Context context) {

        // The root is a vertical stack: the title bar first, then the scrolling form. Only the
        // form scrolls, so the title bar stays in place.
        LinearLayout parentContainer = new LinearLayout(context, null);
        parentContainer.setBackgroundColor(ResLoader.getColor(2131099664));
        parentContainer.setOrientation(LinearLayout.VERTICAL);
        // The titleview id lets a caller reach the whole bar. The wrapper and the inner
        // RelativeLayout take the same background color resource, so the bar reads as one block.
        LinearLayout frameLayout =  new LinearLayout(context, null);
        frameLayout.setId(R.id.titleview);
        frameLayout.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout titleRelativeContainer =  new RelativeLayout(context, null);
        titleRelativeContainer.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        // Only horizontal padding is set here. The same dimension pads the form rows below, so the
        // back button's left edge lines up with the left edge of the form content.
        titleRelativeContainer.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
        ImageButton mBackButton = new ImageButton(context, null);
        mBackButton.setId(R.id.txt_back);
        mBackButton.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        // The back button's width and height come from two dimension resources, and two rules pin
        // it to the left edge, centred vertically.
        RelativeLayout.LayoutParams ayoutParams2 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.day_picker_description), ResLoader.getDim(R.string.deleted_key));
        ayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ayoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        titleRelativeContainer.addView(mBackButton, ayoutParams2);
        TextView tv_title = new TextView(context, null);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setText("收银台-易极付");
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        // CENTER_IN_PARENT centres the title in the whole bar instead of placing it after the back
        // button, so the title's position does not depend on the button's width.
        RelativeLayout.LayoutParams ayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleRelativeContainer.addView(tv_title, ayoutParams);
        // The same height dimension is used for the inner bar and for the wrapper in the root, so
        // both end up exactly the bar height.
        frameLayout.addView(titleRelativeContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
        parentContainer.addView(frameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));

        // The form goes inside a ScrollView so it can scroll when it is taller than the space
        // below the title bar.
        ScrollView contentScroll = new ScrollView(context, null);

        // A ScrollView takes a single direct child, so this RelativeLayout is that child and wraps
        // the one column that holds all the form rows.
        RelativeLayout editContainer = new RelativeLayout(context, null);

        // From top to bottom, the rows are: the prompt text, the code row, the password section
        // and the button section.
        LinearLayout verticalContainer = new LinearLayout(context, null);
        verticalContainer.setId(R.id.verticalContainer);
        verticalContainer.setOrientation(LinearLayout.VERTICAL);

        TextView tv1 = new TextView(context, null);
        tv1.setId(R.id.txt_pay_code_to_input);
        tv1.setTextColor(ResLoader.getColor(2131099673));
        // This prompt comes from ResLoader.getString, unlike the hint texts further down, which
        // are literals.
        tv1.setText(ResLoader.getString(2131230724));
        // Uniform padding on all four sides uses the same horizontal padding dimension as the
        // other rows.
        tv1.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        verticalContainer.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayout = new LinearLayout(context, null);
        // The code row lays out the input field and the request button side by side.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));

        EditText edittext_code = new EditText(context, null);
        // Only the characters 0 to 9 are accepted. TYPE_CLASS_NUMBER below also asks the soft
        // keyboard for a numeric layout.
        edittext_code.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        edittext_code.setId(R.id.edittext_code);
        // The NEXT action moves focus on toward the password fields. Only the last field, the
        // confirmation, uses DONE to end that chain.
        edittext_code.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edittext_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        edittext_code.setBackgroundColor(ResLoader.getColor(2131099660));
        // Only left padding is set, so the typed digits do not sit against the field's left edge
        // on its flat background color.
        edittext_code.setPadding(ResLoader.getDim(R.string.alp_msg_release_finger_when_done), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        edittext_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        edittext_code.setHint("填写验证码");
        // The field has width 0 and weight 1, so it takes all the row width the wrap-content
        // button leaves. For example, a 300 px row with a 100 px button gives the field 200 px.
        LinearLayout.LayoutParams layoutParamsAccount = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParamsAccount.weight = 1f;
        linearLayout.addView(edittext_code, layoutParamsAccount);

        Button btn_get_code = new Button(context, null);
        // The btn_get_code id lets a caller find this button on the returned root and attach its
        // action.
        btn_get_code.setId(R.id.btn_get_code);
        btn_get_code.setBackgroundColor(ResLoader.getColor(2131099666));
        btn_get_code.setTextColor(ResLoader.getColor(2131099660));
        btn_get_code.setText("获取验证码");
        btn_get_code.setPadding(ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"));
        btn_get_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // MATCH_PARENT height makes the button as tall as the row, and the row's height is fixed
        // when it is added below.
        linearLayout.addView(btn_get_code, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The row's height comes from a dimension resource, so the field and the button share one
        // fixed height.
        verticalContainer.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        		ResLoader.getDim(R.string.alp_msg_draw_pattern_to_unlock)));

        // The password section holds a divider, a heading, then the nested block with both
        // password fields. Its id lets a caller reach the whole section at once.
        LinearLayout passwordContainer = new LinearLayout(context, null);
        passwordContainer.setId(R.id.passwordContainer);
        passwordContainer.setOrientation(LinearLayout.VERTICAL);

        // Each divider is 1 dp high and MATCH_PARENT wide, in the same color resource, so it spans
        // the full section.
        View viewDivider = new View(context, null);
        viewDivider.setBackgroundColor(ResLoader.getColor(2131099669));
        passwordContainer.addView(viewDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
        LinearLayout loginpasswordContainer = new LinearLayout(context, null);
        loginpasswordContainer.setOrientation(LinearLayout.VERTICAL);
        loginpasswordContainer.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
        TextView tv_loginpassword_hint = new TextView(context, null);
        tv_loginpassword_hint.setGravity(Gravity.CENTER_VERTICAL);
        tv_loginpassword_hint.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        tv_loginpassword_hint.setText("设置移动支付密码");
        tv_loginpassword_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        loginpasswordContainer.addView(tv_loginpassword_hint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams verticalContainer1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Equal top and bottom margins from one dimension resource space the heading away from the
        // divider above and the block below.
        verticalContainer1.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.alp_lockscreen_access_pattern_cell_added), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.alp_lockscreen_access_pattern_cell_added));
        passwordContainer.addView(loginpasswordContainer, verticalContainer1);

        // This nested block holds both password rows, with a divider before, between and after
        // them, and then the closing tip text.
        LinearLayout payPasswordContainer = new LinearLayout(context, null);
        payPasswordContainer.setId(R.id.payPasswordContainer);
        payPasswordContainer.setOrientation(LinearLayout.VERTICAL);

        View viewDivider2 = new View(context, null);
        viewDivider2.setBackgroundColor(ResLoader.getColor(2131099669));
        payPasswordContainer.addView(viewDivider2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));

        LinearLayout viewPwdContainer1 = new LinearLayout(context, null);
        // Vertical centring keeps the label, the field and the 20 dp icon on one baseline area
        // within the fixed row height.
        viewPwdContainer1.setGravity(Gravity.CENTER_VERTICAL);
        viewPwdContainer1.setBackgroundColor(ResLoader.getColor(2131099660));
        viewPwdContainer1.setOrientation(LinearLayout.HORIZONTAL);
        viewPwdContainer1.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));

        TextView tv_paypassword_hint = new TextView(context, null);
        tv_paypassword_hint.setText("设置密码");
        tv_paypassword_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // The label and the field both have width 0, with weights 3 and 9. The row width left
        // after padding and the fixed icon with its 8 dp right margin is split 3/12 to the label
        // and 9/12 to the field. For example, 240 px left over gives 60 px and 180 px.
        LinearLayout.LayoutParams layoutParams_pay_password_hint = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_pay_password_hint.weight = 3f;


        viewPwdContainer1.addView(tv_paypassword_hint, layoutParams_pay_password_hint);

        EditText edittext_paypassword = new EditText(context, null);
        edittext_paypassword.setId(R.id.edittext_paypassword);
        edittext_paypassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The password variation tells the keyboard this is a password field, and
        // PasswordTransformationMethod shows the typed characters masked.
        edittext_paypassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A null background removes the default EditText frame, so the row's own background color
        // shows through.
        edittext_paypassword.setBackgroundDrawable(null);
        edittext_paypassword.setTextColor(ResLoader.getColor(2131099652));
        edittext_paypassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edittext_paypassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        edittext_paypassword.setHint("请输入密码");
        LinearLayout.LayoutParams layoutParams_pay_password = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_pay_password.weight = 9f;

        viewPwdContainer1.addView(edittext_paypassword, layoutParams_pay_password);

        ImageView paypassword_icon = new ImageView(context, null);
        // INVISIBLE, unlike GONE, still keeps the icon's 20 dp slot in the layout. Showing the
        // icon later therefore does not change the field's width. The icon's id lets other code
        // toggle it.
        paypassword_icon.setVisibility(View.INVISIBLE);
        paypassword_icon.setId(R.id.invalid_paypassword);
        paypassword_icon.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        LinearLayout.LayoutParams layoutParamscitizen_bank = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));

        layoutParamscitizen_bank.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"));
        viewPwdContainer1.addView(paypassword_icon, layoutParamscitizen_bank);

        // Both password rows get their fixed height from the same dimension resource, so they
        // match exactly.
        payPasswordContainer.addView(viewPwdContainer1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry)));
        View viewDivider3 = new View(context, null);
        viewDivider3.setBackgroundColor(ResLoader.getColor(2131099669));
        payPasswordContainer.addView(viewDivider3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
        LinearLayout viewPwdContainer2 = new LinearLayout(context, null);
        viewPwdContainer2.setGravity(Gravity.CENTER_VERTICAL);
        viewPwdContainer2.setBackgroundColor(ResLoader.getColor(2131099660));
        viewPwdContainer2.setOrientation(LinearLayout.HORIZONTAL);
        viewPwdContainer2.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));

        // The confirmation row repeats the layout of the first password row, with the same 3 to 9
        // weights and the same hidden icon, but its own ids.
        TextView tv_confirm_paypassword_hint = new TextView(context, null);
        tv_confirm_paypassword_hint.setText("确认密码");
        tv_confirm_paypassword_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams layoutParams_confirm_paypassword_hint = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_confirm_paypassword_hint.weight = 3f;
        viewPwdContainer2.addView(tv_confirm_paypassword_hint, layoutParams_confirm_paypassword_hint);

        EditText edittext_confirm_paypassword = new EditText(context, null);
        edittext_confirm_paypassword.setId(R.id.edittext_confirm_paypassword);
        // DONE is used instead of NEXT because this is the last input field, so the keyboard
        // action finishes input instead of moving focus.
        edittext_confirm_paypassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edittext_confirm_paypassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edittext_confirm_paypassword.setBackgroundDrawable(null);
        edittext_confirm_paypassword.setTextColor(ResLoader.getColor(2131099652));
        edittext_confirm_paypassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edittext_confirm_paypassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        edittext_confirm_paypassword.setHint("请再次输入密码");
        LinearLayout.LayoutParams layoutParams_confirm_paypassword = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_confirm_paypassword.weight = 9f;
        viewPwdContainer2.addView(edittext_confirm_paypassword, layoutParams_confirm_paypassword);

        ImageView confirm_paypassword_icon = new ImageView(context, null);
        confirm_paypassword_icon.setVisibility(View.INVISIBLE);
        confirm_paypassword_icon.setId(R.id.invalid_confirm_paypassword);
        confirm_paypassword_icon.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        LinearLayout.LayoutParams confirm_paypassword_icon_params = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));
        confirm_paypassword_icon_params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"));
        viewPwdContainer2.addView(confirm_paypassword_icon, confirm_paypassword_icon_params);


        payPasswordContainer.addView(viewPwdContainer2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        		ResLoader.getDim(R.string.alp_cmd_retry)));
        View viewDivider4 = new View(context, null);
        viewDivider4.setBackgroundColor(ResLoader.getColor(2131099669));
        payPasswordContainer.addView(viewDivider4, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));

        LinearLayout tip = new LinearLayout(context, null);
        // The tip row is padded like the other rows. Its text uses the smaller text-size
        // dimension, which the agreement text also uses.
        tip.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));

        TextView tv_tip = new TextView(context, null);
        tv_tip.setTextColor(ResLoader.getColor(2131099652));
        tv_tip.setText("此密码为易极付的移动支付密码，保障您的支付安全。");
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
        LinearLayout.LayoutParams layoutParams_tip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.
        		WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Equal top and bottom margins match the spacing around the section heading above.
        layoutParams_tip.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.alp_lockscreen_access_pattern_cell_added), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.alp_lockscreen_access_pattern_cell_added));
        tip.addView(tv_tip, layoutParams_tip);
        payPasswordContainer.addView(tip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));  
        // Only after the nested block is complete is it added to the section, below the heading.
        passwordContainer.addView(payPasswordContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        LinearLayout.LayoutParams layoutParams_passwordContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 15 dp top margin separates the password section from the code row above it.
        layoutParams_passwordContainer.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(15, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));

        verticalContainer.addView(passwordContainer, layoutParams_passwordContainer);

        // The button section is a column with the full-width next button and the centred agreement
        // text under it.
        LinearLayout btn_container = new LinearLayout(context, null);  
        btn_container.setOrientation(LinearLayout.VERTICAL);
        btn_container.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));

        Button btn_next = new Button(context, null);
        btn_next.setId(R.id.next);
        btn_next.setBackgroundColor(ResLoader.getColor(2131099665));
        btn_next.setTextColor(ResLoader.getColor(2131099660));
        btn_next.setText("下一步");
        btn_next.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        // The button fills the padded container's width, and its height comes from a dimension
        // resource.
        btn_container.addView(btn_next, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        		ResLoader.getDim(R.string.error_ip_not_valid)));

        TextView mAgreement = new TextView(context, null);
        mAgreement.setGravity(Gravity.CENTER);
        mAgreement.setTextColor(ResLoader.getColor(2131099672));
        // The agreement text is loaded through ResLoader.getString and centred across the full
        // width. Its top margin comes from its own dimension resource.
        mAgreement.setText(ResLoader.getString(2131230723));
        mAgreement.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
        final LinearLayout.LayoutParams ayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ayoutParams5.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.error_notvalid_personname), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        btn_container.addView(mAgreement, ayoutParams5);

        LinearLayout.LayoutParams layoutParams_btn_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin from a dimension resource keeps the button section away from the password
        // section.
        layoutParams_btn_container.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_from_bottom_pull_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        verticalContainer.addView(btn_container, layoutParams_btn_container);

        final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The column fills the RelativeLayout, which is the ScrollView's only child.
        editContainer.addView(verticalContainer, relativeLayoutParams);
        final FrameLayout.LayoutParams scrollContentParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0, "dp"));
        contentScroll.addView(editContainer, scrollContentParams);

        final LinearLayout.LayoutParams contentScrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT height lets the scroll area take only the height its content needs below
        // the title bar. The parent still limits it to the height that is left.
        parentContainer.addView(contentScroll, contentScrollParams);
        
        final LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Returns the root stack, which holds the title bar and the scroll area.
        final View rootView = parentContainer;
        return rootView;
    }

}
