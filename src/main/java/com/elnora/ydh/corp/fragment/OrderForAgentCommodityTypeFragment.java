/*
 * Shows a drill-down list of product categories for ordering on behalf of a customer, with a
 * horizontal breadcrumb bar above the list. Tapping a non-leaf category appends it to
 * linkedListProductTypeVo, swaps the list to that category's next level and rebuilds the bar.
 * Tapping a leaf passes the category and the hosting activity's customer to
 * onSelectGoodsTypeOrderForAgent. The bar and the path list stay in step: bar child 0 is a root
 * item at position 0, and child i shows path entry i-1 at position i. Tapping a bar item trims
 * both back to that item, or resets them when the root is tapped.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.CollectionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityTypeFragment1;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CommodityTypeItem2;
import com.elnora.ydh.agents.layout.CommodityTypeNavigationBarItem;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.corp.CorpCommodityPickActivity;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OrderForAgentCommodityTypeFragment extends CommodityTypeFragment1{
	private HorizontalScrollView hsvOrderForAgentNavigationBar;
	private LinearLayout llOrderForAgentNavigationBarContainer;
	/**
	 * Breadcrumb path of the opened non-leaf categories, oldest first. toUpdateView clears it and
	 * the bar click listener trims it.
	 */
	private LinkedList<ProductTypeVo> linkedListProductTypeVo = new LinkedList<ProductTypeVo>();
	@Override
	public int getLayoutId() {
		return R.layout.orderforagent_commoditytype_fragment_layout;
	}
	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A new row helper is made on every call and is given the recycled convertView and the
		// category at this position; buildView returns the row to show.
		CommodityTypeItem2 commodityTypeItem2 = new CommodityTypeItem2(getActivity());
		commodityTypeItem2.convertView = convertView;
		commodityTypeItem2.item = (ProductTypeVo) internalListAdapter.getItem(position);
		return commodityTypeItem2.buildView();
	}
	@Override
	public void initViews() {
		super.initViews();
		initViewNavigationBar();
	}
	/**
	 * Looks up the scroll view and its item container; toUpdateViewNavigationBar adds its items to
	 * the container found here.
	 */
	private void initViewNavigationBar() {
		hsvOrderForAgentNavigationBar = (HorizontalScrollView) findViewById(R.id.hsvOrderForAgentNavigationBar);
		llOrderForAgentNavigationBarContainer = (LinearLayout) findViewById(R.id.llOrderForAgentNavigationBarContainer);
	}
	@Override
	public void afterViews() {
		super.afterViews();
	}
	@Override
	protected void onResumeAction() {
		super.onResumeAction();
	}
	@Override
	protected ArrayList getListDataFromModel(Object t) {
		return super.getListDataFromModel(t);
	}
	@Override
	protected void onSuccessRefresh(Object object) {
		super.onSuccessRefresh(object);
	}
	@Override
	public void toUpdateView(Object object) {
		super.toUpdateView(object);
		// Empties the path before the bar is rebuilt, so the bar ends up holding only the root
		// item.
		linkedListProductTypeVo.clear();
		toUpdateViewNavigationBar();
	}
	private void toUpdateViewNavigationBar() {
		// Rebuilds the bar from scratch: the root item without arrows at position 0, then one item
		// with arrows for each path entry at positions 1 to size. For a path [A, B] the container
		// ends with three children: root, A at 1 and B at 2.
		int size = linkedListProductTypeVo.size();
		llOrderForAgentNavigationBarContainer.removeAllViews();
		addNavigationBarItemView(getNavigationBarItemView(false));
		for(int i = 0; i < size; i++) {
			ProductTypeVo productTypeVo = linkedListProductTypeVo.get(i);
			addNavigationBarItemView(getNavigationBarItemView(true,productTypeVo,i + 1));
		}
	}
	private void addNavigationBarItemView(View view) {
		// Each item wraps its own width and fills the bar's height, so items sit side by side in
		// the scrollable row.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		llOrderForAgentNavigationBarContainer.addView(view,layoutParams);
	}
	private View getNavigationBarItemView(boolean withArrows) {
		// The root item carries no category and position 0, which the click listener reads as a
		// return to the top level.
		return getNavigationBarItemView(withArrows,null,0);
	}
	private View getNavigationBarItemView(boolean withArrows,ProductTypeVo productTypeVo,int position) {
		CommodityTypeNavigationBarItem commodityTypeNavigationBarItem = new CommodityTypeNavigationBarItem(getActivity());
		commodityTypeNavigationBarItem.convertView = null;
		commodityTypeNavigationBarItem.productTypeVo = productTypeVo;
		commodityTypeNavigationBarItem.withArrows = withArrows;
		// Every bar item shares one listener; the position stored on each item tells the listener
		// how far to trim.
		commodityTypeNavigationBarItem.onCommodityTypeNameClickListener = onCommodityTypeNameClickListener;
		commodityTypeNavigationBarItem.position = position;
		return commodityTypeNavigationBarItem.buildView();
	}
	@Override
	protected void onListProductTypeItemClick(View v,long id) {
		ProductTypeVo item = (ProductTypeVo) getInternalListAdapter().getItemById(id);
		// A leaf ends the drill-down and becomes the selection; any other category opens one level
		// deeper.
		if(item.isLeaf()) {
			onSelectGoodsTypeOrderForAgent(item,getCorpCustomerVoType());
		}else {
			// The item is appended before the bar is rebuilt, so it shows up as the last
			// breadcrumb.
			linkedListProductTypeVo.add(item);
			CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();
			ArrayList<ProductTypeVo> itemListItemNextLevel = commodityTypeVo.getItemListItemNextLevel(item);
			getInternalListAdapter().setListData(itemListItemNextLevel);
			notifyDataSetChanged();
			getListView().setSelection(0);//滚动到第一项
			toUpdateViewNavigationBar();
		}
	}
	
	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		// Turns off the pull-to-refresh gestures on this list.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	private View.OnClickListener onCommodityTypeNameClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked view's tag must be a ViewHolder that holds the bar item's position and
			// its ProductTypeVo, or the cast fails.
			com.elnora.ydh.agents.o.ViewHolder viewHolder = (com.elnora.ydh.agents.o.ViewHolder) v.getTag();
			int position = viewHolder.position;
			if(position == 0) {//返回search等级的分类
				// Root tapped: redisplays the model through toUpdateView, which also clears the
				// path and leaves only the root in the bar.
				toUpdateView(getModel());
			}else {
				// Example: the path is [A, B, C] and the bar has root, A, B and C. Tapping B
				// (position 2) keeps path entries 0 and 1, giving [A, B]. It then keeps bar
				// children 0 to 2 (root, A, B). The list then shows B's next level.
				removeObject(linkedListProductTypeVo,position);
				//添加导航栏的时候position从1开始,所以这里保持和CommodityTypeNavigationBarItem中position的值保持一致(index从0开始)
				removeChildView(llOrderForAgentNavigationBarContainer,position + 1);
				ProductTypeVo item = (ProductTypeVo) viewHolder.item;
				CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();
				ArrayList<ProductTypeVo> itemListItemNextLevel = commodityTypeVo.getItemListItemNextLevel(item);
				getInternalListAdapter().setListData(itemListItemNextLevel);
				notifyDataSetChanged();
			}
		}
	};
	/**
	 * Removes the entries from index start to the end. It does nothing when the list is empty or
	 * start is past the last index. The entries are gathered first and then removed in one call,
	 * so indexes do not shift while the loop reads them.
	 */
	public static void removeObject(List list,int start) {
		if(!CollectionUtils.isEmpty(list)) {
			int size = list.size();
			if(start <= size - 1) {
				ArrayList objectRemove = new ArrayList<Object>();
				for(int i = start; i < size;i++) {
					Object object = list.get(i);
					objectRemove.add(object);
				}
				list.removeAll(objectRemove);
			}
		}
	}
	/**
	 * Removes the children from index start onward. A null group is ignored, and so is a start at
	 * or beyond the child count. For example, 4 children with start 3 removes one view.
	 */
	public static void removeChildView(ViewGroup viewGroup,int start) {
		if(viewGroup != null) {
			int childCount = viewGroup.getChildCount();
			int count = childCount - start;
			if(count > 0){
				viewGroup.removeViews(start, childCount - start);
			}
		}
	}
	public CorpCommodityPickActivity getCorpCommodityPickActivity() {
		// The hosting activity must be a CorpCommodityPickActivity, or this cast throws
		// ClassCastException.
		return (CorpCommodityPickActivity) getActivity();
	}
	public CorpCustomerVo getCorpCustomerVoType() {
		return getCorpCommodityPickActivity().getCorpCustomerVo();
	}
	
}
