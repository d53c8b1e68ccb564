/*
 * Builds a goods row around a GoodsDetailVo held in the inherited model. initViews finds the child
 * views in convertView, applies the optional padding and background, wires the close button and
 * creates an inner CommodityBrief. bindViews shows or hides the image and close button, then hands
 * the same model to that brief to render. The padding, background, maxLines and close-listener
 * fields are read only in initViews, so they must be set before it runs, and bindViews needs
 * initViews to have run first. Tapping the promotion brief opens the promotion group screen only
 * when salesPromotionRead is true.
 */
package com.elnora.ydh.corp.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavanor.mobile.image.util.ImageUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.BaseItemLayout3;
import com.elnora.ydh.agents.layout.CommodityBrief;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.corp.CorpPromotionGroupActivity;

/**
 * 商品列表简介
 */
public class CorpCommodityBriefPackage extends BaseItemLayout3
{
	/**
	 * Passed to CorpPromotionGroupActivity.toHere together with the goods; it may be null.
	 */
	public Long corpCustomerId;

	public boolean isWithImage = true;

	public boolean isWithClose = true;

	public View.OnClickListener onClickCloseListener;

	/**
	 * Handed to the inner CommodityBrief in initViews and defaults to 0; changing it afterwards
	 * does not reach a brief that already exists.
	 */
	public int maxLines;

	/**
	 * Null keeps the layout's own background; otherwise this resource id is applied to the whole
	 * convertView.
	 */
	public Integer backgroundResource;

	/**
	 * The four padding values take effect only as a set, for example top 8 with the other three
	 * null leaves the layout padding unchanged.
	 */
	public Integer commodityBriefContainerPaddingTop;

	public Integer commodityBriefContainerPaddingBottom;

	public Integer commodityBriefContainerPaddingLeft;

	public Integer commodityBriefContainerPaddingRight;

	/**
	 * Created in initViews, so it is null until then and bindViews would fail on it.
	 */
	private CommodityBrief commodityBrief;
	
	/**
	 * Defaults to false, in which case a promotion tap only shows the no-permission toast.
	 */
	public boolean salesPromotionRead;
	
    
	public CorpCommodityBriefPackage(Context context)
	{
		super(context);
	}
	
	public CorpCommodityBriefPackage(Context context, View convertView)
	{
		super(context);
		this.convertView = convertView;

		viewHolder = new ViewHolder();
		// The view's tag points back to this wrapper, so code holding only the view can reach it.
		convertView.setTag(this);
	}


	/**
	 * Returns true only when all four padding values are non-null, so a partly set padding is
	 * ignored.
	 */
	private boolean isResetCommodityBriefContainerPadding()
	{
		return this.commodityBriefContainerPaddingTop != null && this.commodityBriefContainerPaddingBottom != null
				&& this.commodityBriefContainerPaddingLeft != null && this.commodityBriefContainerPaddingRight != null;
	}

	@Override
	public void initViews()
	{
		// 把ViewHolder 中个各个组件指向convertView中的组件
		// 把convertView中每个组件赋给 viewHolder 的属性, 然后通过这些属性带动查找修改
		super.initViews();
		viewHolder.llCommodityBriefContainer = (LinearLayout) convertView.findViewById(R.id.llCommodityBriefContainer);

		// 设置当前商品简介内容框的内部内间距
		if (isResetCommodityBriefContainerPadding())
		{
			viewHolder.llCommodityBriefContainer.setPadding(commodityBriefContainerPaddingLeft, commodityBriefContainerPaddingTop, commodityBriefContainerPaddingRight, commodityBriefContainerPaddingBottom);
		}
		if (backgroundResource != null)
		{
			convertView.setBackgroundResource(backgroundResource);
		}

		viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
		viewHolder.ibClose = (ImageButton) convertView.findViewById(R.id.ibClose);
		viewHolder.ibClose.setOnClickListener(onClickCloseListener);

		commodityBrief = new CommodityBrief(context, convertView.findViewById(R.id.commodityBrief));
		// The handler is named by the string "onClickPromotionBrief"; keep it matching the method
		// below.
		commodityBrief.onClickPromotionBriefListener = new BaseOnClickListener(context, this, "onClickPromotionBrief");
        // The inner brief needs maxLines before its own initViews, which is why this call comes
        // first.
        commodityBrief.setCustomMaxLines(maxLines);
		commodityBrief.initViews();

	}
	
	public void setCustomMaxLines(int maxLines)
	{
		this.maxLines = maxLines;
	}
	
	private boolean isPhotoMode()
	{
		return getAppManager().isShowPhoto();
	}
	
	private AppManager getAppManager()
	{
		return AppManager.getInstance(context);
	}

	@Override
	public void bindViews()
	{
		super.bindViews();
		GoodsDetailVo currentGoodsDetailVo = (GoodsDetailVo) this.model;
		
		if(isWithImage)
		{
			// The image shows only when both isWithImage and the app-wide photo setting from
			// AppManager are true; in every other case it is GONE.
			if (isPhotoMode())
			{
				viewHolder.ivImage.setVisibility(View.VISIBLE);
				ImageUtils.displayImage(currentGoodsDetailVo.getImgUrl200Whole(context), viewHolder.ivImage);
			} else {
				viewHolder.ivImage.setVisibility(View.GONE);
			}
		}
		else
		{
			viewHolder.ivImage.setVisibility(View.GONE);
		}
		
		
		if(isWithClose)
		{
			viewHolder.ibClose.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.ibClose.setVisibility(View.GONE);
		}
		
		// The inner brief shares this row's model and must receive it before buildView renders.
		commodityBrief.model = this.model;
		commodityBrief.buildView();
	}

	/**
	 * 点击组合促销
	 * 
	 * @param view
	 */
	public void onClickPromotionBrief(View view)
	{
		debug("跳转到组合促销详情页面");
		if(salesPromotionRead)
		{
			GoodsDetailVo currentGoodsDetailVo = (GoodsDetailVo) this.model;
			CorpPromotionGroupActivity.toHere(context, currentGoodsDetailVo, true, corpCustomerId);
		}
		else
		{
			Toast.makeText(context, "你没有相关操作的权限,请联系管理员", Toast.LENGTH_SHORT).show();
		}

	}

}
