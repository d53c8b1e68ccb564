/*
 * Order remark screen. start puts the RemarkListVo into the shared MemoryCacheImpl under
 * REMARK_LIST_VO instead of into the Intent, and getModel reads it from there, so that key is the
 * only link between the two. When the base class reports an updated order, the OrderDetailVo is
 * passed on to the attached fragments by reflection.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.BeanUtils;
import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.RemarkListVo;

import java.util.List;

/**
 * 订单备注页面
 * 
 */
public class RemarkListActivity extends IrBaseActivity {

	public static final String REMARK_LIST_VO = "remarkListVo";

	public static void start(Activity activity, int requestCode, RemarkListVo remarkListVo) {
		Intent intent = new Intent();
		// The model goes into the shared cache before the activity starts, so getModel can find it
		// once the screen is up.
		MemoryCacheImpl.getInstance().put(REMARK_LIST_VO, remarkListVo);
		intent.setClass(activity, RemarkListActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
	}

	public RemarkListVo getModel() {
		return MemoryCacheImpl.getInstance().get(REMARK_LIST_VO, RemarkListVo.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.remark_list_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}

	private void initViewTitleBar() {
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setTitle("备注信息");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		// Each fragment gets onReceiveOrderUpdated(OrderDetailVo) called by name through
		// BeanUtils.invokeMethod, so the fragments need no shared interface for this.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment item : fragments) {
			BeanUtils.invokeMethod(item, "onReceiveOrderUpdated", orderDetailVo, OrderDetailVo.class);
		}
	}
}
