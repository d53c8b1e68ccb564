/*
 * Shows an order's log entries all at once, with no further pages. The entries are taken from the
 * host LogListActivity rather than fetched. Each row shows the entry's content and its creation
 * time, formatted by AppHelper.getDateFormatString5.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.LogListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.order.OrderLogSo;
import com.elnora.ydh.agents.o.vo.LogListVo;

import java.util.ArrayList;

/**
 * 订单的操作日志(LogListActivity 显示)：日志随订单一次给出，每条显示内容和时间
 */
public class LogListFragment extends BaseListFragmentWithCore<LogListVo, OrderLogSo> {

	@Override
	public int getLayoutId() {
		return R.layout.log_list_fragment;
	}

	@Override
	protected LogListVo doInBackgroundRefresh() {
		LogListVo model = ((LogListActivity) getActivity()).getModel();
		// When the activity has no model yet, an empty LogListVo built from null is returned
		// instead, so refresh always yields a non-null model.
		return model != null ? model : new LogListVo(null);
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return new ArrayList();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			// A row is inflated only when none is recycled; both text fields are overwritten on
			// every call.
			convertView = inflate(R.layout.log_list_item);
		}
		OrderLogSo log = internalListAdapter.getItem(position);
		ViewUtils.setText((TextView) convertView.findViewById(R.id.tvLogContent), log.getContent());
		ViewUtils.setText((TextView) convertView.findViewById(R.id.tvLogCreateTime),
				AppHelper.getDateFormatString5(log.getCreateTime()));
		return convertView;
	}
}
