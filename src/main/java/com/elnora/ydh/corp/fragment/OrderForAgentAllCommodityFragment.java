/*
 * Ties the base agent-order goods list to the customer chosen in the host
 * CorpCommodityPickActivity, so every goods request carries that customer's id. It also turns on
 * the event bus so that cart updates redraw the visible items.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.CorpCommodityPickActivity;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class OrderForAgentAllCommodityFragment extends OrderForAgentBaseCommodityFragment{

	
	public CorpCommodityPickActivity getCorpCommodityPickActivity(){
		return (CorpCommodityPickActivity)getActivity();
	}
	
	@Override
	public void initViews() {
		super.initViews();
	}
	@Override
	public void afterViews() {
		super.afterViews();
	}
	/**
	 * 获取当前的客户VO
	 */
	 public CorpCustomerVo getCopCustomerVo(){
		 // When the activity holds no customer, an empty CorpCustomerVo is returned, so
		 // getCustomerId reads its id instead of failing on null.
		 return getCorpCommodityPickActivity().getCorpCustomerVo() !=null?getCorpCommodityPickActivity().getCorpCustomerVo():new CorpCustomerVo();
	 }
	 /**
	  * 接收购物车更新事件
	  */
	   public void onEventMainThread(OrderForAgentShoppingCartUpdateEvent event) {
           debug("收到购物车更新事件,刷新当前界面!!!!");
           notifyDataSetChanged();
       }
	   
	   @Override
	   protected boolean isWithEventBus() {
	       return true;
	   }
	   @Override
	   public Long getCustomerId() {
		   return getCopCustomerVo().getId();
	   }
}
