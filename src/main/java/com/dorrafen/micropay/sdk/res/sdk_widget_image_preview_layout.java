/*
 * Builds an image preview screen in code: a title bar on top, then an image view that fills the
 * rest of a vertical LinearLayout. The title bar holds a back button at the left and a centered
 * title. Most sizes, colors and drawables are looked up through ResLoader. Each call builds a new
 * view tree and returns its root. The back button and image get ids so they can be found later.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_widget_image_preview_layout {
    public View createView(Context context) {
        View result = null;
        LinearLayout yjf_ll_parent_id_0 = new LinearLayout(context, null);
        yjf_ll_parent_id_0.setOrientation(android.widget.LinearLayout.VERTICAL);
        RelativeLayout yjf_rl_id_0 = new RelativeLayout(context, null);
        yjf_rl_id_0.setBackgroundColor(ResLoader.getColor(R.raw.beep));
        // Left and right padding use the same dimension id, and top and bottom padding are 0 dp,
        // so the bar's children sit flush with its top and bottom edges.
        yjf_rl_id_0.setPadding(ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.string.pull_to_refresh_release_label), ResLoader.getDim(0.0, "dp"));
        ImageButton yjf_id_0 = new ImageButton(context, null);
        yjf_id_0.setId(R.id.sdk_title_back_btn);
        yjf_id_0.setBackgroundDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
        // The button's size comes from two dimension ids. ALIGN_PARENT_LEFT pins it to the bar's
        // left edge, and CENTER_VERTICAL centers it within the bar's height.
        RelativeLayout.LayoutParams sdk_title_back_btn = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.day_picker_description), ResLoader.getDim(R.string.deleted_key));
        sdk_title_back_btn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        sdk_title_back_btn.addRule(RelativeLayout.CENTER_VERTICAL);
        yjf_rl_id_0.addView(yjf_id_0,sdk_title_back_btn);
        TextView yjf_id_1 = new TextView(context, null);
        yjf_id_1.setTextColor(-1);
        yjf_id_1.setText("\u6536\u94f6\u53f0-\u6613\u6781\u4ed8");
        // ResLoader.getDim returns pixels, as its use for padding shows, so COMPLEX_UNIT_PX keeps
        // the size from being scaled a second time.
        yjf_id_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(R.string.error_phone_not_valid));
        RelativeLayout.LayoutParams one = new RelativeLayout.LayoutParams(-2, -2);
        one.addRule(RelativeLayout.CENTER_IN_PARENT);
        yjf_rl_id_0.addView(yjf_id_1,one);
        // Full width (-1 is MATCH_PARENT), with a fixed height from a dimension id; the image
        // below gets whatever height is left.
        yjf_ll_parent_id_0.addView(yjf_rl_id_0,new LinearLayout.LayoutParams(-1,ResLoader.getDim(R.string.pull_to_refresh_pull_label)));
        ImageView yjf_id_2 = new ImageView(context, null);
        yjf_id_2.setId(R.id.imv_image);
        // MATCH_PARENT in both directions fills the space below the title bar. The 20 dp margins
        // inset the image from every edge.
        LinearLayout.LayoutParams two = new LinearLayout.LayoutParams(-1, -1);
        two.setMargins(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
        yjf_ll_parent_id_0.addView(yjf_id_2,two);
        LinearLayout.LayoutParams three = new LinearLayout.LayoutParams(-1, -1);
        result =  yjf_ll_parent_id_0;
        return result;
    }
}
