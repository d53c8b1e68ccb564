/*
 * Lists the recipients of one notice, filtered by read state. The notice id comes from the host
 * activity, and getIsRead gives the state, which subclasses override.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.notice.NoticeToUserSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.CorpNoticeIsReadActivity;

/**
 * 通知的发送对象中已读的客户
 */
public class CorpNoticeIsReadFragment extends BaseListFragment3 {

	@Override
	public int getLayoutId() {
		return R.layout.corp_notice_is_read_fragment;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.corp_notice_is_read_fragment_item;
	}

	/**
	 * 1 已读，0 未读
	 */
	protected int getIsRead() {
		// Passed straight to getNoticeToObject; CorpNoticeNoReadFragment returns 0 to reuse this
		// screen for unread recipients.
		return 1;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		// The host must be a CorpNoticeIsReadActivity, or this cast fails.
		Long noticeId = ((CorpNoticeIsReadActivity) getActivity()).getNoticeId();
		return getAppManager().getNoticeToObject(noticeId, getIsRead());
	}

	@Override
	protected int getPageSize() {
		// Integer.MAX_VALUE lets the full recipient list fit in a single page.
		return Integer.MAX_VALUE;
	}

	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		ViewUtils.setText(viewHolder.tvName, ((NoticeToUserSo) viewHolder.item).getName());
	}
}
