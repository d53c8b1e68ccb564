/*
 * Builds a payment form screen in code. It has a header bar with an icon and a centered title,
 * then a scrolling column. The column holds an order summary card, a note, a cardholder row, an
 * ID-validity row with a date field and a long-term checkbox, two side-by-side ID-photo frames and
 * a submit button. Every color, drawable, string and size is looked up through ResLoader. The
 * views a caller needs again get fixed ids, so findViewById on the returned tree can reach them.
 * Each call builds a new, independent tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.DatetimeEditText;

public class sdk_large_amount_layout {
    /**
     * Builds the whole tree top-down: each child is fully configured before it is added to its
     * parent. The root LinearLayout is returned without being attached to any parent.
     */
    public View createView(Context context) {
        LinearLayout linearLayout0 = new LinearLayout(context,null);
        linearLayout0.setBackgroundColor(ResLoader.getColor(2131099664));
        // Orientation 1 is LinearLayout.VERTICAL, so the header bar sits above the scroll area.
        linearLayout0.setOrientation(1);
        RelativeLayout relativeLayout0 = new RelativeLayout(context,null);
        relativeLayout0.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        ImageView imageView0 = new ImageView(context,null);
        imageView0.setId(2131361840);
        imageView0.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        // Pads the icon by 22 on every side. Because its height is MATCH_PARENT, the visible image
        // shrinks inside whatever height the header is given.
        imageView0.setPadding(ResLoader.getDim(22.000000, "dp"),
                ResLoader.getDim(22.000000, "dp"),
                ResLoader.getDim(22.000000, "dp"),
                ResLoader.getDim(22.000000, "dp"));
        // Width is WRAP_CONTENT (-2) and height is MATCH_PARENT (-1). With no rules, the icon sits
        // at the header's top-left.
        relativeLayout0.addView(imageView0, new RelativeLayout.LayoutParams(-2, -1));
        TextView textView0 = new TextView(context,null);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        textView0.setTextColor(-1);
        textView0.setText("收银台-易极付");
        // COMPLEX_UNIT_PX makes the TextView use ResLoader's returned value as raw pixels, with no
        // further scaling.
        textView0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        RelativeLayout.LayoutParams relativeLayoutLayoutParams0=new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT. The title is centered in the whole header,
        // independent of the icon beside it.
        relativeLayoutLayoutParams0.addRule(13);
        relativeLayout0.addView(textView0,relativeLayoutLayoutParams0);
        // The header fills the width, and its height comes from ResLoader. That height is what the
        // icon's MATCH_PARENT resolves against.
        linearLayout0.addView(relativeLayout0, new LinearLayout.LayoutParams(-1,
                ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
        // A ScrollView accepts only one direct child, so all scrolling content is first gathered
        // in linearLayout1.
        ScrollView scrollView0 = new ScrollView(context,null);
        LinearLayout linearLayout1 = new LinearLayout(context,null);
        linearLayout1.setOrientation(1);
        LinearLayout linearLayout2 = new LinearLayout(context,null);
        // This id makes the order summary card reachable from the returned tree.
        linearLayout2.setId(2131361841);
        linearLayout2.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout2.setOrientation(1);
        // The card gets the same padding dimension on all four sides.
        linearLayout2.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label));
        TextView textView1 = new TextView(context,null);
        textView1.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        textView1.setText("订单信息");
        linearLayout2.addView(textView1, new LinearLayout.LayoutParams(-2, -2));
        // A plain View with only a background color and a 1-high, full-width size draws a divider
        // line. Its margins leave 8 above and 8 below.
        View view0 = new View(context,null);
        view0.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams linearLayoutLayoutParams0 = new LinearLayout.LayoutParams(-1,
                ResLoader.getDim(1.000000, "dp"));
        linearLayoutLayoutParams0.setMargins(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(8.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(8.000000, "dp"));
        linearLayout2.addView(view0, linearLayoutLayoutParams0);
        // No orientation is set here, so this row uses LinearLayout's horizontal default and the
        // label and number sit on one line.
        LinearLayout linearLayout3 = new LinearLayout(context,null);
        TextView textView2 = new TextView(context,null);
        textView2.setTextColor(ResLoader.getColor(2131099672));
        textView2.setText("订单编号:  ");
        linearLayout3.addView(textView2, new LinearLayout.LayoutParams(-2, -2));
        TextView textView3 = new TextView(context,null);
        // The order number view gets an id and starts with the text "12345678", which stays until
        // the text is replaced.
        textView3.setId(2131361843);
        textView3.setTextColor(ResLoader.getColor(2131099672));
        textView3.setText("12345678");
        linearLayout3.addView(textView3, new LinearLayout.LayoutParams(-2, -2));
        linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(-1,
                -2));
        // This id-bearing description is full width with WRAP_CONTENT height, so long text wraps
        // onto more lines inside the card.
        TextView textView4 = new TextView(context,null);
        textView4.setId(2131361842);
        textView4.setTextColor(ResLoader.getColor(2131099673));
        textView4.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
        LinearLayout.LayoutParams linearLayoutLayoutParams1 = new LinearLayout.LayoutParams(-1,
                -2);
        linearLayoutLayoutParams1.setMargins(ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(8.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        linearLayout2.addView(textView4, linearLayoutLayoutParams1);
        View view1 = new View(context,null);
        view1.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams linearLayoutLayoutParams2 = new LinearLayout.LayoutParams(-1,
                ResLoader.getDim(1.000000, "dp"));
        linearLayoutLayoutParams2.setMargins(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(8.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(8.000000, "dp"));
        linearLayout2.addView(view1, linearLayoutLayoutParams2);
        LinearLayout linearLayout4 = new LinearLayout(context,null);
        // Gravity 5 is Gravity.RIGHT. The label and amount are pushed to the right edge of this
        // full-width row.
        linearLayout4.setGravity(5);
        TextView textView5 = new TextView(context,null);
        textView5.setTextColor(ResLoader.getColor(2131099672));
        textView5.setText("实付金额:  ");
        linearLayout4.addView(textView5, new LinearLayout.LayoutParams(-2, -2));
        TextView textView6 = new TextView(context,null);
        textView6.setId(2131361844);
        // The amount uses the same color lookup as the "订单信息" heading and the same text size as
        // the header title.
        textView6.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        textView6.setText("￥1000.00");
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        linearLayout4.addView(textView6, new LinearLayout.LayoutParams(-2, -2));
        linearLayout2.addView(linearLayout4, new LinearLayout.LayoutParams(-1,
                -2));
        LinearLayout.LayoutParams linearLayoutLayoutParams3 = new LinearLayout.LayoutParams(-1,
                -2);
        // These margins set the card apart from the screen edges and from the note below it.
        linearLayoutLayoutParams3.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayout1.addView(linearLayout2, linearLayoutLayoutParams3);
        TextView textView7 = new TextView(context,null);
        textView7.setTextColor(ResLoader.getColor(2131099672));
        // This note's text comes from a string resource through ResLoader rather than from a
        // literal.
        textView7.setText(ResLoader.getString(2131230733));
        LinearLayout.LayoutParams linearLayoutLayoutParams4 = new LinearLayout.LayoutParams(-1,
                -2);
        // The top margin is zero, so the note sits right under the card's bottom margin. The other
        // three sides use the shared spacing dimension.
        linearLayoutLayoutParams4.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayout1.addView(textView7, linearLayoutLayoutParams4);
        LinearLayout linearLayout5 = new LinearLayout(context,null);
        // Gravity 16 is Gravity.CENTER_VERTICAL and orientation 0 is HORIZONTAL. The label and
        // value are vertically centered in a row of fixed height, and only the right side is
        // padded.
        linearLayout5.setGravity(16);
        linearLayout5.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout5.setOrientation(0);
        linearLayout5.setPadding(ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.000000, "dp"));
        TextView textView8 = new TextView(context,null);
        textView8.setGravity(16);
        textView8.setTextColor(ResLoader.getColor(2131099673));
        textView8.setText("持卡人          ");
        textView8.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(0.000000, "dp"));
        textView8.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // The label is WRAP_CONTENT wide and MATCH_PARENT high, and its own gravity 16 centers the
        // text within the row height.
        linearLayout5.addView(textView8, new LinearLayout.LayoutParams(-2, -1));
        // This view is a TextView, given an id and no initial text, so it shows nothing until text
        // is set.
        TextView view2 = new TextView(context,null);
        view2.setId(2131361853);
        view2.setTextColor(ResLoader.getColor(2131099673));
        view2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams linearLayoutLayoutParams5 = new LinearLayout.LayoutParams(-2,
                -2);
        linearLayoutLayoutParams5.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        linearLayout5.addView(view2, linearLayoutLayoutParams5);
        // The row height is fixed by a ResLoader dimension. The ID-validity row below uses the
        // same dimension, so both rows have equal height.
        LinearLayout.LayoutParams rowLayoutParams0 = new LinearLayout.LayoutParams(-1,
                ResLoader.getDim(R.string.alp_cmd_retry));
        rowLayoutParams0.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(0.000000, "dp"));
        linearLayout1.addView(linearLayout5, rowLayoutParams0);
        LinearLayout linearLayout6 = new LinearLayout(context,null);
        linearLayout6.setGravity(16);
        linearLayout6.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout6.setOrientation(0);
        linearLayout6.setPadding(ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.000000, "dp"));
        TextView textView9 = new TextView(context,null);
        textView9.setGravity(16);
        textView9.setTextColor(ResLoader.getColor(2131099673));
        textView9.setText("证件期限    ");
        textView9.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(0.000000, "dp"), ResLoader.getDim(0.000000, "dp"));
        textView9.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        linearLayout6.addView(textView9, new LinearLayout.LayoutParams(-2, -1));
        // The date field's background drawable is cleared, so it shows only its text on the row's
        // background color. The initial text "点击设置" is shown in its own color.
        DatetimeEditText datetimeEditText0 = new DatetimeEditText(context,null);
        datetimeEditText0.setGravity(16);
        datetimeEditText0.setId(2131361876);
        datetimeEditText0.setBackgroundDrawable(null);
        datetimeEditText0.setTextColor(ResLoader.getColor(2131099657));
        datetimeEditText0.setText("点击设置");
        datetimeEditText0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // A width of 0 with weight 1 makes the field take all the horizontal space left after the
        // label and checkbox are measured. For example, in a 600px row with a 150px label and a
        // 120px checkbox, the field gets about 330px, less the row's right padding.
        LinearLayout.LayoutParams linearLayoutLayoutParams6 = new LinearLayout.LayoutParams(ResLoader.getDim(0.000000, "dp"),
                -2);
        linearLayoutLayoutParams6.setMargins(ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(2.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        linearLayoutLayoutParams6.weight = 1.000000f;
        linearLayout6.addView(datetimeEditText0, linearLayoutLayoutParams6);
        CheckBox checkBox0 = new CheckBox(context,null);
        // Gravity 17 is Gravity.CENTER. The padding leaves 12 on the right only, and the leading
        // spaces in the text set it apart from the box.
        checkBox0.setGravity(17);
        checkBox0.setId(2131361877);
        checkBox0.setTextColor(ResLoader.getColor(2131099673));
        checkBox0.setText("    长期");
        checkBox0.setPadding(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(12.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        checkBox0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // WRAP_CONTENT width keeps the checkbox at its natural size. MATCH_PARENT height fills the
        // fixed row height.
        LinearLayout.LayoutParams linearLayoutLayoutParams7 = new LinearLayout.LayoutParams(-2,
                -1);
        // This replaces the checkbox's default button with a drawable from ResLoader.
        checkBox0.setButtonDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__btn_cab_done_default_holo_light));
        linearLayout6.addView(checkBox0, linearLayoutLayoutParams7);
        LinearLayout.LayoutParams rowLayoutParams1 = new LinearLayout.LayoutParams(-1,
                ResLoader.getDim(R.string.alp_cmd_retry));
        // The 1 top margin leaves a thin gap between this row and the cardholder row above it.
        rowLayoutParams1.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(1.000000, "dp"),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(0.000000, "dp"));
        linearLayout1.addView(linearLayout6, rowLayoutParams1);
        TextView textView10 = new TextView(context,null);
        textView10.setTextColor(ResLoader.getColor(2131099672));
        textView10.setText("身份证证件照上传");
        LinearLayout.LayoutParams linearLayoutLayoutParams8 = new LinearLayout.LayoutParams(-1,
                -2);
        linearLayoutLayoutParams8.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayout1.addView(textView10, linearLayoutLayoutParams8);
        // A horizontal strip holds two equal columns, one for each side of the ID card photo.
        LinearLayout linearLayout7 = new LinearLayout(context,null);
        linearLayout7.setBackgroundColor(ResLoader.getColor(2131099660));
        linearLayout7.setOrientation(0);
        LinearLayout linearLayout8 = new LinearLayout(context,null);
        linearLayout8.setOrientation(1);
        TextView textView11 = new TextView(context,null);
        // Gravity 17 centers the caption over its frame, because the caption is full column width.
        textView11.setGravity(17);
        textView11.setTextColor(ResLoader.getColor(2131099671));
        textView11.setText("身份证正面");
        LinearLayout.LayoutParams linearLayoutLayoutParams9 = new LinearLayout.LayoutParams(-1,
                -2);
        linearLayoutLayoutParams9.setMargins(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayout8.addView(textView11, linearLayoutLayoutParams9);
        // This empty FrameLayout with an id is a container for the first photo. Its fixed width
        // and height come from two ResLoader dimensions.
        FrameLayout frame0 = new FrameLayout(context,null);
        frame0.setId(2131361878);
        LinearLayout.LayoutParams linearLayoutLayoutParams10 = new LinearLayout.LayoutParams(ResLoader.getDim(com.elnora.umeng.R.string.umeng_fb_reply_content_default),
                ResLoader.getDim(com.elnora.umeng.R.string.umeng_fb_reply_content_hint));
        // Gravity 1 is Gravity.CENTER_HORIZONTAL, which centers the fixed-size frame within its
        // column.
        linearLayoutLayoutParams10.gravity = 1;
        linearLayout8.addView(frame0, linearLayoutLayoutParams10);
        // Zero width with weight 1 makes each column's width come only from the weight split. Both
        // columns carry weight 1, so after margins each gets half of the remaining row width.
        LinearLayout.LayoutParams linearLayoutLayoutParams11 = new LinearLayout.LayoutParams(ResLoader.getDim(0.000000, "dp"),
                -2);
        linearLayoutLayoutParams11.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayoutLayoutParams11.weight = 1.000000f;
        linearLayout7.addView(linearLayout8, linearLayoutLayoutParams11);
        LinearLayout linearLayout9 = new LinearLayout(context,null);
        linearLayout9.setOrientation(1);
        TextView textView12 = new TextView(context,null);
        textView12.setGravity(17);
        textView12.setTextColor(ResLoader.getColor(2131099671));
        textView12.setText("身份证反面");
        LinearLayout.LayoutParams linearLayoutLayoutParams12 = new LinearLayout.LayoutParams(-1,
                -2);
        linearLayoutLayoutParams12.setMargins(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayout9.addView(textView12, linearLayoutLayoutParams12);
        // This second photo frame mirrors the first: same sizes and centering, under a different
        // id.
        FrameLayout frame1 = new FrameLayout(context,null);
        frame1.setId(2131361879);
        LinearLayout.LayoutParams linearLayoutLayoutParams13 = new LinearLayout.LayoutParams(ResLoader.getDim(com.elnora.umeng.R.string.umeng_fb_reply_content_default),
                ResLoader.getDim(com.elnora.umeng.R.string.umeng_fb_reply_content_hint));
        linearLayoutLayoutParams13.gravity = 1;
        linearLayout9.addView(frame1, linearLayoutLayoutParams13);
        LinearLayout.LayoutParams linearLayoutLayoutParams14 = new LinearLayout.LayoutParams(ResLoader.getDim(0.000000, "dp"),
                -2);
        linearLayoutLayoutParams14.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label));
        linearLayoutLayoutParams14.weight = 1.000000f;
        linearLayout7.addView(linearLayout9, linearLayoutLayoutParams14);
        // The photo strip is fixed at 160 high and fills the width, with side margins only.
        LinearLayout.LayoutParams linearLayoutLayoutParams15 = new LinearLayout.LayoutParams(-1,
                ResLoader.getDim(160.000000, "dp"));
        linearLayoutLayoutParams15.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(0.000000, "dp"));
        linearLayout1.addView(linearLayout7, linearLayoutLayoutParams15);
        Button button0 = new Button(context,null);
        button0.setId(2131361880);
        // The submit button's text color uses the same lookup as the card and row backgrounds.
        button0.setBackgroundColor(ResLoader.getColor(2131099665));
        button0.setTextColor(ResLoader.getColor(2131099660));
        button0.setText("提交");
        button0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        // The button's height comes from one ResLoader dimension and its top margin from another,
        // which sets its gap from the photo strip.
        LinearLayout.LayoutParams linearLayoutLayoutParams16 = new LinearLayout.LayoutParams(-1,
                ResLoader.getDim(R.string.error_ip_not_valid));
        linearLayoutLayoutParams16.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.error_field_must_not_be_empty),
                ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(0.000000, "dp"));
        linearLayout1.addView(button0, linearLayoutLayoutParams16);
        // FrameLayout.LayoutParams are used because ScrollView is a FrameLayout. WRAP_CONTENT
        // height lets the column grow taller than the viewport so that it scrolls.
        scrollView0.addView(linearLayout1, new FrameLayout.LayoutParams(-1, -2));
        // The scroll area takes its height from its content inside the vertical root, below the
        // fixed-height header.
        linearLayout0.addView(scrollView0, new LinearLayout.LayoutParams(-1, -2));
        new LinearLayout.LayoutParams(-1, -1);
        return linearLayout0;
    }
}
