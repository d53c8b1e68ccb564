/*
 * Login screen that hides its action bar in initViews. It ignores the illegal-access-token
 * callback and closes itself once the base class has handled the enter-main event.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class LoginActivity extends IrBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        getSupportActionBar().hide();
    }

    @Override
    public void onReceiveIllegalAccessToken(Intent intent) {
        //不执行任何操作,即登陆页面本身不需要这个功能
    }

    @Override
    protected void onReceiveEnterMain(Intent intent) {
        super.onReceiveEnterMain(intent);
        // finish runs after the base handling, so the login screen leaves the back stack and Back
        // does not return to it.
        finish();
    }

    public static void toHere(Activity source) {
        Intent intent = new Intent();
        intent.setClass(source, LoginActivity.class);
        source.startActivity(intent);
    }
}
