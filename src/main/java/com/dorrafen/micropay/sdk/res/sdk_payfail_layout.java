/*
 * Builds a payment-failed screen in code, without XML, and returns the root of its view tree. The
 * screen is one vertical LinearLayout holding, top to bottom: a header bar, an order card, a
 * failure card with a reason line, and a full-width confirm button. createView creates each
 * widget, styles it with colours, drawables and sizes from ResLoader, and adds it to its parent
 * before moving on. The tree is complete only when the method returns. No fields are kept; every
 * widget is a local created anew on each call.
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
 * Holds no state, so createView can be called any number of times, each call returning a separate
 * tree.
 */
public class sdk_payfail_layout {
    /**
     * Needs a Context to construct every widget. No LayoutParams are set on the returned root
     * here, so its size is decided by whatever container the caller adds it to.
     */
    public View createView(Context mContext) {

        // Every widget and its LayoutParams is declared up front as null and assigned later. The
        // params type follows the parent a view is added to: RelativeLayout.LayoutParams for
        // children of a RelativeLayout, LinearLayout.LayoutParams for children of a LinearLayout.
        LinearLayout mLinearLayout_1 = null;

        LinearLayout mLinearLayout_2 = null;
        LinearLayout.LayoutParams mLinearLayout_2_Params = null;

        RelativeLayout mRelativeLayout_1 = null;
        LinearLayout.LayoutParams mRelativeLayout_1_Params = null;

        ImageView mImageView_1 = null;
        RelativeLayout.LayoutParams mImageView_1_Params = null;

        TextView mTextView_1 = null;
        RelativeLayout.LayoutParams mTextView_1_Params = null;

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

        TextView mTextView_7 = null;
        LinearLayout.LayoutParams mTextView_7_Params = null;

        TextView mTextView_8 = null;
        LinearLayout.LayoutParams mTextView_8_Params = null;

        LinearLayout mLinearLayout_10 = null;
        LinearLayout.LayoutParams mLinearLayout_10_Params = null;

        ImageView mImageView_2 = null;
        LinearLayout.LayoutParams mImageView_2_Params = null;

        TextView mTextView_11 = null;
        LinearLayout.LayoutParams mTextView_11_Params = null;

        TextView mTextView_12 = null;
        LinearLayout.LayoutParams mTextView_12_Params = null;

        LinearLayout mLinearLayout_7 = null;
        LinearLayout.LayoutParams mLinearLayout_7_Params = null;

        TextView mTextView_14 = null;
        LinearLayout.LayoutParams mTextView_14_Params = null;

        TextView mTextView_15 = null;
        LinearLayout.LayoutParams mTextView_15_Params = null;

        // A second params object for the second card that reuses the mLinearLayout_2 variable, so
        // the two cards can have different margins.
        LinearLayout.LayoutParams mLinearLayout_2_Params_1 = null;

        Button mButton_1 = null;
        LinearLayout.LayoutParams mButton_1_Params = null;

        LinearLayout.LayoutParams mContentView = null;


        // The root is vertical, so its children appear top to bottom in the order of the addView
        // calls below. Moving an addView call moves that whole section on screen.
        mLinearLayout_1 = new LinearLayout(mContext, null);
        mLinearLayout_1.setBackgroundColor(ResLoader.getColor(2131099664));
        mLinearLayout_1.setOrientation(LinearLayout.VERTICAL);

        // The header is a RelativeLayout so the title can be centred over the full bar while the
        // icon sits at the left edge. Its fixed height is set when it is added to the root.
        mRelativeLayout_1 = new RelativeLayout(mContext, null);
        mRelativeLayout_1.setBackgroundColor(ResLoader.getColor(R.raw.beep));

        mImageView_1 = new ImageView(mContext, null);
        mImageView_1.setId(2131361898);

        mImageView_1.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));

        // 22 dp of padding on each side shrinks the drawable's area by 44 dp in each direction.
        // With the MATCH_PARENT height, the icon's drawn height is the header height minus 44 dp.
        mImageView_1.setPadding(ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"));

        // The size constants are read through LinearLayout.LayoutParams but are inherited
        // ViewGroup.LayoutParams values, so they mean the same inside RelativeLayout.LayoutParams.
        mImageView_1_Params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        mRelativeLayout_1.addView(mImageView_1, mImageView_1_Params);
        mTextView_1 = new TextView(mContext, null);

        mTextView_1.setTextColor(android.graphics.Color.WHITE);

        mTextView_1.setText("收银台-易极付");

        // COMPLEX_UNIT_PX makes setTextSize treat the value returned by ResLoader.getDim as raw
        // pixels, with no further scaling.
        mTextView_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mTextView_1_Params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the title in the whole header with no rule relative to the
        // icon, so a long title can run over the icon.
        mTextView_1_Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayout_1.addView(mTextView_1, mTextView_1_Params);

        // The header height is a fixed dimension rather than WRAP_CONTENT, so it does not grow
        // with the title or icon.
        mRelativeLayout_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label));
        mLinearLayout_1.addView(mRelativeLayout_1, mRelativeLayout_1_Params);

        // First card: vertical, with the same padding dimension on all four sides. Its id lets the
        // caller find it with findViewById.
        mLinearLayout_2 = new LinearLayout(mContext, null);
        mLinearLayout_2.setId(2131361841);

        mLinearLayout_2.setBackgroundColor(ResLoader.getColor(2131099660));

        mLinearLayout_2.setOrientation(LinearLayout.VERTICAL);

        mLinearLayout_2.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));

        mTextView_2 = new TextView(mContext, null);

        mTextView_2.setTextColor(ResLoader.getColor(R.raw.shake_sound));

        mTextView_2.setText("订单信息");

        mTextView_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_2.addView(mTextView_2, mTextView_2_Params);

        mView_1 = new View(mContext, null);

        mView_1.setBackgroundColor(ResLoader.getColor(2131099658));

        // A 1 dp divider across the card. With its 8 dp top and bottom margins it takes 17 dp of
        // the card's height.
        mView_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        mView_1_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        mLinearLayout_2.addView(mView_1, mView_1_Params);

        // No orientation is set, so this LinearLayout keeps the default horizontal one and the
        // label and order number sit side by side on one line.
        mLinearLayout_5 = new LinearLayout(mContext, null);

        mTextView_3 = new TextView(mContext, null);

        mTextView_3.setTextColor(ResLoader.getColor(2131099672));

        mTextView_3.setText("订单编号:  ");

        mTextView_3_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_5.addView(mTextView_3, mTextView_3_Params);

        // The order-number value next to its label. The id makes it reachable with findViewById in
        // the returned tree.
        mTextView_4 = new TextView(mContext, null);
        mTextView_4.setId(2131361899);

        mTextView_4.setTextColor(ResLoader.getColor(2131099672));

        mTextView_4.setText("12345678");

        mTextView_4_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_5.addView(mTextView_4, mTextView_4_Params);

        mLinearLayout_5_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_2.addView(mLinearLayout_5, mLinearLayout_5_Params);

        mTextView_5 = new TextView(mContext, null);
        mTextView_5.setId(2131361900);

        mTextView_5.setTextColor(ResLoader.getColor(2131099673));

        mTextView_5.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");

        // A MATCH_PARENT width makes the long description wrap inside the card instead of widening
        // it.
        mTextView_5_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextView_5_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_2.addView(mTextView_5, mTextView_5_Params);

        mView_2 = new View(mContext, null);

        mView_2.setBackgroundColor(ResLoader.getColor(2131099658));

        mView_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        mView_2_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
        mLinearLayout_2.addView(mView_2, mView_2_Params);

        mLinearLayout_6 = new LinearLayout(mContext, null);
        // The row is MATCH_PARENT wide with gravity RIGHT, so the amount label and value are
        // packed against the card's right edge.
        mLinearLayout_6.setGravity(Gravity.RIGHT);

        mTextView_7 = new TextView(mContext, null);

        mTextView_7.setTextColor(ResLoader.getColor(2131099672));

        mTextView_7.setText("实付金额:  ");

        mTextView_7_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_6.addView(mTextView_7, mTextView_7_Params);

        mTextView_8 = new TextView(mContext, null);
        mTextView_8.setId(2131361901);

        mTextView_8.setTextColor(ResLoader.getColor(R.raw.shake_sound));

        mTextView_8.setText("￥1000.00");

        // Only the amount value and the header title set this size here. The other lines in the
        // card set no size and keep the TextView default.
        mTextView_8.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mTextView_8_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_6.addView(mTextView_8, mTextView_8_Params);

        mLinearLayout_6_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_2.addView(mLinearLayout_6, mLinearLayout_6_Params);

        mLinearLayout_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // The card gets the same dimension as margins on all four sides, so its content is inset
        // twice that much from the screen: once by margin and once by padding.
        mLinearLayout_2_Params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.pull_to_refresh_release_label));
        mLinearLayout_1.addView(mLinearLayout_2, mLinearLayout_2_Params);

        // Reassigns the local to a new LinearLayout for the failure card. The first card was
        // already added to the root at the addView just above, so it stays in the tree. That
        // addView must come before this reassignment, or the first card would never be attached.
        mLinearLayout_2 = new LinearLayout(mContext, null);
        mLinearLayout_2.setBackgroundColor(ResLoader.getColor(2131099660));

        mLinearLayout_2.setOrientation(LinearLayout.VERTICAL);

        // A horizontal row, by default orientation, given a fixed 50 dp height when it is added
        // below.
        mLinearLayout_10 = new LinearLayout(mContext, null);

        mImageView_2 = new ImageView(mContext, null);

        mImageView_2.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ic_clear));

        mImageView_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // 12 dp margins on every side of the icon. Top and bottom together use 24 dp of the 50 dp
        // row, leaving 26 dp before the icon's own height is clipped.
        mImageView_2_Params.setMargins(ResLoader.getDim(12.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(12.0, "dp"));
        mLinearLayout_10.addView(mImageView_2, mImageView_2_Params);

        mTextView_11 = new TextView(mContext, null);
        // Gravity CENTER together with the MATCH_PARENT height centres the text vertically within
        // the 50 dp row.
        mTextView_11.setGravity(Gravity.CENTER);
        mTextView_11.setId(2131361902);

        mTextView_11.setTextColor(ResLoader.getColor(2131099651));

        mTextView_11.setText("处理失败");

        // An 18 sp size is converted through getDim and then applied as pixels.
        mTextView_11.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(18.0, "sp"));

        mTextView_11_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        mLinearLayout_10.addView(mTextView_11, mTextView_11_Params);

        mLinearLayout_10_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(50.0, "dp"));
        mLinearLayout_2.addView(mLinearLayout_10, mLinearLayout_10_Params);

        mTextView_12 = new TextView(mContext, null);
        mTextView_12.setId(2131361903);

        mTextView_12.setTextColor(ResLoader.getColor(2131099672));

        mTextView_12.setText("抱歉，您的订单支付失败");

        mTextView_12_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 50 dp left margin indents the message. The reason label below uses the same 50 dp
        // indent, so both lines start at the same x position.
        mTextView_12_Params.setMargins(ResLoader.getDim(50.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_2.addView(mTextView_12, mTextView_12_Params);

        mLinearLayout_7 = new LinearLayout(mContext, null);
        mLinearLayout_7.setId(2131361904);

        mLinearLayout_7.setOrientation(LinearLayout.HORIZONTAL);

        mTextView_14 = new TextView(mContext, null);

        mTextView_14.setTextColor(ResLoader.getColor(2131099672));

        mTextView_14.setText("原因：");

        mTextView_14_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same 50 dp indent as the message above keeps the reason line aligned with it.
        mTextView_14_Params.setMargins(ResLoader.getDim(50.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_7.addView(mTextView_14, mTextView_14_Params);

        mTextView_15 = new TextView(mContext, null);
        mTextView_15.setId(2131361905);

        mTextView_15.setTextColor(ResLoader.getColor(2131099672));

        mTextView_15.setText("不明");

        mTextView_15_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 12 dp right margin keeps the reason value from touching the row's right edge when it
        // wraps wide.
        mTextView_15_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_7.addView(mTextView_15, mTextView_15_Params);

        mLinearLayout_7_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // 12 dp above and below separates the reason row from the message above and from the
        // card's bottom padding.
        mLinearLayout_7_Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(12.0, "dp"));
        mLinearLayout_2.addView(mLinearLayout_7, mLinearLayout_7_Params);

        mLinearLayout_2_Params_1 = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // The failure card uses the same side margins as the first card but 0 top and bottom. The
        // gap between the two cards therefore comes only from the first card's bottom margin.
        mLinearLayout_2_Params_1.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_1.addView(mLinearLayout_2, mLinearLayout_2_Params_1);

        // The confirm button takes as its text colour the same colour id that both cards use as
        // their background.
        mButton_1 = new Button(mContext, null);
        mButton_1.setId(2131361906);
        mButton_1.setBackgroundColor(ResLoader.getColor(2131099665));

        mButton_1.setTextColor(ResLoader.getColor(2131099660));

        mButton_1.setText("确认");

        mButton_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        // The button is full width with a fixed height dimension. Its side margins match the
        // cards, its top margin comes from a separate dimension, and its bottom margin is 0.
        mButton_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
        mButton_1_Params.setMargins(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(R.string.error_notvalid_personname), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        mLinearLayout_1.addView(mButton_1, mButton_1_Params);

        mContentView = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        // Only the root is returned; inner views are reached through it, for example by id.
        return mLinearLayout_1;
    }

}
