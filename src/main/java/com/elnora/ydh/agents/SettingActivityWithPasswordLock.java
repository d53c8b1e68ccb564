/*
 * Adds the password-lock status to the settings screen. After each base view update and after each
 * lock-password broadcast, it sets tvLockState on the UI thread to one of three labels. No stored
 * password gives 未设置; a stored password gives 已启用 or 未启用, depending on whether the lock is
 * enabled.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

import org.springframework.util.StringUtils;

public class SettingActivityWithPasswordLock extends SettingActivityWithChangeAccount {

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void toUpdateView() {
        super.toUpdateView();
        toUpdateViewPasswordlock();
    }

    private void toUpdateViewPasswordlock() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // hasText treats a null, empty or whitespace-only password as not set, so the
                // enabled flag is only read when real text is stored.
                if (StringUtils.hasText(getUserManager().getLockPassword())) {
                    boolean lockEnable = getUserManager().isLockEnable();
                    if(lockEnable){
                        debug("已启用密码锁，则显示已启用");
                        tvLockState.setText("已启用");
                    }else{
                        debug("未启用密码锁，则显示未启用");
                        tvLockState.setText("未启用");
                    }
                }else{
                    debug("未设置密码锁密码，显示未设置");
                    tvLockState.setText("未设置");
                }
            }

        });
    }

    @Override
    public void onReceiveLockpasswordUpdated(Intent intent) {
        super.onReceiveLockpasswordUpdated(intent);
        toUpdateViewPasswordlock();
    }

}
