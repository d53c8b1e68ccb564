/*
 * Scan screen that returns a scanned code to a Cordova callback. start saves the plugin's
 * CallbackContext in a static field and then launches this activity. The CordovaScannerFragment
 * reports the code through IAction.onHandleResult, which sends {"text": code} to that callback and
 * closes the screen. start must run before a result arrives, and a later start replaces any
 * earlier callback.
 */
package com.elnora.ydh.hybrid.util.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.hybrid.util.fragment.CordovaScannerFragment;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaScannerActivity extends BaseNotMainActivity implements CordovaScannerFragment.IAction{
    public static final String CODE = "code";
    /**
     * Static so the callback saved in start is still there when the new activity instance handles
     * the result; only one pending callback is held at a time.
     */
    private static CallbackContext callback;

    @Override
    protected CharSequence getTitleDesc() {
        return "扫码";
    }

    public static void start(Activity activity, CallbackContext callbackContext, int requestCode){
        callback = callbackContext;
        IntentUtils.jumpTo(activity,CordovaScannerActivity.class, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cordova_scanner_activity;
    }

    @Override
    public void initViews(){
        super.initViews();
        try{
        	String color = getAppSpManager().getBackgroundColor();
        	getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color))); 	
        	}catch(Exception e){
        		e.printStackTrace();
        	}
    }

    @Override
    public void onHandleResult(CordovaScannerFragment cordovaScannerFragment, String barCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", barCode);
            callback.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure reports an error to the same callback rather than leaving the plugin
            // call unanswered.
            callback.error("扫码异常");
        }
        // Finishes after either success or error, returning to the page that started the scan.
        finish();
    }
}
