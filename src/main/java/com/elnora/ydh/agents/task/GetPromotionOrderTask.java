/*
 * An abstract base task that asks the commodity manager for a customer's promotion order and keeps
 * the result in promotionOrder for subclasses to read.
 */
package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

/**
 * 获取这个是否是促销活动订单，如果是的话 属性 promotionOrder != null 
 */
public abstract class GetPromotionOrderTask extends BaseTask {
	
	protected PromotionSo promotionOrder;
	
	private Long customerId;
	
	/**
	 * Leaves customerId null, and that null is what gets passed to the manager.
	 */
	public GetPromotionOrderTask(IrBaseActivity activity) {
		super(activity);
	}
	
	public GetPromotionOrderTask(IrBaseActivity activity, Long customerId) {
		super(activity);
		this.customerId = customerId;
	}

	@Override
	protected boolean doInBackground() throws Exception {
		promotionOrder = getCommodityManager().getPromotionOrderFromServerAndCacheOrderForAgentProxy(customerId);
		
		return true;
	}
}
