/*
 * Builds the first checkout screen entirely in code, with no XML, and returns it as one vertical
 * LinearLayout. From top to bottom it stacks a title bar, an order-info card, a bank-card entry
 * row, a bank-list row, a next button and a bottom area holding a company line and a hidden link.
 * Every color, drawable, dimension and resource string comes through ResLoader. Views whose
 * content or behaviour is set later get ids, because the builder keeps no references to them. Each
 * call makes a new tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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

/**
 * The class has no fields, so one instance can build any number of screens, and one call never
 * affects another.
 */
public class sdk_step1_view_layout {
    /**
     * The context is only passed to each view constructor. The returned root has no parent and no
     * LayoutParams, so the caller decides how it is attached.
     */
    public View createView(Context context){
        // Passing a null AttributeSet means no XML attributes or styles apply, so every color,
        // size and padding below has to be set explicitly.
        LinearLayout rootLayout=new LinearLayout(context,null);
        rootLayout.setBackgroundColor(ResLoader.getColor(2131099664));
        rootLayout.setOrientation(LinearLayout.VERTICAL);


        // The bar's height is not set here; it comes from the LayoutParams used when the bar is
        // added to the root at the end of this block.
        RelativeLayout titleLayout=new RelativeLayout(context,null);
        titleLayout.setBackgroundColor(ResLoader.getColor(R.raw.beep));


        ImageView logo_image=new ImageView(context,null);
        logo_image.setId(R.id.id_logo_iv);
        logo_image.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));

        // The same 22 dp padding on all four sides surrounds the logo. Because its height is
        // MATCH_PARENT, the drawable is fitted into the bar height minus 44 dp of vertical
        // padding.
        logo_image.setPadding((int)ResLoader.getDim(22,"dp"), (int)ResLoader.getDim(22,"dp"),(int) ResLoader.getDim(22,"dp"),(int)ResLoader.getDim(22,"dp"));
        // No position rule is added, so the RelativeLayout puts the logo at its top-left corner.
        titleLayout.addView(logo_image,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT));

        TextView titleText=new TextView(context,null);
        titleText.setTextColor(Color.WHITE);
        titleText.setText("收银台-易极付");

        // The value from getDim is already in pixels, so the size is given with the pixel unit
        // and is not scaled again by the user's font setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_phone_not_valid));
        RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the title within the whole bar, so the logo's width does not
        // shift it.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        titleLayout.addView(titleText,titleParams);
        // This fixes the bar's height. The (int) cast drops any fraction of the pixel value, for
        // example 48.75 becomes 48.
        rootLayout.addView(titleLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)ResLoader.getDim(R.string.pull_to_refresh_pull_label)));


        //订单信息头
        LinearLayout orderLayout=new LinearLayout(context,null);
        // The id lets the card be found with findViewById after the tree is returned.
        orderLayout.setId(R.id.order_info_layout);
        orderLayout.setBackgroundColor(ResLoader.getColor(2131099660));
        orderLayout.setOrientation(LinearLayout.VERTICAL);
        // The same dimension is used for all four paddings here and again for the card's outer
        // margins below.
        orderLayout.setPadding(
                (int)ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int)ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int)ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int)ResLoader.getDim(R.string.pull_to_refresh_release_label)
        );
        //订单信息标题
        TextView orderInfoTitle=new TextView(context,null);
        orderInfoTitle.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        orderInfoTitle.setText("订单信息");
        orderLayout.addView(orderInfoTitle,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        //分割线
        View orderInfoTitleDiv=new View(context,null);
        // The divider is a plain View whose only appearance is its background color. Its 1 dp
        // height comes from divParams.
        orderInfoTitleDiv.setBackgroundColor(ResLoader.getColor(2131099658));

        LinearLayout.LayoutParams divParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)ResLoader.getDim(1,"dp"));
        // Margins of 8 dp above and below space the divider away from the card title and the rows
        // around it.
        divParams.setMargins((int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(8,"dp"),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(8,"dp"));
        orderLayout.addView(orderInfoTitleDiv,divParams);

        //订单编号
        LinearLayout orderInfoItem_1=new LinearLayout(context,null);
        TextView orderInfoItem_title_1=new TextView(context,null);
        orderInfoItem_title_1.setTextColor(ResLoader.getColor(2131099672));

        // No margin separates label and value, so the trailing spaces in the label text create the
        // gap between them.
        orderInfoItem_title_1.setText("订单编号:  ");
        orderInfoItem_1.addView(orderInfoItem_title_1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView orderInfoItem_content_1=new TextView(context,null);
        // Like the other ids on content views, this one lets the text be found through
        // findViewById and replaced. The text set just below is what shows until that happens.
        orderInfoItem_content_1.setId(R.id.order_info_orderno);
        orderInfoItem_content_1.setTextColor(ResLoader.getColor(2131099672));
        orderInfoItem_content_1.setText("12345678");
        orderInfoItem_1.addView(orderInfoItem_content_1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        orderLayout.addView(orderInfoItem_1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        //商品描述
        TextView orderInfoItem_productdesc=new TextView(context,null);
        orderInfoItem_productdesc.setId(R.id.order_info_productdesc);
        orderInfoItem_productdesc.setTextColor(ResLoader.getColor(2131099673));

        // The MATCH_PARENT width lets a long description wrap onto several lines inside the card
        // instead of running off the right edge.
        orderInfoItem_productdesc.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
        LinearLayout.LayoutParams productDescParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        productDescParams.setMargins((int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(8,"dp"),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(0,"dp"));
        orderLayout.addView(orderInfoItem_productdesc,productDescParams);
        //分割线
        View orderInfoTitleDiv2=new View(context,null);
        // This second divider repeats the first one's color, 1 dp height and 8 dp vertical
        // margins, separating the description from the amount row.
        orderInfoTitleDiv2.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams div2Params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)ResLoader.getDim(1,"dp"));
        div2Params.setMargins((int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(8,"dp"),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(8,"dp"));
        orderLayout.addView(orderInfoTitleDiv2,div2Params);
        //实付金额
        LinearLayout orderInfoItem_3=new LinearLayout(context,null);
        // Gravity.RIGHT on the row pushes both wrap-content children to its right edge, so the
        // label and amount read as one right-aligned block.
        orderInfoItem_3.setGravity(Gravity.RIGHT);
        TextView orderInfoItem_title_3=new TextView(context,null);
        orderInfoItem_title_3.setTextColor(ResLoader.getColor(2131099672));
        orderInfoItem_title_3.setText("实付金额:  ");
        orderInfoItem_3.addView(orderInfoItem_title_3,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView orderInfoItem_content_3=new TextView(context,null);
        orderInfoItem_content_3.setId(R.id.order_info_orderamount);
        orderInfoItem_content_3.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        orderInfoItem_content_3.setText("￥1000.00");
        // The amount reuses the title's pixel text size, making it larger than the other card
        // rows, which keep TextView's default size.
        orderInfoItem_content_3.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_phone_not_valid));
        orderInfoItem_3.addView(orderInfoItem_content_3,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        orderLayout.addView(orderInfoItem_3,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams orderInfoParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The card's outer margins reuse the dimension used for its inner padding, so the gap
        // outside matches the gap inside.
        orderInfoParams.setMargins((int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label));
        rootLayout.addView(orderLayout,orderInfoParams);


        //输入银行卡的部分
        LinearLayout bankCardLayout=new LinearLayout(context,null);
        bankCardLayout.setBackgroundColor(ResLoader.getColor(2131099660));
        bankCardLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView bankCardTextView=new TextView(context,null);
        // CENTER_VERTICAL matters because this label is stretched to the full row height by
        // MATCH_PARENT; without it the text would sit at the top.
        bankCardTextView.setGravity(Gravity.CENTER_VERTICAL);
        bankCardTextView.setTextColor(ResLoader.getColor(2131099672));
        bankCardTextView.setText("银行卡号");
        bankCardTextView.setPadding((int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(0,"dp"));
        bankCardTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // The row first measures the fixed 28 dp clear button, then splits the remaining width 3:8
        // between the zero-width label and the field. For example, 330 px remaining gives the
        // label 90 px and the field 240 px.
        LinearLayout.LayoutParams bankCardTextParams=new LinearLayout.LayoutParams((int)ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.MATCH_PARENT);
        bankCardTextParams.weight=3;
        bankCardLayout.addView(bankCardTextView,bankCardTextParams);

        EditText bankCardEditView=new EditText(context,null);
        bankCardEditView.setGravity(Gravity.CENTER_VERTICAL);
        bankCardEditView.setId(R.id.id_bank_card_txt);
        // IME_ACTION_NEXT shows a "next" action key on the soft keyboard, which moves focus onward
        // instead of closing the keyboard.
        bankCardEditView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // TYPE_CLASS_NUMBER makes the keyboard offer digits for the card number.
        bankCardEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Removing the default EditText background drops its underline frame, so the field shows
        // the row's background color.
        bankCardEditView.setBackgroundDrawable(null);
        bankCardEditView.setTextColor(ResLoader.getColor(2131099673));
        bankCardEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        bankCardEditView.setHint("请输入银行卡卡号");
        LinearLayout.LayoutParams bankCardEditParams=new LinearLayout.LayoutParams((int)ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
        bankCardEditParams.weight=8;
        bankCardLayout.addView(bankCardEditView,bankCardEditParams);
        ImageView bankCardClearButton=new ImageView(context,null);
        // INVISIBLE rather than GONE keeps the button's 28 dp slot in the layout, so the 3:8 split
        // does not shift when the button is shown.
        bankCardClearButton.setVisibility(View.INVISIBLE);
        bankCardClearButton.setId(R.id.id_clear_img_btn);
        bankCardClearButton.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        bankCardClearButton.setPadding((int)ResLoader.getDim(4,"dp"),(int)ResLoader.getDim(4,"dp"),(int)ResLoader.getDim(4,"dp"),(int)ResLoader.getDim(4,"dp"));
        LinearLayout.LayoutParams bankCardClearParams=new LinearLayout.LayoutParams((int)ResLoader.getDim(28,"dp"),(int)ResLoader.getDim(28,"dp"));
        // The child's own gravity centers the 28 dp square vertically within the taller row, whose
        // height is set by bankCardSectionParams.
        bankCardClearParams.gravity=Gravity.CENTER_VERTICAL;
        bankCardLayout.addView(bankCardClearButton,bankCardClearParams);

        // The row height is fixed here. The label stretches to it, while the field is wrap-content
        // and centered only by its own gravity setting.
        LinearLayout.LayoutParams bankCardSectionParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)ResLoader.getDim(R.string.alp_cmd_retry));
        // Left and right margins match the order card's margins, so the card row lines up with the
        // card above it.
        bankCardSectionParams.setMargins((int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(0,"dp"));

        rootLayout.addView(bankCardLayout,bankCardSectionParams);
        //银行列表
        RelativeLayout bankListLayout=new RelativeLayout(context,null);
        bankListLayout.setPadding((int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(0,"dp"));
        TextView bankNameView=new TextView(context,null);
        bankNameView.setId(R.id.id_bankname_tv);
        bankNameView.setBackgroundDrawable(null);
        bankNameView.setTextColor(ResLoader.getColor(2131099656));
        // Starting with empty text, the wrap-content view takes no width until its text is set
        // through its id.
        bankNameView.setText("");
        bankNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams bankNameParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_LEFT puts this view at the left of the row, while the list title below uses
        // ALIGN_PARENT_RIGHT, so both share one line. Both are vertically centered, so different
        // text heights still line up.
        bankNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        bankNameParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        bankListLayout.addView(bankNameView,bankNameParams);

        TextView bankListTitleView=new TextView(context,null);
        bankListTitleView.setId(R.id.id_banklist_tv);
        bankListTitleView.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        bankListTitleView.setText("银行支持列表");
        // Clickable only makes the view react to touches. No click listener is attached here, so
        // any action must be added later through its id.
        bankListTitleView.setClickable(true);
        bankListTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams bankListTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        bankListTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        bankListTitleParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        bankListLayout.addView(bankListTitleView,bankListTitleParams);
        LinearLayout.LayoutParams bankListSettionParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set, spacing this row below the card-number row. Its side insets
        // come from the padding set on the layout.
        bankListSettionParams.setMargins((int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(0,"dp"));
        rootLayout.addView(bankListLayout,bankListSettionParams);
        //下一步


        Button nextButton=new Button(context,null);
        nextButton.setId(R.id.id_next_step_btn);
        // The button text uses the same color id as the card backgrounds, so its label matches the
        // card color.
        nextButton.setBackgroundColor(ResLoader.getColor(2131099665));
        nextButton.setTextColor(ResLoader.getColor(2131099660));
        nextButton.setText("下一步");
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_phone_not_valid));
        LinearLayout.LayoutParams nextButtonParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)ResLoader.getDim(R.string.error_ip_not_valid));
        // Side margins match the rows above. The top margin uses a separate dimension, and there
        // is no bottom margin because the next area fills the rest of the root.
        nextButtonParams.setMargins((int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(R.string.error_field_must_not_be_empty),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(0,"dp"));
        rootLayout.addView(nextButton,nextButtonParams);

        // This area is added with MATCH_PARENT height, so it takes whatever vertical space the
        // root has left. That lets ALIGN_PARENT_BOTTOM place the company line at the bottom of the
        // screen rather than right under the button.
        RelativeLayout otherPayLayout=new RelativeLayout(context,null);

        TextView companyName=new TextView(context,null);
        companyName.setGravity(Gravity.CENTER_HORIZONTAL);
        companyName.setId(R.id.company_name);
        companyName.setTextColor(ResLoader.getColor(2131099672));
        // The company line is the only text here read from a resource string; the other texts are
        // literals.
        companyName.setText(ResLoader.getString(2131230723));
        companyName.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_url_not_valid));
        RelativeLayout.LayoutParams companyNameParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        companyNameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        // Only a bottom margin is set, lifting the centered company line off the bottom edge.
        companyNameParams.setMargins((int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(R.string.error_notvalid_personname));
        otherPayLayout.addView(companyName,companyNameParams);

        TextView otherPayView=new TextView(context,null);
        // GONE hides the link and frees its space; showing it later through its id places it
        // right-aligned at the top of this area.
        otherPayView.setVisibility(View.GONE);
        otherPayView.setId(R.id.id_other_pay_tv);
        otherPayView.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        otherPayView.setText("选择其他支付方式");
        otherPayView.setPadding((int)ResLoader.getDim(6,"dp"),(int)ResLoader.getDim(6,"dp"),(int)ResLoader.getDim(6,"dp"),(int)ResLoader.getDim(6,"dp"));
        otherPayView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams otherPayParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherPayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        // A 24 dp top margin separates the link from the next button. The right margin matches the
        // side margins used by the rows above.
        otherPayParams.setMargins((int)ResLoader.getDim(0,"dp"),(int)ResLoader.getDim(24,"dp"),(int)ResLoader.getDim(R.string.pull_to_refresh_release_label),(int)ResLoader.getDim(12,"dp"));
        otherPayLayout.addView(otherPayView,otherPayParams);
        rootLayout.addView(otherPayLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams otherPayLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        // Only the root is returned; every other view is reached through the ids assigned above.
        return rootLayout;
    }
}
