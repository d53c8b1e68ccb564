/*
 * Wraps a product item view with an optional image, an optional close button and a nested
 * CommodityBrief that renders the text. The public padding, background, max-lines and
 * close-listener fields are read in initViews, so they must be set before it runs. initViews
 * creates the nested brief with a listener tied to onClickPromotionBrief. bindViews hands the same
 * model to the brief before it builds.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavanor.mobile.image.util.ImageUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.PromotionGroupActivity;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

/**
 * 商品详细信息封装
 */
public class CommodityBriefPackage extends BaseItemLayout3 {
	private CommodityBrief commodityBrief;
	private CommodityPromotionBrief commodityPromotionBrief;

	/**是否显示图片，默认显示*/
	public boolean isWithImage	= true;
	/**
	 * Controls only the close button's visibility in bindViews; unlike the image, it has no
	 * photo-mode check.
	 */
	public boolean isWithClose	= true;

	/**
	 * The four container paddings are applied only when all four are non-null; setting only some
	 * of them has no effect.
	 */
	public Integer commodityBriefContainerPaddingTop;
	public Integer commodityBriefContainerPaddingLeft;
	public Integer commodityBriefContainerPaddingRight;
	public Integer commodityBriefContainerPaddingBottom;

	/**
	 * Applied to the whole item view in initViews when non-null.
	 */
	public Integer backgroundResource;

	public Integer commodityPromotionBriefPaddingTop;
	public Integer commodityPromotionBriefPaddingLeft;
	public Integer commodityPromotionBriefPaddingRight;
	public Integer commodityPromotionBriefPaddingBottom;

	public int maxLines;
	public View.OnClickListener onClickCloseListener;

	/**
	 * Unlike the two-argument constructor, this one sets neither convertView nor viewHolder.
	 */
	public CommodityBriefPackage(Context cxt){
		super(cxt);
	}

	public CommodityBriefPackage(Context cxt, View itemView){
		super(cxt);
		convertView = itemView;
		viewHolder = new ViewHolder();
		convertView.setTag(this);
	}

	private boolean isResetCommodityBriefContainerPadding(){
		return 	   commodityBriefContainerPaddingTop != null
				&& commodityBriefContainerPaddingBottom != null
				&& commodityBriefContainerPaddingLeft != null
				&& commodityBriefContainerPaddingRight != null;
	}

	@Override
	public void initViews() {
		super.initViews();

		viewHolder.llCommodityBriefContainer  = (LinearLayout) convertView.findViewById(R.id.llCommodityBriefContainer);
		// The setPadding order is left, top, right, bottom, so the fields are passed in that order
		// rather than in declaration order.
		if(isResetCommodityBriefContainerPadding()){
			viewHolder.llCommodityBriefContainer.setPadding(commodityBriefContainerPaddingLeft, commodityBriefContainerPaddingTop,
															commodityBriefContainerPaddingRight, commodityBriefContainerPaddingBottom);
		}
		if(backgroundResource != null){
			convertView.setBackgroundResource(backgroundResource);
		}
		viewHolder.ivImage 		= (ImageView) convertView.findViewById(R.id.ivImage);

		viewHolder.ibClose 		= (ImageButton) convertView.findViewById(R.id.ibClose);
		viewHolder.ibClose.setOnClickListener(onClickCloseListener);


		commodityBrief = new CommodityBrief(this.context, this.convertView.findViewById(R.id.commodityBrief));
		// The listener is given this package and the name of onClickPromotionBrief.
		commodityBrief.onClickPromotionBriefListener = new BaseOnClickListener(this.context, this, "onClickPromotionBrief");
		// Must come before commodityBrief.initViews, because CommodityBrief applies maxLines only
		// there.
		commodityBrief.setCustomMaxLines(maxLines);
		commodityBrief.initViews();
	}

	public void setCustomMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	private boolean isPhotoMode() {
		return getAppManager().isShowPhoto();
    }

	private AppManager getAppManager() {
		return AppManager.getInstance(context);
	}

	@Override
	public void bindViews() {
		super.bindViews();
		GoodsDetailVo currentGoodsDetailVo = (GoodsDetailVo) model;
		// The image shows only when isWithImage and the app's photo mode are both on; for example,
		// isWithImage true with photo mode off hides it.
		if(isWithImage) {
			// 商品图片
			if(isPhotoMode()){
				viewHolder.ivImage.setVisibility(View.VISIBLE);
				ImageUtils.displayImage(currentGoodsDetailVo.getImgUrl200Whole(context), viewHolder.ivImage);
			}else{
				viewHolder.ivImage.setVisibility(View.GONE);
			}
		}else{
			viewHolder.ivImage.setVisibility(View.GONE);
		}

		if(isWithClose) {
			viewHolder.ibClose.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ibClose.setVisibility(View.GONE);
		}

		// 基本信息
		commodityBrief.model = model;
		// The nested brief shares this model, so its GoodsDetailVo cast holds whenever the one
		// above does.
		commodityBrief.buildView();
	}
	// 组合促销描述 的
	// 这里的model 已经是 GoodsDetailVo 了
	public void onClickPromotionBrief(View v) {
		debug("跳转到组合促销详情页面");
		// Casts model to GoodsDetailVo in the same way bindViews does, and opens the promotion
		// group screen with it.
		PromotionGroupActivity.toHere(context, (GoodsDetailVo)model, true);

	}

	public void onClickBack(View v) {
	}
}
