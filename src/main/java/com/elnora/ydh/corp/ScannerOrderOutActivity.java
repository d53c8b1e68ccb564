/*
 * Supplies only a title and a layout resource to the base activity; `toHere` starts it as a plain
 * activity, with no result expected back.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

/**
 * 扫码出库
 */
public class ScannerOrderOutActivity extends BaseNotMainActivity {


    @Override
    protected CharSequence getTitleDesc() {
        return "扫码出库";
    }

    @Override
    public int getLayoutId() {
        return R.layout.scanner_order_out_activity;
    }

    public static void toHere(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ScannerOrderOutActivity.class);
        activity.startActivity(intent);
    }

}
