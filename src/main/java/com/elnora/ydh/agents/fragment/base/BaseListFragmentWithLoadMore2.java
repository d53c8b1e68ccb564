/*
 * Adds paging to the pull-to-refresh list. The list view's load listener starts TaskLoadMore,
 * which fetches the next batch with doInBackgroundLoadMore and appends it to the existing adapter
 * on the UI thread. The batch size, compared with getPageSize, decides whether pageIndex advances
 * and whether the list view is told that more pages may follow or that all data is loaded. A
 * failure with the no-permission API code shows the no-permission page; any other failure shows
 * the error page.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.widget.OnLoadListener;
import com.elnora.sdk.Constants;
import com.elnora.sdk.exception.APIException;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

public abstract class BaseListFragmentWithLoadMore2 extends BaseListFragmentWithPullToRefresh2 implements OnLoadListener {

    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);
        // Registers this fragment, so reaching the end of the list calls onLoad.
        ptrListView.setOnLoadListener(this);//加载更多的监听
    }

    @Override
    public void onLoad() {
        debug("onLoad");
        executeTask(new TaskLoadMore());
    }

    protected abstract ArrayList doInBackgroundLoadMore();

    private class TaskLoadMore extends BaseAsyncTaskShowException {

        private ArrayList moreData;

        public TaskLoadMore() {
            super(getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            debug("doInBackground");
            moreData = doInBackgroundLoadMore();
            return true;
        }

        @Override
        protected void onFailed() {
            debug("onFailed");
            if (exception instanceof APIException) {
                APIException apiException = (APIException) exception;
                int code = apiException.getCode();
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
            onSuccessLoadMore(moreData);
        }
    }

    protected void onLoadCompletedAllListView() {
        debug("onLoadCompletedAllListView");
        if (ptrListView != null) {
            // Posts to the list view so the completion call runs on the UI thread.
            ptrListView.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onLoadCompletedAll();
                }
            });
        }
    }

    private void onSuccessLoadMore(ArrayList moreData) {
        try {
            int size = moreData.size();
            debug("数据量为：" + size);
            // Worked cases with the default page size of 20: 0 items keeps pageIndex and ends
            // loading; 7 items advances pageIndex and ends loading; 20 items advances pageIndex
            // and allows another load.
            if (size == 0) {
                onLoadCompletedAllListView();
            } else if (size < getPageSize()) {
                pageIndex++;
                onLoadCompletedAllListView();
            } else {
                pageIndex++;
                onLoadCompletedListView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the paging step above threw, so the batch is still passed on for appending.
        toUpdateListViewMore(moreData);
    }

    protected void toUpdateListViewMore(final ArrayList moreData) {
        debug("toUpdateListViewMore");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Appends to the adapter built by the last refresh rather than rebuilding it, so
                // the rows already shown stay in place.
                InternalListAdapter internalListAdapter = getInternalListAdapter();
                internalListAdapter.addListData(moreData);
                internalListAdapter.notifyDataSetChanged();
            }
        });
    }

    protected void onLoadCompletedListView() {
        if (ptrListView != null) {
            ptrListView.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onLoadCompleted();
                }
            });
        }
    }
}
