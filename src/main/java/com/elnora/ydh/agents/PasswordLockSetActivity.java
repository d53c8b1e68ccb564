/*
 * Opens the password lock settings screen, optionally carrying a NewFunctionItemSo. When that item
 * has guide images, initViews shows them in NewFunctionDialogFragment and starts an update task
 * for the item's id, passing 4 for agent accounts and 3 for corp accounts.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

public class PasswordLockSetActivity extends PasswordLockSetActivity1 {
    public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

    public static void toHere(Activity from){
        Intent intent=new Intent();
        intent.setClass(from,PasswordLockSetActivity.class);
        from.startActivity(intent);
    }

    /**
     * Same as toHere, but attaches the item under NEW_FUNCTION_ITEM_SO, which initExtras caches
     * for getNewFunctionItemSo.
     */
    public static void toHereClient(Activity from,NewFunctionItemSo newFunctionItemSo){
        Intent intent=new Intent();
        intent.setClass(from,PasswordLockSetActivity.class);
        intent.putExtra(NEW_FUNCTION_ITEM_SO,newFunctionItemSo);
        from.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(NEW_FUNCTION_ITEM_SO);
    }

    public NewFunctionItemSo getNewFunctionItemSo(){
        return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
    }

    @Override
    public void initViews() {
        super.initViews();
        if(getNewFunctionItemSo()!=null&&!CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())){
            NewFunctionDialogFragment.show(getSupportFragmentManager(),getNewFunctionItemSo().getGuideImgs());
            // The agent check comes first, so a user flagged as both gets 4; with no user, or with
            // neither flag, the dialog still shows but no task runs.
            if(getUserVo()!=null&&getUserVo().isAccountAgent()){
                executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), Integer.valueOf(4)), new Void[0]);
            }else if(getUserVo()!=null&&getUserVo().isAccountCorp()){
                executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), Integer.valueOf(3)), new Void[0]);
            }
        }

    }
}
