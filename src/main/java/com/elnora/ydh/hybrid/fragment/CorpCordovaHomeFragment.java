/*
 * Loads a page built from AppManager's dashboard address into the Cordova web view, passing the
 * node code and access token in the query string. It also listens on EventBus for new-feature
 * updates. When an update carries guide images, it shows them in a dialog, starts the task from
 * AppHelper.getNewFunctionUpdateTask through the base class's executeTask, and then clears the
 * update's index entry.
 */
package com.elnora.ydh.hybrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;

/**
 * 老板端仪表盘的 cordova Fragment
 */

public class CorpCordovaHomeFragment extends BaseCordovaFragment {

    private NewFunctionSo newFunctionSo;

    private String url = null;
    private String nodeCode = null;
    private String token = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        debug("老板仪盘表路径：" + AppManager.getInstance(getActivity()).getDashboardAddress());
        loadUrl(getUrl());
        return appView.getView();
    }

    public String getUrl() {
        Context activity = getActivity();
        AppManager appManager = AppManager.getInstance(activity);
        nodeCode = appManager.getNodeCode();
        token = appManager.getAccessToken();
        final String dashboardAddress = appManager.getDashboardAddress();
        url = dashboardAddress + "?nodeCode=" + nodeCode + "&access_token=" + token + "&platform=Android#&Home";
        return this.url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isWithEventBus() {
        // Turns on the base class's registration, so onEventMainThread below receives events.
        return true;
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread, which lets this one
     * touch the fragment manager directly.
     */
    public void onEventMainThread(UpdateNewFunctionCorpEvent event){
        final NewFunctionSo data = event.getData();
        this.newFunctionSo = data;
        updateHomePageNewFunctionView(data);
    }

    private void updateHomePageNewFunctionView(NewFunctionSo data){
        if (data == null || data.getAppmIndex() == null || data.getAppmIndex().getGuideImgs() == null){
            return;
        }
        NewFunctionDialogFragment.show(getFragmentManager(), data.getAppmIndex().getGuideImgs());
        executeTask(AppHelper.getNewFunctionUpdateTask((IrBaseActivity) getActivity(), data.getAppmIndex().getId(), 3));
        // newFunctionSo is the same object as data, so clearing its appmIndex makes any later
        // handling of that object stop at the early return.
        if (this.newFunctionSo != null){
            this.newFunctionSo.setAppmIndex(null);
        }
    }
}
