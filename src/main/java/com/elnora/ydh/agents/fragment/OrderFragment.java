/*
 * Order-list tab fragment. It adds two header buttons that open the order search and order
 * statistics screens, and it listens on the event bus for new-function notices about orders. A
 * notice with an order entry lights the tab badge. If that entry carries guide images, the
 * fragment shows the guide dialog, reports the view to the server, clears the badge and drops the
 * entry from the stored notice. Subclasses can turn off the inherited list header through
 * isWithSearchButton.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.event.UpdateNewFunctionEvent;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 订单列表标签页的层：列表顶上有"搜索订单"的页头；搜索结果列表等不要页头的子类让 isWithSearchButton 返回 false
 */
public class OrderFragment extends OrderFragmentWithCacheData{
	private RelativeLayout rlOrderHeaderSreach;
	private RelativeLayout rlOrderHeaderStatistics;
	private NewFunctionSo so;
	
	
	@Override
	public void initViews() {
		super.initViews();
		rlOrderHeaderSreach = (RelativeLayout)findViewById(R.id.rlOrderHeaderSreach);
		rlOrderHeaderStatistics = (RelativeLayout)findViewById(R.id.rlOrderHeaderStatistics);
		
		// The handlers are named by string here, so renaming the two onClick methods below needs
		// matching changes to these strings.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlOrderHeaderSreach, "onClickOrderHeaderSreach");
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlOrderHeaderStatistics, "onClickOrderHeaderStatistics");
	}
	
	public void onClickOrderHeaderSreach(View v){
		Jumper.startAgentOrderSearchStatisticsActivity(getActivity());
	}
	public void onClickOrderHeaderStatistics(View v){
		Jumper.startAgentOrderStatisticsActivity(getActivity());
	}
	

	
	@Override
	public int getLayoutId() {
		return R.layout.order_fragment_search_statistics_layout;
	}
	
	@Override
	protected boolean isWithEventBus() {
		// Opts into the event bus, which is what delivers UpdateNewFunctionEvent to
		// onEventMainThread below.
		return true;
	}
	
	//新功能提示相关
	public void onEventMainThread(UpdateNewFunctionEvent event) {
		NewFunctionSo so = event.getData();
		// The field and the parameter refer to the same object, so the setAppoOrder(null) below
		// also clears the event's own data.
		this.so = so;
		updateOrderNewFunctionView(so);
	}
	private void updateOrderNewFunctionView(NewFunctionSo so) {
		// A null notice, or one without an order entry, changes nothing. With an entry the badge
		// is switched on, and it is switched back off only in the guide-images branch, after the
		// dialog is shown and the task is started with the entry id and 4.
		if (so!=null && so.getAppoOrder()!=null) {
			getMainActivity().updateViewNewFunctionOrder(true);
			
			//更新
			if (so.getAppoOrder().getGuideImgs() != null) {
				NewFunctionDialogFragment.show(getFragmentManager(), so.getAppoOrder().getGuideImgs());
				
				//更新，告诉服务器，我已查看
			    executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), so.getAppoOrder().getId(), 4), new Void[0]);
			    
			    //已查看，去掉tab小红点
			    if (this.so!=null) {
			    	getMainActivity().updateViewNewFunctionOrder(false); 
			    	// After this, a repeated call with the same notice fails the getAppoOrder()
			    	// check and does nothing.
			    	this.so.setAppoOrder(null);
				}
			}
			
			
		}
	}
	
	
	public MainActivity getMainActivity(){
		// Unchecked cast: the host must be a MainActivity or this throws ClassCastException.
		MainActivity activity = (MainActivity) getActivity();
		return activity;
	}
	
	
	@Override
	protected void initViewListHeader() {
		if (isWithSearchButton()) {
			super.initViewListHeader();
		}
	}

	/** 是否显示搜索订单的页头 */
	protected boolean isWithSearchButton() {
		return true;
	}
}
