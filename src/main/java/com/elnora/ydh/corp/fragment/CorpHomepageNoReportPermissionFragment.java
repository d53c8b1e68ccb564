/*
 * Shows order messages and notices for a company user without report access. The background load
 * fetches the message VO and the notice VO in separate try blocks, so one can load without the
 * other, and a failed fetch leaves its field null. The fragment also takes part in the event bus:
 * on an UpdateNewFunctionCorpEvent it shows the new-function guide dialog once for that data and
 * starts an update task.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment1;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;
import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;

/**
 * 没有看报表经销商企业首页
 * 
 * 
 */
public class CorpHomepageNoReportPermissionFragment extends BaseSinglePageFragment1 {

	private NewFunctionSo newFunctionSo;

	@Override
	public int getLayoutId() {
		return R.layout.corp_home_page_no_report_permission_fragment;
	}

	@Override
	public Object doInBackgroundLoadData() {
		HomepageNoReportPermissionModel result = new HomepageNoReportPermissionModel();
		try {
			result.corpMainOrderMessageVo = getMessageMechanismManager().getCorpMainOrderMessageVo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			result.noticeInHomePageVo = getNoticeManager2().getNoticeInHomePageVo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		debug("model.noticeInHomePageVo=" + result.noticeInHomePageVo);
		return result;
	}

	private CorpMainOrderMessageVo getCorpMainOrderMessageVo() {
		// Both getters cast getModel(), so they are valid only after a load has stored a
		// HomepageNoReportPermissionModel, and either field may be null.
		HomepageNoReportPermissionModel homepageNoReportPermissionModel = (HomepageNoReportPermissionModel) getModel();
		return homepageNoReportPermissionModel.corpMainOrderMessageVo;
	}

	private NoticeInHomePageVo getNoticeInHomePageVo() {
		HomepageNoReportPermissionModel homepageNoReportPermissionModel = (HomepageNoReportPermissionModel) getModel();
		return homepageNoReportPermissionModel.noticeInHomePageVo;
	}

	/**
	 * 获取消息Fragment的key
	 * 
	 * @return
	 */
	protected String getCorpMainOrderMessageFragmentKey() {
		return CorpMainOrderMessageFragment.class.getName();
	}

	/**
	 * 获取Fragment的key
	 * 
	 * @return
	 */
	protected String getCorpNoticeFragmentInHomePageKey() {
		return CorpNoticeFragmentInHomePage.class.getName();
	}

	@Override
	public void toUpdateView() {
		try {
			debug("添加消息");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public class HomepageNoReportPermissionModel {
		public CorpMainOrderMessageVo corpMainOrderMessageVo;
		public NoticeInHomePageVo noticeInHomePageVo;
	}

	@Override
	protected boolean isWithEventBus() {
		// Opts into the event bus so that onEventMainThread receives UpdateNewFunctionCorpEvent.
		return true;
	}

	public void onEventMainThread(UpdateNewFunctionCorpEvent event) {
		final NewFunctionSo data = event.getData();
		newFunctionSo = data;
		// 更新首页新功能弹框
		updateHomePageNewFunctionView(data);
	}

	// 更新首页新功能弹框
	private void updateHomePageNewFunctionView(NewFunctionSo data) {
		// The event data, its appmIndex and the guide image list must all be non-null for the
		// dialog to show.
		if (data != null && data.getAppmIndex() != null && data.getAppmIndex().getGuideImgs() != null) {
			NewFunctionDialogFragment.show(getFragmentManager(), data.getAppmIndex().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), data.getAppmIndex().getId(), 3));
			// newFunctionSo is the same object as data, so clearing appmIndex makes the check
			// above fail if that object is handled again, and the dialog shows once per object.
			if (newFunctionSo != null) {
				newFunctionSo.setAppmIndex(null);
			}
		}
	}
}
