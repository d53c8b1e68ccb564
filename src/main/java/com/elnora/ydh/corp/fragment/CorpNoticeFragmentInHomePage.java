/*
 * Home page card that lists recent notice titles, one inflated TextView per item, each opening
 * that notice's detail. The NoticeInHomePageVo lives in the fragment arguments.
 */
package com.elnora.ydh.corp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.so.NotificationListSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;

/**
 * 首页(没有报表权限时)的最新通知：每条显示标题，点击进入通知详情
 */
public class CorpNoticeFragmentInHomePage extends BaseFragment {

	private static final String NOTICE_IN_HOME_PAGE_VO = "noticeInHomePageVo";

	public static CorpNoticeFragmentInHomePage newInstance(NoticeInHomePageVo noticeInHomePageVo) {
		CorpNoticeFragmentInHomePage fragment = new CorpNoticeFragmentInHomePage();
		Bundle args = new Bundle();
		args.putSerializable(NOTICE_IN_HOME_PAGE_VO, noticeInHomePageVo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_notice_fragment_in_home_page;
	}

	private NoticeInHomePageVo getNoticeInHomePageVo() {
		return (NoticeInHomePageVo) getArguments().getSerializable(NOTICE_IN_HOME_PAGE_VO);
	}

	@Override
	public boolean isDataLoaded() {
		// The data counts as loaded exactly when the vo is non-null, so a null vo passed to
		// newInstance leaves the fragment unloaded.
		return getNoticeInHomePageVo() != null;
	}

	@Override
	public void initViews() {
		super.initViews();
		LinearLayout llNotices = (LinearLayout) findViewByIdExist(R.id.llNotices);
		// The vo's data is expected to be a NotificationListSo, and any other type fails this
		// cast.
		NotificationListSo so = (NotificationListSo) getNoticeInHomePageVo().getData();
		for (final NoticeItem item : so.getItems()) {
			// The item layout's root must be a TextView, because it is cast directly.
			TextView tvTitle = (TextView) inflate(R.layout.corp_notice_fragment_in_home_page_item);
			tvTitle.setText(item.getTitle());
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both the notice id and the item itself are passed to the detail screen.
					NoticeDetailActivity.toHereFromFragment(CorpNoticeFragmentInHomePage.this, item.getId(), item);
				}
			});
			llNotices.addView(tvTitle);
		}
	}
}
