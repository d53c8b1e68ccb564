/*
 * Builds a screen with a title bar, a back icon on the left and a centered title, above a WebView
 * that fills the rest of the height. The WebView has an id, so it can be found in the returned
 * view and given content.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_userprotocol_view_layout {

	public View createView(Context context) {
		LinearLayout root = new LinearLayout(context, null);
		root.setBackgroundColor(ResLoader
				.getColor(2131099660));
		root.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout topbar = new RelativeLayout(context, null);
		topbar.setBackgroundColor(ResLoader
				.getColor(R.raw.beep));
		{
			ImageView btnBack = new ImageView(context, null);
			// This back control gets the same numeric id as in the other title-bar layouts, so one
			// lookup by that id works on each screen.
			btnBack.setId(2131361840);
			btnBack.setImageDrawable(ResLoader
					.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
			btnBack.setPadding(ResLoader.getDim(22.0, "dp"), ResLoader
					.getDim(22.0, "dp"), ResLoader.getDim(22.0, "dp"),
					ResLoader.getDim(22.0, "dp"));
			topbar.addView(btnBack, new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}

		{
			TextView title = new TextView(context, null);
			title.setTextColor(Color.WHITE);
			title.setText("收银台-易极付");
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(
					R.string.error_phone_not_valid));
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// CENTER_IN_PARENT keeps the title centered on the full bar width.
			p.addRule(RelativeLayout.CENTER_IN_PARENT);
			topbar.addView(title, p);
		}

		root.addView(
				topbar,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader
						.getDim(R.string.pull_to_refresh_pull_label)));

		{
			// This method only creates and sizes the WebView, applying no settings or content. As
			// the last child, with MATCH_PARENT height, it takes all height below the bar.
			WebView v = new WebView(context, null);
			v.setId(com.dorrafen.micropay.sdk.R.id.sdk_userprotocol_view_layout_webview);

			root.addView(v, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return root;

	}
}
