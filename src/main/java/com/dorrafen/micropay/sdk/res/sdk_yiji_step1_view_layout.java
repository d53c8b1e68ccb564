/*
 * Builds the first payment screen entirely in code: a header bar, an order panel, a hidden
 * card-holder row, an add-card row, a next button, a hidden other-payment link and a bottom tip.
 * Most colours, drawables and sizes come from ResLoader, either by resource ID or by a dp amount,
 * while some text and the title colour are set directly. Views that other code would need to reach
 * get fixed IDs. Each createView call builds a fresh tree and keeps no state between calls.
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

public class sdk_yiji_step1_view_layout {

    /**
     * Returns a vertical root with two children: a content column that wraps its height, then the
     * tip, which fills the rest. No listeners are attached here, so anything that reacts to taps
     * has to find views through the IDs set below with findViewById.
     */
    public View createView(Context context) {

        LinearLayout root = new LinearLayout(context, null);
        // The root's background shows through wherever the content panels leave gaps, such as
        // around their margins.
        root.setBackgroundColor(ResLoader.getColor(2131099664));

        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout content = new LinearLayout(context, null);
        content.setOrientation(LinearLayout.VERTICAL);

        // A RelativeLayout is used so the title can be centred across the whole bar, independent
        // of the back icon's width.
        RelativeLayout header = new RelativeLayout(context, null);
        header.setBackgroundColor(ResLoader.getColor(R.raw.beep));


        ImageView back = new ImageView(context, null);
        back.setId(2131361840);
        back.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        // The 22dp amount is cast to int because setPadding takes whole pixels, so any fractional
        // part is truncated.
        back.setPadding(
                (int) ResLoader.getDim(22, "dp"),
                (int) ResLoader.getDim(22, "dp"),
                (int) ResLoader.getDim(22, "dp"),
                (int) ResLoader.getDim(22, "dp"));

        // Width -2 is WRAP_CONTENT and height -1 is MATCH_PARENT, so the icon is as tall as the
        // bar. With no positioning rule, it sits at the top-left corner.
        header.addView(back, new RelativeLayout.LayoutParams(-2, -1));


        TextView title = new TextView(context, null);
        title.setTextColor(Color.WHITE);
        title.setText("收银台-易极付");
        // The unit is pixels, so the looked-up dimension is used as is instead of being scaled
        // again as sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(-2, -2);
        LP.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(title, LP);


        // The header spans the full width (-1), and its height comes from ResLoader rather than
        // from its children.
        content.addView(header, new LinearLayout.LayoutParams(-1, (int) ResLoader.getDim(R.string.pull_to_refresh_pull_label)));


        // The order panel is vertical: its title, a divider, the number row, the product text, a
        // second divider and the amount row are added in that order.
        LinearLayout orderInfo = new LinearLayout(context, null);
        orderInfo.setId(2131361841);
        orderInfo.setBackgroundColor(ResLoader.getColor(2131099660));
        orderInfo.setOrientation(LinearLayout.VERTICAL);

        orderInfo.setPadding(
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label)
        );

        TextView orderInfoTitle = new TextView(context, null);
        orderInfoTitle.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        orderInfoTitle.setText("订单信息");
        orderInfo.addView(orderInfoTitle, new LinearLayout.LayoutParams(-2, -2));

        // The divider is a plain View filled with a colour. It is 1dp tall, full width, with 8dp
        // above and below, so it draws a thin rule between sections.
        View line = new View(context, null);
        line.setBackgroundColor(ResLoader.getColor(2131099658));

        LinearLayout.LayoutParams LP1 = new LinearLayout.LayoutParams(-1, (int) ResLoader.getDim(1, "dp"));
        LP1.setMargins(
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(8, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(8, "dp")
        );
        orderInfo.addView(line, LP1);

        // No orientation is set, so this row uses LinearLayout's default horizontal orientation
        // and puts the label and the number side by side.
        LinearLayout orderNoInfo = new LinearLayout(context, null);

        TextView orderNoTitle = new TextView(context, null);
        orderNoTitle.setTextColor(ResLoader.getColor(2131099672));
        orderNoTitle.setText("订单编号:  ");
        orderNoInfo.addView(orderNoTitle, new LinearLayout.LayoutParams(-2, -2));

        TextView orderNo = new TextView(context, null);
        // The order number text carries an ID so that other code can replace the text set here.
        orderNo.setId(2131361843);
        orderNo.setTextColor(ResLoader.getColor(2131099672));
        orderNo.setText("12345678");
        orderNoInfo.addView(orderNo, new LinearLayout.LayoutParams(-2, -2));


        orderInfo.addView(orderNoInfo, new LinearLayout.LayoutParams(-1, -2));


        // The product text is full width and wraps onto several lines when long. Its 8dp top
        // margin separates it from the number row.
        TextView productName = new TextView(context, null);
        productName.setId(2131361842);
        productName.setTextColor(ResLoader.getColor(2131099673));
        productName.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");

        LinearLayout.LayoutParams productNameLP = new LinearLayout.LayoutParams(-1, -2);
        productNameLP.setMargins(
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(8, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"));

        orderInfo.addView(productName, productNameLP);


        // This second divider repeats the first one's 1dp height and 8dp vertical margins, so the
        // two rules look the same.
        View line1 = new View(context, null);
        line1.setBackgroundColor(ResLoader.getColor(2131099658));

        LinearLayout.LayoutParams LP01 = new LinearLayout.LayoutParams(-1, (int) ResLoader.getDim(1, "dp"));
        LP01.setMargins(
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(8, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(8, "dp")
        );
        orderInfo.addView(line1, LP01);


        // The row is horizontal by default, and Gravity.RIGHT pushes both the label and the amount
        // to the right edge.
        LinearLayout moneyInfo = new LinearLayout(context, null);
        moneyInfo.setGravity(Gravity.RIGHT);

        TextView moneyInfoTitle = new TextView(context, null);
        moneyInfoTitle.setTextColor(ResLoader.getColor(2131099672));
        moneyInfoTitle.setText("实付金额:  ");
        moneyInfo.addView(moneyInfoTitle, new LinearLayout.LayoutParams(-2, -2));


        TextView money = new TextView(context, null);
        money.setId(2131361844);
        money.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        money.setText("￥1000.00");
        // The amount uses the same pixel text size as the header title, so it stands out from the
        // other labels in the panel.
        money.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        moneyInfo.addView(money, new LinearLayout.LayoutParams(-2, -2));

        orderInfo.addView(moneyInfo, new LinearLayout.LayoutParams(-1, -2));

        // These margins inset the whole white panel from the screen edges and from the header,
        // separately from the panel's own inner padding.
        LinearLayout.LayoutParams LP2 = new LinearLayout.LayoutParams(-1, -2);
        LP2.setMargins(
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label)
        );

        content.addView(orderInfo, LP2);


        // The card-holder row starts GONE, so it takes no space until some other code makes it
        // visible. While it is hidden, the add-card row sits directly under the order panel.
        LinearLayout holderLayout = new LinearLayout(context, null);
        holderLayout.setGravity(Gravity.CENTER_VERTICAL);
        holderLayout.setVisibility(View.GONE);

        holderLayout.setId(2131361976);
        holderLayout.setBackgroundColor(ResLoader.getColor(2131099660));
        holderLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Only right padding is set, which keeps the trailing icon off the panel's right edge.
        holderLayout.setPadding(
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp")
        );

        TextView holderPrefix = new TextView(context, null);
        holderPrefix.setGravity(Gravity.CENTER_VERTICAL);
        holderPrefix.setTextColor(ResLoader.getColor(2131099672));
        holderPrefix.setText("持卡人");
        holderPrefix.setPadding(
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"));
        holderPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        // Width 0 with weight 3 means the label's width comes only from its share of spare space.
        // That spare space is split 3:9 with the name. For example, if 240 px remain after the
        // 20dp icon, the name's own width and its left margin, the label gets 60 px and the name
        // 180 px more.
        holderLayout.addView(holderPrefix, new LinearLayout.LayoutParams((int) ResLoader.getDim(0, "dp"), -1, 3));

        TextView holderName = new TextView(context, null);
        holderName.setId(2131361853);
        holderName.setTextColor(ResLoader.getColor(2131099673));
        holderName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

        LinearLayout.LayoutParams holderNameLP = new LinearLayout.LayoutParams(-2, -2);
        holderNameLP.setMargins(
                (int) ResLoader.getDim(R.string.alp_lockscreen_access_pattern_detected),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"));
        // The name keeps its WRAP_CONTENT width and also takes the weight-9 share of the spare
        // space described for the label.
        holderNameLP.weight = 9;
        holderLayout.addView(holderName, holderNameLP);


        ImageView accountIcon = new ImageView(context, null);
        accountIcon.setId(2131361974);
        accountIcon.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_commit_search_api_holo_light));
        // The icon is fixed at 20dp square and takes no weight, so it keeps its size at the end of
        // the row.
        holderLayout.addView(accountIcon, new LinearLayout.LayoutParams((int) ResLoader.getDim(20, "dp"), (int) ResLoader.getDim(20, "dp")));

        // This row and the add-card row below use the same height lookup and the same side
        // margins, so both rows line up.
        LinearLayout.LayoutParams holderLayoutLP = new LinearLayout.LayoutParams(-1, (int) ResLoader.getDim(R.string.alp_cmd_retry));
        holderLayoutLP.setMargins(
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp")
        );

        content.addView(holderLayout, holderLayoutLP);


        // The add-card row stays visible. Its label is placed at the left and its icon is pinned
        // to the right edge by RelativeLayout rules.
        RelativeLayout addAccount = new RelativeLayout(context, null);
        addAccount.setGravity(Gravity.CENTER_VERTICAL);

        addAccount.setId(2131361977);
        addAccount.setBackgroundColor(ResLoader.getColor(2131099660));


        TextView title2 = new TextView(context, null);
        title2.setGravity(Gravity.CENTER_VERTICAL);
        title2.setTextColor(ResLoader.getColor(2131099672));
        title2.setText("添加银行卡");
        title2.setPadding(
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"));
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        RelativeLayout.LayoutParams title2LP = new RelativeLayout.LayoutParams(-2, -1);
        title2LP.addRule(RelativeLayout.CENTER_VERTICAL);
        addAccount.addView(title2, title2LP);


        ImageView icon = new ImageView(context, null);
        icon.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_bottom_solid_light_holo));

        // The icon is 18dp square. ALIGN_PARENT_RIGHT plus a right margin keeps it inside the row,
        // and CENTER_VERTICAL centres it in the row's fixed height.
        RelativeLayout.LayoutParams iconLP = new RelativeLayout.LayoutParams((int) ResLoader.getDim(18, "dp"), (int) ResLoader.getDim(18, "dp"));
        iconLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconLP.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLP.setMargins(
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp"));
        addAccount.addView(icon, iconLP);

        LinearLayout.LayoutParams addAccountLP = new LinearLayout.LayoutParams(-1, (int) ResLoader.getDim(R.string.alp_cmd_retry));
        addAccountLP.setMargins(
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label)
        );

        content.addView(addAccount, addAccountLP);


        Button goPay = new Button(context, null);
        goPay.setId(2131361978);
        // setBackgroundColor replaces the button's default background drawable with a flat colour.
        // The text uses the same colour resource as the white panels.
        goPay.setBackgroundColor(ResLoader.getColor(2131099665));
        goPay.setTextColor(ResLoader.getColor(2131099660));
        goPay.setText("下一步");
        goPay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        // The button is full width, with its height and top margin taken from separate lookups,
        // and has no bottom margin.
        LinearLayout.LayoutParams goPayLP = new LinearLayout.LayoutParams(-1, (int) ResLoader.getDim(R.string.error_ip_not_valid));
        goPayLP.setMargins(
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.error_field_must_not_be_empty),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp")
        );
        content.addView(goPay, goPayLP);


        TextView otherWayPay = new TextView(context, null);
        // The other-payment link also starts GONE. Its layout gravity RIGHT aligns it to the right
        // inside the vertical content column.
        otherWayPay.setVisibility(View.GONE);
        otherWayPay.setId(2131361979);
        otherWayPay.setTextColor(ResLoader.getColor(R.raw.shake_sound));
        otherWayPay.setText("使用其他方式支付");
        otherWayPay.setPadding(
                (int) ResLoader.getDim(4, "dp"),
                (int) ResLoader.getDim(4, "dp"),
                (int) ResLoader.getDim(4, "dp"),
                (int) ResLoader.getDim(4, "dp")
        );

        otherWayPay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
        LinearLayout.LayoutParams otherWayPayLP = new LinearLayout.LayoutParams(-2, -2);
        otherWayPayLP.gravity = Gravity.RIGHT;
        otherWayPayLP.setMargins(
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(R.string.pull_to_refresh_release_label),
                (int) ResLoader.getDim(0, "dp")
        );

        content.addView(otherWayPay, otherWayPayLP);


        // BOTTOM gravity, combined with the MATCH_PARENT height given when the tip is added, puts
        // the text at the bottom of the screen below the content column.
        TextView safeTip = new TextView(context, null);
        safeTip.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        safeTip.setTextColor(ResLoader.getColor(2131099672));
        safeTip.setText(ResLoader.getString(2131230723));

        safeTip.setPadding(
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(0, "dp"),
                (int) ResLoader.getDim(R.string.error_notvalid_personname)
        );

        safeTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_url_not_valid));
        LinearLayout.LayoutParams safeTipLP = new LinearLayout.LayoutParams(-1, -1);
        // The content goes in first with wrap height, so the tip added next receives whatever
        // vertical space is left over.
        root.addView(content, new LinearLayout.LayoutParams(-1, -2));
        root.addView(safeTip, new LinearLayout.LayoutParams(-1, -1));


        // The returned root is not attached to any parent, so the caller decides where it goes,
        // for example as an activity's content view.
        return root;
    }
}
