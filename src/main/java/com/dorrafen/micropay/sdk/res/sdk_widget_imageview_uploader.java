/*
 * Builds a clickable RelativeLayout that layers a spinner and an image, both centered, and adds an
 * arrow icon in the top-right corner. The spinner and the icon start GONE, so at first only the
 * image shows. Each child, and the container itself, gets an id so it can be found and toggled
 * with findViewById.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elnora.core.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_widget_imageview_uploader {
    public View createView(Context context) {
        View result = null;
        RelativeLayout uploader = new RelativeLayout(context, null);
        uploader.setId(R.id.img_show);
        // The container carries the click, so taps anywhere on the area can go to one listener set
        // on R.id.img_show.
        uploader.setClickable(true);
        ProgressBar pb = new ProgressBar(context, null);
        // GONE means the spinner takes no space and does not draw until something makes it
        // visible.
        pb.setVisibility(View.GONE);
        pb.setId(R.id.pb_loading);
        RelativeLayout.LayoutParams one = new RelativeLayout.LayoutParams(-2, -2);
        one.addRule(RelativeLayout.CENTER_IN_PARENT);
        uploader.addView(pb,one);
        ImageView img_show = new ImageView(context, null);
        img_show.setId(R.id.img_pic);
        // A non-clickable image does not consume taps, so touches on the picture pass through to
        // the clickable container.
        img_show.setClickable(false);
        RelativeLayout.LayoutParams two = new RelativeLayout.LayoutParams(-2, -2);
        two.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The image is added after the spinner, so it draws on top of the spinner wherever both
        // are visible.
        uploader.addView(img_show,two);

        ImageView img_entry = new ImageView(context, null);
        img_entry.setVisibility(View.GONE);
        img_entry.setId(R.id.img_entry);
        img_entry.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ic_go));
        // This icon is clickable on its own, so taps on it are handled here instead of reaching
        // the container.
        img_entry.setClickable(true);
        img_entry.setPadding(ResLoader.getDim(6.0,"dp"),ResLoader.getDim(6.0,"dp"),ResLoader.getDim(6.0,"dp"),ResLoader.getDim(6.0,"dp"));
        RelativeLayout.LayoutParams three = new RelativeLayout.LayoutParams(-2, -2);
        // The icon has only a right-alignment rule and no vertical one, so it sits at the
        // top-right corner.
        three.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        uploader.addView(img_entry,three);
        LinearLayout.LayoutParams four = new LinearLayout.LayoutParams(-1, -1);
        result = uploader;
        return result;
    }
}
