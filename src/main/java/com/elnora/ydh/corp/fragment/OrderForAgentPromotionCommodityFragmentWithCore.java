/*
 * Lists promotion commodities for the customer of the hosting CorpCommodityPickActivity, fetched
 * page by page from the commodity manager. Refresh loads page 1 and wraps the kept items in a new
 * SalesPromotionCommodityVo; load-more fetches getNextPage and returns the kept items as a plain
 * list. Both paths drop items whose promotion type is 2 and items flagged as deleted, as
 * isProductSale or as forbidden. Each row holds a text-only group and a photo group, and
 * isPhotoMode decides which one is shown. A checkable cart icon in each row is checked when the
 * shopping cart holds the row's promotion product. Clicks on the icon go to onClickShoppingCart,
 * which is left empty here for subclasses.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.corp.CorpCommodityPickActivity;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

import java.util.ArrayList;

public class OrderForAgentPromotionCommodityFragmentWithCore extends BaseListFragment2 {
	/**
	 * Shared by the cart icons of both row groups and set once when a row is first inflated.
	 */
	protected View.OnClickListener onClickInShoppingCartListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	};
	@Override
	public int getLayoutId() {
		return R.layout.sales_promotion_commodity_fragment;
	}
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// getPageSize is used for both the refresh and load-more calls, so the pages line up when
		// load-more appends.
		SalesPromotionCommodityVo promotionSalesVo = getCommodityManager().getSalesPromotionCommodityVoOrderForAgent(getNextPage(),getPageSize(),getCustomId());
		ArrayList<SalesPromotionCommodityItemVo> itemList = promotionSalesVo.getItemList();
		ArrayList<SalesPromotionCommodityItemVo> salesPromotionCommodityItemVos = new ArrayList<SalesPromotionCommodityItemVo>();
		// The same filter as in doInBackgroundRefresh; a page whose items are all dropped yields
		// an empty list.
		for(int i = 0; i < itemList.size(); i++) {
			SalesPromotionCommodityItemVo salesPromotionCommodityItemVo = itemList.get(i);
			PromotionSo promotion = salesPromotionCommodityItemVo.getPromotion();
			//去删除的商品 和 去单品, 去下架的商品
			if(promotion.getType() != 2 
					&& !salesPromotionCommodityItemVo.hasDelete() 
					&& !salesPromotionCommodityItemVo.isProductSale()
					&& !salesPromotionCommodityItemVo.isProductForbidden()
					) {
				salesPromotionCommodityItemVos.add(salesPromotionCommodityItemVo);
			}
			
		}	
		return salesPromotionCommodityItemVos;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		SalesPromotionCommodityVo salesPromotionCommodityVo = getCommodityManager().getSalesPromotionCommodityVoOrderForAgent(1,getPageSize(),getCustomId());
		
		ArrayList<SalesPromotionCommodityItemVo> itemList = salesPromotionCommodityVo.getItemList();
		ArrayList<SalesPromotionCommodityItemVo> salesPromotionCommodityItemVos = new ArrayList<SalesPromotionCommodityItemVo>();
		// Only the filtered item list is copied into the returned object; other fields of the
		// fetched object are not carried over.
		SalesPromotionCommodityVo salesPromotionCommodityVo1 = new SalesPromotionCommodityVo();
		for(int i = 0; i < itemList.size(); i++) {
			
			SalesPromotionCommodityItemVo salesPromotionCommodityItemVo1 = itemList.get(i);
			PromotionSo promotion = salesPromotionCommodityItemVo1.getPromotion();
			//去删除的商品 和 去单品, 去下架的商品
			if(promotion.getType() != 2 
					&& !salesPromotionCommodityItemVo1.hasDelete() 
					&& !salesPromotionCommodityItemVo1.isProductSale()
					&& !salesPromotionCommodityItemVo1.isProductForbidden()
					) {
				salesPromotionCommodityItemVos.add(salesPromotionCommodityItemVo1);
				
			}
			
		}	
		
		salesPromotionCommodityVo1.setItemList(salesPromotionCommodityItemVos);
		
		return salesPromotionCommodityVo1;
	}

	protected int getViewItemRes() {
		return R.layout.sales_promotion_commodity_item;
	}
	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// On first use the row is inflated and the views of both groups are cached in a ViewHolder
		// stored as the view's tag; recycled rows reuse that holder.
		if(convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = this.inflate(getViewItemRes());
			
			viewHolder.noPhoto = convertView.findViewById(R.id.noPhoto);
			viewHolder.tvPromotionTitle = (TextView)convertView.findViewById(R.id.tvPromotionTitle);
			viewHolder.tvEndTimeDesc = (TextView)convertView.findViewById(R.id.tvEndTimeDesc);
			viewHolder.promotionDesc = (TextView)convertView.findViewById(R.id.promotionDesc);
			
			initViewItemShoppingCart(convertView, viewHolder); // 无图
			
			viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);//促销类型

			//show photo
			viewHolder.showPhoto = convertView.findViewById(R.id.showPhoto);
			viewHolder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);//促销类型
			
			viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
			viewHolder.tvPromotionTitle2 = (TextView)convertView.findViewById(R.id.tvPromotionTitle2);
			viewHolder.tvEndTimeDesc2 = (TextView)convertView.findViewById(R.id.tvEndTimeDesc2);
			viewHolder.promotionDesc2 = (TextView)convertView.findViewById(R.id.promotionDesc2);
			
			initViewItemShoppingCart2(convertView, viewHolder);
			
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		// Both groups are hidden first and then exactly one is shown, so a recycled row never
		// shows the other mode's group.
		viewHolder.noPhoto.setVisibility(View.GONE);
		viewHolder.showPhoto.setVisibility(View.GONE);
		
		if(!isPhotoMode()) {
			viewHolder.noPhoto.setVisibility(View.VISIBLE);
			CordUtils.bindPromotionStrategyByResId(viewHolder.ivState, item.getPromotionStrategyResId());//促销类型
			ViewUtils.setText(viewHolder.tvPromotionTitle, item.getPromotionTitleWithType(getActivity()));
			ViewUtils.setText(viewHolder.tvEndTimeDesc, item.getEndTimeDesc(getActivity()));
			ViewUtils.setText(viewHolder.promotionDesc, item.getPromotionDesc(getActivity()));
			
			bindViewItemShoppingCart(viewHolder,item);
			
		}else {
			viewHolder.showPhoto.setVisibility(View.VISIBLE);
			
			Integer promotionStrategyResId = item.getPromotionStrategyResIdWithPhoto();
			// A null resource id hides the photo-mode icon; otherwise the icon is shown with that
			// image.
			if(promotionStrategyResId == null) { // 单品不显示活动图标
				viewHolder.ivState2.setVisibility(View.GONE);
			}else {
				viewHolder.ivState2.setVisibility(View.VISIBLE);
				viewHolder.ivState2.setImageResource(promotionStrategyResId);//促销类型
			}
			ViewUtils.setText(viewHolder.tvPromotionTitle2, item.getPromotionTitle(getActivity()));
			ViewUtils.setText(viewHolder.tvEndTimeDesc2, item.getEndTimeDesc(getActivity()));
			ViewUtils.setText(viewHolder.promotionDesc2, item.getPromotionDesc(getActivity()));
			
			bindViewItemShoppingCart2(viewHolder,item);
			
			// The product image is loaded only in photo mode, because the text group has no image
			// view.
			ImageUtils.displayImage(item.getImgUrl200Whole(getActivity()), viewHolder.image);
		}
		return convertView;
	}
	protected void bindViewItemShoppingCart2(ViewHolder viewHolder, SalesPromotionCommodityItemVo item) {
		bindViewItemShoppingCart(getShoppingCart(), item.getPromotionProductId(), viewHolder.ctvInShoppingCart2);
		// The item is stored on the icon so a click handler can find which promotion was tapped.
		viewHolder.ctvInShoppingCart2.setTag(item);
	}
	/**
	 * 绑定 购物车 图标
	 */
	public static void bindViewItemShoppingCart(ShoppingCartVo shoppingCartVo, Long promotionProductId,Checkable checkable) {
		// The icon is checked only when a cart exists and contains this id; a null cart or a
		// missing id leaves it unchecked.
		if(shoppingCartVo != null) {
			if(shoppingCartVo.containsCommodity(promotionProductId)) {
				checkable.setChecked(true); //是否在购物车中
			}else {
				checkable.setChecked(false);
			}
		}else {
			checkable.setChecked(false);
		}
	}
	protected Long getCustomId() {
		// Customer id of the hosting activity, passed to every page request.
		return getCorpCustomerVo().getId();
	}

	protected CorpCustomerVo getCorpCustomerVo() {
		return getCorpCommodityPickActivity().getCorpCustomerVo();
	}
	protected CorpCommodityPickActivity getCorpCommodityPickActivity() {
		return (CorpCommodityPickActivity) getActivity();
	}
	protected void bindViewItemShoppingCart(ViewHolder viewHolder,SalesPromotionCommodityItemVo item) {
		bindViewItemShoppingCart(getShoppingCart(), item.getPromotionProductId(), viewHolder.ctvInShoppingCart);
		viewHolder.ctvInShoppingCart.setTag(item);
	}
	/**
	 * 初始化 View Item 购物车
	 * @param convertView
	 * @param viewHolder
	 */
	protected void initViewItemShoppingCart2(View convertView,ViewHolder viewHolder) {
		viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		viewHolder.ctvInShoppingCart2.setOnClickListener(onClickInShoppingCartListener);
	}
	/**
	 * 初始化 View Item 购物车
	 * @param convertView
	 * @param viewHolder
	 */
	protected void initViewItemShoppingCart(View convertView,ViewHolder viewHolder) {
		viewHolder.ctvInShoppingCart = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart);
		viewHolder.ctvInShoppingCart.setOnClickListener(onClickInShoppingCartListener);
	}

	/**
	 * Hook run when either cart icon is tapped; it does nothing here.
	 */
	protected void onClickShoppingCart(View v) {
	}
	
	
}
