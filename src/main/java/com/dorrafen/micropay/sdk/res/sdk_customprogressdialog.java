/*
 * Builds the content view of a loading dialog: a ProgressBar above a message line, both centered
 * horizontally in a vertical LinearLayout. The message TextView carries the id
 * progress_dialog_msg, so a caller can find it and replace its text. Sizes are converted to pixels
 * by ResLoader.getDim.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * 加载框布局
 */
public class sdk_customprogressdialog {

    /**
     * Returns a new tree on each call; the root has no LayoutParams, so the dialog hosting it
     * decides its size.
     */
    public View createView(Context context) {
        LinearLayout ll = new LinearLayout(context, null);
        // CENTER_HORIZONTAL centers both children, since neither fills the width.
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        ll.setBackgroundColor(ResLoader.getColor(2131099653));
        ll.setOrientation(LinearLayout.VERTICAL);

        ProgressBar progressBar = new ProgressBar(context, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10dp gap separates the spinner from the top edge.
        params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        ll.addView(progressBar, params);

        TextView tv = new TextView(context, null);
        tv.setId(R.id.progress_dialog_msg);
        tv.setTextColor(ResLoader.getColor(2131099660));
        tv.setText("请稍候");
        // 20sp is converted to pixels by getDim and set with the PX unit, so it is not scaled
        // twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(20.0, "sp"));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10dp on the sides and bottom with 15dp above keep the message off the spinner and the
        // dialog edges.
        params1.setMargins(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(15.0, "dp"), ResLoader.getDim(10.0, "dp"),
                ResLoader.getDim(10.0, "dp"));
        ll.addView(tv, params1);


        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return ll;
    }
}
