/*
 * Fund account detail screen, opened with an account object and an optional new-function
 * descriptor passed as extras and cached by initExtras. When the descriptor has guide images,
 * initViews shows them in a dialog and runs AppHelper's new-function update task with the
 * descriptor's id. The context-only launcher passes neither extra and adds FLAG_ACTIVITY_NEW_TASK.
 * The getters read the cache, so they return whatever the launching intent supplied.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;

public class MoneyAccountDetailActivity extends BaseNotMainActivity {
    private static final String FUND_MONEY_ACCOUNT_VO = "fundMoneyAccountVo1";
    public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

    @Override
    protected CharSequence getTitleDesc() {
        return "资金账户";
    }

    public static void start(FragmentActivity activity, FundMoneyAccountVo1 fundMoneyAccountVo, NewFunctionItemSo so) {
        Intent intent = new Intent();
        intent.setClass(activity, MoneyAccountDetailActivity.class);
        intent.putExtra(FUND_MONEY_ACCOUNT_VO, fundMoneyAccountVo);
        intent.putExtra(NEW_FUNCTION_ITEM_SO, so);
        activity.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MoneyAccountDetailActivity.class);
        // Android requires this flag when the context starting the activity is not itself an
        // activity, such as a service or a receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.money_account_detail_activity;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(FUND_MONEY_ACCOUNT_VO);
        setExtrasCache(NEW_FUNCTION_ITEM_SO);

    }

    public NewFunctionItemSo getNewFunctionItemSo() {
        return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Together the null and empty checks skip the dialog when there is no descriptor, as with
        // the context-only launcher, or when it has no guide images.
        if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
            NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());

            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), Integer.valueOf(4)), new Void[]{});
        }
    }

    public FundMoneyAccountVo1 getFundMoneyAccountVo() {
        return (FundMoneyAccountVo1) getCache(FUND_MONEY_ACCOUNT_VO);
    }
}
