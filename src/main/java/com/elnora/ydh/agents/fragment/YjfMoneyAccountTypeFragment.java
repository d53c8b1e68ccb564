/*
 * Shows a pick-list of money-account types taken from the host YjfMoneyAccountListActivity, with a
 * fixed "全部" (all) row on top. Both load hooks read data the activity already holds, so nothing is
 * fetched here, and pull-to-refresh is off. A tap posts a MoneyAccountTypeUpdateEvent with the
 * chosen type, or a null-id "全部" type, and then closes the screen.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.YjfMoneyAccountListActivity;
import com.elnora.ydh.agents.event.MoneyAccountTypeUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.MoneyAccountTypeVo;

import java.util.ArrayList;

public class YjfMoneyAccountTypeFragment extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		return R.layout.yjf_money_account_type_fragment;
	}

	@Override
	protected void initViewListView(View rootView) {
		super.initViewListView(rootView);
		
		// The list is static data from the activity, so pull gestures are disabled.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		// The header reuses the item layout so the "全部" row looks like a normal type row.
		View headerView = getLayoutInflater(null).inflate(R.layout.corp_customertype_listitem_layout, null);
		TextView tvName = (TextView) headerView.findViewById(R.id.tvName);
		ViewUtils.setText(tvName, "全部");
		ptrListView.getRefreshableView().addHeaderView(headerView);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The offset of 2 treats the first two list rows as non-data rows, the "全部" header being
		// one of them. Position 2 maps to adapter item 0 and position 5 to item 3. Positions 0 and
		// 1 fall to the else branch.
		if(position > 1) {
			MoneyAccountTypeVo data = (MoneyAccountTypeVo) getInternalListAdapter().getItem(position - 2);
			
			MoneyAccountTypeUpdateEvent moneyAccountTypeUpdateEvent = new MoneyAccountTypeUpdateEvent();
			moneyAccountTypeUpdateEvent.setData(data);
			postEvent(moneyAccountTypeUpdateEvent);
		} else {
			MoneyAccountTypeUpdateEvent moneyAccountTypeUpdateEvent = new MoneyAccountTypeUpdateEvent();
			MoneyAccountTypeVo data = new MoneyAccountTypeVo();
			data.setName("全部");
			// A null id marks the "all types" choice for whoever receives the event.
			data.setId(null);
			moneyAccountTypeUpdateEvent.setData(data);
			postEvent(moneyAccountTypeUpdateEvent);
		}
		// Runs after either branch, so each tap picks exactly one value and closes this screen.
		finish();
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// Both loaders cast getActivity(), so this fragment must be hosted by
		// YjfMoneyAccountListActivity or the cast throws.
		return getYjfMoneyAccountListActivity().getMoneyAccountTypeListDataVo().getItemList();
	} 

	@Override
	protected Object doInBackgroundRefresh() {
		return getYjfMoneyAccountListActivity().getMoneyAccountTypeListDataVo();
	}
	
	private YjfMoneyAccountListActivity getYjfMoneyAccountListActivity() {
		return (YjfMoneyAccountListActivity) getActivity();
	}

	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder = null;
		// The holder is created only when a new row is inflated; recycled rows keep theirs in the
		// view tag.
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getLayoutInflater(null).inflate(R.layout.corp_customertype_listitem_layout, null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewHolder);
		}
		
		viewHolder = (ViewHolder) convertView.getTag();
		
		// Here position indexes the adapter directly, without the header offset used in
		// onListItemClick.
		MoneyAccountTypeVo item =  (MoneyAccountTypeVo) getInternalListAdapter().getItem(position);
		ViewUtils.setText(viewHolder.tvName, item.getName());
		
		return convertView;
	}
	
	
	protected class ViewHolder {
		public TextView tvName;
	}
}
