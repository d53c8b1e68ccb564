/*
 * Order detail screen for the company side. Its current order number comes from a cached
 * CorpOrderDetailVo when that object holds one, otherwise from the parent. Callers open it with
 * start or toHere; toHere can also pass a detail object. Push messages about order details or
 * payments all end in updateOrderDetail. That method reloads this screen when the message names
 * the shown order, opens a detail screen for the other order otherwise, and in both cases stops
 * the broadcast.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.BaseOrderDetailActivity;
import com.elnora.ydh.agents.OrderDetailActivityWithUpdated;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.io.Serializable;
import java.util.HashMap;

import org.springframework.util.StringUtils;

/**
 * 企业的订单详情
 * 
 */
public class CorpOrderDetailActivity extends OrderDetailActivityWithUpdated {

    public static final String CORP_ORDER_DETAIL_VO = "corpOrderDetailVo";


    /**
     * Starts from any Context with only the orderNum extra. Unlike toHere, it neither passes a
     * detail object nor records the order as the one currently handled.
     */
    public static void start(Context context, String orderNum) {
        HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
        extras.put("orderNum", orderNum);

        IntentUtils.startActivityFromContext(context, CorpOrderDetailActivity.class, extras);

    }
    @Override
    public int getLayoutId() {
        return R.layout.corp_order_detail_activity;
    }
    
    
    public CorpOrderDetailVo getCorpOrderDetailVo() {
    	return (CorpOrderDetailVo) getCache(CORP_ORDER_DETAIL_VO);
    }
    
    
    /**
     * Uses the detail object's number only when StringUtils.hasText accepts it, which rejects
     * null, empty and whitespace-only strings. For example, "  " falls through to
     * super.getOrderNum(). Any exception while reading the number is printed and also leads to the
     * fallback.
     */
    @Override
    public String getOrderNum() {
        
        try {
        	
			CorpOrderDetailVo corpOrderDetailVo = getCorpOrderDetailVo();
            if (corpOrderDetailVo != null) {
            	String orderNum = corpOrderDetailVo.getOrderNum();
                if (StringUtils.hasText(orderNum)) {
                    return orderNum;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getOrderNum();
    }
    
    
    
	public static void toHere(Activity activity, String orderNum) {
		toHere(activity, orderNum, null);
	}
	
	/**
	 * Extra names and values are paired by position. The detail object may be null, as the
	 * two-argument overload passes.
	 */
	public static void toHere(Activity activity, String orderNum, CorpOrderDetailVo corpOrderDetailVo) {

		IntentUtils.jumpTo(activity, CorpOrderDetailActivity.class,
				new String[] { "orderNum", CORP_ORDER_DETAIL_VO },
				new Serializable[] { orderNum, corpOrderDetailVo });

		// After the jump is requested, the app context records this order number as the one
		// currently being handled.
		AppHelper.getAppContext(activity).setCurrentHandleOrderNum(orderNum);
	}
    
    
    @Override
	protected void onReceiveOrderDetailMessage(BroadcastReceiver broadcastReceiver,
			Context context, PushVo message) {
		super.onReceiveOrderDetailMessage(broadcastReceiver, context, message);
		
		// The business id carried by the push message is the order number it refers to.
		String orderNum = message.getCustomContentNotNull().getBusinessIdNotNull();
		
		updateOrderDetail(broadcastReceiver, context, orderNum);

	}
    
    @Override
    protected void onOrderDetailMessageShow(BroadcastReceiver remoteReceiver,
    		Context context, Intent intent) {
    	super.onOrderDetailMessageShow(remoteReceiver, context, intent);
    	
    	// 重新加载订单号
    	PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
    	// The push payload is read from the intent's "message" extra, and its business id is then
    	// compared with the shown order.
    	String orderNum = message.getCustomContentNotNull().getBusinessIdNotNull();
    	
    	updateOrderDetail(remoteReceiver, context, orderNum);
    	
    }
    
    @Override
    protected void onOrderPaymentMessageShow(BroadcastReceiver remoteReceiver, Context context, Intent intent) {
    	super.onOrderPaymentMessageShow(remoteReceiver, context, intent);
    	
    	// 重新加载订单号
    	PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
    	String orderNum = message.getCustomContentNotNull().getBusinessIdNotNull();
    	
    	updateOrderDetail(remoteReceiver, context, orderNum);
    	
    }
    
    
    /**
     * 处理订单详情推送消息
     * 
     * @param broadcastReceiver
     * @param context
     * @param businessId
     */
    private void updateOrderDetail(BroadcastReceiver broadcastReceiver,
			Context context, String businessId) {
        try {
        	
            // Example: while order A is shown, a message for A reloads this screen with
            // LoadDataTask(A), and a message for B starts a detail screen for B. In both cases
            // abortBroadcast keeps the ordered broadcast from reaching lower-priority receivers.
            String orderNum = getOrderNum();
            if (orderNum.equals(businessId)) {
                debug("订单号相同，开始加载数据");

                executeTask(new BaseOrderDetailActivity.LoadDataTask(businessId));
                
                // 停止事件
                broadcastReceiver.abortBroadcast(); // 停止发送

            } else {
                debug("订单号不相同");
                
                // 重新触发跳转事件
                start(context, businessId);
                
                broadcastReceiver.abortBroadcast(); // 停止发送
            }
        } catch (Exception e) {
            // Any exception, such as a null current order number reaching equals, is printed. The
            // rest of the branch is skipped, including abortBroadcast.
            e.printStackTrace();
        }
    }
    
    
    
    
    
}
