/*
 * Adds pull-to-refresh and new-feature guide handling to a homepage whose data loading and caching
 * come from CorpHomepageFragmentWithCacheData. Pulling the scroll view runs PullToRefreshTask,
 * which loads data in the background and passes the result to toUpdateModelAndView. Through an
 * event-bus subscription, a new-feature event shows a guide dialog and reports it with a
 * background task.
 */
package com.elnora.ydh.corp.fragment;

import android.widget.ScrollView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;

public class CorpHomepageFragment extends CorpHomepageFragmentWithCacheData {

    PullToRefreshScrollView ptrsvContent;
    private NewFunctionSo newFunctionSo;

    @Override
    public void initViews() {
        super.initViews();
        ptrsvContent = (PullToRefreshScrollView)findViewById(R.id.content);
        // Each pull starts a new PullToRefreshTask; the header is set up by AppHelper after the
        // listener is attached.
        ptrsvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                executeTask(new PullToRefreshTask());
            }
        });
        AppHelper.initPullToRefreshHeader(ptrsvContent);
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }
    /**
     * Called on the main thread for each UpdateNewFunctionCorpEvent; the event's data is kept in
     * the field before the view is updated.
     */
    public void onEventMainThread(UpdateNewFunctionCorpEvent event){
        newFunctionSo = event.getData();
        updateHomePageNewFunctionView(newFunctionSo);
    }
    private void updateHomePageNewFunctionView(NewFunctionSo newFunctionSo) {
        // The dialog and report task run only when the event carries homepage guide images.
        if (newFunctionSo != null && newFunctionSo.getAppmIndex() != null && newFunctionSo.getAppmIndex().getGuideImgs() != null) {
            NewFunctionDialogFragment.show(getFragmentManager(), newFunctionSo.getAppmIndex().getGuideImgs());
            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), newFunctionSo.getAppmIndex().getId(), 3));
            // Clearing appmIndex on the stored object means a later call with that same object
            // fails the check above, so the guide is not shown twice.
            if (this.newFunctionSo != null) {
                this.newFunctionSo.setAppmIndex(null);
            }
        }
    }

    class PullToRefreshTask extends BaseAsyncTaskShowException{
        private Object result;

        public PullToRefreshTask() {
            super(CorpHomepageFragment.this.getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The loaded data is held in result so onSuccess can apply it to the model and views.
            result = doInBackgroundLoadData();
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            // Ends the pull-to-refresh header animation once the task has finished.
            ptrsvContent.onRefreshComplete();
        }

        @Override
        protected void onSuccess() {
            toUpdateModelAndView(result);
        }
    }

}
