/*
 * Builds an order summary screen in code and returns its vertical LinearLayout root. The root
 * holds a header bar with an icon and centred title, an order card with order number, description
 * and amount, a second icon overlaid on the card's top-right area, and a full-width confirm
 * button. createView styles each widget with colours, drawables and sizes from ResLoader, then
 * adds it to its parent. Within a LinearLayout the addView order is the on-screen order; within a
 * RelativeLayout it is the drawing order. No fields are kept between calls.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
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
 * Holds no state; each createView call returns a separate tree.
 */
public class sdk_paysuccess_layout {
    /**
     * Needs a Context for every widget. No LayoutParams are set on the returned root, so its size
     * is decided by the caller's container.
     */
    public View createView(Context mContext) {
        // Each params variable is typed after the parent its view is added to. RelativeLayout
        // children need RelativeLayout.LayoutParams for rules such as ALIGN_PARENT_RIGHT to apply.
        LinearLayout mLinearLayout_1 = null;

        RelativeLayout mRelativeLayout_1 = null;

        ImageView mImageView_1 = null;
        RelativeLayout.LayoutParams mImageView_1_Params = null;

        TextView mTextView_1 = null;
        RelativeLayout.LayoutParams mTextView_1_Params = null;

        LinearLayout.LayoutParams mRelativeLayout_1_Params_0 = null;

        RelativeLayout mRelativeLayout_2 = null;

        LinearLayout mLinearLayout_2 = null;

        LinearLayout mLinearLayout_3 = null;
        LinearLayout.LayoutParams mLinearLayout_3_Params = null;

        TextView mTextView_2 = null;
        LinearLayout.LayoutParams mTextView_2_Params = null;

        View mView_1 = null;
        LinearLayout.LayoutParams mView_1_Params = null;

        LinearLayout mLinearLayout_5 = null;
        LinearLayout.LayoutParams mLinearLayout_5_Params = null;

        TextView mTextView_3 = null;
        LinearLayout.LayoutParams mTextView_3_Params = null;

        TextView mTextView_4 = null;
        LinearLayout.LayoutParams mTextView_4_Params = null;

        TextView mTextView_5 = null;
        LinearLayout.LayoutParams mTextView_5_Params = null;

        View mView_2 = null;
        LinearLayout.LayoutParams mView_2_Params = null;

        LinearLayout mLinearLayout_6 = null;
        LinearLayout.LayoutParams mLinearLayout_6_Params = null;

        TextView mTextView_6 = null;
        LinearLayout.LayoutParams mTextView_6_Params = null;

        TextView mTextView_7 = null;
        LinearLayout.LayoutParams mTextView_7_Params = null;

        RelativeLayout.LayoutParams mLinearLayout_2_Params_0 = null;

        ImageView mImageView_2 = null;
        RelativeLayout.LayoutParams mImageView_2_Params = null;

        LinearLayout.LayoutParams mRelativeLayout_2_Params_0 = null;

        Button mButton_1 = null;
        LinearLayout.LayoutParams mButton_1_Params = null;

        LinearLayout.LayoutParams mContentView = null;



        mLinearLayout_1 = new LinearLayout(mContext, null);
        mLinearLayout_1.setBackgroundColor(ResLoader.getColor(2131099664));
        mLinearLayout_1.setOrientation(LinearLayout.VERTICAL);

        mRelativeLayout_1 = new RelativeLayout(mContext, null);
        mRelativeLayout_1.setBackgroundColor(ResLoader.getColor(R.raw.beep));

        mImageView_1 = new ImageView(mContext, null);
        mImageView_1.setId(2131361909);

        mImageView_1.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));

        // 22 dp of padding per side makes the header icon 44 dp shorter than the header's fixed
        // height.
        mImageView_1.setPadding(ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"));

        // The size constants are inherited ViewGroup.LayoutParams values, valid here even though
        // they are read through LinearLayout.LayoutParams.
        mImageView_1_Params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        mRelativeLayout_1.addView(mImageView_1, mImageView_1_Params);

        mTextView_1 = new TextView(mContext, null);

        mTextView_1.setTextColor(android.graphics.Color.WHITE);

        mTextView_1.setText("收银台-易极付");

        // COMPLEX_UNIT_PX makes the getDim result apply as raw pixels.
        mTextView_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mTextView_1_Params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centred over the whole header with no rule relative to the icon, so a long title can
        // overlap it.
        mTextView_1_Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayout_1.addView(mTextView_1, mTextView_1_Params);

        // The header has a fixed height, not WRAP_CONTENT.
        mRelativeLayout_1_Params_0 = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label));
        mLinearLayout_1.addView(mRelativeLayout_1, mRelativeLayout_1_Params_0);

        // A RelativeLayout lets the card and the corner icon occupy the same area. A LinearLayout
        // would place them one after the other instead.
        mRelativeLayout_2 = new RelativeLayout(mContext, null);

        // A vertical wrapper whose only child is the card. It carries the 12 dp inset inside the
        // RelativeLayout.
        mLinearLayout_2 = new LinearLayout(mContext, null);

        mLinearLayout_2.setOrientation(LinearLayout.VERTICAL);

        mLinearLayout_3 = new LinearLayout(mContext, null);
        mLinearLayout_3.setId(2131361841);

        mLinearLayout_3.setBackgroundColor(ResLoader.getColor(2131099670));

        mLinearLayout_3.setOrientation(LinearLayout.VERTICAL);

        // The card uses the same padding dimension on all four sides.
        mLinearLayout_3.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));

        mTextView_2 = new TextView(mContext, null);

        mTextView_2.setTextColor(ResLoader.getColor(R.raw.shake_sound));

        mTextView_2.setText("订单信息");

        mTextView_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_3.addView(mTextView_2, mTextView_2_Params);

        mView_1 = new View(mContext, null);

        mView_1.setBackgroundColor(ResLoader.getColor(2131099658));

        // The 1 dp divider plus its 8 dp top and bottom margins takes 17 dp of the card's height.
        mView_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        mView_1_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        mLinearLayout_3.addView(mView_1, mView_1_Params);

        // Default horizontal orientation keeps the order-number label and value on one line.
        mLinearLayout_5 = new LinearLayout(mContext, null);

        mTextView_3 = new TextView(mContext, null);

        mTextView_3.setTextColor(ResLoader.getColor(2131099672));

        mTextView_3.setText("订单编号:  ");

        mTextView_3_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_5.addView(mTextView_3, mTextView_3_Params);

        // The order-number value; its id lets the caller find it with findViewById.
        mTextView_4 = new TextView(mContext, null);
        mTextView_4.setId(2131361910);

        mTextView_4.setTextColor(ResLoader.getColor(2131099672));

        mTextView_4.setText("12345678");

        mTextView_4_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_5.addView(mTextView_4, mTextView_4_Params);

        mLinearLayout_5_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_3.addView(mLinearLayout_5, mLinearLayout_5_Params);

        mTextView_5 = new TextView(mContext, null);
        mTextView_5.setId(2131361911);

        mTextView_5.setTextColor(ResLoader.getColor(2131099673));

        mTextView_5.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");

        // MATCH_PARENT width makes the description wrap within the card.
        mTextView_5_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextView_5_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_3.addView(mTextView_5, mTextView_5_Params);

        mView_2 = new View(mContext, null);

        mView_2.setBackgroundColor(ResLoader.getColor(2131099658));

        mView_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        mView_2_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        mLinearLayout_3.addView(mView_2, mView_2_Params);

        mLinearLayout_6 = new LinearLayout(mContext, null);
        // A full-width row with gravity RIGHT pushes the amount label and value to the card's
        // right edge.
        mLinearLayout_6.setGravity(Gravity.RIGHT);

        mTextView_6 = new TextView(mContext, null);

        mTextView_6.setTextColor(ResLoader.getColor(2131099672));

        mTextView_6.setText("实付金额:  ");

        mTextView_6_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_6.addView(mTextView_6, mTextView_6_Params);

        mTextView_7 = new TextView(mContext, null);
        mTextView_7.setId(2131361912);

        mTextView_7.setTextColor(ResLoader.getColor(R.raw.shake_sound));

        mTextView_7.setText("￥1000.00");

        // Only the amount value and the title set this size; the other card lines keep the
        // TextView default.
        mTextView_7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mTextView_7_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_6.addView(mTextView_7, mTextView_7_Params);

        mLinearLayout_6_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_3.addView(mLinearLayout_6, mLinearLayout_6_Params);

        mLinearLayout_3_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_2.addView(mLinearLayout_3, mLinearLayout_3_Params);

        // The 12 dp margins inset the wrapper on every side. Because the RelativeLayout is
        // WRAP_CONTENT, its height becomes at least the card's height plus 24 dp.
        mLinearLayout_2_Params_0 = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_2_Params_0.setMargins(ResLoader.getDim(12.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(12.0, "dp"));
        mRelativeLayout_2.addView(mLinearLayout_2, mLinearLayout_2_Params_0);

        // Added after the wrapper, so it is drawn on top of the card.
        mImageView_2 = new ImageView(mContext, null);

        mImageView_2.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_clear_disabled));

        mImageView_2_Params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_RIGHT with 24 dp margins, and no vertical rule, places the icon 24 dp from
        // the right and 24 dp from the top. The card is inset only 12 dp, so the icon lands 12 dp
        // inside the card's top-right corner.
        mImageView_2_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mImageView_2_Params.setMargins(ResLoader.getDim(24.0, "dp"), ResLoader.getDim(24.0, "dp"), ResLoader.getDim(24.0, "dp"), ResLoader.getDim(24.0, "dp"));
        mRelativeLayout_2.addView(mImageView_2, mImageView_2_Params);

        mRelativeLayout_2_Params_0 = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_1.addView(mRelativeLayout_2, mRelativeLayout_2_Params_0);

        mButton_1 = new Button(mContext, null);
        mButton_1.setId(2131361913);
        // The button's text colour uses the same colour id that the root and cards use as
        // background elsewhere.
        mButton_1.setBackgroundColor(ResLoader.getColor(2131099665));

        mButton_1.setTextColor(ResLoader.getColor(2131099660));

        mButton_1.setText("确认");

        mButton_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mButton_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
        // The side margins match the card spacing dimension; a 48 dp top margin separates the
        // button from the card block, and the bottom margin is 0.
        mButton_1_Params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(48.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_1.addView(mButton_1, mButton_1_Params);

        mContentView = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        // Only the root is returned; inner views with ids are reached through it.
        return mLinearLayout_1;
    }

}
