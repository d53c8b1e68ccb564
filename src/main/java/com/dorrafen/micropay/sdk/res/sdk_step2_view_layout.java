/*
 * Builds in code, with no XML layout, the view tree for a card payment step. The tree holds a
 * title bar, an order summary panel, and a form for card type, expiry, CVN2, holder name, ID
 * number, phone and verification code, ending with a next button. createView creates each widget,
 * styles it with colours and sizes looked up through ResLoader, and adds it to its container with
 * explicit layout params. Each container is filled before it joins its own parent. Widgets that
 * other code needs later get R.id values such as orderNO, orderMoney, creditExpiry, userPhone,
 * authCode_text and next, so code holding the returned root can reach them with findViewById. The
 * class keeps no fields, so every call builds a new, independent tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Stateless builder with no fields; an instance carries nothing between calls to createView.
 */
public class sdk_step2_view_layout {


    /**
     * Returns the root vertical LinearLayout, which has no layout params of its own, so whatever
     * parent receives it supplies them. Every widget is created with the given context and a null
     * AttributeSet, so only the theme's default style for each widget class applies, and all other
     * attributes come from the setter calls below. Every pixel size used here comes from
     * ResLoader.getDim, either with an R id or with a number and the unit string "dp".
     */
    public View createView(Context context){
        // Root column; children are stacked top to bottom in the order they are added: the top bar
        // first, then the scroll view.
        LinearLayout linearLayout1  =  new LinearLayout(context,null);
        linearLayout1.setBackgroundColor(ResLoader.getColor(2131099664));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        // The top bar wrapper is added to the root with the same height as the RelativeLayout it
        // contains, so the inner bar fills it exactly.
        LinearLayout linearLayout2  =  new LinearLayout(context,null);
        linearLayout2.setId(R.id.top_bar);
        linearLayout2.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // A RelativeLayout lets the logo sit at the top-left corner while the title is centred
        // over the whole bar, without either view pushing the other aside.
        RelativeLayout imageView1  =  new RelativeLayout(context,null);
        imageView1.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        ImageView imageView  =  new ImageView(context,null);
        imageView.setId(R.id.store_logo);
        imageView.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        // The 22dp padding applies on all four sides; with MATCH_PARENT height, the ImageView's
        // default FIT_CENTER scaling fits the drawable into the bar height less 44dp of padding.
        imageView.setPadding(ResLoader.getDim(22.0,"dp"), ResLoader.getDim(22.0,"dp"), ResLoader.getDim(22.0,"dp"), ResLoader.getDim(22.0,"dp"));
        // No alignment rule is added, so the logo keeps RelativeLayout's default top-left
        // position.
        RelativeLayout.LayoutParams relativeLayout1 =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView1.addView(imageView,relativeLayout1);

        TextView textView = new TextView(context,null);
        textView.setTextColor(Color.WHITE);
        textView.setText("收银台-易极付");
        // COMPLEX_UNIT_PX is used because getDim results serve as pixel counts throughout this
        // method; the one-argument setTextSize would read the number as sp and scale it a second
        // time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        RelativeLayout.LayoutParams relativeLayout2 =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the title both ways across the full bar, regardless of how wide
        // the logo turns out.
        relativeLayout2.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView1.addView(textView, relativeLayout2);

        // The inner bar and its wrapper take their height from the same dimension id, so changing
        // one without the other leaves a gap or clips the bar.
        linearLayout2.addView(imageView1,new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
        linearLayout1.addView(linearLayout2,new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
        // A ScrollView accepts a single direct child, so the order panel and the form are first
        // collected into linearLayout6.
        ScrollView scrollView1  =  new ScrollView(context,null);
        LinearLayout linearLayout6  =  new LinearLayout(context,null);
        linearLayout6.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout3  =  new LinearLayout(context,null);
        // The orderInfo panel, from top to bottom, holds a heading, a divider, the order number
        // line, the description, a second divider and the amount line.
        linearLayout3.setId(R.id.orderInfo);
        // Colour id 2131099660 is the shared background of this panel and every form row, and it
        // is also the text colour of the get-code label and the next button.
        linearLayout3.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        // One dimension id gives the same inner padding on all four sides; the margin at the end
        // of this panel reuses it.
        linearLayout3.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label));
        TextView textView1 = new TextView(context,null);
        // The heading uses the same colour id as the amount figure further down.
        textView1.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        textView1.setText("订单信息");
        linearLayout3.addView(textView1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View view1 = new View(context,null);
        view1.setBackgroundColor(ResLoader.getColor(2131099658));
        // The divider is a 1dp line spanning the panel, with 8dp above and below, separating the
        // heading from the details.
        LayoutParams linearLayout4 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        linearLayout4.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        linearLayout3.addView(view1, linearLayout4);
        // No orientation is set, so LinearLayout's default horizontal orientation puts the label
        // and the order number on one line.
        LinearLayout linearLayout5  =  new LinearLayout(context,null);
        TextView textView2 = new TextView(context,null);
        // Colour id 2131099672 is the label colour here and for every form label below; 2131099673
        // is used for the values.
        textView2.setTextColor(ResLoader.getColor(2131099672));
        textView2.setText("订单编号:  ");
        linearLayout5.addView(textView2, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView3 = new TextView(context,null);
        textView3.setId(R.id.orderNO);
        textView3.setTextColor(ResLoader.getColor(2131099673));
        // The orderNO id is how code holding the root can find this view and set its text.
        textView3.setText("12345678");
        linearLayout5.addView(textView3, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout3.addView(linearLayout5,new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView4 = new TextView(context,null);
        textView4.setId(R.id.orderDesc);
        textView4.setTextColor(ResLoader.getColor(2131099673));
        // The view is MATCH_PARENT wide with WRAP_CONTENT height, so a long description wraps onto
        // several lines instead of widening the panel.
        textView4.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
        LayoutParams orderDescParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only an 8dp top margin is set, separating the description from the order number line.
        orderDescParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        linearLayout3.addView(textView4, orderDescParams);
        View view2 = new View(context,null);
        view2.setBackgroundColor(ResLoader.getColor(2131099658));
        LayoutParams android_LayoutParams  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        android_LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        linearLayout3.addView(view2, android_LayoutParams);
        LinearLayout linearLayout8  =  new LinearLayout(context,null);
        // Gravity.RIGHT on the line pushes the wrap-content label and amount together to the
        // panel's right edge.
        linearLayout8.setGravity(Gravity.RIGHT);
        TextView textView5 = new TextView(context,null);
        textView5.setTextColor(ResLoader.getColor(2131099672));
        textView5.setText("实付金额:  ");
        linearLayout8.addView(textView5, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView6 = new TextView(context,null);
        textView6.setId(R.id.orderMoney);
        textView6.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        textView6.setText("￥1000.00");
        // The amount uses the same size id as the title-bar text, while the other panel texts keep
        // the TextView default size.
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        linearLayout8.addView(textView6, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout3.addView(linearLayout8,new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams android_LayoutParams_1  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outer margin on all four sides uses the same dimension id as the panel's inner padding.
        android_LayoutParams_1.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayout6.addView(linearLayout3,android_LayoutParams_1);
        // The form column holds, in the order added: the card type row, the hidden credit block,
        // the name, ID, phone and code rows, and the next button.
        LinearLayout linearLayout7  =  new LinearLayout(context,null);
        linearLayout7.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout9  =  new LinearLayout(context,null);
        linearLayout9.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout9.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout9.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView7 = new TextView(context,null);
        // Centre-vertical gravity combined with MATCH_PARENT height centres the label text within
        // the full row height. Every form label below is set up the same way.
        textView7.setGravity(Gravity.CENTER_VERTICAL);
        textView7.setTextColor(ResLoader.getColor(2131099672));
        textView7.setText("卡类型        ");
        textView7.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        textView7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout9.addView(textView7, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Holds three tip texts in a chain: debitCardTip sits RIGHT_OF debitCard, and
        // creditCardTip sits RIGHT_OF debitCardTip. If an anchor id changes, RelativeLayout
        // ignores that rule and the dependent view falls back to the left edge.
        RelativeLayout relativeLayout3 = new RelativeLayout(context,null);
        TextView textView8 = new TextView(context,null);
        textView8.setId(R.id.debitCard);
        // None of the three tips gets text here; each is reachable through its id.
        textView8.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        relativeLayout3.addView(textView8, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView9 = new TextView(context,null);
        textView9.setId(R.id.debitCardTip);
        textView9.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams relativeLayout4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout4.addRule(RelativeLayout.RIGHT_OF, R.id.debitCard);
        // A left margin taken from a dimension id spaces each tip from the one before it.
        relativeLayout4.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        relativeLayout3.addView(textView9, relativeLayout4);
        TextView textView10 = new TextView(context,null);
        textView10.setId(R.id.creditCardTip);
        textView10.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams relativeLayout5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout5.addRule(RelativeLayout.RIGHT_OF, R.id.debitCardTip);
        relativeLayout5.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        relativeLayout3.addView(textView10, relativeLayout5);
        // Gives a zero-dp width and the row's only weight. After the wrap-content label is
        // measured, the tip group takes all remaining width; the value 9 has no effect while it is
        // the sole weighted child.
        LinearLayout.LayoutParams android_LayoutParams_2  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        android_LayoutParams_2.weight = 9.f;
        linearLayout9.addView(relativeLayout3,android_LayoutParams_2);
        // Row height and left/right margins come from the dimension ids shared by most form rows,
        // which keeps their edges aligned.
        LayoutParams android_LayoutParams_3  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        android_LayoutParams_3.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(linearLayout9,android_LayoutParams_3);
        LinearLayout linearLayout10  =  new LinearLayout(context,null);
        // The credit block starts GONE and takes no space, so its expiry and CVN2 rows stay hidden
        // until the creditExpiry view is made visible.
        linearLayout10.setVisibility(View.GONE);
        linearLayout10.setId(R.id.creditExpiry);
        linearLayout10.setOrientation(LinearLayout.VERTICAL);
        View view3 = new View(context,null);
        view3.setBackgroundColor(ResLoader.getColor(2131099658));
        LayoutParams android_LayoutParams_4  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        // Form dividers are 1dp lines inset 32dp from each side.
        android_LayoutParams_4.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
        linearLayout10.addView(view3, android_LayoutParams_4);
        LinearLayout linearLayout11  =  new LinearLayout(context,null);
        linearLayout11.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout11.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView11 = new TextView(context,null);
        textView11.setGravity(Gravity.CENTER_VERTICAL);
        textView11.setTextColor(ResLoader.getColor(2131099672));
        textView11.setText("有效期        ");
        textView11.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout11.addView(textView11, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        EditText userNameInput1 = new EditText(context,null);
        userNameInput1.setId(R.id.creditExpiryDate);
        // IME_ACTION_NEXT makes the keyboard's action key move focus to the next field instead of
        // finishing input.
        userNameInput1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard and installs a key listener that accepts
        // digits only.
        userNameInput1.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Clearing the background removes the box or underline that the theme's EditText style
        // draws, so the field blends into the row's background colour.
        userNameInput1.setBackgroundDrawable(null);
        userNameInput1.setTextColor(ResLoader.getColor(2131099652));
        userNameInput1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // The hint asks for month and year as four digits without a separator, which fits the
        // digits-only input type.
        userNameInput1.setHint("有效期，如03/13就输入0313");
        // The field gets zero width and weight 8 beside a fixed 28dp icon, so it takes whatever
        // width the label and icon leave. For example, a 360px row with a 100px label and a 56px
        // icon (28dp at 2x density) gives the field 204px.
        LinearLayout.LayoutParams android_LayoutParams_6  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        android_LayoutParams_6.weight = 8.f;
        linearLayout11.addView(userNameInput1, android_LayoutParams_6);

        ImageView imageView2 = new ImageView(context,null);
        // INVISIBLE rather than GONE keeps the 28dp slot reserved, so the input field keeps its
        // width when the clear icon is later shown.
        imageView2.setVisibility(View.INVISIBLE);
        imageView2.setId(R.id.userCreditExpiryDateClear);
        imageView2.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        imageView2.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams android_LayoutParams_7  = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        // Centre-vertical gravity in the params centres the fixed-size icon within the taller row.
        android_LayoutParams_7.gravity = Gravity.CENTER_VERTICAL;
        linearLayout11.addView(imageView2,android_LayoutParams_7);

        // The expiry row gets the same height and side margins as the card type row above it.
        LayoutParams android_LayoutParams_8  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        android_LayoutParams_8.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout10.addView(linearLayout11,android_LayoutParams_8);
        View view4 = new View(context,null);
        view4.setBackgroundColor(ResLoader.getColor(2131099658));
        LayoutParams android_LayoutParams_9  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        android_LayoutParams_9.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
        // A second inset divider separates the expiry row from the CVN2 row inside the hidden
        // block.
        linearLayout10.addView(view4, android_LayoutParams_9);
        LinearLayout linearLayout12  =  new LinearLayout(context,null);
        linearLayout12.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout12.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView12 = new TextView(context,null);
        textView12.setGravity(Gravity.CENTER_VERTICAL);
        textView12.setTextColor(ResLoader.getColor(2131099672));
        textView12.setText("CVN2          ");
        textView12.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        textView12.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout12.addView(textView12, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The CVN2 field is built the same way as the expiry field: digits-only number input, NEXT
        // action, no background, weighted width and a hidden clear icon beside it.
        EditText userNameInput = new EditText(context,null);
        userNameInput.setId(R.id.creditCVN2);
        userNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        userNameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        userNameInput.setBackgroundDrawable(null);
        userNameInput.setTextColor(ResLoader.getColor(2131099652));
        userNameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        userNameInput.setHint("银行卡背面末三位或四位数字");
        LinearLayout.LayoutParams android_LayoutParams_11  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        android_LayoutParams_11.weight = 8.f;
        linearLayout12.addView(userNameInput, android_LayoutParams_11);
        ImageView imageView3 = new ImageView(context,null);
        imageView3.setVisibility(View.INVISIBLE);
        imageView3.setId(R.id.userCleanCvn2);
        imageView3.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        imageView3.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams android_LayoutParams_12  = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        android_LayoutParams_12.gravity = Gravity.CENTER_VERTICAL;
        linearLayout12.addView(imageView3,android_LayoutParams_12);
        LayoutParams android_LayoutParams_13  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        android_LayoutParams_13.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout10.addView(linearLayout12,android_LayoutParams_13);
        // The whole credit block is added as a single child, so showing or hiding creditExpiry
        // toggles both its rows and both its dividers at once.
        linearLayout7.addView(linearLayout10,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        android.widget.LinearLayout linearLayout13  =  new LinearLayout(context,null);
        linearLayout13.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout13.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView13 = new TextView(context,null);
        textView13.setGravity(Gravity.CENTER_VERTICAL);
        textView13.setTextColor(ResLoader.getColor(2131099672));
        textView13.setText("真实姓名    ");
        textView13.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        textView13.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout13.addView(textView13, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        EditText userNameInput2 = new EditText(context,null);
        userNameInput2.setGravity(Gravity.CENTER_VERTICAL);
        userNameInput2.setId(R.id.userName);
        userNameInput2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // TYPE_CLASS_TEXT accepts any characters, unlike the digit fields around it.
        userNameInput2.setInputType(InputType.TYPE_CLASS_TEXT);
        userNameInput2.setBackgroundDrawable(null);
        userNameInput2.setTextColor(ResLoader.getColor(2131099652));
        userNameInput2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        userNameInput2.setHint("持卡人姓名");
        LinearLayout.LayoutParams android_LayoutParams_15  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        android_LayoutParams_15.weight = 8.f;
        linearLayout13.addView(userNameInput2, android_LayoutParams_15);

        ImageView imageView4 = new ImageView(context,null);
        imageView4.setVisibility(View.INVISIBLE);
        imageView4.setId(R.id.userNameClean);
        imageView4.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        imageView4.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams android_LayoutParams_16  = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        android_LayoutParams_16.gravity = Gravity.CENTER_VERTICAL;
        linearLayout13.addView(imageView4,android_LayoutParams_16);

        LayoutParams android_LayoutParams_17  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        // This row and the phone row also get a top margin from the shared dimension id, leaving a
        // gap above each that the other rows do not have.
        android_LayoutParams_17.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(linearLayout13,android_LayoutParams_17);
        View view5 = new View(context,null);
        view5.setBackgroundColor(ResLoader.getColor(2131099658));
        LayoutParams android_LayoutParams_18  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        android_LayoutParams_18.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(view5, android_LayoutParams_18);
        // No orientation is set, so this row relies on LinearLayout's default horizontal
        // orientation.
        LinearLayout linearLayout14 = new LinearLayout(context,null);
        linearLayout14.setBackgroundColor(ResLoader.getColor(2131099660));
        TextView textView14 = new TextView(context,null);
        textView14.setGravity(Gravity.CENTER_VERTICAL);
        textView14.setTextColor(ResLoader.getColor(2131099672));
        textView14.setText("证件号码    ");
        // The left padding here is a literal 16dp, where the other labels use the shared dimension
        // id.
        textView14.setPadding(ResLoader.getDim(16.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        textView14.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout14.addView(textView14, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // No input type, IME action or text colour is set on this field, so it keeps the defaults
        // from the theme's EditText style.
        EditText userName = new EditText(context,null);
        userName.setId(R.id.userIdInput);
        userName.setBackgroundDrawable(null);
        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        userName.setHint("请输入本人身份证号码");
        LinearLayout.LayoutParams android_LayoutParams_20  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        android_LayoutParams_20.weight = 8.f;
        linearLayout14.addView(userName, android_LayoutParams_20);
        ImageView imageView5 = new ImageView(context,null);
        imageView5.setVisibility(View.INVISIBLE);
        imageView5.setId(R.id.userIdInputClear);
        imageView5.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        imageView5.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams android_LayoutParams_21  = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        android_LayoutParams_21.gravity = Gravity.CENTER_VERTICAL;
        linearLayout14.addView(imageView5,android_LayoutParams_21);
        // Row height is a literal 40.5dp here, while most other rows take theirs from the shared
        // dimension id.
        LayoutParams android_LayoutParams_22  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(40.5, "dp"));
        android_LayoutParams_22.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(linearLayout14,android_LayoutParams_22);
        android.widget.LinearLayout linearLayout15  =  new LinearLayout(context,null);
        linearLayout15.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout15.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView15 = new TextView(context,null);
        textView15.setGravity(Gravity.CENTER_VERTICAL);
        textView15.setTextColor(ResLoader.getColor(2131099672));
        textView15.setText("手机号        ");
        textView15.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        textView15.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout15.addView(textView15, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        EditText userNameInput4 = new EditText(context,null);
        // The DigitsKeyListener accepts only the characters 0-9 from key input and also gives the
        // field a numeric input type, so this field has no separate setInputType call.
        userNameInput4.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        userNameInput4.setId(R.id.userPhone);
        // IME_ACTION_DONE makes the action key finish input here instead of moving on to the code
        // field below.
        userNameInput4.setImeOptions(EditorInfo.IME_ACTION_DONE);
        userNameInput4.setBackgroundDrawable(null);
        userNameInput4.setTextColor(ResLoader.getColor(2131099652));
        userNameInput4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        userNameInput4.setHint("银行预留手机号");
        LinearLayout.LayoutParams android_LayoutParams_24  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        android_LayoutParams_24.weight = 8.f;
        linearLayout15.addView(userNameInput4, android_LayoutParams_24);
        ImageView userPhoneClean = new ImageView(context,null);
        userPhoneClean.setVisibility(View.INVISIBLE);
        userPhoneClean.setId(R.id.userPhoneClean);
        userPhoneClean.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
        userPhoneClean.setPadding(ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"), ResLoader.getDim(4.0, "dp"));
        LinearLayout.LayoutParams android_LayoutParams_25  = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        android_LayoutParams_25.gravity = Gravity.CENTER_VERTICAL;
        linearLayout15.addView(userPhoneClean,android_LayoutParams_25);
        LayoutParams android_LayoutParams_26  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        android_LayoutParams_26.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(linearLayout15,android_LayoutParams_26);
        View view6 = new View(context,null);
        view6.setBackgroundColor(ResLoader.getColor(2131099658));
        LayoutParams android_LayoutParams_27  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        android_LayoutParams_27.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(view6, android_LayoutParams_27);
        android.widget.LinearLayout linearLayout16  =  new LinearLayout(context,null);
        linearLayout16.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout16.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView16 = new TextView(context,null);
        textView16.setGravity(Gravity.CENTER_VERTICAL);
        textView16.setTextColor(ResLoader.getColor(2131099672));
        textView16.setText("验证码        ");
        textView16.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(0.0, "dp"));
        textView16.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout16.addView(textView16, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        EditText userNameInput5 = new EditText(context,null);
        userNameInput5.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        userNameInput5.setId(R.id.authCode);
        userNameInput5.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // setInputType runs after setKeyListener and replaces the digits listener with its own
        // number-class listener, which also accepts digits only.
        userNameInput5.setInputType(InputType.TYPE_CLASS_NUMBER);
        userNameInput5.setBackgroundDrawable(null);
        // The typed code uses the value colour id, unlike the other form fields, which use
        // 2131099652.
        userNameInput5.setTextColor(ResLoader.getColor(2131099673));
        userNameInput5.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        userNameInput5.setHint("请输入验证码");
        // Weights 5 and 4 split the row's leftover width 5:4 between the code field and the
        // get-code label. For example, 270px left after the label gives 150px to the field and
        // 120px to the label.
        LinearLayout.LayoutParams android_LayoutParams_29  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        android_LayoutParams_29.weight = 5.f;
        linearLayout16.addView(userNameInput5, android_LayoutParams_29);
        // This TextView is styled like a button, with a filled background and centred text. Its
        // MATCH_PARENT height lets the background fill the row, and the authCode_text id lets code
        // holding the root attach a click handler.
        TextView authCode = new TextView(context,null);
        authCode.setGravity(Gravity.CENTER);
        authCode.setId(R.id.authCode_text);
        authCode.setBackgroundColor(ResLoader.getColor(2131099665));
        authCode.setTextColor(ResLoader.getColor(2131099660));
        authCode.setText("获取验证码");
        authCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams android_LayoutParams_30  = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
        android_LayoutParams_30.weight = 4.f;
        linearLayout16.addView(authCode, android_LayoutParams_30);
        LayoutParams android_LayoutParams_31  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        android_LayoutParams_31.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(linearLayout16,android_LayoutParams_31);
        Button next = new Button(context,null);
        next.setId(R.id.next);
        // The next button's background and text colours use the same ids as the get-code label, so
        // the two match.
        next.setBackgroundColor(ResLoader.getColor(2131099665));
        next.setTextColor(ResLoader.getColor(2131099660));
        next.setText("下一步");
        next.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        // Button height and margins come from dimension ids; the top margin separates the button
        // from the code row.
        LayoutParams android_LayoutParams_32  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
        android_LayoutParams_32.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(R.string.pull_to_refresh_release_label),ResLoader.getDim(0.0, "dp"));
        linearLayout7.addView(next,android_LayoutParams_32);
        linearLayout6.addView(linearLayout7,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ScrollView extends FrameLayout, so its child takes FrameLayout params. WRAP_CONTENT
        // height lets the content grow taller than the viewport and scroll.
        FrameLayout.LayoutParams android_LayoutParams_33  = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView1.addView(linearLayout6,android_LayoutParams_33);
        // Within the vertical root, the scroll view is measured against the height left below the
        // top bar, so longer content scrolls instead of pushing past the screen.
        linearLayout1.addView(scrollView1,new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams android_LayoutParams_34  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The root is returned detached; the caller decides where it is attached, for example as
        // an activity's content view.
        return linearLayout1;
    }
}
