/*
 * Lists product categories fetched in one call from the commodity manager, with no further pages.
 * Each row is drawn by a new CommodityTypeItem2 that is given the recycled view and the category.
 * A tap forwards the row id to onListProductTypeItemClick, a no-op hook for subclasses.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CommodityTypeItem2;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

/**
 * 商品分类列表：一次取得全部分类，先显示第一级
 * <p>点分类时交给 {@link #onListProductTypeItemClick(View, long)}，id 为分类ID；每行是分类名(有下级时带箭头)
 */
public class CommodityTypeFragment1 extends BaseListFragment2<CommodityTypeVo, Object> {

	@Override
	public int getLayoutId() {
		return R.layout.commodity_type_fragment_1;
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A new helper object is made for every row call; only the row view can be reused, and it
		// is passed in as convertView.
		CommodityTypeItem2 item = new CommodityTypeItem2(getActivity());
		item.convertView = convertView;
		item.item = (ProductTypeVo) internalListAdapter.getItem(position);
		return item.buildView();
	}

	@Override
	protected CommodityTypeVo doInBackgroundRefresh() {
		return getCommodityManager().getCommodityTypeVo();
	}

	/** 分类不分页 */
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return new ArrayList();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The id comes straight from the ListView callback, after the superclass has handled the
		// click.
		onListProductTypeItemClick(v, id);
	}

	/**
	 * 点击了一个分类
	 */
	protected void onListProductTypeItemClick(View v, long id) {
	}
}
