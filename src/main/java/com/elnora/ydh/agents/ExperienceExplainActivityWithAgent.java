/*
 * Shows an explanation screen for trial mode: three icon-and-text rows built from AppHelper
 * summaries, plus a button that enters trial mode. The click stores mode 2. It then either jumps
 * straight to the main screen, when a local trial login exists for the cached type and industry
 * type, or runs a background login task whose success makes the same jump. Type and industry type
 * come from the launching intent's extras through the extras cache. Subclasses replace the login
 * task and the jump by overriding getExperienceTask and jumpToMain.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.UserVo;

public class ExperienceExplainActivityWithAgent extends IrBaseActivity {


    /**
     * Bound in initViewExperience; a click on it starts the trial flow in onClickExperience.
     */
    private Button experience;

    @Override
    public void afterViews() {
        super.afterViews();
    }

    /**
     * Unlike onClickExperience, this stores no mode and runs no login; it only hands off to
     * jumpToMainActivityAgentAndFinish.
     */
    protected void btnExperience(View v) {
        jumpToMainActivityAgentAndFinish();
    }

    /**
     * Intent extra keys, copied into the cache in initExtras and read back as Integer by getType
     * and getTypeIndustry.
     */
    public static final String TYPE = "type";
    public static final String TYPE_INDUSTRY = "typeIndustry";

    @Override
    public int getLayoutId() {
        return R.layout.experience_explain_activity;
    }

    private LinearLayout container;

    @Override
    public void initViews() {
        super.initViews();
        initViewActionBar();
        // Rows are appended in a fixed order (update, registration, content), each pairing a
        // drawable with one summary string.
        container = findViewByIdExist(R.id.container);

        container.addView(getItemView(new ExperienceExplainItemVo(R.drawable.ic_toupdate, AppHelper
                .getExperienceSummarize1(getActivity()))));

        container.addView(getItemView(new ExperienceExplainItemVo(R.drawable.ic_registration, AppHelper
                .getExperienceSummarize2(getActivity()))));

        container.addView(getItemView(new ExperienceExplainItemVo(R.drawable.ic_content, AppHelper
                .getExperienceSummarize3(getActivity()))));

        initViewExperience();
    }

    private void initViewExperience() {
        experience = findViewByIdExist(R.id.experience);
        experience.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickExperience();
            }
        });
    }

    protected void onClickExperience() {
        // The mode is stored before either branch runs, so both the direct jump and the login task
        // proceed with mode 2 already set.
        setModeExperience();
        onEvent(new Runnable() {
            @Override
            public void run() {
                // 本地已有体验版登录信息时直接跳转，否则先登录
                if (isLoginedTodayBefore()) {
                    jumpToMain();
                } else {
                    // The task comes from the overridable factory, so a subclass swaps in its own
                    // login without changing this flow.
                    executeTask(true, getExperienceTask());
                }
            }
        }, "onClickExperience");

    }

    /**
     * Only checks that a local trial login for the current type pair returns a user; a null result
     * sends the click down the login-task path.
     */
    private boolean isLoginedTodayBefore() {
        UserVo userVo = getUserManager().loginExperienceVersionLocal(getType(), getTypeIndustry());
        return userVo != null;
    }

    protected ExperienceTask getExperienceTask() {
        return new ExperienceTask();
    }

    /**
     * Mode 2 marks trial use here; FaseterPaySettingActivity treats any mode other than 1 as
     * trial.
     */
    private void setModeExperience() {
        getAppSpManager().setMode(2);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Both extras are cached so that getType and getTypeIndustry can read them later from the
        // task and the local login check.
        setExtrasCache(ExperienceExplainActivityWithAgent.TYPE);
        setExtrasCache(ExperienceExplainActivityWithAgent.TYPE_INDUSTRY);

    }

    protected Integer getTypeIndustry() {
        return getCache(ExperienceExplainActivityWithAgent.TYPE_INDUSTRY);
    }

    protected Integer getType() {
        return getCache(ExperienceExplainActivityWithAgent.TYPE);
    }

    /**
     * Logs in with null credentials and the fixed token "try_token" for the cached type pair;
     * getActionRes supplies the progress label and success leads to jumpToMain.
     */
    protected class ExperienceTask extends BaseActivityWithTaskCache.BaseActionTask {

        @Override
        protected boolean doInBackground() throws Exception {
            getUserManager().login(null, null, "try_token", getType(), getTypeIndustry());
            return true;
        }

        @Override
        protected int getActionRes() {
            return R.string.experience_login;
        }

        @Override
        protected void onSuccessAction() {
            jumpToMain();
        }

    }

    /**
     * The enter-main local broadcast is sent after the main activity starts; this class finishes
     * itself when that broadcast arrives in onReceiveEnterMain.
     */
    protected void jumpToMain() {
        Jumper.startMainActivity(getActivity(), null);
        sendLocalBroadcastEnterMain();
    }

    @Override
    protected void onReceiveEnterMain(Intent intent) {
        super.onReceiveEnterMain(intent);
        finish();
    }

    /**
     * Inflates with no parent, so each row gets its layout params only when the caller adds it to
     * the container.
     */
    private View getItemView(ExperienceExplainItemVo chooseRoleVo) {
        View item = getLayoutInflater().inflate(R.layout.experience_explain_item, null);

        ImageView icon = (ImageView) item.findViewById(R.id.icon);
        icon.setImageResource(chooseRoleVo.icon);

        TextView desc = (TextView) item.findViewById(R.id.desc);
        ViewUtils.setText(desc, chooseRoleVo.desc);

        return item;
    }

    private void initViewActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("体验说明");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Holds one row's drawable resource id and text, read directly by getItemView.
     */
    private class ExperienceExplainItemVo {
        private int icon;

        private String desc;

        public ExperienceExplainItemVo(int icon, String desc) {
            super();
            this.icon = icon;
            this.desc = desc;
        }

    }
}
