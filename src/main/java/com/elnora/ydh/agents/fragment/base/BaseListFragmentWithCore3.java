/*
 * Switches refresh to TaskRefresh2, which treats a failure whose message equals the c403 string
 * resource as a permission denial. In that case it shows the list, toasts the message and shows
 * the no-permission page that getPages adds. Any other failure falls back to TaskRefresh's
 * handling.
 */
package com.elnora.ydh.agents.fragment.base;

import com.elnora.ydh.agents.R;

/**
 * 增加无权限页面：加载失败且信息为403提示时显示无权限页面。页面如下：
 * <p/>
 * protected int[] getPages() {
 * return new int[]{R.id.content, R.id.loadFailed, R.id.loading, R.id.noPermission};
 * }
 */
public abstract class BaseListFragmentWithCore3 extends BaseListFragmentWithCore2 {

    @Override
    protected void executeTaskRefresh() {
        executeTask(new TaskRefresh2());
    }

    protected void showPageNoPermission() {
        debug("showPageNoPermission");
        pageHelper.showOnlyPage(R.id.noPermission);
    }

    @Override
    protected int[] getPages() {
        return new int[]{R.id.content, R.id.loadFailed, R.id.loading, R.id.noPermission};
    }

    protected class TaskRefresh2 extends TaskRefresh {
        @Override
        protected void onFailed() {
            if (getString(R.string.c403).equals(exception.getMessage())) {
                setListShown(true);
                toShowToast(exception.getMessage());
                showPageNoPermission();
            } else {
                super.onFailed();
            }
        }
    }
}
