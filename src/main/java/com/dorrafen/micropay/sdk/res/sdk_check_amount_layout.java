/*
 * Builds, entirely in code, the view tree for an amount-confirmation screen. The tree has a
 * centered title bar, an order card (order number, description, amount due), a cardholder row, an
 * icon-and-tip row and a confirm button, stacked vertically. Every color and size is resolved
 * through ResLoader, and getDim yields pixel values that are passed straight to padding, margins
 * and PX text sizes. Views a caller needs to fill or react to carry ids (order id, description,
 * amount, name, wallet icon, tips, confirm), so after createView returns the caller finds them
 * with findViewById on the returned root.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * 确认金额界面布局
 */
public class sdk_check_amount_layout {

    /**
     * Builds a new, independent tree on every call and keeps no reference to it, so each caller
     * owns its views and they are bound to the given context. The returned root carries no
     * LayoutParams; whoever attaches it supplies them.
     */
    public View createView(Context context) {
        // The root only paints the page background and holds layout00 as its single child.
        LinearLayout layout0 = new LinearLayout(context, null);
        layout0.setBackgroundColor(ResLoader.getColor(2131099664));
        layout0.setOrientation(LinearLayout.VERTICAL);

        // Sections appear top to bottom in the order they are added to layout00: title, order
        // card, cardholder row, tip row, button; moving an addView call moves that section on
        // screen.
        LinearLayout layout00 = new LinearLayout(context, null);
        layout00.setOrientation(LinearLayout.VERTICAL);

        // A RelativeLayout is used so the title text can be centered over the whole bar regardless
        // of the logo pinned at its left edge.
        RelativeLayout layout_title = new RelativeLayout(context, null);
        layout_title.setBackgroundColor(ResLoader.getColor(R.raw.beep));

        ImageView img0 = new ImageView(context, null);
        img0.setId(R.id.sdk_title_logo);
        img0.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        // The logo is MATCH_PARENT tall, so the 22dp padding on each side shrinks the drawable
        // inside the bar's fixed height.
        img0.setPadding(ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"));
        layout_title.addView(img0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        TextView tv0 = new TextView(context, null);
        tv0.setTextColor(Color.WHITE);
        tv0.setText("收银台-易极付");
        // COMPLEX_UNIT_PX is required because getDim already returns pixels; the default sp unit
        // would scale the size a second time.
        tv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout_title.addView(tv0, params);

        // Title bar spans the full width, with its height taken from ResLoader.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label));
        layout00.addView(layout_title, layoutParams);

        // The id on the card lets a caller reach the whole order section at once, for example to
        // show or hide it.
        LinearLayout layout_item = new LinearLayout(context, null);
        layout_item.setId(R.id.check_amount_item);
        layout_item.setBackgroundColor(ResLoader.getColor(2131099660));
        layout_item.setOrientation(LinearLayout.VERTICAL);
        // One ResLoader dimension is used as padding on all four sides of the card.
        layout_item.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        TextView tv11 = new TextView(context, null);
        tv11.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        tv11.setText("订单信息");
        layout_item.addView(tv11, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A 1dp divider line with 8dp above and below; v1 repeats the same divider under the
        // description.
        View v0 = new View(context, null);
        v0.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        params1.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(8.0, "dp"));
        layout_item.addView(v0, params1);

        //订单编号
        LinearLayout ll0 = new LinearLayout(context, null);
        // ll0 keeps LinearLayout's default horizontal orientation, so the label and the order
        // number sit on one line.
        TextView tv001 = new TextView(context, null);
        tv001.setTextColor(ResLoader.getColor(2131099672));
        tv001.setText("订单编号:  ");
        ll0.addView(tv001, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tv11_1 = new TextView(context, null);
        // A caller writes the real order number through this id.
        tv11_1.setId(R.id.check_amount_order_id);
        tv11_1.setTextColor(ResLoader.getColor(2131099672));
        tv11_1.setText("12345678");
        ll0.addView(tv11_1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_item.addView(ll0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tv12 = new TextView(context, null);
        // Full width with WRAP_CONTENT height, so a long description wraps onto several lines
        // inside the card.
        tv12.setId(R.id.check_amount_desc);
        tv12.setTextColor(ResLoader.getColor(2131099673));
        tv12.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(0.0, "dp"));
        layout_item.addView(tv12, params2);


        View v1 = new View(context, null);
        v1.setBackgroundColor(ResLoader.getColor(2131099658));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        params3.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(8.0, "dp"));
        layout_item.addView(v1, params3);


        //实付金额
        LinearLayout ll01 = new LinearLayout(context, null);
        // Because ll01 is full width, Gravity.RIGHT pushes the label and the amount to the card's
        // right edge.
        ll01.setGravity(Gravity.RIGHT);
        TextView tv002 = new TextView(context, null);
        tv002.setTextColor(ResLoader.getColor(2131099672));
        tv002.setText("实付金额:  ");
        ll01.addView(tv002, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tv11_2 = new TextView(context, null);
        // A caller sets the amount through this id; it uses the same enlarged text size as the
        // title.
        tv11_2.setId(R.id.check_amount_tv);
        tv11_2.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        tv11_2.setText("￥1000.00");
        tv11_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        ll01.addView(tv11_2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_item.addView(ll01, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        // Margins from one ResLoader dimension on all sides inset the card from the screen edges.
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        layout00.addView(layout_item, params4);

        //--------------------------------持卡人

        LinearLayout l2 = new LinearLayout(context, null);
        // Children are centered vertically in a row whose height is fixed by params5.
        l2.setGravity(Gravity.CENTER_VERTICAL);
        l2.setBackgroundColor(ResLoader.getColor(2131099660));
        l2.setOrientation(LinearLayout.HORIZONTAL);
        l2.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));

        TextView l21 = new TextView(context, null);
        l21.setGravity(Gravity.CENTER_VERTICAL);
        l21.setTextColor(ResLoader.getColor(2131099672));
        l21.setText("持卡人");
        l21.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        l21.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // Width 0 with weight 3 against l22's weight 9 splits the leftover width 3:9. For a 400px
        // row where l22 wraps to 100px with a 10px margin, leftover is 290px: l21 gets about 72px
        // and l22 about 317px.
        LinearLayout.LayoutParams l21Param = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
        l21Param.weight = 3;
        l2.addView(l21, l21Param);

        TextView l22 = new TextView(context, null);
        // No text is set, so the name shows empty until a caller fills it through this id.
        l22.setId(R.id.check_amount_name_no_change);
        l22.setTextColor(ResLoader.getColor(2131099673));
        l22.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

        LinearLayout.LayoutParams l22Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l22Param.setMargins(ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        l22Param.weight = 9;
        l2.addView(l22, l22Param);

        // The row height comes from ResLoader; margins are horizontal only, so the row butts
        // directly against the card above.
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.alp_cmd_retry));
        params5.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        layout00.addView(l2, params5);

        //---------------------------------图标与提示
        LinearLayout l3 = new LinearLayout(context, null);
        l3.setBackgroundColor(ResLoader.getColor(2131099660));
        l3.setOrientation(LinearLayout.HORIZONTAL);
        ImageView img1 = new ImageView(context, null);
        // No drawable is set here; a caller supplies the icon through this id.
        img1.setId(R.id.yfpay_wallet_icon);
        // A 28dp square icon, vertically centered in the 56dp row and inset 18dp from its left.
        LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
        iparams.gravity = Gravity.CENTER_VERTICAL;
        iparams.setMargins(ResLoader.getDim(18.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        l3.addView(img1, iparams);

        TextView l31 = new TextView(context, null);
        // The tip text starts empty and is filled by a caller through this id.
        l31.setId(R.id.check_amount_tv_tips);
        l31.setTextColor(ResLoader.getColor(2131099672));
        l31.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams l31param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l31param.gravity = Gravity.CENTER_VERTICAL;
        l31param.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        l3.addView(l31, l31param);
        // The row height is a fixed 56dp rather than wrapping its content.
        LinearLayout.LayoutParams l3param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(56.0, "dp"));
        l3param.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label),
                ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        layout00.addView(l3, l3param);

        //确认按钮
        Button btn = new Button(context, null);
        // No text or click listener is set here; a caller finds the button by this id to give it
        // both.
        btn.setId(R.id.confirm);
        // Setting a plain background color replaces the button's default background drawable.
        btn.setBackgroundColor(ResLoader.getColor(2131099665));
        btn.setTextColor(ResLoader.getColor(2131099660));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        // Height and top margin come from ResLoader; there is no bottom margin, so the button ends
        // the stack.
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
        params6.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.error_field_must_not_be_empty),
                ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        layout00.addView(btn, params6);

        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // layout00 wraps its content height, so the stacked sections stay at the top of the root.
        layout0.addView(layout00, params7);

        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return layout0;
    }
}
