/*
 * Lets the user drill down through a tree of product types, showing one level in the list and the
 * path taken as a clickable navigation bar. linkedListProductTypeVo holds the chosen non-leaf
 * types in order. The bar's first child is a root item at position 0, and child i+1 holds path
 * entry i. Clicking a non-leaf row pushes it and lists its children, and clicking a bar item trims
 * the path back to that entry. Clicking a leaf posts a CorpAppendProductLabelUpdateEvent with its
 * id and name and closes the screen, while toUpdateView resets the path to the root.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityTypeFragment1;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CommodityTypeItem2;
import com.elnora.ydh.agents.layout.CommodityTypeNavigationBarItem;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.corp.event.CorpAppendProductLabelUpdateEvent;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CorpAppendCommodityTypeFragment extends CommodityTypeFragment1 {

	private TextView tvCurrentTypeName;
	private View rlCurrentType;
	private HorizontalScrollView hsvNavigationBar;
	private LinearLayout llNavigationBarContainer;
	/**
	 * Path from the root to the level now listed. Its last element is the current type, and an
	 * empty list means the top level.
	 */
	private LinkedList<ProductTypeVo> linkedListProductTypeVo = new LinkedList<ProductTypeVo>();

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_append_commodity_type_fragment;
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		CommodityTypeItem2 viewItemCommodityType = new CommodityTypeItem2(getActivity());
		viewItemCommodityType.convertView = convertView;
		viewItemCommodityType.item = (ProductTypeVo) internalListAdapter.getItem(position);
		return viewItemCommodityType.buildView();
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewNavigationBar();
		
	}

	/**
	 * Hands the deepest chosen type to onSelectGoodsType, or null while the path is empty.
	 */
	public void onClickCurrentType(View view) {
		ProductTypeVo currentProductType = getCurrentProductType();
		if (currentProductType == null) {
			onSelectGoodsType(null);
		} else {
			onSelectGoodsType(currentProductType);
		}
	}

	public ProductTypeVo getCurrentProductType() {
		return linkedListProductTypeVo.peekLast();
	}

	private View getNavigationBarItemView(boolean withArrows) {
		return getNavigationBarItemView(withArrows, null, 0);
	}

	/**
	 * Drops the elements from index start to the end, e.g. start 2 on [A, B, C] leaves [A, B]. An
	 * empty or null list, or a start past the last index, leaves the list alone. removeAll drops
	 * every element equal to a collected one, so an equal element before start goes too.
	 */
	public static void removeObject(List list, int start) {
		if (CollectionUtils.isEmpty(list)) {
			return;
		}
		int size = list.size();
		if (start > size - 1) {
			return;
		}
		ArrayList toRemoveObjects = new ArrayList();
		for (int i = start; i < size; i++) {
			Object object = list.get(i);
			toRemoveObjects.add(object);
		}
		list.removeAll(toRemoveObjects);
	}

	/**
	 * Removes children from index start onward, e.g. 5 children with start 3 lose the last 2. A
	 * start at or past the child count removes nothing.
	 */
	public static void removeChildView(ViewGroup viewGroup, int start) {
		if (viewGroup == null) {
			return;
		}
		int childCount = viewGroup.getChildCount();
		int removeCount = childCount - start;
		if (removeCount <= 0) {
			return;
		}
		viewGroup.removeViews(start, removeCount);
	}

	private View.OnClickListener onCommodityTypeNameClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			com.elnora.ydh.agents.o.ViewHolder viewHolder = (com.elnora.ydh.agents.o.ViewHolder) v.getTag();
			int position = viewHolder.position;
			// Position 0 is the root item, so the whole tree is reset instead of trimmed.
			if (position == 0) {
				// 清空所有
				toUpdateView(getModel());
			} else {
				// Clicking position p keeps the first p path entries and the root plus p bar
				// items, e.g. path [A, B, C] with a click on B at position 2 leaves [A, B] and
				// three bar children.
				removeObject(linkedListProductTypeVo, position);
				removeChildView(llNavigationBarContainer, position + 1);
				toUpdateViewCurrentTypeStateBar();
				ProductTypeVo item = (ProductTypeVo) viewHolder.item;

				CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();

				// Lists the children of the clicked entry, which is now the end of the path.
				ArrayList<ProductTypeVo> listData = commodityTypeVo.getItemListItemNextLevel(item);
				// 更新list view的数据
				getInternalListAdapter().setListData(listData);
				// 刷新整个界面
				notifyDataSetChanged();

			}

		}
	};

	private View getNavigationBarItemView(boolean withArrows, ProductTypeVo productTypeVo, int position) {
		CommodityTypeNavigationBarItem viewItemCommodityTypeNavigationBarItem = new CommodityTypeNavigationBarItem(getActivity());
		viewItemCommodityTypeNavigationBarItem.convertView = null;
		viewItemCommodityTypeNavigationBarItem.productTypeVo = productTypeVo;
		viewItemCommodityTypeNavigationBarItem.withArrows = withArrows;
		viewItemCommodityTypeNavigationBarItem.onCommodityTypeNameClickListener = onCommodityTypeNameClickListener;
		viewItemCommodityTypeNavigationBarItem.position = position;
		return viewItemCommodityTypeNavigationBarItem.buildView();
	}

	protected void initViewNavigationBar() {
		hsvNavigationBar = (HorizontalScrollView) findViewById(R.id.hsvNavigationBar);
		llNavigationBarContainer = (LinearLayout) findViewById(R.id.llNavigationBarContainer);
		tvCurrentTypeName = (TextView) findViewById(R.id.tvCurrentTypeName);
	}

	@Override
	public void afterViews() {
		super.afterViews();
	}

	private void addNavigationBarItemView(View itemView) {
		// Each item takes only its own width and the bar's full height, so the items line up in
		// one row.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		llNavigationBarContainer.addView(itemView, layoutParams);
	}

	@Override
	protected void onResumeAction() {
		super.onResumeAction();
		

	}

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		ArrayList listDataFromModel = super.getListDataFromModel(t);
		return listDataFromModel;
	}

	@Override
	protected void onListProductTypeItemClick(View v, long id) {
		BaseListFragmentWithCore2.InternalListAdapter internalListAdapter = getInternalListAdapter();
		ProductTypeVo itemById = (ProductTypeVo) internalListAdapter.getItemById(id);

		// A leaf ends the selection; a non-leaf opens its next level.
		if (itemById.isLeaf()) {
			// 发送通知更新到增加商品页面。
			CorpAppendProductLabelUpdateEvent event = new CorpAppendProductLabelUpdateEvent();
			// The event carries only the leaf's id and name.
			AppendNewProductTypeSo data = new AppendNewProductTypeSo();
			String name = itemById.getName();
			Long typeId = itemById.getId();
			data.setId(typeId);
			data.setName(name);
			event.setData(data);
			
			postEvent(event);

			finish();
		} else {
			// 把商品类型目录添加到链表中
			linkedListProductTypeVo.add(itemById);

			CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();

			ArrayList<ProductTypeVo> listData = commodityTypeVo.getItemListItemNextLevel(itemById);
			// 更新list view的数据
			getInternalListAdapter().setListData(listData);
			// 刷新整个界面
			notifyDataSetChanged();
			
			// Scrolls the newly listed level to its first row.
			getListView().setSelection(0);

			// 更新导航条对应的值
			toUpdateViewNavigationBarAndCurrentTypeStateBar();
		}
	}

	@Override
	public void toUpdateView(Object object) {
		super.toUpdateView(object);
		// Clearing after the base update leaves the bar with only the root item and the label
		// reading 全部商品.
		linkedListProductTypeVo.clear();
		toUpdateViewNavigationBarAndCurrentTypeStateBar();
	}

	private void toUpdateViewNavigationBarAndCurrentTypeStateBar() {
		int size = linkedListProductTypeVo.size();
		// The bar is rebuilt from scratch each time, so each bar position always equals a path
		// index plus one.
		llNavigationBarContainer.removeAllViews();
		addNavigationBarItemView(getNavigationBarItemView(false));
		for (int i = 0; i < size; i++) {
			ProductTypeVo productTypeVo = linkedListProductTypeVo.get(i);
			addNavigationBarItemView(getNavigationBarItemView(true, productTypeVo, i + 1));
		}
		toUpdateViewCurrentTypeStateBar();
	}

	private void toUpdateViewCurrentTypeStateBar() {
		int size = linkedListProductTypeVo.size();
		if (size > 0) {
			ProductTypeVo productTypeVo = linkedListProductTypeVo.peekLast();
			ViewUtils.setText(tvCurrentTypeName, productTypeVo.getName());
		} else {
			// An empty path means the top level, shown with the fixed label.
			ViewUtils.setText(tvCurrentTypeName, "全部商品");
		}
	}
	
	@Override
	protected void initViewListView(View view) {
		super.initViewListView(view);
		// Pull-to-refresh is off; new levels come from the model through getItemListItemNextLevel,
		// not from a reload.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}


}
