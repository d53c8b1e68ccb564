/*
 * Hosts the registration screen from its layout and finishes with a toast when an
 * AgentYJFActivateAccountEvent arrives on the main thread; AgentActivateYJFAccountActivity posts
 * that event once its return page is reached. isWithEventBus returning true opts this screen into
 * receiving the event.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;

import org.apache.cordova.CallbackContext;

public class AgentDredgeAccountActivity extends BaseNotMainActivity {

    /**
     * Static, so it is shared by all instances and replaced by each start call; getCallbackContext
     * returns whichever context was stored last.
     */
    private static CallbackContext callback;

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
    }

    @Override
    protected void initViewTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("易极付注册");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_dredge_account_activity;
    }

    public static void start(Activity activity, CallbackContext callbackContext) {
        callback = callbackContext;
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), AgentDredgeAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    public void onEventMainThread(AgentYJFActivateAccountEvent event) {
        debug("注册完成！");
        toShowToast("注册完成！");
        finish();
    }

    public CallbackContext getCallbackContext() {
        return callback;
    }

}
