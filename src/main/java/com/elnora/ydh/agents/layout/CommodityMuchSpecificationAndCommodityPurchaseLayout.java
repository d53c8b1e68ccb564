/*
 * Composite block that owns a caller-supplied container and fills it with a spec selector and a
 * purchase-quantity panel. initViews empties the container, inflates the content and creates both
 * child layouts; bindViews pushes the current fields into them and rebinds. Because convertView is
 * set in the constructor, the base buildView never calls initViews, so initViews must be called
 * directly before any bind.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品详情中的"多规格和购买"块：上面是规格选择(多于一个规格时可勾选"多选")，下面是采购数量
 * <p>convertView 是详情布局中的容器；model 为 GoodsDetailWrapVo，goodsDetailVo 为当前规格的商品
 */
public class CommodityMuchSpecificationAndCommodityPurchaseLayout extends BaseItemLayout3 {

	public Integer backgroundResource;
	public GoodsDetailVo goodsDetailVo;
	/** 是否允许规格多选 */
	public boolean isMultipleEnable;
	public CommodityMuchSpecificationLayout.OnChangeGoodsDetailVoListener onChangeGoodsDetailVoListener;

	private CommodityMuchSpecificationLayout commodityMuchSpecificationLayout;
	private CommodityPurchaseLayout commodityPurchaseLayout;

	public CommodityMuchSpecificationAndCommodityPurchaseLayout(Context context, LinearLayout convertView) {
		super(context);
		this.convertView = convertView;
		this.convertView.setTag(this);
	}

	@Override
	public void initViews() {
		super.initViews();
		LinearLayout container = (LinearLayout) convertView;
		// Clearing first keeps a repeated initViews from stacking a second copy of the content.
		container.removeAllViews();
		View content = inflate(R.layout.commodity_much_specification_and_commodity_purchase_layout);
		container.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		if (backgroundResource != null) {
			convertView.setBackgroundResource(backgroundResource);
		}

		commodityMuchSpecificationLayout = new CommodityMuchSpecificationLayout(context,
				(LinearLayout) content.findViewById(R.id.llMuchSpecificationLayout));
		commodityMuchSpecificationLayout.onChangeGoodsDetailVoListener = new CommodityMuchSpecificationLayout.OnChangeGoodsDetailVoListener() {
			// Reads the outer listener when the event fires, so it may be assigned or replaced
			// after initViews.
			@Override
			public void onChange(GoodsDetailVo goodsDetailVo) {
				if (onChangeGoodsDetailVoListener != null) {
					onChangeGoodsDetailVoListener.onChange(goodsDetailVo);
				}
			}
		};
		commodityMuchSpecificationLayout.initViews();

		commodityPurchaseLayout = new CommodityPurchaseLayout(context, content.findViewById(R.id.llCommodityPurchaseLayout));
		commodityPurchaseLayout.initViews();
	}

	@Override
	public void bindViews() {
		super.bindViews();
		if (backgroundResource != null) {
			convertView.setBackgroundResource(backgroundResource);
		}
		commodityMuchSpecificationLayout.model = model;
		commodityMuchSpecificationLayout.goodsDetailVo = goodsDetailVo;
		commodityMuchSpecificationLayout.isMultipleEnable = isMultipleEnable;
		commodityMuchSpecificationLayout.bindViews();

		// The quantity panel gets the current spec's goods detail, not the wrapper model that the
		// spec selector receives.
		commodityPurchaseLayout.model = goodsDetailVo;
		commodityPurchaseLayout.bindViews();
	}

	/** 采购数量 */
	public double getCountFromView() {
		// Returns 0 before initViews has created the panel.
		return commodityPurchaseLayout == null ? 0 : commodityPurchaseLayout.getCountFromView();
	}

	/** 多选时各规格选中的值 */
	public HashMap<String, ArrayList<String>> getMultipleSelected() {
		// Unlike getCountFromView this has no null check, so it needs initViews to have run.
		return commodityMuchSpecificationLayout.getMultipleSelected();
	}
}
