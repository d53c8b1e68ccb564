/*
 * Builds a launch screen as a RelativeLayout. It has a background drawable and five images
 * anchored to the top edge. Each image is placed by parent-alignment rules plus top and side
 * margins that ResLoader supplies. The first four images get ids, so findViewById on the returned
 * root can reach them. The last one has no id. The root is returned unattached to any parent.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnora.core.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_launcher_view_layout {
    public View createView(Context context) {
        // The background drawable stretches across the whole RelativeLayout.
        RelativeLayout relativeLayout0 = new RelativeLayout(context,null);
        relativeLayout0.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.abs__ic_clear_search_api_holo_light));
        ImageView imageView0 = new ImageView(context,null);
        imageView0.setId(2131361881);
        imageView0.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_transparent_dark_holo));
        RelativeLayout.LayoutParams relativeLayoutLayoutParams0=new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 is ALIGN_PARENT_RIGHT and rule 10 is ALIGN_PARENT_TOP. The top and right margins
        // from ResLoader move the image in from that corner.
        relativeLayoutLayoutParams0.addRule(11);
        relativeLayoutLayoutParams0.addRule(10);
        relativeLayoutLayoutParams0.setMargins(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(com.elnora.ydh.agents.R.string.minute_picker_description),
                ResLoader.getDim(com.elnora.ydh.agents.R.string.item_is_selected),
                ResLoader.getDim(0.000000, "dp"));
        relativeLayout0.addView(imageView0,relativeLayoutLayoutParams0);
        ImageView imageView1 = new ImageView(context,null);
        imageView1.setId(2131361882);
        imageView1.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_transparent_light_holo));
        RelativeLayout.LayoutParams relativeLayoutLayoutParams1=new RelativeLayout.LayoutParams(-2, -2);
        // Rule 14 is CENTER_HORIZONTAL, so together with rule 10 this image is centered along the
        // top edge.
        relativeLayoutLayoutParams1.addRule(10);
        relativeLayoutLayoutParams1.addRule(14);
        relativeLayoutLayoutParams1.setMargins(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(com.elnora.ydh.agents.R.string.select_day),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        relativeLayout0.addView(imageView1,relativeLayoutLayoutParams1);
        ImageView imageView2 = new ImageView(context,null);
        imageView2.setId(2131361883);
        // This uses the same drawable as imageView1 but is positioned separately.
        imageView2.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_transparent_light_holo));
        RelativeLayout.LayoutParams relativeLayoutLayoutParams2=new RelativeLayout.LayoutParams(-2, -2);
        // Rule 9 is ALIGN_PARENT_LEFT. The left and top margins set this image's offset from the
        // top-left corner.
        relativeLayoutLayoutParams2.addRule(9);
        relativeLayoutLayoutParams2.addRule(10);
        relativeLayoutLayoutParams2.setMargins(ResLoader.getDim(com.elnora.ydh.agents.R.string.select_hours),
                ResLoader.getDim(com.elnora.ydh.agents.R.string.select_minutes),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        relativeLayout0.addView(imageView2,relativeLayoutLayoutParams2);
        ImageView imageView3 = new ImageView(context,null);
        imageView3.setId(2131361884);
        imageView3.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__activated_background_holo_dark));
        RelativeLayout.LayoutParams relativeLayoutLayoutParams3=new RelativeLayout.LayoutParams(-2, -2);
        // This image is also anchored top-left. Its own two margin dimensions place it apart from
        // imageView2.
        relativeLayoutLayoutParams3.addRule(9);
        relativeLayoutLayoutParams3.addRule(10);
        relativeLayoutLayoutParams3.setMargins(ResLoader.getDim(com.elnora.ydh.agents.R.string.select_year),
                ResLoader.getDim(com.elnora.ydh.agents.R.string.year_picker_description),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        relativeLayout0.addView(imageView3,relativeLayoutLayoutParams3);
        ImageView imageView4 = new ImageView(context,null);
        imageView4.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ic_commit_search_api_holo_dark));
        RelativeLayout.LayoutParams relativeLayoutLayoutParams4=new RelativeLayout.LayoutParams(-2, -2);
        // Like imageView1, this image is centered at the top, set down by its own top margin. It
        // has no id, so it cannot be looked up by id later.
        relativeLayoutLayoutParams4.addRule(10);
        relativeLayoutLayoutParams4.addRule(14);
        relativeLayoutLayoutParams4.setMargins(ResLoader.getDim(0.000000,
                "dp"),
                ResLoader.getDim(com.elnora.ydh.agents.R.string.pull_to_refresh_refreshing_label),
                ResLoader.getDim(0.000000, "dp"),
                ResLoader.getDim(0.000000, "dp"));
        relativeLayout0.addView(imageView4,relativeLayoutLayoutParams4);
        new LinearLayout.LayoutParams(-1, -1);
        // Returns the root RelativeLayout that holds all five images.
        return relativeLayout0;
    }
}
