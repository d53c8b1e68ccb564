/*
 * Renders each rolling promotion entry for an order screen: the title comes from the inherited
 * infos list, and a one-based counter is added when the list holds more than one entry.
 */
package com.elnora.ydh.agents.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public class RollPromotionOrder extends RollPromotion {


	@Override
	protected View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh layout on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.tvpromotiontitle_order, null);
		TextView tvPromotionTitle = (TextView) view
				.findViewById(R.id.tvPromotionTitle);

		TextView tvPromotionItemCount = (TextView) view
				.findViewById(R.id.tvPromotionItemCount);

		ViewUtils.setText(tvPromotionTitle, infos.get(position));
		if (infos.size() > 1) {
			tvPromotionItemCount.setVisibility(View.VISIBLE);
			// Position 0 of 3 entries shows 1/3.
			ViewUtils.setText(tvPromotionItemCount, (position + 1) + "/"
					+ infos.size());
		} else {
			tvPromotionItemCount.setVisibility(View.GONE);
		}

		return view;
	}
}
