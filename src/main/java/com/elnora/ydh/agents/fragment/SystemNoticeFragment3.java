/*
 * Adds read tracking and live updates to the system notice list. Before the inherited click opens
 * the detail screen, the tapped item is marked read through the app manager unless it is already
 * marked. A SystemNoticeUpdateEvent replaces the changed item in the adapter and refreshes the
 * list.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ListView;

import com.elnora.ydh.agents.event.SystemNoticeUpdateEvent;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

/**
 * 系统公告列表的一层
 */
public class SystemNoticeFragment3 extends SystemNoticeFragment1 {

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Looks the item up by row id rather than position.
		SystemNoticeItemVo systemNoticeItemVo = (SystemNoticeItemVo) getInternalListAdapter().getItemById(id);
		//这里标记已读
		//判断是否已读，从而不重复阅读。
		if(!systemNoticeItemVo.isMarkRead()){
			getAppManager().readSystemNotice(systemNoticeItemVo);
		}
		super.onListItemClick(l, v, position, id);
	}

	/**
	 * Replaces the matching item, then calls notifyDataSetChanged so the row's read marker
	 * redraws.
	 */
	public void onEvent(SystemNoticeUpdateEvent systemNoticeUpdateEvent) {
		getInternalListAdapter().replaceItem(systemNoticeUpdateEvent.getData());
		notifyDataSetChanged();
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true subscribes this fragment, so onEvent receives SystemNoticeUpdateEvent.
		return true;
	}

}
