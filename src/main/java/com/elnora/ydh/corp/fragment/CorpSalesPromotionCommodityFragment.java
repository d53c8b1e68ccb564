/*
 * Shows promotion commodities on the corp side in two row layouts. The text-only layout is used
 * when photo mode is off, and the photo layout when it is on. The shopping-cart hooks from the
 * parent fragment are overridden to do nothing, so no cart controls are built or bound. Pages come
 * from the commodity manager. A click opens the commodity detail, or shows a toast when the
 * promoted product no longer exists.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.SalesPromotionCommodityFragment1;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;

import java.util.ArrayList;

public class CorpSalesPromotionCommodityFragment extends SalesPromotionCommodityFragment1 {
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// Both layouts are looked up and stored in one holder on first inflate, so a recycled row
		// can switch modes without being inflated again.
		if(convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(getViewItemRes());
			
			viewHolder.noPhoto = convertView.findViewById(R.id.noPhoto);
			viewHolder.tvPromotionTitle = (TextView)convertView.findViewById(R.id.tvPromotionTitle);
			viewHolder.tvEndTimeDesc = (TextView)convertView.findViewById(R.id.tvEndTimeDesc);
			viewHolder.promotionDesc = (TextView)convertView.findViewById(R.id.promotionDesc);
            // The promotion descriptions are hidden once at inflate time, and binding never makes
            // them visible again.
            viewHolder.promotionDesc.setVisibility(View.GONE);
            initViewItemShoppingCart(convertView, viewHolder);
			viewHolder.ivState = (ImageView)convertView.findViewById(R.id.ivState);

			viewHolder.showPhoto = convertView.findViewById(R.id.showPhoto);
            viewHolder.ivState2 = (ImageView)convertView.findViewById(R.id.ivState2);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
			viewHolder.tvPromotionTitle2 = (TextView)convertView.findViewById(R.id.tvPromotionTitle2);
			viewHolder.tvEndTimeDesc2 = (TextView)convertView.findViewById(R.id.tvEndTimeDesc2);
            viewHolder.promotionDesc2 = (TextView)convertView.findViewById(R.id.promotionDesc2);
            viewHolder.promotionDesc2.setVisibility(View.GONE);
            initViewItemShoppingCart2(convertView, viewHolder);
            convertView.setTag(viewHolder);
		}
        ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		// Both layouts are hidden first, and then only the one for the current mode is shown. This
		// keeps a recycled row from showing both.
		viewHolder.noPhoto.setVisibility(View.GONE);
		viewHolder.showPhoto.setVisibility(View.GONE);
		if(!isPhotoMode()) {
			viewHolder.noPhoto.setVisibility(View.VISIBLE);
			CordUtils.bindPromotionStrategyByResId(viewHolder.ivState,item.getPromotionStrategyResId());
			ViewUtils.setText(viewHolder.tvPromotionTitle, PromotionUtils.getPromotionProductName(item.getPromotion()));
			ViewUtils.setText(viewHolder.tvEndTimeDesc, item.getEndTimeDesc(getActivity()));
            bindViewItemShoppingCart(viewHolder, item);
		} else {
			viewHolder.showPhoto.setVisibility(View.VISIBLE);
            // A null strategy image hides the state icon. Any other value is set as the image
            // resource.
            Integer promotionStrategyResId2 = item.getPromotionStrategyResId2();
            if(promotionStrategyResId2 == null){
                viewHolder.ivState2.setVisibility(View.GONE);
            }else{
                viewHolder.ivState2.setVisibility(View.VISIBLE);
                viewHolder.ivState2.setImageResource(promotionStrategyResId2);
            }
            Product promotionProduct = item.getPromotionProduct();
            // With a product present, its name is shown. With a product id but no product, a "no
            // longer exists" text is shown. With neither, there is no name and the title is cleared.
            if(promotionProduct != null) {
                ViewUtils.setText(viewHolder.tvPromotionTitle2, PromotionUtils.getPromotionProductName(item.getPromotion()));
            }else if(item.getPromotion().getPromotionProductId()!=null && promotionProduct==null){
                ViewUtils.setText(viewHolder.tvPromotionTitle2, "商品已不存在");
            }else{
                ViewUtils.setText(viewHolder.tvPromotionTitle2, PromotionUtils.getPromotionProductName(item.getPromotion()));
            }
			ViewUtils.setText(viewHolder.tvEndTimeDesc2, item.getEndTimeDesc(getActivity()));
            bindViewItemShoppingCart2(viewHolder, item);
			// In photo mode the row also loads the promotion's 200 image.
			ImageUtils.displayImage(item.getImgUrl200Whole(getActivity()), viewHolder.image);
		}
		return convertView;
	}
	@Override
	protected int getViewItemRes() {
		return R.layout.corp_salespromotioncommodity_listitem_layout;
	}

    /**
     * The cart hooks here and below do nothing, so the cart setup and binding that the list item
     * code calls have no effect in this fragment.
     */
    @Override
    protected void initViewItemShoppingCart(View convertView, ViewHolder viewHolder) {
    }

    @Override
    protected void initViewItemShoppingCart2(View convertView, ViewHolder viewHolder) {
    }

    @Override
    protected void bindViewItemShoppingCart(ViewHolder viewHolder, SalesPromotionCommodityItemVo item) {
    }

    @Override
    protected void bindViewItemShoppingCart2(ViewHolder viewHolder, SalesPromotionCommodityItemVo item) {
    }

    /**
     * Refresh fetches page 1 and returns the whole page object, while load-more returns only the
     * next page's item list.
     */
    @Override
    protected SalesPromotionCommodityVo doInBackgroundRefresh() {
        return getCommodityManager().getSalesPromotionCommodityVo(1, getPageSize());
    }

    @Override
    public ArrayList<SalesPromotionCommodityItemVo> doInBackgroundLoadMore() {
        return getCommodityManager().getSalesPromotionCommodityVo(getNextPage(), getPageSize()).getItemList();
    }

    @Override
    protected void onListSalesPromotionCommodityItemClick(int position, long id) {
        // The adapter is read at position minus one, so list position 1 maps to adapter item 0.
        SalesPromotionCommodityItemVo itemVo = (SalesPromotionCommodityItemVo)getInternalListAdapter().getItem(position-1);
        Long promotionProductId = itemVo.getPromotion().getPromotionProductId();
        Product promotionProduct = itemVo.getPromotionProduct();
        // As in the row binding, a product id with no product means the product is gone, so only a
        // toast is shown. Otherwise the detail opens with the clicked row id and the summary id.
        if(promotionProductId!=null && promotionProduct ==null){
            toShowToast("商品不存在");
        }else{
            CorpCommodityDetailActivity.toHere(getActivity(), id, itemVo.getMgProductSummaryId());
        }
    }
}
