/*
 * Puts a promotion-order load ahead of the default receipt-info load. doInBackground fetches the
 * promotion order for corpCustomerVo2's id through CommodityManager and then runs the parent load.
 * Subclasses therefore have both promotionOrder and receiptInfoItemVo once super.doInBackground()
 * returns.
 */
package com.elnora.ydh.corp.task;

import android.content.Context;

import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class GenerationOfOrderForPromotionTask extends LoadGenerationOfOrderDefaultReceiptInfoTask {
	protected CorpCustomerVo corpCustomerVo2;
	protected PromotionSo promotionOrder;

	public GenerationOfOrderForPromotionTask(Context context,CorpCustomerVo corpCustomerVo) {
		super(context);
		this.corpCustomerVo2 = corpCustomerVo;
	}
	
	/**
	 * 加载优惠促销订单
	 */
	@Override
	protected boolean doInBackground() throws Exception {
		promotionOrder = getCommodityManager()
				.getPromotionOrderFromServerAndCacheOrderForAgentProxy(corpCustomerVo2.getId());
		return super.doInBackground();
	}
	
	
	protected CommodityManager getCommodityManager() {
		return activity.getCommodityManager();
	}
}
