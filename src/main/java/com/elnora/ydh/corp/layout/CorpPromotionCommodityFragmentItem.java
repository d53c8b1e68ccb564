/*
 * Renders one promoted-goods row for the MergeGoodsItemVo in item. initViews finds the child views
 * and wires the cart toggle, tagging it with this row and attaching onShoppingCartClickListener,
 * so that listener must be assigned before initViews. bindViews fills code, name, optional image
 * and spec description, then picks one of two price areas: when isCanShopping is true, an order
 * price plus a cart toggle checked from shoppingCart; otherwise, cost and market price lines that
 * each hide unless the price is above zero. The fields item, shoppingCart, isPhotoMode and
 * isCanShopping are read on every bindViews call.
 */
package com.elnora.ydh.corp.layout;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.BaseItemLayout2;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 促销商品列表Item
 */
public class CorpPromotionCommodityFragmentItem extends BaseItemLayout2
{

	/**
	 * 列表模式下，是否是图片模式
	 */
	public boolean isPhotoMode;

	/**
	 * True shows the order price and cart toggle; false shows the cost and market price lines
	 * instead.
	 */
	public boolean isCanShopping;

	public MergeGoodsItemVo item;

	public View.OnClickListener onShoppingCartClickListener;

	/**
	 * Null is treated as an empty cart, so the toggle is unchecked.
	 */
	public ShoppingCartVo shoppingCart;

	public PromotionGroupDetail promotionGroupDetailVo;

	public int position;

	public CorpPromotionCommodityFragmentItem(Context context)
	{
		super(context);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		viewHolder.vList = convertView.findViewById(R.id.vList);

		viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
		viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
		viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
		viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
		viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);

		viewHolder.tvCode.setVisibility(View.VISIBLE);
		viewHolder.tvSpecDescription = (TextView) convertView.findViewById(R.id.tvSpecDescription);
		viewHolder.tvCostPrice = (TextView) convertView.findViewById(R.id.tvCostPrice);
		viewHolder.tvMarketPrice = (TextView) convertView.findViewById(R.id.tvMarketPrice);

		// 采购商购物车
		viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
		viewHolder.rlPrice = (RelativeLayout) convertView.findViewById(R.id.rlPrice);
		viewHolder.llPrice = (LinearLayout) convertView.findViewById(R.id.llPrice);
		viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		// The toggle carries this row as its tag, so code holding the clicked view can reach this
		// row's item and position.
		viewHolder.ctvInShoppingCart2.setTag(this);
		// Read once here, so assigning the listener after initViews leaves the toggle without it.
		viewHolder.ctvInShoppingCart2.setOnClickListener(onShoppingCartClickListener);
	}

	@Override
	public void bindViews()
	{
		super.bindViews();
		viewHolder.item = item;

		// item must be non-null here, because getCode and the later image, description and price
		// calls dereference it directly.
		ViewUtils.setText(viewHolder.tvCode, item.getCode());
		CharSequence name = null;
		if (item != null)
		{
			name = item.getName();
		}
		// Visibility is set in both branches so a reused row does not keep the previous row's
		// image state.
		if (isPhotoMode)
		{
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(item.getImgUrl200Whole(context), viewHolder.image);
		}
		else
		{
			viewHolder.rlImage.setVisibility(View.GONE);
		}

		/*商品规格*/
		CharSequence description = item.getProductDescription();
		// A null or empty description hides the spec line instead of showing an empty row.
		if (StringUtils.hasText(description))
		{
			viewHolder.tvSpecDescription.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvSpecDescription, description);
		}
		else
		{
			viewHolder.tvSpecDescription.setVisibility(View.GONE);
		}

		ViewUtils.setText(viewHolder.tvName2, name);

		if (isCanShopping)
		{
			viewHolder.llPrice.setVisibility(View.GONE);
			viewHolder.rlPrice.setVisibility(View.VISIBLE);

			// Only one of llPrice and rlPrice is visible at a time; the two branches switch them
			// in opposite directions.
			CharSequence orderPriceDesc = item.getOrderPriceDesc(context);
			ViewUtils.setText(viewHolder.price2, orderPriceDesc);

			// Checked when shoppingCart reports it contains this item; otherwise unchecked,
			// including when there is no cart.
			viewHolder.ctvInShoppingCart2.setChecked(this.isInShoppingCart(item));

		}
		else
		{
			viewHolder.llPrice.setVisibility(View.VISIBLE);
			viewHolder.rlPrice.setVisibility(View.GONE);

			CharSequence costPriceDesc = item.getCostPriceDesc(context);
			// A cost price of 0 or below hides the line; a positive one, for example 12.5, shows
			// "成本价: " followed by its description.
			if (item.getCostPrice() > 0)
			{
				viewHolder.tvCostPrice.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvCostPrice, "成本价: " + costPriceDesc);
			}
			else
			{
				viewHolder.tvCostPrice.setVisibility(View.GONE);
			}

			CharSequence marketPriceDesc = item.getMarketPriceDesc(context);
			// Follows the same rule as the cost price: the market price line appears only when the
			// market price is above zero.
			if (item.getMarketPrice() > 0)
			{
				viewHolder.tvMarketPrice.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvMarketPrice, "市场价: " + marketPriceDesc);
			}
			else
			{
				viewHolder.tvMarketPrice.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 商品商品列表中是否被加入了购物车， 采购商列表
	 */
	private boolean isInShoppingCart(MergeGoodsItemVo product)
	{
		return shoppingCart == null ? false : shoppingCart.containsCommodityItem(product);
	}



	@Override
	protected int getItemLayoutId()
	{
		return R.layout.corp_promotion_commodity_fragment_item;
	}

}
