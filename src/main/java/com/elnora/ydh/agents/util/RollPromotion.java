/*
 * Fills a ViewFlipper with one inflated TextView per promotion text and lets it cycle through
 * them. Callers must set the context, the flipper and the infos list before calling roll.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

/**
 * 促销信息滚动
 * 
 */
public class RollPromotion {

	protected ArrayList<CharSequence> infos;
	protected ViewFlipper viewFlipper;
	protected boolean isFreeFreight;
	protected Context context;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ViewFlipper getViewFlipper() {
		return viewFlipper;
	}

	public void setViewFlipper(ViewFlipper viewFlipper) {
		this.viewFlipper = viewFlipper;
	}

	public ArrayList<CharSequence> getInfos() {
		return infos;
	}

	public void setInfos(ArrayList<CharSequence> infos) {
		this.infos = infos;
	}
	public void setFreeFreight(boolean isFreeFreight) {
		this.isFreeFreight = isFreeFreight;
	}
	public boolean isFreeFreight() {
		return isFreeFreight;
	}
	
	/**
	 * Rebuilds the flipper's children on each call, so repeated calls replace earlier entries
	 * instead of stacking them.
	 */
	public void roll() {
		int childCount = viewFlipper.getChildCount();

		if (childCount > 0) {
			viewFlipper.removeAllViews();
		}

		int size = infos.size();
		// Auto-cycling is enabled only when more than one text exists. With a single text the
		// flipper stays still.
		if (size > 1) {
			viewFlipper.setAutoStart(true);
		}else {
			viewFlipper.setAutoStart(false);
		}
		for (int i = 0; i < size; i++) {
			addView(getView(i, null, null));
		}
	}


	protected void addView(View view) {
		viewFlipper.addView(view);
	}

	/**
	 * Follows an adapter-style signature, but convertView and parent are ignored. A fresh TextView
	 * is inflated for each position.
	 */
	protected View getView(int position, View convertView, ViewGroup parent) {
		TextView tvPromotionTitle = (TextView) LayoutInflater.from(context).inflate(R.layout.tvpromotiontitle,null);
		ViewUtils.setText(tvPromotionTitle, infos.get(position));
		return tvPromotionTitle;
	}
	
}
