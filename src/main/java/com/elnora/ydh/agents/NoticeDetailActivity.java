/*
 * Shows the detail of one notice identified by an id, with the notice item itself passed only when
 * launched from a fragment. initExtras caches both extras, and getId, getNotice and isRead read
 * them back.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.NoticeItem;

/**
 * 通知详情页面
 * 
 */
public class NoticeDetailActivity extends IrBaseActivity {

	public static final String ID = "id";

	public static final String NOTICE_ITEM_VO = "noticeItemVo";

	public static void toHereFromFragment(Fragment fragment, Long id, NoticeItem noticeItemVo) {
		// A null id starts nothing.
		if (id != null) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), NoticeDetailActivity.class);
			intent.putExtra(ID, id);
			intent.putExtra(NOTICE_ITEM_VO, noticeItemVo);
			fragment.startActivity(intent);
		}
	}

	public static void toHereFromContext(Context context, Long id) {
		if (id != null) {
			Intent intent = new Intent();
			intent.setClass(context, NoticeDetailActivity.class);
			// The new-task flag lets this start the activity from a context that is not an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(ID, id);
			context.startActivity(intent);
		}
	}

	@Override
	public void initExtras() {
		super.initExtras();

		setExtrasCache(ID);
		// 设置通知对象缓存
		setExtrasCache(NOTICE_ITEM_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.notice_detail_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}

	private void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("通知详情");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * 是否已经读取过了
	 * 
	 * @return
	 */
	public boolean isRead() {
		NoticeItem noticeItemVo = getNotice();
		// Without a notice item, as when opened through toHereFromContext, the notice counts as
		// read.
		return noticeItemVo != null ? noticeItemVo.isReaded() : true;
	}

	public NoticeItem getNotice() {
		return (NoticeItem) getExtras(NOTICE_ITEM_VO);
	}

	/**
	 * 消息id
	 * 
	 * @return
	 */
	public Long getId() {
		return (Long) getExtras(ID);
	}

}
