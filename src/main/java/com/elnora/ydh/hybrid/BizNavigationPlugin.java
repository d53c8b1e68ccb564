/*
 * Cordova plugin that lets page JavaScript control the native navigation bar: its title,
 * visibility, stored background colour and a right-hand menu. execute sends each action string to
 * a handler. Each handler reads its values from the first argument object and hands the UI work to
 * another thread. It then reports through callbackContext and returns true once parsing succeeds.
 * Parse errors are caught, reported with a message for that action, and return false. An unknown
 * action gets an error and returns false.
 */
package com.elnora.ydh.hybrid;

import android.app.Activity;
import android.content.Context;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.hybrid.util.impl.HybridMenuInterface;
import com.elnora.ydh.hybrid.vo.MenuItemListVo;
import com.elnora.ydh.hybrid.vo.MenuItemVo;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类功能描述：导航条
 */
public class BizNavigationPlugin extends CordovaPlugin {

	//运行当前插件的环境。
	private Context context;
	

	/** 
	 * @see org.apache.cordova.CordovaPlugin#initialize(org.apache.cordova.CordovaInterface, org.apache.cordova.CordovaWebView)
	 */
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		// Cordova sets the cordova field before it calls initialize. The application context is
		// kept because it outlives the activity and is used for the preference store.
		context = this.cordova.getActivity().getApplicationContext();
	}
	
	/** 
	 * @see org.apache.cordova.CordovaPlugin#execute(java.lang.String, org.json.JSONArray, org.apache.cordova.CallbackContext)
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// Returning false tells Cordova the action was not handled.
		boolean result = false;
		
		if ("setTitle".equals(action)) {
			result = executeSetTitle(args,callbackContext);
		}else if("setVisibility".equals(action)) {
			result = executeSetNavigationVisibility(args,callbackContext);
		}else if("setBackgroundColor".equals(action)) {
			result = executeSetBackgroundColor(args,callbackContext);
		}else if("setMenu".equals(action)) {
			result = executeSetMenu(args,callbackContext);
		}else {
			callbackContext.error("发生异常，请检查API使用是否正确");
		}
		return result;
	}
	
	private boolean executeSetMenu(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// Expects args[0] shaped as {backgroundColor, items:[{id, iconId, text}]}. A missing
			// key throws JSONException, which the catch turns into an error callback.
			String backgroundColor = cordovaArgs.getJSONObject(0).getString("backgroundColor");
			JSONArray itemArray = cordovaArgs.getJSONObject(0).getJSONArray("items");
			
			final MenuItemListVo listVo = new MenuItemListVo();
			listVo.setBackgroundColor(backgroundColor);
			HashMap<String, MenuItemVo> map = new HashMap<String, MenuItemVo>();
			
			for (int i = 0; i < itemArray.length(); i++) {
				MenuItemVo item = new MenuItemVo();
				JSONObject jsonObject = itemArray.getJSONObject(i);
				String id = jsonObject.getString("id");
				String iconId = jsonObject.getString("iconId");
				String text = jsonObject.getString("text");
				item.setId(id);
				item.setIconId(iconId);
				item.setText(text);
				// Items are keyed by iconId, so for two items with iconId "a" only the second
				// stays in the map.
				map.put(iconId, item);
			}
			listVo.setMap(map);

			// The menu is handed to the activity on a Cordova pool thread, not the UI thread. It
			// passes callbackContext along so the activity reports the result. The host activity
			// must implement HybridMenuInterface, and a cast failure there happens outside this
			// try.
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					HybridMenuInterface hybridMenuInterface = (HybridMenuInterface)  getActivity();
					hybridMenuInterface.setMenu(callbackContext, listVo);
				}
			});
			
			
			// Returns true before setMenu has run; success or error is left to the activity.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("设置导航栏右侧多个按钮异常");
		}
		return result;
	}

	private boolean executeSetBackgroundColor(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			final String color = cordovaArgs.getJSONObject(0).getString("color");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The colour is stored through AppSpDao rather than applied to a view here.
					AppSpDao.getInstance(context).setBackgroundColor(color);
				}
			});
			// Success is sent right after posting, before the runnable has stored the colour.
			callbackContext.success();
			
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("设置导航栏颜色异常");
		}
		return result;
	}

	private boolean executeSetNavigationVisibility(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// A visibility of 0 hides the bar and any other value shows it; for example 1 or 8
			// both show.
			final int visibility = cordovaArgs.getJSONObject(0).getInt("visibility");
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The isShowing checks skip the call when the bar is already in the wanted
					// state.
					if (visibility == 0) {
						//隐藏headbar
						if(getActivity().getActionBar().isShowing()) {
							getActivity().getActionBar().hide();
						}
						
					}else {
						//展示headbar
						if(!getActivity().getActionBar().isShowing()) {
							getActivity().getActionBar().show();
						}
						
					}
				}
			});
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("设置标题异常");
		}
		return result;
	}

	private boolean executeSetTitle(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			final String title = cordovaArgs.getJSONObject(0).getString("title");
			// An empty or blank title makes no UI change and sends no callback, yet the method
			// still returns true.
			if(StringUtils.hasText(title)) {
				cordova.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getActivity().getActionBar().setTitle(title);
					}
				});
				callbackContext.success();
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("设置标题异常");
		}
		return result;
	}
	
	/**
	 * 此插件执行的时候，所处的环境
	 * @return
	 */
	public Activity getActivity() {
		// Returns the Cordova host activity each time rather than caching it.
		return this.cordova.getActivity();
	}
	
}
