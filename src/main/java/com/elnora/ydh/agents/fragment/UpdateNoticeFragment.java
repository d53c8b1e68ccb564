/*
 * Shows a paged list of update notices, built like the system notice list but with a shorter row.
 * Refresh loads page 1 and load-more loads the next page, both with 7 as the third argument. A
 * click marks the item read if it is not already marked, then opens the detail screen with the
 * update flag set. The view is filled by hand in afterViews and again from each UpdateNoticeEvent.
 * An UpdateNoticeUpdateEvent swaps a single item into the adapter.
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
import com.elnora.ydh.agents.event.UpdateNoticeEvent;
import com.elnora.ydh.agents.event.UpdateNoticeUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;
import com.elnora.ydh.agents.util.ObjectUtils;

import java.util.ArrayList;

public class UpdateNoticeFragment extends BaseListFragment2<SystemNoticeVo, SystemNoticeItemVo> {

	@Override
	protected SystemNoticeVo doInBackgroundRefresh() {
		// Passes null where load-more passes getPageSize().
		SystemNoticeVo systemNoticeVo = getAppManager().getUpdateNoticeList(1, null, 7);
		UpdateNoticeEvent updateNoticeEvent = new UpdateNoticeEvent();
		updateNoticeEvent.setData(systemNoticeVo);
		return systemNoticeVo;
	}

	@Override
	public ArrayList<SystemNoticeItemVo> doInBackgroundLoadMore() {
		SystemNoticeVo systemNoticeVo = getAppManager().getUpdateNoticeList(getNextPage(), getPageSize(),7);
		UpdateNoticeEvent updateNoticeEvent = new UpdateNoticeEvent();
		updateNoticeEvent.setData(systemNoticeVo);
		return systemNoticeVo.getItems();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		onEvent(new Runnable() {
			
			@Override
			public void run() {
				//判断是否已读，从而不重复阅读。
				SystemNoticeItemVo systemNoticeItemVo = (SystemNoticeItemVo) getInternalListAdapter().getItemById(id);
				if(!systemNoticeItemVo.isMarkRead()){
					getAppManager().readUpdateNotice(systemNoticeItemVo);
				}
				jumpToSystemNoticeDetailActivity(id);
			}

		}, "onListItemClickSystemNotice");
	}
	
	protected void jumpToSystemNoticeDetailActivity(long id) {
		// Passes true. SystemNoticeDetailFragment2 shows its upgrade label only when the
		// activity's getIsUpdateNotice is true.
		SystemNoticeDetailActivity.toHereFromUpDateNotice(getActivity(), id,true);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		// Fills the view from the current model right after the views exist, rather than waiting
		// for a refresh.
		toUpdateView(getModel());		//手动初始化model
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.update_notice_fragment;
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder;

		// 改善ListView
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Shares the row layout with SystemNoticeFragment1 but never looks up tvTitleTime, so
			// that view keeps its layout content.
			convertView = inflate(R.layout.system_notice_listitem_layout);
			viewHolder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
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
			viewHolder.ivIsRead.setVisibility(View.GONE);
		} else {
			viewHolder.ivIsRead.setVisibility(View.VISIBLE);
		}
		ViewUtils.setText(viewHolder.tvTitle,item.getTitle());
		ViewUtils.setText(viewHolder.tvCreateTimeDesc,item.getCreateTimeDesc());

		return convertView;
	}
	
	
	class ViewHolder {
		public ImageView ivIsRead;
		public TextView tvTitle;
		public TextView tvCreateTimeDesc;
	}
	
	public void onEventMainThread(UpdateNoticeEvent updateNoticeEvent) {
		debug("{}收到事件{}",ObjectUtils.getClassSimpleName(this),updateNoticeEvent);
		// Errors are logged and swallowed, so a bad event payload does not escape this handler.
		try {
			SystemNoticeVo systemNoticeVo = updateNoticeEvent.getData();
			toUpdateView(systemNoticeVo);
		} catch (Exception e) {
			error("onEvent",e);
		}
	}
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * Replaces the changed item, then redraws the list so its read marker updates.
	 */
	public void onEvent(UpdateNoticeUpdateEvent updateNoticeUpdateEvent) {
		getInternalListAdapter().replaceItem(updateNoticeUpdateEvent.getData());
		notifyDataSetChanged();
	}

}
