/*
 * Prepares a corporate customer's order in the background and then opens the order screen.
 * doInBackground first runs the inherited loads: the promotion order, then the default receipt
 * info. It then fetches the customer detail and, if receipt info exists, that receipt info's
 * freight template. onSuccess runs on the UI thread. It converts listShoppingCartItem to commodity
 * items, builds an OrderFormVo, puts it in CacheManager under "orderFormVo" and starts
 * GenerationOrderActivity with the freight template.
 */
package com.elnora.ydh.corp.task;

import android.content.Context;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.convert.ShoppingCartItemVoToCommodityListItemVo;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.o.vo.AgentFreightTemplateVo;
import com.elnora.ydh.agents.o.vo.CommodityListItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.GenerationOrderActivity;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderFormCorpTask extends GenerationOfOrderForPromotionTask {

	private AgentFreightTemplateVo agentFreightTemplateVo;	//运费模版
	/**
	 * Must be set by the caller before the task runs; onSuccess turns it into the order's
	 * commodity list.
	 */
	public List <ShoppingCartItemVo>listShoppingCartItem;
	private CreateCorpCustomerVo corpCustomerDetailVo;

	public CreateOrderFormCorpTask(Context context,
			CorpCustomerVo corpCustomerVo) {
		super(context,corpCustomerVo);
		// Needed because the parent receipt-info load reads mCorpCustomerVo, which the parent
		// constructors do not assign.
		this.mCorpCustomerVo = corpCustomerVo;
	}

	@Override
	protected boolean doInBackground() throws Exception {
		super.doInBackground();
		corpCustomerDetailVo = getAppManager().getCorpCustomerDetail(mCorpCustomerVo.getId(),null,false);
		
		// 加载运费模版
		if (receiptInfoItemVo != null) {
			agentFreightTemplateVo = getAppManager()
					.getAgentFreightTemplate(
							receiptInfoItemVo.getId());
		}
		return true;
	}
	
	protected AppManager getAppManager() {
		return activity.getAppManager();
	}
	
	@Override
	protected void onSuccess() {
		activity.runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ArrayList<CommodityListItemVo> listCommodityItemVo = new ShoppingCartItemVoToCommodityListItemVo().convertToList(listShoppingCartItem) ;
				// An empty converted list only shows the cart-is-empty toast; no order form is
				// built and no screen is opened.
				if (CollectionUtils.isEmpty(listCommodityItemVo)) {
					toShowToast("购物车是空的");
				} else {

					CommodityListVo commodityListVo = new CommodityListVo();
					commodityListVo.setListCommodityListItemVo(listCommodityItemVo);

					SystemConfigVo systemConfig = getAppManager()
							.getSystemConfig();

					OrderFormVo orderFormVo = OrderFormVo.getInstanceForCorp(
							corpCustomerDetailVo, commodityListVo,
							receiptInfoItemVo, promotionOrder,
							systemConfig);

					CacheManager cacheManager = CacheManager
							.getInstance(activity);
					// The order form is handed over through the cache under this key, while the
					// freight template is passed as a navigation argument.
					cacheManager.put("orderFormVo", orderFormVo);

					GenerationOrderActivity.toHere(activity,
							RequestCodeType.CREATE_ORDER,
							agentFreightTemplateVo);
				}
			}
		});
	}
}
