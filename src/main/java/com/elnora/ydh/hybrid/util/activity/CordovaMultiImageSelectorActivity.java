/*
 * Bridges a Cordova plugin to the multi-image picker. start stores the result handler and the
 * Cordova callback in static fields and opens this activity, which immediately opens the picker
 * with the requested mode and limit. When the picker returns, any selected paths go to the handler
 * with the stored callback, and this activity always finishes.
 */
package com.elnora.ydh.hybrid.util.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.cordova.CallbackContext;

/**
 * 给 Cordova 插件选择图片：打开图片选择器，选好的图片路径交给 OnHandleResult，然后关闭
 */
public class CordovaMultiImageSelectorActivity extends Activity {

    /**
     * Request code that ties the picker's result back to this activity.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final String MULTIPLE = "multiple";
    private static final String MAX = "max";

    /**
     * 静态保存，start 在界面创建前交过来；每次 start 覆盖上一次
     */
    private static OnHandleResult onHandleResult;
    /**
     * Passed back unchanged to OnHandleResult, so the handler can answer the plugin call that
     * started the selection.
     */
    private static CallbackContext callbackContext;

    /**
     * The statics are set before startActivity, so onActivityResult later sees this call's handler
     * and callback, replacing those of any earlier call.
     */
    public static void start(FragmentActivity activity, OnHandleResult handleResult, CallbackContext callback, boolean multiple, int max) {
        onHandleResult = handleResult;
        callbackContext = callback;
        Intent intent = new Intent(activity, CordovaMultiImageSelectorActivity.class);
        intent.putExtra(MULTIPLE, multiple);
        intent.putExtra(MAX, max);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state the picker is already open, so it is not started a
        // second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // Defaults to at most 9 images when MAX is missing from the intent.
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, getIntent().getIntExtra(MAX, 9));
            // Multi mode unless MULTIPLE is passed as false.
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, getIntent().getBooleanExtra(MULTIPLE, true)
                    ? MultiImageSelectorActivity.MODE_MULTI : MultiImageSelectorActivity.MODE_SINGLE);
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code, or no data all skip the handler.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (resultList != null && onHandleResult != null) {
                // The list is passed as the picker returned it, in its EXTRA_RESULT order.
                onHandleResult.onHandleResult(callbackContext, resultList);
            }
        }
        // Finishes whatever the result, so this activity never stays on screen.
        finish();
    }

    public interface OnHandleResult {
        void onHandleResult(CallbackContext callbackContext, ArrayList<String> resultList);
    }
}
