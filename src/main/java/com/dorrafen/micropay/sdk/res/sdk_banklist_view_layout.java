/*
 * Builds the bank-selection panel as a vertical LinearLayout. From top to bottom it holds a 48 dp
 * title bar with a back icon on the left and a centred title, a 2 dp divider, a ListView fixed at
 * 200 dp high, a 1 dp divider, and a 48 dp "add bank card" row with a label and a right-aligned
 * arrow. Each call returns a new tree and keeps no references, so the ids given to the title bar,
 * back icon, title, list and add-card row are how its parts are reached later. Every size goes
 * through ResLoader.getDim, and its result is used as a pixel value.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.core.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * <p>Description: [绑定银行列表布局]</p>
 */
public class sdk_banklist_view_layout {

	/**
	 * A vertical LinearLayout stacks its children in the order they are added, so the order of the
	 * addView calls on container is the on-screen order from top to bottom.
	 */
	public View createView(Context context) {
		/******************************************************/
		/** 布局:1 *******/
		LinearLayout container = new LinearLayout(context, null);
		container.setBackgroundColor(ResLoader
				.getColor(2131099660));
		container.setOrientation(LinearLayout.VERTICAL);

		/******************************************************/
		/** 布局:2 **** title_background */
		RelativeLayout titleRelativeLayout = new RelativeLayout(context, null);
		titleRelativeLayout
				.setId(R.id.bind_bank_list_title_background_id);

		/** 布局:2-1 **** title_back_image */
		ImageView titleBackImageView = new ImageView(context,
				null);
		titleBackImageView.setId(R.id.bind_bank_list_back_img_id);
		titleBackImageView.setImageDrawable(ResLoader
				.getDrawable(R.drawable.abs__btn_cab_done_pressed_holo_light));
		// 10 dp of padding inside a 40 dp box leaves 20 dp for the icon itself, while the view
		// still takes up the full 40 dp square.
		titleBackImageView.setPadding(
				ResLoader.getDim(10, "dp"),
				ResLoader.getDim(10, "dp"),
				ResLoader.getDim(10, "dp"),
				ResLoader.getDim(10, "dp"));
		RelativeLayout.LayoutParams titleBackImageView_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				ResLoader.getDim(40, "dp"),
				ResLoader.getDim(40, "dp"));
		titleBackImageView_RelativeLayout_layoutParams
		.addRule(RelativeLayout.CENTER_VERTICAL);
		titleRelativeLayout.addView(titleBackImageView,
				titleBackImageView_RelativeLayout_layoutParams);

		/** 布局:2-2 **** title_text */
		TextView titleTextView = new TextView(context, null);
		titleTextView.setId(R.id.bind_bank_list_title_text_id);
		titleTextView.setTextColor(ResLoader
				.getColor(2131099673));
		titleTextView.setText("请选择支付方式");
		// The size comes from getDim with an "sp" unit and is then applied as raw pixels. Any sp
		// scaling therefore happens inside getDim and not in TextView.
		titleTextView
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(18, "sp"));
		RelativeLayout.LayoutParams titleTextView_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextView_RelativeLayout_layoutParams
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleRelativeLayout.addView(titleTextView,
				titleTextView_RelativeLayout_layoutParams);

		// The title bar is a fixed 48 dp high, and its two children centre vertically within that
		// height.
		LinearLayout.LayoutParams titleRelativeLayout_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(48, "dp"));
		container.addView(titleRelativeLayout,
				titleRelativeLayout_LinearLayout_layoutParams);
		// A 2 dp full-width strip in a resource colour separates the title bar from the list.
		View view2 = new View(context, null);
		view2.setBackgroundColor(ResLoader
				.getColor(2131099667));
		LinearLayout.LayoutParams view2_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2, "dp"));
		container.addView(view2, view2_LinearLayout_layoutParams);

		/** 标题布局END **/

		
		
		/** 银行列表布局:3 *******/
		ListView realPersonInfoListView = new ListView(context,
				null);
		realPersonInfoListView.setId(R.id.bind_bank_list_id_id);
		// The list has a fixed 200 dp height instead of a weight. Rows beyond that height scroll
		// inside the list, and the add-card row stays directly below it.
		LinearLayout.LayoutParams realPersonInfoListView_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(200, "dp"));
		
		container.addView(realPersonInfoListView,
				realPersonInfoListView_LinearLayout_layoutParams);

		
		/** BOTTOM VIEW **/
		View view3 = new View(context,
				null);
		view3.setBackgroundColor(ResLoader.getColor(2131099667));
		LinearLayout.LayoutParams view3_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(1, "dp"));
		// This bottom divider is 1 dp, half the thickness of the divider under the title.
		container.addView(view3, view3_LinearLayout_layoutParams);
		
		/** 添加银行卡布局:4 *******/
		RelativeLayout addBankLayout= new RelativeLayout(context, null);
		// The id is set on the whole row; the label and arrow inside it have no ids of their own.
		addBankLayout.setId(R.id.bind_bank_list_addbankcard_btn);
		// Left and right padding use the single-argument getDim overload, and top and bottom are 0
		// dp, so both children centre within the full 48 dp height.
		addBankLayout.setPadding(ResLoader.getDim(com.elnora.ydh.agents.R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"), ResLoader.getDim(com.elnora.ydh.agents.R.string.pull_to_refresh_release_label), ResLoader.getDim(0, "dp"));
		
		/** 布局:4-1 **/
		TextView addBankItemTextView = new TextView(context,
				null);
		addBankItemTextView.setTextColor(ResLoader.getColor(2131099673));
		addBankItemTextView.setText("添加银行卡");
		addBankItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(com.elnora.ydh.agents.R.string.error_this_field_cannot_contain_special_character));
		RelativeLayout.LayoutParams closeImageView_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The label gets no horizontal rule, so it sits at the left edge inside the row padding,
		// centred vertically.
		closeImageView_RelativeLayout_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addBankLayout.addView(addBankItemTextView, closeImageView_RelativeLayout_layoutParams);

		/** 布局:4-2 **/
		ImageView goImageView = new ImageView(context,
				null);
		goImageView.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ic_clear_holo_light));
		RelativeLayout.LayoutParams goImageView_RelativeLayout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Both rules together pin the arrow to the right edge, inside the right padding, at the
		// vertical centre of the row.
		goImageView_RelativeLayout_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		goImageView_RelativeLayout_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addBankLayout.addView(goImageView, goImageView_RelativeLayout_layoutParams);
		
		
		LinearLayout.LayoutParams addBankLayout_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(48, "dp"));
		
		container.addView(addBankLayout,
				addBankLayout_LinearLayout_layoutParams);
		
		
		LinearLayout.LayoutParams container_LinearLayout_layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		return container;

	}

}
