/*
 * Prepares a new order from the shopping cart. In the background it fetches the freight template
 * for the selected receipt info. Then, on the UI thread, it converts the cart items, builds an
 * order form, caches it and opens the order-creation screen. The caller must set
 * listShoppingCartItem before the task runs. receiptInfoItemVo, promotionOrder, activity and the
 * user manager come from the parent task.
 */
package com.elnora.ydh.agents.task;

import android.content.Context;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.CreateOrderActivity;
import com.elnora.ydh.agents.convert.ShoppingCartItemVoToCommodityListItemVo;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.o.vo.AgentFreightTemplateVo;
import com.elnora.ydh.agents.o.vo.CommodityListItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderTask extends BasePlaceOrderTask {

	public List<ShoppingCartItemVo> listShoppingCartItem;
	private AgentFreightTemplateVo agentFreightTemplateVo;
	
	public CreateOrderTask(Context context) {
		super(context);
	}
	
	@Override
	protected boolean doInBackground() throws Exception {
		// Runs the parent's background work first and only then reads receiptInfoItemVo. When
		// receiptInfoItemVo is null, the freight template stays null and CreateOrderActivity
		// receives null.
		super.doInBackground();
		
		if (receiptInfoItemVo != null) {
			agentFreightTemplateVo = getAppManager().getAgentFreightTemplate(receiptInfoItemVo.getId());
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
				ArrayList<CommodityListItemVo> listCommodityListItemVo = new ShoppingCartItemVoToCommodityListItemVo().convertToList(listShoppingCartItem);
				// If conversion yields an empty list, only the toast is shown: no order form is
				// cached and no screen opens.
				if (CollectionUtils.isEmpty(listCommodityListItemVo)) {
					toShowToast("购物车是空的");
				} else {
					CommodityListVo commodityListVo = new CommodityListVo();
					commodityListVo.setListCommodityListItemVo(listCommodityListItemVo);
			        UserVo userVo = getUserManager().findUser();
			        // Builds the form from the current user, the converted items, the receipt info
			        // and any promotion order. It is cached under the key orderFormVo before the
			        // order screen opens, so a reader must use that exact key.
			        OrderFormVo orderFormVo = OrderFormVo.getInstance(userVo, commodityListVo, receiptInfoItemVo, promotionOrder);
			        // 订单缓存
			        CacheManager.getInstance(activity).put("orderFormVo", orderFormVo);
			        
			        CreateOrderActivity.toHere(activity, RequestCodeType.CREATE_ORDER, agentFreightTemplateVo);
				}
			}
		});
	}
}
