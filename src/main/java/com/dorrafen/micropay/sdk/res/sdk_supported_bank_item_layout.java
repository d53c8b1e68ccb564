/*
 * Builds one row for a list of banks: a 64 dp horizontal strip holding a bank icon, the bank name
 * and the card type, followed by an inset 1 dp divider. The icon and both text views carry ids, so
 * they can be found in the returned view and set for each row.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.umeng.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_supported_bank_item_layout {

	/**
	 * The root is vertical so the divider can sit under the strip. The strip's fixed 64 dp height
	 * gives every row the same height whatever its text.
	 */
	public View createView(Context context) {
		LinearLayout root = new LinearLayout(context, null);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout container = new LinearLayout(context, null);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setOrientation(LinearLayout.HORIZONTAL);
		{
			ImageView imgBankIcon = new ImageView(context, null);
			imgBankIcon.setId(com.dorrafen.micropay.sdk.R.id.sdk_supported_bank_item_layout_imgBankIcon);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					ResLoader.getDim(R.string.umeng_fb_contact_update_at),
					ResLoader.getDim(R.string.umeng_fb_contact_info_hint));
			// Gravity on the child's own params, together with the strip's CENTER_VERTICAL, keeps
			// the icon centered in the 64 dp height.
			p.gravity = Gravity.CENTER_VERTICAL;
			p.setMargins(ResLoader.getDim(
					com.elnora.ydh.agents.R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(0.0, "dp"));
			container.addView(imgBankIcon, p);
		}

		{
			TextView txtBankName = new TextView(context, null);
			txtBankName.setId(com.dorrafen.micropay.sdk.R.id.sdk_supported_bank_item_layout_txtBankName);
			txtBankName.setTextColor(ResLoader
					.getColor(2131099672));
			txtBankName.setText("中国农业银行");
			txtBankName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(16.0, "sp"));
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The left margin spaces the name from the icon by the same dimension that insets the
			// icon from the row edge.
			p.setMargins(ResLoader.getDim(
					com.elnora.ydh.agents.R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(0.0, "dp"));
			container.addView(txtBankName, p);
		}

		{
			TextView txtCardType = new TextView(context, null);
			txtCardType.setGravity(Gravity.RIGHT);
			txtCardType.setId(com.dorrafen.micropay.sdk.R.id.sdk_supported_bank_item_layout_txtCardType);
			txtCardType.setTextColor(ResLoader
					.getColor(2131099672));
			txtCardType.setText("储蓄卡");
			txtCardType.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader
					.getDim(0.0, "dp"), ResLoader.getDim(
					com.elnora.ydh.agents.R.string.pull_to_refresh_release_label), ResLoader
					.getDim(0.0, "dp"));
			txtCardType.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(16.0, "sp"));
			// With MATCH_PARENT width the card type takes all width left after the icon and name.
			// Gravity.RIGHT plus the right padding then places its text near the row's right edge.
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			container.addView(txtCardType, p);
		}

		root.addView(
				container,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						ResLoader.getDim(64.0, "dp")));

		{

			View sep1 = new View(context, null);
			sep1.setBackgroundColor(ResLoader.getColor(2131099658));
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
			// The side margins inset the divider from both edges of the row.
			p.setMargins(
					ResLoader.getDim(com.elnora.ydh.agents.R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(com.elnora.ydh.agents.R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"));
			root.addView(sep1, p);
		}

		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		return root;
	}
}
