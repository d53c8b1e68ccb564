/*
 * Renders one shopping cart row for the ShoppingCartItemVo in model. initViews finds the child
 * views and attaches three listeners, for delete, the promotion block and the quantity field, each
 * tagged with this row, so those listeners must be set before it runs. bindViews fills code, name,
 * price and unit text, then shows the image per isPhotoMode, the promotion block only when the
 * item has a promotion, and the spec description when it has text. It also shows the min and max
 * quantity limits only when both the flag and the item allow, sets the quantity text and always
 * hides the package spec status.
 */
package com.elnora.ydh.corp.layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.BaseItemLayout2;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 购物车子项
 */
public class CorpShoppingCartItem extends BaseItemLayout2
{
	/**
	 * 是否图片模式
	 */
	public boolean isPhotoMode;

	/**
	 * 限购，最小定量
	 */
	public boolean useMinQuantity;

	/**
	 * 限购，最大定量
	 */
	public boolean useMaxQuantity;

	/**
	 * 数量被点击
	 */
	public View.OnClickListener onCountClickListener;

	/**
	 * 当前点击视图的Item对象
	 */
	public ShoppingCartItemVo model;
	
	/**
	 * 显示促销详情
	 */
	public View.OnClickListener onShowPromotionDetailClickListener;
	
	/**
	 * 供货商信息
	 */
	public CorpCustomerVo corpCustomerVo;
	
	
	/**
	 * 组合促销详情
	 */
	public List<ShoppingCartItemVo> itemLists;

	/**
	 * Attached to the delete text in initViews, with this row as the view's tag.
	 */
	public View.OnClickListener onDeleteClickListener;


	public CorpShoppingCartItem(Context context)
	{
		super(context);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
		viewHolder.tvSpecificationDescription = (TextView) convertView.findViewById(R.id.tvSpecificationDescription);
		viewHolder.tvActualPurchasePriceDesc = (TextView) convertView.findViewById(R.id.tvActualPurchasePriceDesc);
		// 计价单位
		viewHolder.tvCommodityUnitNameDesc = (TextView) convertView.findViewById(R.id.tvCommodityUnitNameDesc);
		viewHolder.tvEndTimeDesc = (TextView) convertView.findViewById(R.id.tvEndTimeDesc);
		// 限购
		viewHolder.tvMinQuantityString = (TextView) convertView.findViewById(R.id.tvMinQuantityString);
		viewHolder.tvMaxQuantityString = (TextView) convertView.findViewById(R.id.tvMaxQuantityString);

		viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
		viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);

		viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
		viewHolder.tvDelete.setOnClickListener(onDeleteClickListener);
		// The tag lets the delete handler get back to this row and its model from the clicked
		// view.
		viewHolder.tvDelete.setTag(this);
		
		viewHolder.llPromotionBrief = (LinearLayout) convertView.findViewById(R.id.llPromotionBrief);
		viewHolder.llPromotionBrief.setOnClickListener(onShowPromotionDetailClickListener);
		viewHolder.llPromotionBrief.setTag(this);
		
		viewHolder.tvPromotionBrief = (TextView) convertView.findViewById(R.id.tvPromotionBrief);
		
		viewHolder.etPurchaseNum = (EditText) convertView.findViewById(R.id.etPurchaseNum);
		viewHolder.etPurchaseNum.setOnClickListener(onCountClickListener);
		// As with delete and the promotion block, the quantity field is tagged with this row for
		// its click handler.
		viewHolder.etPurchaseNum.setTag(this);

		viewHolder.tvProductPackageSpecStatus = (TextView) convertView.findViewById(R.id.tvProductPackageSpecStatus);
	}

	@Override
	public void bindViews()
	{
		super.bindViews();
		// model must be non-null from here on; every following line reads from it.
		viewHolder.item = this.model;

		ViewUtils.setText(viewHolder.tvCode, model.getCode());
		ViewUtils.setText(viewHolder.tvName, model.getName());
		// The price text is computed with itemLists, the combined-promotion item list, which may
		// be null if never assigned.
		ViewUtils.setText(viewHolder.tvActualPurchasePriceDesc, model.getActualPurchasePriceDesc(context,itemLists));

		ViewUtils.setText(viewHolder.tvCommodityUnitNameDesc, model.getCommodityUnitNameDesc(context));

		if (isPhotoMode)
		{
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(model.getImgUrl200Whole(context), viewHolder.ivImage);
		}
		else
		{
			viewHolder.rlImage.setVisibility(View.GONE);
		}
		
		// When there is no promotion the whole block is hidden, so its end time and brief text are
		// not refreshed; when there is one, model.getProduct() must be non-null.
		if(model.hasPromotion())
		{
			viewHolder.llPromotionBrief.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvEndTimeDesc, model.getEndTimeDesc(context));
			ViewUtils.setText(viewHolder.tvPromotionBrief, model.getProduct().getPromotionBrief(context));
		}
		else
		{
			viewHolder.llPromotionBrief.setVisibility(View.GONE);
		}

		final CharSequence specificationDescription = model.getSpecificationDescription();
		// This is Spring's StringUtils: null, empty or whitespace-only text counts as no text and
		// hides the line.
		if (StringUtils.hasText(specificationDescription))
		{
			viewHolder.tvSpecificationDescription.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvSpecificationDescription, specificationDescription);
		}
		else
		{
			viewHolder.tvSpecificationDescription.setVisibility(View.GONE);
		}

		// Both limit lines start hidden on every bind so a reused row does not keep an earlier
		// item's limit; for example, useMinQuantity true with no minimum on the item leaves the
		// line hidden.
		viewHolder.tvMinQuantityString.setVisibility(View.GONE);
		viewHolder.tvMaxQuantityString.setVisibility(View.GONE);

		if (useMinQuantity)
		{
			if (model.hasMinQuantity())
			{
				viewHolder.tvMinQuantityString.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvMinQuantityString, model.getMinQuantityString(context));
			}
		}
		else
		{
			viewHolder.tvMinQuantityString.setVisibility(View.GONE);
		}

		// The max limit line appears only when useMaxQuantity is true and the item has a maximum.
		if (useMaxQuantity)
		{
			if (model.hasMaxQuantity())
			{
				viewHolder.tvMaxQuantityString.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvMaxQuantityString, model.getMaxQuantityString(context));

			}
		}
		else
		{
			viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
		}

		/*数量*/
		ViewUtils.setText(viewHolder.etPurchaseNum, model.getCountString());

		/*包装规格*/
		viewHolder.tvProductPackageSpecStatus.setVisibility(View.GONE);

	}

	@Override
	protected int getItemLayoutId()
	{
		// The layout whose views initViews looks up by id.
		return R.layout.shopping_cart_item_2;
	}
}
