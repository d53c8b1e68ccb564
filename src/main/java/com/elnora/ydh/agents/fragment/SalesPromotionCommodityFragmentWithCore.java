/*
 * Lists promotion commodities page by page, opens a commodity's detail screen on tap, and shows
 * whether each item is already in the shopping cart. Refresh loads page 1 and load-more loads the
 * next page from the commodity manager. Both keep only items whose promotion type is not 2 and
 * that are not deleted, not flagged by isProductSale and not forbidden. getViewItem shows the
 * photo or no-photo variant of one row layout, depending on isPhotoMode. Each cart checkbox is
 * tagged with its item, so the shared cart click listener can get the product id back through
 * getProductIdFromTag.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.CordUtils;

import java.util.ArrayList;

public class SalesPromotionCommodityFragmentWithCore extends BaseCommodityListFragmentWithCart {
	
	/**
	 * Read from the app manager in initViews, so it is null until the views have been initialized.
	 */
	protected SystemConfigVo systemConfig;
	
	@Override
	public int getLayoutId() {
		return R.layout.sales_promotion_commodity_fragment;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, final int position, final long id) {
		// Position and id are final so the Runnable can capture them; the navigation is handed to
		// onEvent under the label given as its second argument.
		onEvent(new Runnable() {
			
			@Override
			public void run() {
				onListSalesPromotionCommodityItemClick(position, id);
			}
		}, "onListSalesPromotionCommodityItemClick");
		
	}
	
	/**
	 * 
	 * @param position 点击项索引（包括List head在内）
	 */
	protected void onListSalesPromotionCommodityItemClick(int position, long id) {
		// The list position is shifted down by one to get the adapter index, so tapping position 3
		// reads adapter item 2. The detail screen gets only the promotion product id, with null
		// for the second argument.
		SalesPromotionCommodityItemVo itemVo = (SalesPromotionCommodityItemVo) getInternalListAdapter().getItem(position
				- 1);
		CommodityDetailActivity.toHere(getActivity(), itemVo.getPromotionProductId(), null);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		this.systemConfig = getAppManager().getSystemConfig();
	}
	
	@Override
	protected SalesPromotionCommodityVo doInBackgroundRefresh() {
		// Always requests page 1 with the base page size, whatever pages were loaded before.
		SalesPromotionCommodityVo salesPromotionCommodityVo = getCommodityManager().getSalesPromotionCommodityVo(1,
				getPageSize());
		ArrayList<SalesPromotionCommodityItemVo> itemList = salesPromotionCommodityVo.getItemList();
		ArrayList<SalesPromotionCommodityItemVo> salesPromotionCommodityItemVos = new ArrayList<SalesPromotionCommodityItemVo>();
		// Only the filtered item list is set on this new object; other fields of the fetched
		// result are not carried over.
		SalesPromotionCommodityVo salesPromotionCommodityVo1 = new SalesPromotionCommodityVo();
		
		for(int i=0;i<itemList.size();i++){
			SalesPromotionCommodityItemVo salesPromotionCommodityItemVo=itemList.get(i);
			PromotionSo promotion=salesPromotionCommodityItemVo.getPromotion();
			// An item is kept only if all four checks pass; a promotion of any type other than 2
			// on a forbidden product is still dropped. A page can therefore hold fewer than
			// getPageSize items.
			if(promotion.getType()!= 2 &&  !salesPromotionCommodityItemVo.hasDelete() && ! salesPromotionCommodityItemVo.isProductSale() && !salesPromotionCommodityItemVo.isProductForbidden()){
				
				salesPromotionCommodityItemVos.add(salesPromotionCommodityItemVo);
			}
		}
		
		
		salesPromotionCommodityVo1.setItemList(salesPromotionCommodityItemVos);
		
		return salesPromotionCommodityVo1;
	}
	
	
	
	protected int getViewItemRes() {
		return R.layout.sales_promotion_commodity_item;
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// Views are looked up once per inflated row and kept in the ViewHolder stored as the tag;
		// recycled rows go straight to binding.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			
			convertView = inflate(getViewItemRes());
			
			// no photo mode
			viewHolder.noPhoto = convertView.findViewById(R.id.noPhoto);
			viewHolder.tvPromotionTitle = (TextView) convertView.findViewById(R.id.tvPromotionTitle);
			viewHolder.tvEndTimeDesc = (TextView) convertView.findViewById(R.id.tvEndTimeDesc);
			viewHolder.promotionDesc = (TextView) convertView.findViewById(R.id.promotionDesc);
			initViewItemShoppingCart(convertView, viewHolder);
			viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
			
			// photo mode
			viewHolder.showPhoto = convertView.findViewById(R.id.showPhoto);
			viewHolder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.tvPromotionTitle2 = (TextView) convertView.findViewById(R.id.tvPromotionTitle2);
			viewHolder.tvEndTimeDesc2 = (TextView) convertView.findViewById(R.id.tvEndTimeDesc2);
			viewHolder.promotionDesc2 = (TextView) convertView.findViewById(R.id.promotionDesc2);
			initViewItemShoppingCart2(convertView, viewHolder);
			
			convertView.setTag(viewHolder);
		}
		
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		// Both variants are hidden first because a recycled row may have shown the other mode last
		// time; then only the one for the current mode is made visible.
		viewHolder.noPhoto.setVisibility(View.GONE);
		viewHolder.showPhoto.setVisibility(View.GONE);
		if (!isPhotoMode()) {
			viewHolder.noPhoto.setVisibility(View.VISIBLE);
			CordUtils.bindPromotionStrategyByResId(viewHolder.ivState, item.getPromotionStrategyResId());
			ViewUtils.setText(viewHolder.tvPromotionTitle, item.getPromotionTitleWithType(getActivity()));
			ViewUtils.setText(viewHolder.tvEndTimeDesc, item.getEndTimeDesc(getActivity()));
			ViewUtils.setText(viewHolder.promotionDesc, item.getPromotionDesc(getActivity()));
			bindViewItemShoppingCart(viewHolder, item);
		} else {
			viewHolder.showPhoto.setVisibility(View.VISIBLE);
			Integer promotionStrategyResId = item.getPromotionStrategyResIdWithPhoto();
			// A null resource id means no badge in photo mode, so the icon is hidden rather than
			// left showing a recycled row's image.
			if (promotionStrategyResId == null) {
				viewHolder.ivState2.setVisibility(View.GONE);
			} else {
				viewHolder.ivState2.setVisibility(View.VISIBLE);
				viewHolder.ivState2.setImageResource(promotionStrategyResId);
			}
			
			ViewUtils.setText(viewHolder.tvPromotionTitle2, item.getPromotionTitle(getActivity()));
			ViewUtils.setText(viewHolder.tvEndTimeDesc2, item.getEndTimeDesc(getActivity()));
			ViewUtils.setText(viewHolder.promotionDesc2, item.getPromotionDesc(getActivity()));
			bindViewItemShoppingCart2(viewHolder, item);
			
			// The image is only requested in photo mode; no-photo rows never load it.
			ImageUtils.displayImage(item.getImgUrl200Whole(getActivity()), viewHolder.image);
		}
		
		return convertView;
	}
	
	protected void bindViewItemShoppingCart2(ViewHolder viewHolder, SalesPromotionCommodityItemVo item) {
		// The tag is replaced on every bind so a recycled checkbox hands the listener the item it
		// now shows.
		bindViewItemShoppingCart(getShoppingCart(), item.getPromotionProductId(), viewHolder.ctvInShoppingCart2);
		viewHolder.ctvInShoppingCart2.setTag(item);
	}
	
	/**
	 * Checks the box only when a cart exists and contains the product id; a null cart counts as
	 * empty. A cart holding id 42 checks the box for item 42 and unchecks it for item 43.
	 */
	public static void bindViewItemShoppingCart(ShoppingCartVo shoppingCart, Long promotionProductId, Checkable checkable) {
		if (shoppingCart != null) {
			if (shoppingCart.containsCommodity(promotionProductId)) {
				checkable.setChecked(true);
			} else {
				checkable.setChecked(false);
			}
		} else {
			checkable.setChecked(false);
		}
	}
	
	protected void bindViewItemShoppingCart(ViewHolder viewHolder, SalesPromotionCommodityItemVo item) {
		bindViewItemShoppingCart(getShoppingCart(), item.getPromotionProductId(), viewHolder.ctvInShoppingCart);
		viewHolder.ctvInShoppingCart.setTag(item);
	}
	
	protected void initViewItemShoppingCart2(View convertView, ViewHolder viewHolder) {
		viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		viewHolder.ctvInShoppingCart2.setOnClickListener(onClickInShoppingCartListener);
	}
	
	protected void initViewItemShoppingCart(View convertView, ViewHolder viewHolder) {
		viewHolder.ctvInShoppingCart = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart);
		viewHolder.ctvInShoppingCart.setOnClickListener(onClickInShoppingCartListener);
	}
	
	@Override
	public ArrayList<SalesPromotionCommodityItemVo> doInBackgroundLoadMore() {
		// Fetches getNextPage with the same page size and applies the same filter as the refresh,
		// returning just the surviving items.
		ArrayList<SalesPromotionCommodityItemVo> itemList = getCommodityManager().getSalesPromotionCommodityVo(
				getNextPage(), getPageSize()).getItemList();
			ArrayList<SalesPromotionCommodityItemVo> salesPromotionCommodityItemVos = new ArrayList<SalesPromotionCommodityItemVo>();
		for(int i=0;i<itemList.size();i++){
			SalesPromotionCommodityItemVo salesPromotionCommodityItemVo=itemList.get(i);
			PromotionSo promotion=salesPromotionCommodityItemVo.getPromotion();
			
			if(promotion.getType()!= 2 && !salesPromotionCommodityItemVo.hasDelete() && !salesPromotionCommodityItemVo.isProductSale() &&  ! salesPromotionCommodityItemVo.isProductForbidden()){
				
				salesPromotionCommodityItemVos.add(salesPromotionCommodityItemVo);
			}
		}
		
		
			return salesPromotionCommodityItemVos;
	
	}
	
	@Override
	protected Long getProductIdFromTag(Object object) {
		// The tag is the item set during binding; any other tag type would fail this cast.
		return ((SalesPromotionCommodityItemVo) object).getPromotionProductId();
	}
	
}
