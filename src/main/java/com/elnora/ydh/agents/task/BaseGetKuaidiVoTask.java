/*
 * Background task that fetches tracking data for one shipment and, by default, opens a tracking
 * screen with the result. Callers must assign groupItem before running it. Subclasses can override
 * onKuaidiVoLoaded to use the result differently.
 */
package com.elnora.ydh.agents.task;

import android.content.Intent;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

import java.io.Serializable;

/**
 * 查询一张发货单的快递跟踪信息(物流公司编号 + 物流单号)，成功后打开物流信息界面
 * <p>物流信息界面是企业端的 com.elnora.ydh.corp.CorpLogisticsInfoActivity，以 "kuaidiVo" 传入查询结果
 */
public class BaseGetKuaidiVoTask extends BaseQuietTask {

	public static final String LOGISTICS_INFO_ACTIVITY = "com.elnora.ydh.corp.CorpLogisticsInfoActivity";

	/** 要查询的发货单 */
	public LogisticsBillGroupItemVo groupItem;

	private Object kuaidiVo;

	public BaseGetKuaidiVoTask(IrBaseActivity activity) {
		super(activity);
	}

	@Override
	protected boolean doInBackground() throws Exception {
		// groupItem is read here on the background thread, so a null groupItem fails the task with
		// a NullPointerException. The result is kept untyped.
		kuaidiVo = getAppContext().getCorpManager().getKuaidiVo(groupItem.getSendCompanyCode(), groupItem.getSendNumber());
		return true;
	}

	@Override
	protected void onSuccess() {
		onKuaidiVoLoaded(kuaidiVo);
	}

	/**
	 * The target activity is resolved by class name within the calling activity's package, so it
	 * must be declared in the running app.
	 */
	protected void onKuaidiVoLoaded(Object kuaidiVo) {
		Intent intent = new Intent();
		intent.setClassName(getActivity(), LOGISTICS_INFO_ACTIVITY);
		// The result must be Serializable or null; any other type throws ClassCastException at
		// this cast.
		intent.putExtra("kuaidiVo", (Serializable) kuaidiVo);
		getActivity().startActivity(intent);
	}
}
