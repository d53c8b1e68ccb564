package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

/**
 * 厂商的业务消息列表：布局中是 CorpOrderMessageListFragment
 */
public class CorpOrderMessageListActivity1 extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_order_message_list_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "业务消息";
	}
}
