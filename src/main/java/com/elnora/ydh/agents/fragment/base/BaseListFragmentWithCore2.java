/*
 * Drives a list fragment whose data is loaded in a background task and turned into an adapter.
 * toRefreshView starts TaskRefresh, which shows the loading state and calls doInBackgroundRefresh.
 * On success it stores the result as the model, rebuilds the adapter on the UI thread from
 * getListDataFromModel, and shows the content. The model field is the only record of loaded data,
 * and onResume refreshes only while it is null. A failure with an APIException carrying the
 * no-permission code shows the no-permission page; any other failure runs the parent's failure
 * handling and then the error page.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.sdk.Constants;
import com.elnora.sdk.exception.APIException;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

/**
 * 列表Fragment基类：后台加载数据、由数据构建Adapter，并根据加载结果显示加载中、内容、加载失败或无权限页面。
 * 子类实现doInBackgroundRefresh、getListDataFromModel和getViewItem即可。
 */
public abstract class BaseListFragmentWithCore2 extends BaseListFragmentAndroid {
    /**
     * Holds the last refresh result. Null means nothing is loaded yet, so a refresh that returns
     * null is run again on the next resume.
     */
    private Object model;

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    protected void onResumeAction() {
        debug("onResumeAction");
        // 数据尚未加载时才刷新
        if (!isDataLoaded()) {
            toRefreshView();
        }
    }

    protected int getPageSize() {
        // Expected number of items per page. The load-more subclass treats a batch shorter than
        // this as the last page.
        return 20;
    }

    @Override
    public void toRefreshView() {
        debug("toRefreshView");
        executeTaskRefresh();
    }

    protected void executeTaskRefresh() {
        executeTask(new TaskRefresh());
    }

    protected void executeTaskRefreshQuiet() {
        executeTask(new TaskRefreshQuiet());
    }

    @Override
    public boolean isDataLoaded() {
        boolean isDataLoaded = model != null;
        debug("isDataLoaded=" + isDataLoaded);
        return isDataLoaded;
    }

    protected void onSuccessRefresh(Object object) {
        toUpdateModelAndView(object);
    }

    /**
     * 同时更新Model层和View层
     */
    public synchronized void toUpdateModelAndView(Object object) {
        // Synchronized on the fragment, so the model assignment and the scheduling of the view
        // update for one result are not interleaved with another call's.
        debug("toUpdateModelAndView");
        toUpdateModel(object);
        toUpdateView(object);
    }

    protected Object getModel() {
        return model;
    }

    protected abstract Object doInBackgroundRefresh();

    public class TaskRefresh extends BaseAsyncTaskShowException {
        private Object object;

        public TaskRefresh() {
            super(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            debug("doInBackground");
            // Only stores the result here; it reaches the model and the view in onSuccess, after
            // this returns true.
            object = doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onFailed() {
            debug("onFailed");
            if (exception instanceof APIException) {
                APIException apiException = (APIException) exception;
                int code = apiException.getCode();
                // A permission denial replaces the view with the no-permission page and skips the
                // parent's failure handling.
                if (code == Constants.NO_PERMISSION_CODE) {
                    pageHelper.showOnlyPage(R.id.noPermission);
                } else {
                    super.onFailed();
                    showError();
                }
            } else {
                super.onFailed();
                showError();
            }
        }

        @Override
        protected void onSuccess() {
            debug("onSuccess");
            onSuccessRefresh(object);
            showContent();
        }
    }

    /**
     * Refreshes without showing the loading state and without any failure display. Its
     * onPreExecute also skips the parent's onPreExecute, and a failed load leaves the current list
     * and model unchanged.
     */
    protected class TaskRefreshQuiet extends TaskRefresh {
        @Override
        protected void onPreExecute() {
            //什么都不做，静默式加载数据
        }

        @Override
        protected void onFailed() {
            //什么也不做，静默式加载数据
        }
    }

    protected abstract ArrayList getListDataFromModel(Object model);

    protected abstract View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter);

    public class InternalListAdapter extends BaseObjAdapter {
        protected InternalListAdapter() {

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getViewItem(position, convertView, parent, this);
        }
    }

    public void toUpdateView(final Object object) {
        debug("toUpdateView");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                debug("toUpdateView");
                // Builds the adapter from the object passed in, not from the model field, so it
                // matches the result given to toUpdateModelAndView.
                setListAdapter(buildAdapter(object));
            }
        });
    }

    /**
     * 更新Model
     *
     * @param object 新的数据
     */
    protected void toUpdateModel(Object object) {
        debug("toUpdateModel");
        model = object;
    }

    /**
     * 根据传入的数据构建Adapter。访问当前model请调用getModel()。
     */
    protected InternalListAdapter buildAdapter(Object object) {
        InternalListAdapter internalListAdapter = new InternalListAdapter();
        ArrayList listData = getListDataFromModel(object);
        internalListAdapter.setListData(listData);
        return internalListAdapter;
    }

    public InternalListAdapter getInternalListAdapter() {
        InternalListAdapter listAdapter;
        try {
            // The cast fails if another adapter type was set, and then null is returned, so
            // callers must handle null.
            listAdapter = (InternalListAdapter) super.getListAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            listAdapter = null;
        }
        return listAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewEmpty();
    }

    protected void initViewEmpty() {
        if (mStandardEmptyView != null) {
            setEmptyText("无数据");
        }
    }

    @Override
    public void showContent() {
        debug("showContent");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // A Runnable cannot call the fragment's super.showContent directly, so
                // showSuperContent exposes it. The list is then made visible.
                showSuperContent();

                setListShown(true);
            }
        });

    }

    private void showSuperContent() {
        super.showContent();
    }

    @Override
    public void showLoading() {
        debug("showLoading");
        // Switches to the content page but hides the list until showContent sets it shown again.
        super.showContent();
        setListShown(false);
    }
}
