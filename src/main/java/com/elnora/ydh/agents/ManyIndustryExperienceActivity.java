/*
 * Shows an industry selection screen with a fixed title, built from its layout. The two launchers
 * differ only in whether an accountType extra is attached. initExtras copies that extra into the
 * base cache and getAccountType reads it back. When the screen is opened through start, no
 * accountType extra is set.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class ManyIndustryExperienceActivity extends BaseNotMainActivity {
    public static final String ACCOUNT_TYPE = "accountType";

    @Override
    protected CharSequence getTitleDesc() {
        return "请选择您的行业";
    }

    @Override
    public int getLayoutId() {
        return R.layout.many_industry_experience_activity;
    }

    public static void start(FragmentActivity fragmentActivity) {
        Intent intent = new Intent();
        intent.setClass(fragmentActivity, ManyIndustryExperienceActivity.class);
        fragmentActivity.startActivity(intent);
    }

    public static void toHere(FragmentActivity fragmentActivity, Integer accountType) {
        Intent intent = new Intent();
        intent.setClass(fragmentActivity, ManyIndustryExperienceActivity.class);
        intent.putExtra(ACCOUNT_TYPE, accountType);
        fragmentActivity.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Runs in initExtras so the cache holds the extra before getAccountType is called.
        setExtrasCache(ACCOUNT_TYPE);

    }

    public Integer getAccountType() {
        return (Integer) getCache(ACCOUNT_TYPE);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

}
