/*
 * Hosts CordovaHomeFragment from its layout and ties the action bar's home button to web history:
 * it steps back one page when the web view can, and otherwise finishes the screen. start opens
 * this activity from another one.
 */
package com.elnora.ydh.hybrid.fragment.test;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

public class CordovaHomeActivity extends BaseNotMainActivity{

    private CordovaHomeFragment cordovaHomeFragment;

    @Override
    public void initViews() {
        super.initViews();
        cordovaHomeFragment = (CordovaHomeFragment)findFragmentById(R.id.cordova_home_fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cordova_home_activity_layout;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CordovaHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Checked on every press, so the home button walks back through each loaded page
            // before it closes the screen.
            if (cordovaHomeFragment.getCordovaWebView().canGoBack()){
                cordovaHomeFragment.getCordovaWebView().backHistory();
            } else {
                this.getActivity().finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
