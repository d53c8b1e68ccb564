/*
 * Shows orders as an expandable list grouped by month. Refresh loads page 1 as a full OrderVo
 * whose group list feeds the adapter. Load-more fetches the next page and merges its flat item
 * list into the existing groups, then expands the range of groups. A header shows a search entry
 * and an order-count badge filled by a background count request. Clicking an item opens the order
 * or sales-return detail screen. Single items can be inserted or replaced in place; both paths
 * mutate the adapter's list data and then notify it.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.OrderMessageListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragment;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderItemGroupVo;
import com.elnora.ydh.agents.o.vo.OrderItemVo;
import com.elnora.ydh.agents.o.vo.OrderVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderGroupListFragment extends BaseExpandableListFragment{
	
	@Override
	protected Object onLoadMoreInBackground() {
		Object vo = null;
		vo = getOrderManager().getOrderVo(getNextPage(), getPageSize(),
							getBeginDate(), getEndDate(), getOrderType(),
							getKeyword(), getAuditBegin(), getAuditEnd());
		// Load-more returns only the page's flat item list, not the OrderVo, because
		// setModelAndViewMoreData casts it to ArrayList<OrderItemVo> and groups it itself.
		OrderVo orderVo = (OrderVo)vo;
		vo = orderVo.getItemList();
		return vo;
	}

	@Override
	protected Object onRefreshInBackground() {
		// Refresh returns the whole OrderVo; getListDataFromModel later reads its grouped list
		// back from the model.
		return getOrderManager().getOrderVo(1, getPageSize(), getBeginDate(), getEndDate(), getOrderType(), getKeyword(), getAuditBegin(), getAuditEnd());
	}

	/**
	 * These filter getters all return null, so both queries pass null for the audit dates, keyword
	 * and order type.
	 */
	private Date getAuditEnd() {
		return null;
	}

	private Date getAuditBegin() {
		return null;
	}

	private String getKeyword() {
		return null;
	}

	private Integer getOrderType() {
		return null;
	}




	@Override
	protected ArrayList getListDataFromModel() {
		OrderVo orderVo = (OrderVo)getModel();
		return orderVo.getGroupList();
	}
	
	class GroupViewHolder {
		public TextView tvTitleTime;
	}



	@Override
	public View getGroupItemView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent, BaseExpandableListFragmentWithCore.InternalListAdapter listAdapter) {
		GroupViewHolder viewHolder = null;
		// The holder is created and tagged only on first inflate; a recycled view reuses the one
		// already stored in its tag.
		if (convertView == null) {
			viewHolder = new GroupViewHolder();
			convertView = inflate(R.layout.order_list_group_item);

			viewHolder.tvTitleTime = (TextView)convertView.findViewById(R.id.tvTitleTime);
			
			convertView.setTag(viewHolder);
		}
		OrderItemGroupVo groupItem = (OrderItemGroupVo) listAdapter.getGroup(groupPosition);

		viewHolder = (GroupViewHolder) convertView.getTag();
		ViewUtils.setText(viewHolder.tvTitleTime, groupItem.getTimeYearMonthDesc());

		return convertView;
	}

	
	@Override
	protected void setModelAndViewMoreData(Object moreData) {
		debug("setModelAndViewMoreData");
		final Object object = moreData;
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// Last-group indexes are taken before and after the merge to give
				// expandGroupByScope its range. For example, 3 groups before and 5 after passes 2
				// and 4. The first count must be read before addItemToGroupList changes the list.
				int oldGroupCount = getListAdapter().getGroupCount()-1;
				
				ArrayList<OrderItemVo> moreDataList = (ArrayList<OrderItemVo>)object;
				
				ArrayList<OrderItemGroupVo> oldList = (ArrayList<OrderItemGroupVo>)getListAdapter().getListData();
				
				// Mutates the adapter's own list in place, so notifyDataSetChanged is needed for
				// the view to see the merged groups.
				OrderVo.addItemToGroupList(moreDataList, oldList);

				notifyDataSetChanged();
				
				
				int newGroupCount = getListAdapter().getGroupCount()-1;
				
				expandGroupByScope(oldGroupCount, newGroupCount);
			}
			
		});
	}

	
	class ViewHolder {
		public ImageView isDiscountOrder;
		public TextView tvOrderNum;
		public TextView tvMoneyDesc;
		public TextView tvCreateTimeDesc;
		public TextView tvOrderName;
		public TextView tvDispalyStatus;
	}
	
	@Override
	public View getChildItemView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent,
			BaseExpandableListFragmentWithCore.InternalListAdapter listAdapter) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflate(R.layout.order_list_item);

			viewHolder.isDiscountOrder = (ImageView)convertView.findViewById(R.id.isDiscountOrder);
			viewHolder.tvOrderNum = (TextView)convertView.findViewById(R.id.tvOrderNum);
			viewHolder.tvMoneyDesc = (TextView)convertView.findViewById(R.id.tvMoneyDesc);
			viewHolder.tvCreateTimeDesc = (TextView)convertView.findViewById(R.id.tvCreateTimeDesc);
			viewHolder.tvOrderName = (TextView)convertView.findViewById(R.id.tvOrderName);
			viewHolder.tvDispalyStatus = (TextView)convertView.findViewById(R.id.tvDispalyStatus);
			
			convertView.setTag(viewHolder);
		}
				
		viewHolder = (ViewHolder) convertView.getTag();
		
		OrderItemVo item = (OrderItemVo) listAdapter.getChild(groupPosition, childPosition);

		ViewUtils.setText(viewHolder.tvOrderNum, item.getOrderNum());
		setImageViewIsDiscountOrder(viewHolder.isDiscountOrder, item.isDiscountOrder());
		ViewUtils.setText(viewHolder.tvMoneyDesc, item.getMoneyDesc(getActivity()));
		
		ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
		ViewUtils.setText(viewHolder.tvOrderName, item.getOrderName());
		ViewUtils.setText(viewHolder.tvDispalyStatus, item.getDispalyStatus());
		
		return convertView;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewListHeader();
	}

	@Override
	protected boolean onChildItemClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition,
			final long id) {
		debug("onChildItemClick");
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				OrderItemVo item = (OrderItemVo) getListAdapter().getChild(groupPosition, childPosition);

				String orderNum = item.getOrderNum().toString();
				
				// Items that are neither an order nor a sales return open nothing, but the click
				// is still reported as handled.
				if (item.isOrderGoods()) {
					jumpToOrderDetailActivity(orderNum);
				}else if(item.isSalesReturn()){
					jumpToSalesReturnOrderDetailActivity(orderNum);
				}
			}
		});
		
		return true;
	}
	
	/**
	 * Adds the header to the list view and keeps its count view in tvOrderCount, which
	 * toUpdateViewOrderCount dereferences. initViews calls this, and the count task starts from
	 * afterViews.
	 */
	protected void initViewListHeader(){
		View header = inflate(R.layout.order_list_header);
		getListView().addHeaderView(header);
		tvOrderCount = (TextView) header.findViewById(R.id.tvOrderCount);
		
		View llSearchOrder = header.findViewById(R.id.llSearchOrder);
		llSearchOrder.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onClickSearchOrder(v);
			}
		});
	}
	

	protected void onClickSearchOrder(View v){
		onEvent(new Runnable(){
			@Override
			public void run() {
				jumpToOrderSearchActivity();
			}}, "onClickSearchOrder");
	}

	

	protected void onClickOrderMsg(final View v) {
		debug("onClickOrderMsg");
		OrderMessageListActivity.start(getActivity());
	}
	
	protected Date getEndDate() {
		return null;
	}

	protected Date getBeginDate() {
		return null;
	}

	
	

	//客户订单数量
	@Override
	public void afterViews() {
		super.afterViews();
		// Unlike OrderFragmentWithCore, the count is loaded once after the views are set up, not
		// on every resume.
		toLoadDataOrderCount();
	}
	
	public void toLoadDataOrderCount(){
		executeTask(new LoadOrderCountTask(), new Void[0]);
	}

	private class LoadOrderCountTask extends BaseAsyncTaskShowException {
		public LoadOrderCountTask(){
			super(getActivity());
		}

		private OrderCountVo orderCountVo;
		@Override
		protected boolean doInBackground() throws Exception {
			orderCountVo = getOrderManager().getOrderCountVoFromNetwork();
			return true;
		}

		@Override
		protected void onSuccess() {
			toUpdateViewOrderCount(orderCountVo.getCount());
		}

		@Override
		protected void onFailed() {}
	}
	
	public void toUpdateViewOrderCount(final int count){
		runOnUiThreadSafety(new Runnable(){
			@Override
			public void run() {
				// A zero or negative count hides the badge, and any positive count shows its
				// number. The host is cast to MainActivity and gets the count either way.
				if (count>0) {
					tvOrderCount.setVisibility(View.VISIBLE);
					tvOrderCount.setText(String.valueOf(count));
				}else{
					tvOrderCount.setVisibility(View.GONE);
				}

				((MainActivity)getActivity()).setOrderCount(count);//更新Icon的小红点的数量
			}});
	}
	
	/**
	 * Assigned only in initViewListHeader.
	 */
	private TextView tvOrderCount;
	
	
	public void toUpdateViewAddItem(final int index, final OrderItemVo orderItemVo){
		debug("toUpdateViewAddItem");
		runOnUiThreadSafety(new Runnable(){
			@Override
			public void run() {
				List listData = getListAdapter().getListData();
				//是否是同月
				OrderItemVo preItem = ((OrderItemGroupVo)listData.get(0)).getChildList().get(0);
				// The same index serves two roles. For a same-month item it is the child position
				// inside group 0. Otherwise a new group for the item's month is inserted at that
				// group position, e.g. index 0 makes it the first group.
				if (orderItemVo.isSameMonth(preItem)) {
					OrderItemGroupVo object = (OrderItemGroupVo)listData.get(0);
					object.addChild(index, orderItemVo);
				}else{
					OrderItemGroupVo group = new OrderItemGroupVo(orderItemVo.getCreateTime());
					group.addChild(0, orderItemVo);
					listData.add(index, group);
				}
				
				notifyDataSetChanged();
			}});
	}

	@Override
	public void toUpdateViewItem(final Object object){
		debug("toUpdateViewItem");
		runOnUiThreadSafety(new Runnable(){
			@Override
			public void run() {
				OrderItemVo orderItemVo = (OrderItemVo)object;
				
				int groupCount = getListAdapter().getGroupCount();
				// Scans each group's children for the first item whose id equals the incoming one,
				// so the incoming id must be non-null. The match is replaced at the same position,
				// and the labelled break leaves both loops. If no id matches, the list is
				// unchanged but the adapter is still notified.
				outter:for (int i = 0; i < groupCount; i++) {
					OrderItemGroupVo group = (OrderItemGroupVo)getListAdapter().getGroup(i);
					ArrayList<OrderItemVo> childList = group.getChildList();
					int size = childList.size();
					for (int j = 0; j < size; j++) {
						OrderItemVo itemOld = childList.get(j);
						if (orderItemVo.getId().equals(itemOld.getId())) {
							childList.remove(j);
							childList.add(j, orderItemVo);
							debug("break first");
							break outter;
						}
					}
				}
				
				notifyDataSetChanged();
			}});
	}
	
	

}
