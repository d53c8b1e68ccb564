/*
 * Fills the basic product block (code, name, market price, promotion summary, original and actual
 * order price) from a GoodsDetailVo held in model. It wraps an existing item view and stores
 * itself as that view's tag. The max-lines value and the promotion click listener must be set
 * before initViews, which copies both onto the views once. bindViews then reads the model and
 * toggles the promotion rows.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 商品基本信息
 */
public class CommodityBrief extends BaseItemLayout3 {
	/**
	 * Stays 0 if setCustomMaxLines is never called, and is passed to setMaxLines unchanged.
	 */
	private int maxLines;

	public View.OnClickListener onClickPromotionBriefListener;

	public CommodityBrief(Context cxt, View itemView){
		super(cxt);
		convertView = itemView;
		viewHolder = new ViewHolder();
		convertView.setTag(this);
	}

	@Override
	public void initViews() {
		super.initViews();
		viewHolder.tvCode		 = (TextView) convertView.findViewById(R.id.tvCode);
		viewHolder.tvName		 = (TextView) convertView.findViewById(R.id.tvName);
		viewHolder.tvMarketPriceDesc = (TextView) convertView.findViewById(R.id.tvMarketPriceDesc);

		viewHolder.tvOriginOrderPriceDesc 	= (TextView) convertView.findViewById(R.id.tvOriginOrderPriceDesc);

		viewHolder.llPromotionBrief  = (LinearLayout) convertView.findViewById(R.id.llPromotionBrief);
		// The field is read only at this moment, so assigning onClickPromotionBriefListener after
		// initViews does not reach the view.
		viewHolder.llPromotionBrief.setOnClickListener(onClickPromotionBriefListener);

		viewHolder.tvPromotionBrief  = (TextView) convertView.findViewById(R.id.tvPromotionBrief);

		viewHolder.tvName.setMaxLines(maxLines);


		viewHolder.tvActualPurchasePriceDesc   	= (TextView) convertView.findViewById(R.id.tvActualPurchasePriceDesc);
	}

	public void setCustomMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	@Override
	public void bindViews() {
		super.bindViews();
		// The cast assumes model is a GoodsDetailVo; any other type throws ClassCastException
		// here.
		GoodsDetailVo currentGoodsDetailVo = (GoodsDetailVo) model;
		// 编码
		ViewUtils.setText(viewHolder.tvCode, currentGoodsDetailVo.getCode());
		// 名称
		ViewUtils.setText(viewHolder.tvName, currentGoodsDetailVo.getName(context));
		// 市场价
		ViewUtils.setText(viewHolder.tvMarketPriceDesc, currentGoodsDetailVo.getMarketPriceDesc(context, isMultiMarketPriceBoolean()));

		if(currentGoodsDetailVo.hasPromotion()){// 有组合促销

			viewHolder.llPromotionBrief.setVisibility(View.VISIBLE);
			// 组合促销描述
			ViewUtils.setText(viewHolder.tvPromotionBrief, currentGoodsDetailVo.getPromotionBrief(context));

			// 策略类型不是3且策略方法不是1时显示原订货价
			if(currentGoodsDetailVo.getPromotionStrategyType() != 3){

				// The original price shows only when a promotion exists, the strategy type is not
				// 3 and the strategy method is not 1. For example, type 2 with method 1 hides it,
				// and type 2 with method 2 shows it.
				if(currentGoodsDetailVo.getPromotionStrategy().getMethod() != 1){

					viewHolder.tvOriginOrderPriceDesc.setVisibility(View.VISIBLE);

					ViewUtils.setText(viewHolder.tvOriginOrderPriceDesc, currentGoodsDetailVo.getOriginOrderPriceDesc(context));
				}else{
					viewHolder.tvOriginOrderPriceDesc.setVisibility(View.GONE);
				}

			}else{

				viewHolder.tvOriginOrderPriceDesc.setVisibility(View.GONE);
			}
		}else{
			// Without a promotion both promotion rows are hidden, so a reused view does not keep
			// the previous item's values.
			viewHolder.tvOriginOrderPriceDesc.setVisibility(View.GONE);

			viewHolder.llPromotionBrief.setVisibility(View.GONE);
		}

		// 实际起订价
		ViewUtils.setText(viewHolder.tvActualPurchasePriceDesc, currentGoodsDetailVo.getActualPurchasePriceDesc(context));
	}

	/**
	 * @return 是否显示多价
	 */
	private boolean isMultiMarketPriceBoolean() {
		// If the cache returns no user, this call throws.
		UserVo user = getUserVoFromCache();
		return user.isMultiMarketPriceBoolean();
	}

	protected UserVo getUserVoFromCache() {
		return UserManager.getInstance(context).getUserVoFromCache();
	}

}
