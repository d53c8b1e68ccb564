/*
 * Shows a paged list of system notices and opens the detail screen for a tapped row. Refresh
 * always asks for page 1 and hands back the whole SystemNoticeVo; getListDataFromModel takes its
 * items as the list data. Load-more asks for the base class's next page with the same page size
 * and returns only the items. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

import java.util.ArrayList;

/**
 * 系统消息(或通知)列表
 *
 */
public class SystemNoticeFragment1 extends
		BaseListFragment2<SystemNoticeVo, SystemNoticeItemVo> {

	@Override
	public int getLayoutId() {
		return R.layout.system_notice_fragment;
	}


	@Override
	public ArrayList<SystemNoticeItemVo> doInBackgroundLoadMore() {
		// Uses the same getPageSize() as refresh, so page n+1 starts where page n ended.
		return getAppManager()
				.getSystemNoticeList(getNextPage(), getPageSize()).getItems();
	}

	@Override
	protected SystemNoticeVo doInBackgroundRefresh() {
		// Always page 1, so a refresh starts the paging over.
		return getAppManager().getSystemNoticeList(1, getPageSize());
	}

	@Override
	protected ArrayList getListDataFromModel(Object model) {
		return ((SystemNoticeVo) model).getItems();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		// The id is final so the Runnable can capture it. The string names this action for the
		// base class's onEvent.
		onEvent(new Runnable() {

			@Override
			public void run() {
				jumpToSystemNoticeDetailActivity(id);
			}

		}, "onListItemClickSystemNotice");
	}

	protected void jumpToSystemNoticeDetailActivity(long id) {
		// Passes false as the update-notice flag. With false, the detail fragment leaves its label
		// unset.
		SystemNoticeDetailActivity.toHereFromUpDateNotice(getActivity(), id,false);
	}

	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder;

		// 改善ListView  
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated only when there is no recycled view. Recycled rows reuse the holder stored
			// in their tag.
			convertView = inflate(R.layout.system_notice_listitem_layout);
			viewHolder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
			viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
			convertView.setTag(viewHolder);
		} else {
			// viewHolder的复用，减少它的创建,所有空间通过它来访问
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SystemNoticeItemVo item = ((SystemNoticeItemVo) internalListAdapter
		.getItem(position));
		//消息是否为已读
		if(item.isRead()){
			// Read rows hide the unread marker. Because rows are recycled, both branches must set
			// visibility, or an old row's state would stay on.
			viewHolder.ivIsRead.setVisibility(View.GONE);
		} else {
			viewHolder.ivIsRead.setVisibility(View.VISIBLE);
		}
		ViewUtils.setText(viewHolder.tvTitleTime,item.getTimeYearMonthDesc());
		ViewUtils.setText(viewHolder.tvTitle,item.getTitle());
		ViewUtils.setText(viewHolder.tvCreateTimeDesc,item.getCreateTimeDesc());
			
		return convertView;
	}
	
	class ViewHolder {
		public ImageView ivIsRead;
		public TextView tvTitleTime;
		public TextView tvTitle;
		public TextView tvCreateTimeDesc;
	}
}
