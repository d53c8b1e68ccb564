/*
 * Adapts the trial explanation screen for accounts that may be agents or corporations. Login uses
 * loginExperienceVersion, and on success the industry type is cached before the inherited success
 * path calls this class's jumpToMain. jumpToMain picks the agent or corp main screen from the
 * cached user and closes the page itself, since the enter-main broadcast no longer does.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

import com.elnora.ydh.agents.o.vo.UserVo;

public class ExperienceExplainActivityWithCorp extends ExperienceExplainActivityWithAgent {

    @Override
    protected void jumpToMain() {
        // The work is posted to the UI thread. If the cached user is neither agent nor corp,
        // nothing starts and the page stays open.
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                UserVo userVo = getUserManager().getUserVoFromCache();
                if (userVo.isAccountAgent()) {
                    Jumper.startCordovaAgentMainActivity(getActivity(), null);
                    sendLocalBroadcastEnterMain();
                    finish();
                } else if (userVo.isAccountCorp()) {
                    jumpToCorpMainActivity();
                    sendLocalBroadcastEnterMain();
                    finish();
                }
            }
        });
    }

    @Override
    protected ExperienceTask getExperienceTask() {
        return new ExperienceTaskWithCorp();
    }

    protected class ExperienceTaskWithCorp extends ExperienceTask {
        private UserVo userVo;

        @Override
        protected boolean doInBackground() throws Exception {
            userVo = getUserManager().loginExperienceVersion(getType(), getTypeIndustry());
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // The industry type is cached before super.onSuccessAction, which calls the overridden
            // jumpToMain that opens the next screen.
            getUserManager().setCacheExperienceType(getTypeIndustry());
            super.onSuccessAction();
        }

    }

    @Override
    protected void onReceiveEnterMain(Intent intent) {
        // 不调用父类实现，收到广播时不关闭页面
    }
}
