/*
 * Opens a download-management screen and can show a guide for a new feature. The caller passes a
 * NewFunctionItemSo through start, initExtras copies it into the extras cache, and
 * getNewFunctionItemSo reads it back. When the item has guide images, initViews shows them in a
 * dialog and runs an update task for the item's id.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * @desc 下载管理
 */
public class DownloadManagerActivity extends BaseActivityWithRelativeFragment {

    /**
     * Serves as both the intent extra key and the cache key.
     */
    public static final String NEW_FUNCTION_ITEM_SO="newFunctionItemSo";

    public static void start(Activity activity
            , NewFunctionItemSo newFunctionItemSo) {
        Intent intent = new Intent();
        intent.setClass(activity, DownloadManagerActivity.class);
        intent.putExtra(NEW_FUNCTION_ITEM_SO,newFunctionItemSo);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Skips the guide when no item was passed or its guide image list is empty.
        if(getNewFunctionItemSo()!=null&&!CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())){
            NewFunctionDialogFragment.show(getSupportFragmentManager(),getNewFunctionItemSo().getGuideImgs());
            // The item id and the value 4 are handed unchanged to AppHelper, which builds the
            // task.
            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(),getNewFunctionItemSo().getId(), 4));
        }
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(NEW_FUNCTION_ITEM_SO);
    }

    public NewFunctionItemSo getNewFunctionItemSo() {
        return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "下载管理";
    }
}
