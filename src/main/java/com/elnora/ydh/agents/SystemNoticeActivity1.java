package com.elnora.ydh.agents;

/**
 * 系统公告列表：布局中是 SystemNoticeFragment3
 */
public class SystemNoticeActivity1 extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.system_notice_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "系统公告";
	}
}
