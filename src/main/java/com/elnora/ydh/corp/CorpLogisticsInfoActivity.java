/*
 * Copies the tracking result passed under "kuaidiVo" into the extras cache in initExtras and
 * exposes it through getKuaidiVo, besides setting the layout and title.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

/**
 * 物流信息(快递跟踪)：由 BaseGetKuaidiVoTask 以 "kuaidiVo" 传入查询结果
 */
public class CorpLogisticsInfoActivity extends BaseNotMainActivity {

	private static final String KUAIDI_VO = "kuaidiVo";

	@Override
	public int getLayoutId() {
		return R.layout.corp_logistics_info_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "物流信息";
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(KUAIDI_VO);
	}

	public KuaidiVo getKuaidiVo() {
		return (KuaidiVo) getCache(KUAIDI_VO);
	}
}
