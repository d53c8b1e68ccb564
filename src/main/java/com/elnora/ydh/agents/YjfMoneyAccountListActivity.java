/*
 * Shows an account selection screen for a MoneyAccountTypeListDataVo given by the caller. start
 * puts the object into the intent extras, and initExtras copies that extra into the cache.
 * getMoneyAccountTypeListDataVo reads the object back from the cache, so it only returns it after
 * initExtras has run.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.MoneyAccountTypeListDataVo;

/**
 * 账户选择
 */
public class YjfMoneyAccountListActivity extends BaseNotMainActivity {


    private static final String MONEY_ACCOUNT_TYPE_LIST_DATA_VO = "moneyAccountTypeListDataVo";


    @Override
    protected CharSequence getTitleDesc() {
        return "账户选择";
    }

    public static void start(Activity activity, MoneyAccountTypeListDataVo moneyAccountTypeListDataVo) {
        Intent intent = new Intent();
        intent.setClass(activity, YjfMoneyAccountListActivity.class);
        intent.putExtra(MONEY_ACCOUNT_TYPE_LIST_DATA_VO, moneyAccountTypeListDataVo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yjf_money_account_list_activity;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Without this copy, getCache would have nothing stored under this key for the getter to
        // read.
        setExtrasCache(MONEY_ACCOUNT_TYPE_LIST_DATA_VO);
    }

    public MoneyAccountTypeListDataVo getMoneyAccountTypeListDataVo() {
        return (MoneyAccountTypeListDataVo) getCache(MONEY_ACCOUNT_TYPE_LIST_DATA_VO);
    }
}
