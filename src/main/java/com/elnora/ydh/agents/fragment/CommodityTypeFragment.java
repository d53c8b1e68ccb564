/*
 * Shows product categories as a list under a three-part header: tag labels that open a label
 * search, a breadcrumb navigation bar, and a bar naming the current category.
 * linkedListProductTypeVo holds the path from the root to the category whose children are listed.
 * Tapping a non-leaf item appends it to the path and lists its children; tapping a leaf passes it
 * to onSelectGoodsType. Tapping a breadcrumb trims the path and the bar back to that level, and
 * toUpdateView resets both to the root. The root view is child 0 with position 0, and the path
 * element at index i is child and position i+1.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CommodityTypeItem2;
import com.elnora.ydh.agents.layout.CommodityTypeNavigationBarItem;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.corp.Jumper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 显示产品分类fragment
 */
public class CommodityTypeFragment extends CommodityTypeFragment1 {

	private LinearLayout   llCommodityLabelSearchContainer2;
	private LinearLayout   llLabelsList2;


	@Override
	public void initViews() {
		super.initViews();

		// The header is added to the list view before its parts are looked up, so all three parts
		// scroll with the list.
		View vTypeheader = inflate(R.layout.commodity_type_header_layout);
		getListView().addHeaderView(vTypeheader);
		initViewCommodityTypeHeader(vTypeheader);

		// 原来的导航
		initViewNavigationBar(vTypeheader);

		// 当前选择的类型
		initViewCurrentType(vTypeheader);
	}


	private void initViewCommodityTypeHeader(View view){
		llCommodityLabelSearchContainer2 = (LinearLayout) view.findViewById(R.id.llCommodityLabelSearchContainer2);
		llLabelsList2  = (LinearLayout) view.findViewById(R.id.llLabelsList2);
		llCommodityLabelSearchContainer2.setVisibility(View.GONE);
		// The tag section stays hidden unless the system config has at least one tag.
		// removeAllViews keeps a repeated call from adding the tags twice.
		List<ProductTagsVo>   productTags  = getAppManager().getSystemConfig().getProductTags();
		if(!CollectionUtils.isEmpty(productTags)){
			llCommodityLabelSearchContainer2.setVisibility(View.VISIBLE);
			llLabelsList2.removeAllViews();

			int  i=0;
			for(final ProductTagsVo productTagsSo : productTags){
				View itemView = getItemView(productTagsSo);
				llLabelsList2.addView(itemView);
				// The counter reaches the list size only on the last tag, and that tag's divider
				// is hidden. With three tags, i becomes 1, 2 and then 3, so only the third hides
				// lvLine.
				if(++i==productTags.size()){
					itemView.findViewById(R.id.lvLine).setVisibility(View.GONE);
					i=0;
				}
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Jumper.toCommodityLabelSearch(getActivity(),productTagsSo);
					}
				});
			}
		}
	}
	private  View getItemView(ProductTagsVo productTagsSo){
		View  view= getLayoutInflater(null).inflate(R.layout.item_layout,null);
		TextView  labelName = (TextView) view.findViewById(R.id.name);
		labelName.setText(productTagsSo.getTagName());
		return  view;
	}

	public LinearLayout llNavigationBarContainer;
	private HorizontalScrollView hsvNavigationBar;
	private View rlCurrentType;
	private TextView tvCurrentTypeName;
	public LinkedList<ProductTypeVo> linkedListProductTypeVo = new LinkedList<ProductTypeVo>();
	
	/**
	 * 自定义item
	 */
	protected View getViewItem(int position, View convertView,ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter convertVoAdapter) {
		// A new item object is built on every call and handed convertView, which buildView may
		// reuse.
		CommodityTypeItem2 item = new CommodityTypeItem2(getActivity());
		item.convertView = convertView;
		item.item = (ProductTypeVo) convertVoAdapter.getItem(position);
		return item.buildView();
	}
	public int getLayoutId() {
		return R.layout.commodity_type_fragment_2;
	}
	
	protected void initViewCurrentType(View rootView) {
		rlCurrentType = rootView.findViewById(R.id.rlCurrentType);
		rlCurrentType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCurrentType(v);
			}
		});
		tvCurrentTypeName = (TextView) rootView.findViewById(R.id.tvCurrentTypeName);
	}
	
	public void onClickCurrentType(View v) {
		// Passes the deepest category on the path, or null when the path is empty, which stands
		// for the root.
		ProductTypeVo obj = getCurrentProductType();
		if (obj == null) {
			onSelectGoodsType(null);
		} else {
			onSelectGoodsType(obj);
		}
		
	}
	public ProductTypeVo getCurrentProductType() {
		ProductTypeVo obj = null;
		obj = linkedListProductTypeVo.peekLast(); 
		return obj;
	}
	
	protected void initViewNavigationBar(View rootView) {
		hsvNavigationBar = (HorizontalScrollView) rootView.findViewById(R.id.hsvNavigationBar);
		llNavigationBarContainer = (LinearLayout) rootView.findViewById(R.id.llNavigationBarContainer);
	}
	
	public void afterViews() {
		super.afterViews();
	}

	protected void onResumeAction() {
		super.onResumeAction();
	}

	protected ArrayList getListDataFromModel(Object object) {
		return super.getListDataFromModel(object);
	}
	
	protected void onSuccessRefresh(Object object) {
		super.onSuccessRefresh(object);
	}
	
	public void toUpdateView(Object object) {
		super.toUpdateView(object);
		// Clearing the path after the base class updates the list leaves the bar with the root
		// alone and sets the current-type bar to its default text.
		linkedListProductTypeVo.clear();// 清空linkedListProductTypeVo
		toUpdateViewNavigationBarAndCurrentTypeStateBar();
	}

	private void toUpdateViewNavigationBarAndCurrentTypeStateBar() {
		int length = linkedListProductTypeVo.size();
		// Rebuilds the whole bar: the root view first, then one view per path element with
		// position i+1. The breadcrumb click handler relies on this numbering when it trims.
		llNavigationBarContainer.removeAllViews();
		View view = getNavigationBarItemView(false);// 添加根目录
		addNavigationBarItemView(view);
		for (int i = 0; i < length; i++) {
			ProductTypeVo pt = linkedListProductTypeVo.get(i);
			View v1 = getNavigationBarItemView(true, pt, i + 1);
			addNavigationBarItemView(v1);
		}
		toUpdateViewCurrentTypeStateBar();
	}

	private void toUpdateViewCurrentTypeStateBar() {
		int size = linkedListProductTypeVo.size();
		if (size > 0) {
			ProductTypeVo pt = linkedListProductTypeVo.peekLast();
			ViewUtils.setText(tvCurrentTypeName, pt.getName());
		}else {
			// With an empty path, the name shows the fixed root label.
			ViewUtils.setText(tvCurrentTypeName, "全部商品");
		}
	}

	private void addNavigationBarItemView(View view) {
		// Each view wraps its width and fills the bar's height, so the bar grows sideways.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		llNavigationBarContainer.addView(view, params);
	}
	
	protected void onListProductTypeItemClick(View v, long id) {
		ProductTypeVo item = (ProductTypeVo) getInternalListAdapter().getItemById(id);
		// A leaf is selected at once. Otherwise the path grows by one, the list is replaced with
		// the item's children from the model and scrolled to the top, and the bar is rebuilt.
		if (item.isLeaf()) {// 如果点击了叶子则使用当前级别的item进行选中
			this.onSelectGoodsType(item);
		} else {
			linkedListProductTypeVo.add(item);
			CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();
			ArrayList<ProductTypeVo> listData = commodityTypeVo.getItemListItemNextLevel(item);// 下一级别的item
			getInternalListAdapter().setListData(listData);
			notifyDataSetChanged();
			getListView().setSelection(0);
			toUpdateViewNavigationBarAndCurrentTypeStateBar();
		}
	}
	
	private View.OnClickListener onCommodityTypeNameClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			ViewHolder viewHolder = (ViewHolder) v.getTag();
			int position = viewHolder.position;
			// Position 0 is the root and resets everything through toUpdateView. Example for any
			// other position: with path [A,B,C] and bar [root,A,B,C], tapping B (position 2)
			// removes path entries from index 2 to leave [A,B]. It then removes views from child 3
			// to leave [root,A,B], and the list shows B's children.
			if (position == 0) {
				toUpdateView(getModel());
			} else {
				removeObject(linkedListProductTypeVo, position);
				removeChildView(llNavigationBarContainer, position+1);
				toUpdateViewCurrentTypeStateBar();
				ProductTypeVo item = (ProductTypeVo) viewHolder.item;
				CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();
				ArrayList<ProductTypeVo> listData = commodityTypeVo.getItemListItemNextLevel(item);// 下一级别的item
				getInternalListAdapter().setListData(listData);
				notifyDataSetChanged();
				
			}
		};
	};
	
	/**
	 * 根据开始索引移除数组元素
	 */
	public static void removeObject(List list,int startIndex){
		if(!CollectionUtils.isEmpty(list)){
			int size=list.size();
			// A start index past the last element leaves the list unchanged; with size 3 and
			// startIndex 3 the method returns at once.
			if(startIndex>size-1){
				return;
			}
			ArrayList objectRemove=new ArrayList<Object>(); 
			for(int i=startIndex;i<size;i++){
				Object object=list.get(i);
				objectRemove.add(object);
			}
			list.removeAll(objectRemove);
		}
	}
	
	/**
	 * 移除childView
	 */
	public static void removeChildView(ViewGroup parent,int startIndex){
		if(parent==null){
			return ;
		}
		int childCount=parent.getChildCount();
		int start=startIndex;
		// Removes children from startIndex to the end. With 4 children and startIndex 3 the count
		// is 1; a startIndex at or past the child count removes nothing.
		int count=childCount-start;
		if(count>0){
			parent.removeViews(start, count);
		}
	}
	
	private View getNavigationBarItemView(boolean isWithArrows) {
		ProductTypeVo item = null;
		// The root view has no arrow, no category and position 0.
		return this.getNavigationBarItemView(isWithArrows, item, 0);
	}
	private View getNavigationBarItemView(boolean isWithArrows, ProductTypeVo item, int position) {
		CommodityTypeNavigationBarItem item1 = new CommodityTypeNavigationBarItem(getActivity());
		item1.convertView = null;
		item1.productTypeVo = item;
		item1.withArrows = isWithArrows;
		item1.onCommodityTypeNameClickListener = onCommodityTypeNameClickListener;
		item1.position = position;
		return item1.buildView();
	}
	
	protected void initViewListView(View rootView) {
		super.initViewListView(rootView);
		// Pull-to-refresh is turned off, so the list changes only through the header and item
		// taps.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED); 
	}
	
}
