/*
 * Lists merchant notices page by page from the notice manager, marks unread ones with a dot and
 * opens the detail screen on a tap. Read state is kept current in three ways: a new-notice push
 * reloads from page 1, a notice id read elsewhere flags the matching loaded item, and a
 * NoticeReadEvent from the event bus swaps in the updated item.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.NoticeReadEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.NoticeVo;

import java.util.ArrayList;

/**
 * 商家公告列表（经销商的公告页）
 */
public class NoticeFragment extends BaseListFragment2<NoticeVo, NoticeItem> {

	@Override
	public int getLayoutId() {
		return R.layout.notice_fragment;
	}

	@Override
	protected NoticeVo doInBackgroundRefresh() {
		// A refresh always asks for page 1 with the base page size. Later pages come from
		// doInBackgroundLoadMore.
		return getNoticeManager().readNoticeVo(1, getPageSize(), null);
	}

	@Override
	protected ArrayList<NoticeItem> doInBackgroundLoadMore() {
		// Only the notice list of a later page is kept; the page number comes from getNextPage in
		// the base class.
		return getNoticeManager().readNoticeVo(getNextPage(), getPageSize(), null).getListNotification();
	}

	@Override
	protected ArrayList<NoticeItem> getListDataFromModel(Object model) {
		return ((NoticeVo) model).getListNotification();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
		NoticeItem noticeItem = (NoticeItem) item;
		NoticeDetailActivity.toHereFromFragment(this, noticeItem.getId(), noticeItem);
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			convertView = inflate(R.layout.system_notice_listitem_layout);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
			viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		NoticeItem item = (NoticeItem) internalListAdapter.getItem(position);
		// The dot is hidden once the item is read by the user, and shown for every other item.
		viewHolder.ivIsRead.setVisibility(item.isReadByUser() ? View.GONE : View.VISIBLE);
		ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
		ViewUtils.setText(viewHolder.tvTitle, item.getTitle());
		ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
		return convertView;
	}

	/**
	 * 收到新公告的推送：重新加载
	 */
	public void onReceiveNotice() {
		toRefreshView();
	}

	/**
	 * 公告在别处读了：标为已读
	 */
	public void onReceiveReadNotice(Long noticeId) {
		// Only loaded items are searched. An id that is not in the adapter gives null and changes
		// nothing.
		NoticeItem item = (NoticeItem) getInternalListAdapter().getItemById(noticeId);
		if (item != null) {
			item.setIsReaded(true);
			// Setting the flag alone does not redraw the dot; the list updates only after this
			// call.
			notifyDataSetChanged();
		}
	}

	@Override
	protected boolean isWithEventBus() {
		// Turns on event-bus use in the base fragment, which is what lets onEventMainThread below
		// receive NoticeReadEvent.
		return true;
	}

	/**
	 * 公告详情已读：替换列表中的公告
	 */
	public void onEventMainThread(NoticeReadEvent event) {
		getInternalListAdapter().replaceItem(event.getData());
		notifyDataSetChanged();
	}

	class ViewHolder {
		public ImageView ivIsRead;
		public TextView tvTitleTime;
		public TextView tvTitle;
		public TextView tvCreateTimeDesc;
	}
}
