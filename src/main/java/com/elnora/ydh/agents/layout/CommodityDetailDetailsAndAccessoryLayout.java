/*
 * Builds the details-and-attachments block from its own layout and fills it from the model on each
 * bind. Every bind first empties both containers and then adds one TextView per detail row and per
 * attachment, so rebinding never duplicates rows. A model of the wrong type, or one without
 * goodsDetailVo, leaves both sections empty. backgroundResource is applied again on every build.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.CommodityDetailDetailsLayoutItemVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailAndGoodsPropertyVo;

import java.util.List;

/**
 * 商品详情中的"明细及配件"块：明细每项一行(名称：值)，下面列出商品的附件(文件名)
 * <p>model 为 GoodsDetailAndGoodsPropertyVo；还没有 model 时只建出空的块
 */
public class CommodityDetailDetailsAndAccessoryLayout extends BaseItemLayout3 {

	public Integer backgroundResource;
	private FragmentManager fragmentManager;

	private LinearLayout llDetails;
	private LinearLayout llAccessory;

	public CommodityDetailDetailsAndAccessoryLayout(Context context) {
		super(context);
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	@Override
	public View buildView() {
		if (convertView == null) {
			convertView = inflate(R.layout.commodity_detail_details_and_accessory_layout);
			llDetails = (LinearLayout) convertView.findViewById(R.id.llDetails);
			llAccessory = (LinearLayout) convertView.findViewById(R.id.llAccessory);
			initViews();
		}
		if (backgroundResource != null) {
			convertView.setBackgroundResource(backgroundResource);
		}
		// convertView already exists here, so the base buildView only binds, and only when model
		// is set.
		return super.buildView();
	}

	@Override
	public void bindViews() {
		super.bindViews();
		llDetails.removeAllViews();
		llAccessory.removeAllViews();
		if (!(model instanceof GoodsDetailAndGoodsPropertyVo)) {
			return;
		}
		GoodsDetailAndGoodsPropertyVo vo = (GoodsDetailAndGoodsPropertyVo) model;
		if (vo.goodsDetailVo == null) {
			return;
		}
		// The vo is given this layout's context before its detail rows are requested.
		vo.context = context;
		List<CommodityDetailDetailsLayoutItemVo> items = vo.getCommodityDetailDetailsLayoutItemVos();
		if (items != null) {
			for (CommodityDetailDetailsLayoutItemVo item : items) {
				TextView tv = new TextView(context);
				// A null value prints as empty, e.g. key Color with no value gives Color：.
				ViewUtils.setText(tv, item.getKey() + "：" + (item.getValue() == null ? "" : item.getValue()));
				llDetails.addView(tv);
			}
		}
		AccessoryVo[] attachments = vo.goodsDetailVo.getAttachmentList();
		boolean hasAccessory = attachments != null && attachments.length > 0;
		// The attachment title is shown only when at least one attachment exists.
		convertView.findViewById(R.id.tvAccessoryTitle).setVisibility(hasAccessory ? View.VISIBLE : View.GONE);
		if (hasAccessory) {
			for (AccessoryVo accessoryVo : attachments) {
				TextView tv = new TextView(context);
				ViewUtils.setText(tv, accessoryVo.getFileName());
				llAccessory.addView(tv);
			}
		}
	}
}
