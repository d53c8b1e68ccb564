/*
 * Cordova plugin whose single action, setVisibility, lets page JavaScript show or hide the host
 * screen's tab bar. The handler reads an integer from the first argument object and posts a call
 * to CorpMainActivity.setTabVisibility on the UI thread. It reports success right after posting
 * and reports parse failures as errors.
 */
package com.elnora.ydh.hybrid;

import android.app.Activity;
import android.content.Context;

import com.elnora.ydh.corp.CorpMainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class BizTabPlugin extends CordovaPlugin {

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
		boolean result = false;

		if("setVisibility".equals(action)) {
			result = executeSetVisibility(args,callbackContext);
		}else {
			// Any other action gets an error and returns false, which Cordova treats as not
			// handled.
			callbackContext.error("发生异常，请检查API使用是否正确");
		}
		
		return result;
	}
	
	private boolean executeSetVisibility(JSONArray args,
			CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// Throws JSONException if args[0] or its visibility key is missing, and the catch
			// turns that into an error callback.
			final int visibility = cordovaArgs.getJSONObject(0).getInt("visibility");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The host activity must be CorpMainActivity. This cast runs on the UI thread,
					// outside the try below.
					CorpMainActivity corpMainActivity = (CorpMainActivity) getActivity();
					corpMainActivity.setTabVisibility(visibility);
				}
			});
			// Success is sent before the posted runnable has changed the tabs.
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("隐藏/显示标签异常");
		}
		return result;
	}
	
	/**
	 * 此插件执行的时候，所处的环境
	 * @return
	 */
	public Activity getActivity() {
		return this.cordova.getActivity();
	}
	
}
