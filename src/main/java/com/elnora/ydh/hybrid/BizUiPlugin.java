/*
 * Cordova plugin that lets page JavaScript open native screens: the order list, order detail,
 * return order detail, customer and system feedback lists, notice detail, scan out-storage and
 * delivery verification. execute maps each action string to a handler. Each handler reads the key
 * it needs, if any, from the first argument object. It posts the screen's static launcher onto the
 * UI thread, sends success right after posting and returns true. Parse failures are caught,
 * reported with a message for that screen, and return false. An unknown action gets an error and
 * returns false.
 */
package com.elnora.ydh.hybrid;

import android.app.Activity;
import android.content.Context;

import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;
import com.elnora.ydh.corp.OrderOutBundActivity;
import com.elnora.ydh.corp.RetailerFeedBackManagerActivity;
import com.elnora.ydh.corp.StayDeliveryOrderActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 提供UI相关的接口
 */
public class BizUiPlugin extends CordovaPlugin {

	//运行当前插件的环境。
	private Context context;
	

	/** 
	 * @see org.apache.cordova.CordovaPlugin#initialize(org.apache.cordova.CordovaInterface, org.apache.cordova.CordovaWebView)
	 */
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		context = this.cordova.getActivity().getApplicationContext();
	}
	
	/** 
	 * @see org.apache.cordova.CordovaPlugin#execute(java.lang.String, org.json.JSONArray, org.apache.cordova.CallbackContext)
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// An unmatched action falls through to the error branch with result left false.
		boolean result = false;

		if("openOrderList".equals(action)) {
			result = executeOpenOrderList(args,callbackContext);
		}else if("openOrderDetail".equals(action)) {
			result = executeOpenOrderDetail(args,callbackContext);
		}else if("openReturnOrderDetail".equals(action)) {
			result = executeOpenReturnOrderDetail(args,callbackContext);
		}else if("openCustomerFeedbackList".equals(action)) {
			result = executeOpenCustomerFeedbackList(args,callbackContext);
		}else if("openSystemFeedbackList".equals(action)) {
			result = executeOpenSystemFeedbackList(args,callbackContext);
		}else if("openNoticeDetail".equals(action)) {
			result = executeOpenNoticeDetail(args,callbackContext);
		}else if("openScanOutStorage".equals(action)) {
			result = executeOpenScanOutStorage(args,callbackContext);
		}else if("openSendOutVerification".equals(action)) {
			result = executeOpenSendOutVerification(args,callbackContext);
		}
		else {
			callbackContext.error("发生异常，请检查API使用是否正确");
		}
		
		return result;
	}
	
	private boolean executeOpenScanOutStorage(JSONArray args,
			CallbackContext callbackContext) {
		// Reads no argument, so any args value, even an empty array, opens the screen.
		boolean result = false;
		
		try {
			// The launch is posted to the UI thread because Cordova runs execute off it.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					OrderOutBundActivity.toHere(getActivity());
				}
			});
			// Success only means the launch was posted; the screen opens later on the UI thread.
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开扫码出库界面异常");
		}
			
		return result;
	}



	private boolean executeOpenSendOutVerification(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Like the scan screen, this launch needs no values from JavaScript.
					StayDeliveryOrderActivity.toHere(getActivity());
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开发货核验界面异常");
		}
			
		return result;
	}

	private boolean executeOpenSystemFeedbackList(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// The value is read and discarded, so it only matters that the key exists. For args
			// [{}] getInt throws, and the call ends in the error callback and returns false.
			cordovaArgs.getJSONObject(0).getInt("visibility");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FeedbackActivity.toHereFromContext(getActivity());
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开系统反馈列表界面异常");
		}
		return result;
	}



	private boolean executeOpenCustomerFeedbackList(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// As with the system feedback list, a missing visibility key sends the error callback
			// and the screen is not opened.
			cordovaArgs.getJSONObject(0).getInt("visibility");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RetailerFeedBackManagerActivity.toHere(getActivity());
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开客户反馈列表异常");
		}
		return result;
	}

	private boolean executeOpenReturnOrderDetail(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// The order number is final so the anonymous Runnable can capture it.
			final String returnOrderNum = cordovaArgs.getJSONObject(0).getString("returnOrderNum");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CorpSalesReturnOrderDetailActivity.toHere(getActivity(), returnOrderNum);;
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开退单详情界面异常");
		}
		return result;
	}



	private boolean executeOpenNoticeDetail(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// getLong returns a primitive that is boxed into Long for the launcher.
			final Long noticeId = cordovaArgs.getJSONObject(0).getLong("noticeId");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					NoticeDetailActivity.toHereFromContext(getActivity(), noticeId);
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开通知详情界面异常");
		}
		return result;
	}

	private boolean executeOpenOrderDetail(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// A missing orderNum key throws before anything is posted, so no screen opens.
			final String orderNum = cordovaArgs.getJSONObject(0).getString("orderNum");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CorpOrderDetailActivity.start(getActivity(), orderNum);
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开订单详情界面异常");
		}
		return result;
	}

	private boolean executeOpenOrderList(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// No value from JavaScript is used; the order list always opens with the same
					// fixed arguments.
					CorpMainActivity.toHere(getActivity(),true,Integer.valueOf(1));
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("打开订单列表界面异常");
		}
			
		return result;
	}
	
	/**
	 * 此插件执行的时候，所处的环境
	 * @return
	 */
	public Activity getActivity() {
		// Resolves the host activity on each call through the Cordova interface.
		return this.cordova.getActivity();
	}
	
}
