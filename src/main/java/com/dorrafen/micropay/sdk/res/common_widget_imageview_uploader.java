/*
 * Builds an image slot for uploading in code. A full-size preview image sits underneath, a hidden
 * delete button is placed in the top-right corner, and a hidden spinner is centred on top. Each
 * call to createView builds a new RelativeLayout tree and returns its root. No references to the
 * children are kept, so the ids set here are the only way to reach them afterwards, for example to
 * change their visibility.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class common_widget_imageview_uploader {

	/**
	 * Children are added in the order preview, delete, spinner. A RelativeLayout draws later
	 * children over earlier ones, so the button and spinner appear above the preview. Adding the
	 * preview last would hide them.
	 */
	public View createView(Context context) {
		/******************************************************/
		/** 布局:1 *******/
		RelativeLayout container = new RelativeLayout(context, null);
		container
				.setId(R.integer.viewfinder_border_length);


		/******************************************************/
		/** 布局:2 **** preview */
		ImageView previewImageView = new ImageView(context,
				 null);
		previewImageView.setId(
				R.integer.viewfinder_border_width);
		// MATCH_PARENT on both sides makes the preview fill the container, so the corner and
		// centre rules below are measured against the preview's area.
		RelativeLayout.LayoutParams previewImageView_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.addView(previewImageView, previewImageView_RelativeLayout_layoutParams);

		/******************************************************/
		/**  布局:3 **** delete */
		ImageView deleteImageView = new ImageView(context,null);
		// The button starts GONE, so it takes no space and receives no touches until it is made
		// visible.
		deleteImageView.setVisibility(View.GONE);
		deleteImageView.setId(com.elnora.core.R.integer.abs__max_action_buttons);
		deleteImageView.setImageDrawable(ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_bottom_solid_dark_holo));
		deleteImageView.setClickable(true);
		// 6 dp of padding on every side enlarges the button's touch area around the icon. The
		// ALIGN_PARENT_RIGHT rule still keeps it in the corner.
		int deleteImageView_paddingSize = ResLoader.getDim(6, "dp");
		deleteImageView.setPadding(deleteImageView_paddingSize, deleteImageView_paddingSize, deleteImageView_paddingSize, deleteImageView_paddingSize);
		RelativeLayout.LayoutParams deleteImageView_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		deleteImageView_RelativeLayout_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		container.addView(deleteImageView, deleteImageView_RelativeLayout_layoutParams);
		
		/******************************************************/
		/** 布局:4  ***loading */
		ProgressBar progressBar = new ProgressBar(context, null);
		// The spinner is also hidden at first. CENTER_IN_PARENT keeps it in the middle of the
		// preview once it is shown.
		progressBar.setVisibility(View.GONE);
		progressBar
				.setId(R.integer.alp_pkey_display_captcha_wired_dots_default);
		RelativeLayout.LayoutParams progressBar_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressBar_RelativeLayout_layoutParams
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(progressBar, progressBar_RelativeLayout_layoutParams);

		
		LinearLayout.LayoutParams content_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		return container;

	}

}
