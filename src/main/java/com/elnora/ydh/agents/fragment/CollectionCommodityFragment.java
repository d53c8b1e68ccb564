/*
 * Shows the user's collected products page by page from the commodity manager. Refresh fetches
 * page 1, and load-more fetches the next page and keeps only its items. Each row is built by
 * AppHelper.buildCommodityItemView, and tapping a product opens its detail page.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;

import java.util.ArrayList;

/**
 * 收藏的商品列表，分页；点商品进入详情
 */
public class CollectionCommodityFragment extends BaseCommodityListFragmentWithCart {

	@Override
	public int getLayoutId() {
		return R.layout.collection_commodity_fragment;
	}

	@Override
	protected GoodsVo doInBackgroundRefresh() {
		// Refresh always starts again at page 1 with the shared page size.
		return getCommodityManager().getCommodityVoForCollection(1, getPageSize());
	}

	@Override
	public ArrayList doInBackgroundLoadMore() {
		return getCommodityManager().getCommodityVoForCollection(getNextPage(), getPageSize()).getItemList();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return AppHelper.buildCommodityItemView(getBaseActivity(), convertView,
				(GoodsItemVo) internalListAdapter.getItem(position));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
		super.onListItemClick(l, v, position, id, item);
		if (item instanceof GoodsItemVo) {
			GoodsItemVo goodsItemVo = (GoodsItemVo) item;
			// Unlike the merged product list, both the product's own ID and its summary ID are
			// passed to the detail page.
			CommodityDetailActivity.toHere(getActivity(), goodsItemVo.getId(),
					goodsItemVo.getMgProductSummaryId());
		}
	}
}
