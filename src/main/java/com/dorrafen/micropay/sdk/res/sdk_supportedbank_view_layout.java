/*
 * Builds a screen listing banks: a title bar with a back icon and a centered title, then a
 * savings-card tab and a credit-card tab, a divider, a ListView, and an empty-state text that
 * starts hidden. Each tab stacks a label above a 3 dp indicator line that starts invisible. The
 * tabs, their labels and lines, the list and the empty text carry ids, so they can be found in the
 * returned view and switched or filled there.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_supportedbank_view_layout {
	public View createView(Context context) {
		LinearLayout root = new LinearLayout(context, null);
		root.setBackgroundColor(ResLoader
				.getColor(2131099660));
		root.setOrientation(LinearLayout.VERTICAL);

		// Here the title bar is a single RelativeLayout, and its height is set when it is added to
		// the root.
		RelativeLayout topbar = new RelativeLayout(context, null);
		topbar.setBackgroundColor(ResLoader
				.getColor(R.raw.beep));
		{
			ImageView btnBack = new ImageView(context, null);
			btnBack.setId(2131361840);
			btnBack.setImageDrawable(ResLoader
					.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
			// 22 dp of padding on every side makes the ImageView larger than its drawn icon. With
			// MATCH_PARENT height it spans the bar, and with no rules it sits at the left edge.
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
			// CENTER_IN_PARENT centers the title on the whole bar, regardless of the back icon's
			// width.
			p.addRule(RelativeLayout.CENTER_IN_PARENT);
			topbar.addView(title, p);
		}

		root.addView(
				topbar,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader
						.getDim(R.string.pull_to_refresh_pull_label)));

		LinearLayout cardtyp = new LinearLayout(context, null);
		cardtyp.setOrientation(LinearLayout.HORIZONTAL);
		// Only top and bottom are padded, so the two tabs split the full screen width.
		cardtyp.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(
				R.string.pull_to_refresh_release_label), ResLoader
				.getDim(0.0, "dp"), ResLoader.getDim(
				R.string.pull_to_refresh_release_label));
		{
			{
				// Each tab is an outer LinearLayout that centers an 80 dp-wide column. The label
				// and its line therefore keep one width and stay in the middle of their half on
				// any screen width.
				LinearLayout l = new LinearLayout(context, null);
				l.setGravity(Gravity.CENTER);
				l.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_savingCard);
				{
					LinearLayout l1 = new LinearLayout(context, null);
					l1.setGravity(Gravity.CENTER);
					l1.setOrientation(LinearLayout.VERTICAL);
					{
						TextView t = new TextView(context, null);
						t.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_txtSavingCard);
						t.setTextColor(ResLoader
								.getColor(2131099673));
						t.setText("储蓄卡");
						t.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(15.0, "sp"));
						l1.addView(t, new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
					}

					{
						View v = new View(context, null);
						// INVISIBLE keeps the line's 3 dp height and 10 dp top margin in the
						// layout, so toggling it does not shift the label or change the tab row's
						// height.
						v.setVisibility(View.INVISIBLE);
						v.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_savingCardIndicator);
						v.setBackgroundColor(ResLoader
								.getColor(2131099671));
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, ResLoader.getDim(
										3.0, "dp"));
						p.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader
								.getDim(10.0, "dp"),
								ResLoader.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						l1.addView(v, p);
					}

					l.addView(l1, new LinearLayout.LayoutParams(ResLoader
							.getDim(80.0, "dp"), LayoutParams.MATCH_PARENT));
				}
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						ResLoader.getDim(0.0, "dp"),
						LayoutParams.WRAP_CONTENT);
				// Both tabs ask for 0 dp width with weight 1, so each gets half the row; on a 720
				// px wide screen, that is 360 px each.
				p.weight = 1.0f;
				cardtyp.addView(l, p);
			}

			{
				LinearLayout l = new LinearLayout(context, null);
				l.setGravity(Gravity.CENTER);
				l.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_creditCard);
				{
					LinearLayout l1 = new LinearLayout(context, null);
					l1.setGravity(Gravity.CENTER);
					l1.setOrientation(LinearLayout.VERTICAL);
					{
						TextView t = new TextView(context, null);
						t.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_txtCreditCard);
						t.setTextColor(ResLoader
								.getColor(2131099673));
						t.setText("信用卡");
						t.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(15.0, "sp"));
						l1.addView(t, new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
					}

					{
						View v = new View(context, null);
						v.setVisibility(View.INVISIBLE);
						v.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_creditCardIndicator);
						v.setBackgroundColor(ResLoader
								.getColor(2131099671));
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, ResLoader.getDim(
										3.0, "dp"));
						p.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader
								.getDim(10.0, "dp"),
								ResLoader.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						l1.addView(v, p);
					}

					l.addView(l1, new LinearLayout.LayoutParams(ResLoader
							.getDim(80.0, "dp"), LayoutParams.MATCH_PARENT));
				}
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						ResLoader.getDim(0.0, "dp"),
						LayoutParams.WRAP_CONTENT);
				p.weight = 1.0f;
				cardtyp.addView(l, p);
			}
		}
		root.addView(
				cardtyp,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

		{
			View v = new View(context, null);
			v.setBackgroundColor(ResLoader.getColor(2131099658));
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
			// The side margins inset this divider under the tabs from both screen edges.
			p.setMargins(
					ResLoader.getDim(R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"),
					ResLoader.getDim(R.string.pull_to_refresh_release_label),
					ResLoader.getDim(0.0, "dp"));
			root.addView(v, p);
		}

		{
			ListView v = new ListView(context, null);
			v.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_listbank);
			// MATCH_PARENT height makes the list take all height left below the divider.
			root.addView(v, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		{
			TextView emptyview = new TextView(context, null);
			emptyview.setGravity(Gravity.CENTER);
			// 8 is View.GONE, so the empty text starts with no space in the layout. If it is made
			// visible while the list is GONE, its MATCH_PARENT height and center gravity show
			// centered text in the area the list held.
			emptyview.setVisibility(8);
			emptyview.setId(com.dorrafen.micropay.sdk.R.id.sdk_supportedbank_view_layout_emptyView);
			emptyview.setTextColor(-2030043136);
			emptyview.setText("暂无数据");
			emptyview.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(24.0, "sp"));

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			p.gravity = Gravity.CENTER;
			root.addView(emptyview, p);

		}

		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		return root;

	}
}
