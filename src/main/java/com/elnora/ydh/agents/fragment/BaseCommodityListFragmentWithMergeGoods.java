/*
 * Loads products a page at a time from getAppManager().getMergeGoodsVo, building the query from
 * overridable hooks for category, name, labels, brands and sort order. Refresh fetches the first
 * page and load-more fetches the following pages. Rows are drawn by
 * AppHelper.buildCommodityItemView, and tapping a merged item opens its detail page.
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
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;

import java.util.ArrayList;

/**
 * 商品列表(多规格合并为一项)：按分类、名称、标签、品牌和排序分页查询
 * <p>点列表项进入商品详情
 */
public abstract class BaseCommodityListFragmentWithMergeGoods extends BaseCommodityListFragmentWithCart {

	@Override
	public int getLayoutId() {
		return R.layout.commodity_fragment;
	}

	/** 商品分类ID，null 为全部分类 */
	protected Long getGoodsTypeId() {
		return null;
	}

	/** 搜索的商品名称，null 为不限 */
	protected String getName() {
		return null;
	}

	/** 商品标签ID */
	protected ArrayList<Integer> getGoodsLabes() {
		return new ArrayList<Integer>();
	}

	/** 品牌ID */
	public ArrayList<Long> getproductBrandIds() {
		return new ArrayList<Long>();
	}

	/** 排序方式，null 为服务端默认 */
	public Integer getCommoditySortType() {
		return null;
	}

	private MergeGoodsVo getMergeGoodsVo(int page) {
		// Refresh and load-more share this one query, so a filter hook affects every page; the
		// fifth argument is always null here.
		return getAppManager().getMergeGoodsVo(page, getPageSize(), getGoodsTypeId(), getName(), null,
				getGoodsLabes(), getproductBrandIds(), getCommoditySortType());
	}

	@Override
	protected MergeGoodsVo doInBackgroundRefresh() {
		// Refresh always restarts at page 1 and returns the whole result, while load-more keeps
		// only the item list of the next page.
		return getMergeGoodsVo(1);
	}

	@Override
	public ArrayList doInBackgroundLoadMore() {
		return getMergeGoodsVo(getNextPage()).getItemList();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		GoodsItemVo item = (GoodsItemVo) internalListAdapter.getItem(position);
		return AppHelper.buildCommodityItemView(getBaseActivity(), convertView, item);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
		super.onListItemClick(l, v, position, id, item);
		if (item instanceof MergeGoodsItemVo) {
			// Only the merged item's ID is passed, as the last argument; the first ID argument is
			// null.
			CommodityDetailActivity.toHere(getActivity(), null, ((MergeGoodsItemVo) item).getId());
		}
	}
}
