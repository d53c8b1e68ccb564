/*
 * Extends the shared notice list with a corp header holding two actions, and reacts to event bus
 * posts and push callbacks. Adding a notice first loads every category in a quiet task and then
 * opens the add screen with them. The category action needs the notice type manage right.
 * newFunctionSo is shared between the event handler that stores it and the header click that
 * passes on its category flag.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.NoticeFragment;
import com.elnora.ydh.agents.o.vo.NoticeCountVo;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;
import com.elnora.ydh.corp.event.UpdateNoticeListEvent;
import com.elnora.ydh.corp.o.vo.CorpNoticeTypeListVo;

/**
 * 厂商的通知页（主界面第5个标签）：已发布的通知列表，头部有“发布通知”和“通知分类”
 * <p>点通知进详情，详情里可看发送对象的阅读情况
 */
public class CorpNoticeFragment extends NoticeFragment {

	private NewFunctionSo newFunctionSo;

	@Override
	public void initViews() {
		super.initViews();
		View header = inflate(R.layout.corp_notice_list_header);
		// Added as a non-selectable header, so tapping it is not handled as a list item.
		getListView().addHeaderView(header, null, false);
		header.findViewById(R.id.tvAddNotice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				executeTask(new LoadNoticeTypeTask(), new Void[0]);
			}
		});
		header.findViewById(R.id.tvNoticeType).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without the right, a no-permission toast is shown and nothing opens.
				if (!getUserVo().hasRightNoticeTypeManage()) {
					toShowToast(getString(com.elnora.sdk.R.string.c403));
					return;
				}
				// Null is passed when no new-function data has arrived yet.
				Jumper.toStartCorpAddNoticeTypeActivity(getActivity(),
						newFunctionSo == null ? null : newFunctionSo.getAppmNotifyClassify());
				// 看过分类后去掉标签上的新功能提醒
				if (newFunctionSo != null) {
					// Once cleared, later opens of the category screen pass null.
					newFunctionSo.setAppmNotifyClassify(null);
				}
			}
		});
	}

	/**
	 * 取通知未读数，更新标签上的小圆点
	 */
	public void toLoadDataNoticeCount() {
		executeTask(new LoadNoticeCountTask(), new Void[0]);
	}

	/**
	 * 收到新通知的推送：重新加载列表
	 */
	public void onRefreshNotices() {
		toRefreshView();
	}

	/**
	 * 发布通知后重新加载列表
	 */
	public void onEventMainThread(UpdateNoticeListEvent event) {
		toRefreshView();
	}

	/**
	 * 新功能提醒：通知分类
	 */
	public void onEventMainThread(UpdateNewFunctionCorpEvent event) {
		newFunctionSo = event.getData();
		// The tab is only updated when the category flag is present, but the data is stored either
		// way.
		if (newFunctionSo != null && newFunctionSo.getAppmNotifyClassify() != null) {
			getCorpMainActivity().toUpdateCorpViewTabNotice(newFunctionSo);
		}
	}

	public CorpMainActivity getCorpMainActivity() {
		return (CorpMainActivity) getActivity();
	}

	/**
	 * 先取通知分类，再进发布通知
	 */
	class LoadNoticeTypeTask extends BaseQuietTask {
		private CorpNoticeTypeListVo corpNoticeTypeListVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// Page 1 with Integer.MAX_VALUE as the size asks for all categories in one call.
			corpNoticeTypeListVo = getAppManager().getNoticeTypeListVo(1, Integer.MAX_VALUE);
			return true;
		}

		@Override
		protected void onSuccess() {
			Jumper.toStartCorpAddNoticeActivity(getActivity(), corpNoticeTypeListVo);
		}
	}

	class LoadNoticeCountTask extends BaseQuietTask {
		private NoticeCountVo noticeCountVo;

		@Override
		protected boolean doInBackground() throws Exception {
			noticeCountVo = getNoticeManager().getNoticeCountVoFromMemoryElseFromNetwork();
			return true;
		}

		@Override
		protected void onSuccess() {
			// The host must be a CorpMainActivity, which shows the count on its tab.
			getCorpMainActivity().setNoticeCount(noticeCountVo.getCount());
		}
	}
}
