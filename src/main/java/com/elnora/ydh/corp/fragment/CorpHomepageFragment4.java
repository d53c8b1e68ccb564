/*
 * Extends the core sales homepage for users who may lack report access. When the report load fails
 * with a no-permission error, it switches to a messages-and-notices page built from two child
 * fragments, which are found later by their class-name tags. Order-list jumps from the summary
 * tiles require an order-read or return-order-read right. On resume, the report and notice load
 * states decide between a full reload, a summary-only refresh or nothing, and order pushes are
 * forwarded to the message child fragment.
 */
package com.elnora.ydh.corp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;
import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

/**
 * 经销商企业首页 
 * 
 *
 * 企业首页的一层：当前用户读取订单、退货单的权限
 * 企业首页，没有看报表权限时显示消息和通知
 * 
 * 
 */
public class CorpHomepageFragment4 extends CorpHomepageFragmentWithCore{

	@Override
	protected void jumpToCorpOrderSearchResultListWithTitleActivity(OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		// Either right is enough; with neither, the user only gets a toast from R.string.c403 and
		// no activity starts.
		boolean hasRightOrderRead = hasRightOrderOrderRead()
				|| hasRightReturnOrderRead();
		if (!hasRightOrderRead) {
			toShowToast(getString(R.string.c403));
		} else {
			super.jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
		}
	}

	protected boolean hasRightOrderOrderRead() {
		return getUserVo().hasRightOrderOrderRead();
	}

	protected boolean hasRightReturnOrderRead() {
		return getUserVo().hasRightReturnOrderRead();
	}

	@Override
	public void toRefreshView() {
		executeTask(new LoadDataTask2());
	}

	@Override
	public boolean isDataLoaded() {
		// True when either the report model or the notice child fragment has loaded, so a user who
		// only has the notices page is not reloaded on every resume.
		return super.isDataLoaded() || isCorpNoticeFragmentInHomePageDataLoaded();
	}

	@Override
	protected void onResumeAction() {
		// Cases: nothing loaded runs a full reload with LoadDataTask2; report loaded but notice
		// fragment not loaded runs only the summary refresh; notice fragment loaded runs nothing.
		if (!isDataLoaded()) {
			debug("数据未加载");
			toRefreshView();
		} else {
			debug("数据已加载");
			if (!isCorpNoticeFragmentInHomePageDataLoaded()) {
				debug("首页通知数据未加载");
				toRefreshSummary();
			} else {
				debug("首页通知数据已加载");
			}
		}
	}

	protected boolean isCorpNoticeFragmentInHomePageDataLoaded() {
		boolean result;
		// The notice fragment exists only after onFailed has committed it on the no-permission
		// path; until then the tag lookup returns null and this reports false.
		if (isCorpNoticeFragmentInHomePageExist()) {
			result = getCorpNoticeFragmentInHomePage().isDataLoaded();
		} else {
			result = false;
		}
		return result;
	}

	protected boolean isCorpNoticeFragmentInHomePageExist() {
		return getCorpNoticeFragmentInHomePage() != null;
	}

	private CorpNoticeFragmentInHomePage getCorpNoticeFragmentInHomePage() {
		// Looks up the tag passed to transaction.replace in onFailed; because a committed
		// transaction runs asynchronously, the fragment may not be found straight after the
		// commit.
		Fragment fragment = getChildFragmentManager().findFragmentByTag(getCorpNoticeFragmentInHomePageKey());
		return (CorpNoticeFragmentInHomePage) fragment;
	}

	protected CorpMainOrderMessageFragment getCorpMainOrderMessageFragment() {
		Fragment fragment = getChildFragmentManager().findFragmentByTag(getCorpMainOrderMessageFragmentKey());
		return (CorpMainOrderMessageFragment) fragment;
	}

	protected String getCorpMainOrderMessageFragmentKey() {
		return CorpMainOrderMessageFragment.class.getName();
	}

	/**
	 * 获取Fragment的key
	 * 
	 * @return
	 */
	public String getCorpNoticeFragmentInHomePageKey() {
		return CorpNoticeFragmentInHomePage.class.getName();
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_homepage_fragment_2;
	}

	protected void showPageMessageAndNotice() {
		pageHelper.showOnlyPage(R.id.messageAndNotice);
	}

	@Override
	protected int[] getPages() {
		// R.id.messageAndNotice has to be listed here for pageHelper.showOnlyPage to switch to it.
		return new int[] { R.id.content, R.id.loadFailed, R.id.loading, R.id.messageAndNotice };
	}

	public void onReceiveOrderCountUpdated(OrderCountVo orderCountVo) {
		// If the message fragment has not been added, the lookup returns null, the call throws and
		// the exception is only printed, so this update is dropped; onReceiveOrderMessage below
		// behaves the same.
		try {
			CorpMainOrderMessageFragment f = getCorpMainOrderMessageFragment();
			f.onReceiveOrderCountUpdated(orderCountVo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onReceiveOrderMessage() {
		try {
			CorpMainOrderMessageFragment f = getCorpMainOrderMessageFragment();
			f.onReceiveOrderMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected class LoadDataTask2 extends BaseSinglePageFragment.LoadDataTask {
		private CorpMainOrderMessageVo corpMainOrderMessageVo;
		private NoticeInHomePageVo noticeInHomePageVo;

		protected LoadDataTask2() {
			super();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			try {
				return super.doInBackground();
			} catch (Exception e) {
				e.printStackTrace();
				// This runs on the background thread, so the message and notice data are fetched
				// here rather than in onFailed; the exception is then rethrown so the task still
				// fails and onFailed runs.
				if (AppHelper.isNoPermission(getActivity(), e)) {
					corpMainOrderMessageVo = getMessageMechanismManager().getCorpMainOrderMessageVo();
					noticeInHomePageVo = getNoticeManager2().getNoticeInHomePageVo();
				}
				throw e;
			}
		}

		@Override
		protected void onFailed() {
			// Only a no-permission error takes the messages-and-notices path; any other failure
			// gets the base failure handling.
			if (AppHelper.isNoPermission(getActivity(), exception)) {
				// 如果错误码为“没有看报表的权限！”，则显示消息和通知，而不显示报表。
				debug("发生异常，是没有权限");
				showPageMessageAndNotice();

				// Both child fragments go into one transaction, tagged with the keys the lookup
				// methods use, so the resume check and the push handlers can find them afterwards.
				CorpMainOrderMessageFragment f = CorpMainOrderMessageFragment.newInstance(corpMainOrderMessageVo);
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				transaction.replace(android.R.id.content, f, getCorpMainOrderMessageFragmentKey());

				CorpNoticeFragmentInHomePage f2 = CorpNoticeFragmentInHomePage.newInstance(noticeInHomePageVo);
				transaction.replace(R.id.llNotice, f2, getCorpNoticeFragmentInHomePageKey());
				transaction.commit();
			} else {
				debug("发生异常，不是没有权限");
				super.onFailed();
			}
		}
	}
}
