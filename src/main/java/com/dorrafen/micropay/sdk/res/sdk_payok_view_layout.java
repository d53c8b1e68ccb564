/*
 * Builds a screen in code and returns its vertical LinearLayout root. From top to bottom it holds
 * a fixed-height top bar with one centred text, a centred block of two text lines, a 1 dp divider,
 * and a fixed-height strip with a borderless button. The three text views get ids but no text in
 * this method, so they start empty and can be found in the returned tree with findViewById. Every
 * widget is a local created anew on each call.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_payok_view_layout {
    /**
     * Returns a new, unattached tree on every call. No LayoutParams are set on the root, so its
     * size comes from the container it is added to.
     */
    public View createView(Context mContext) {
        LinearLayout mLinearLayout_1 = null;

        LinearLayout mLinearLayout_2 = null;
        LinearLayout.LayoutParams mLinearLayout_2_Params = null;

        RelativeLayout mRelativeLayout_1 = null;
        LinearLayout.LayoutParams mRelativeLayout_1_Params = null;

        TextView mTextView_1 = null;
        RelativeLayout.LayoutParams mTextView_1_Params = null;

        LinearLayout mLinearLayout_3 = null;
        LinearLayout.LayoutParams mLinearLayout_3_Params = null;

        LinearLayout mLinearLayout_4 = null;
        LinearLayout.LayoutParams mLinearLayout_4_Params = null;

        TextView mTextView_2 = null;
        LinearLayout.LayoutParams mTextView_2_Params = null;

        LinearLayout mLinearLayout_5 = null;
        LinearLayout.LayoutParams mLinearLayout_5_Params = null;

        TextView mTextView_3 = null;
        LinearLayout.LayoutParams mTextView_3_Params = null;

        View mView_1 = null;
        LinearLayout.LayoutParams mView_1_Params = null;

        LinearLayout mLinearLayout_6 = null;

        Button mButton_1 = null;
        LinearLayout.LayoutParams mButton_1_Params = null;

        LinearLayout.LayoutParams mLinearLayout_6_Params_0 = null;

        LinearLayout.LayoutParams mContentView = null;




        mLinearLayout_1 = new LinearLayout(mContext, null);
        mLinearLayout_1.setBackgroundColor(ResLoader.getColor(2131099660));
        mLinearLayout_1.setOrientation(LinearLayout.VERTICAL);

        // The top bar gets a fixed height when added to the root. Its only child is given height 0
        // and weight 1 below, which makes that child fill the bar.
        mLinearLayout_2 = new LinearLayout(mContext, null);
        mLinearLayout_2.setId(2131361816);
        mLinearLayout_2.setBackgroundColor(ResLoader.getColor(2131099660));
        mLinearLayout_2.setOrientation(LinearLayout.VERTICAL);

        mRelativeLayout_1 = new RelativeLayout(mContext, null);

        mTextView_1 = new TextView(mContext, null);
        // Has an id but no text set here, so it stays empty until text is set on it through the
        // returned tree.
        mTextView_1.setId(2131361818);

        mTextView_1.setTextColor(ResLoader.getColor(R.raw.shake_sound));

        mTextView_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mTextView_1_Params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextView_1_Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayout_1.addView(mTextView_1, mTextView_1_Params);

        // Height 0 with weight 1.0: as the sole weighted child, it receives all the bar's height.
        // This lets CENTER_IN_PARENT centre the text within the whole bar.
        mRelativeLayout_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0.0, "dp"));
        mRelativeLayout_1_Params.weight = 1.0F;
        mLinearLayout_2.addView(mRelativeLayout_1, mRelativeLayout_1_Params);

        mLinearLayout_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label));
        mLinearLayout_1.addView(mLinearLayout_2, mLinearLayout_2_Params);

        // Gravity CENTER on this vertical LinearLayout centres each wrap-content row horizontally.
        // The 20 dp top and 30 dp bottom padding leaves 10 dp more space below the text than above
        // it.
        mLinearLayout_3 = new LinearLayout(mContext, null);

        mLinearLayout_3.setGravity(Gravity.CENTER);

        mLinearLayout_3.setOrientation(LinearLayout.VERTICAL);

        mLinearLayout_3.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(20.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(30.0, "dp"));

        mLinearLayout_4 = new LinearLayout(mContext, null);

        // This line sets no text colour, unlike the line below, so it keeps the TextView default
        // colour. Its size comes from its own dimension.
        mTextView_2 = new TextView(mContext, null);

        mTextView_2.setGravity(Gravity.CENTER_HORIZONTAL);

        mTextView_2.setId(2131361907);

        mTextView_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));

        mTextView_2_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_4.addView(mTextView_2, mTextView_2_Params);

        mLinearLayout_4_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_3.addView(mLinearLayout_4, mLinearLayout_4_Params);

        mLinearLayout_5 = new LinearLayout(mContext, null);

        mTextView_3 = new TextView(mContext, null);

        mTextView_3.setGravity(Gravity.CENTER_HORIZONTAL);

        mTextView_3.setId(2131361908);

        // Uses the same colour id as the top-bar text and the button text, so the three match.
        mTextView_3.setTextColor(ResLoader.getColor(R.raw.shake_sound));

        mTextView_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mTextView_3_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_5.addView(mTextView_3, mTextView_3_Params);

        mLinearLayout_5_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_3.addView(mLinearLayout_5, mLinearLayout_5_Params);

        mLinearLayout_3_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout_1.addView(mLinearLayout_3, mLinearLayout_3_Params);

        mView_1 = new View(mContext, null);

        mView_1.setBackgroundColor(ResLoader.getColor(2131099671));

        // A 1 dp full-width divider between the text block and the button strip.
        mView_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        mLinearLayout_1.addView(mView_1, mView_1_Params);

        mLinearLayout_6 = new LinearLayout(mContext, null);
        // The strip has a fixed height and CENTER_VERTICAL gravity, so the button sits in the
        // strip's vertical middle whenever the button's height dimension is smaller than the
        // strip's.
        mLinearLayout_6.setGravity(Gravity.CENTER_VERTICAL);

        mLinearLayout_6.setOrientation(LinearLayout.VERTICAL);

        mLinearLayout_6.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));

        mButton_1 = new Button(mContext, null);
        mButton_1.setId(2131361851);

        // Clearing the background removes the default button drawing, leaving only the coloured
        // text as the visible control.
        mButton_1.setBackgroundDrawable(null);

        mButton_1.setTextColor(ResLoader.getColor(R.raw.shake_sound));

        mButton_1.setText("确定");

        mButton_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));

        mButton_1_Params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.error_ip_not_valid));
        mLinearLayout_6.addView(mButton_1, mButton_1_Params);

        mLinearLayout_6_Params_0 = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.string.pull_to_refresh_pull_label));
        mLinearLayout_1.addView(mLinearLayout_6, mLinearLayout_6_Params_0);

        mContentView = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        // Only the root is returned; the ids set above are how the inner views are reached.
        return mLinearLayout_1;
    }

}
