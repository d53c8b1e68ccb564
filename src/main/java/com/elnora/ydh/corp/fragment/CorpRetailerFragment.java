/*
 * Adds a feedback entry and a badge icon to the retailer list header, and reacts to new-function
 * data arriving as an UpdateNewFunctionCorpEvent on the main thread. Each event stores its data in
 * newFunctionSo and uses the data's order-message item to show or hide the badge. If the customer
 * item carries guide images, a guide dialog is shown, an update task is queued and the customer
 * item is cleared on the stored data. A click on the feedback entry checks the feedback-read
 * right, opens the feedback manager and then clears the feedback item from the stored data.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.ImageView;

import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;

public class CorpRetailerFragment extends CorpRetailerFragmentWithCacheData {

    /**
     * Badge in the list header, bound in initViewListHeader; it stays null until that runs, so the
     * event and click handlers depend on the header being built first.
     */
    protected ImageView ivRetailerManager;

    @Override
    protected void initViewListHeader() {
        super.initViewListHeader();
        // vHeader is set by super.initViewListHeader(), so the super call must come first or these
        // lookups have no header to search.
        View llAgentFeedback= vHeader.findViewById(R.id.llAgentFeedback);
        ivRetailerManager=(ImageView)vHeader.findViewById(R.id.ivRetailerManager);
        llAgentFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback item is read from the NewFunctionItemUtils singleton at click time,
                // not from newFunctionSo.
                OnClickRetailerFeedBackManager(v, NewFunctionItemUtils.getInstract().getAppmSettingCustomerFeedback());
            }
        });
    }

    /**
     * Without the feedback-read right, only a toast is shown and nothing in the stored data
     * changes.
     */
    protected void OnClickRetailerFeedBackManager(View v, NewFunctionItemSo appmSettingCustomerFeedback) {
        if (getUserVo().hasRightFeedRead()){
            Jumper.startRetailerFeedBackManagerActivity(getActivity(),appmSettingCustomerFeedback);
            // newFunctionSo is null until the first UpdateNewFunctionCorpEvent arrives; before
            // that, a click opens the manager but leaves the badge as it is.
            if(newFunctionSo != null){
                ivRetailerManager.setVisibility(View.GONE);
                newFunctionSo.setAppmSettingCustomerFeedback(null);
                updateCorpNewFunctionView(newFunctionSo);
            }
        }else {
            toShowToast("没有反馈查看的权限，请联系管理员");
        }
    }


    /**
     * The badge visibility comes from the order-message item, and the same item is copied into the
     * NewFunctionItemUtils singleton. The tab update always runs, even when data is null.
     */
    private void updateCorpNewFunctionView(NewFunctionSo data) {
        if (data != null) {
            AppHelper.viewVisible(getActivity(), data.getAppmOrderMessage(), ivRetailerManager);
            NewFunctionItemUtils.getInstract().setAppmOrderMessage(data.getAppmOrderMessage());
        }
        getCorpMainActivity().toUpdateCorpViewTabOrder(data);
    }


    /**
     * Last data received from UpdateNewFunctionCorpEvent; onEventMainThread stores it and the
     * click and update paths then change it in place.
     */
    private NewFunctionSo newFunctionSo;

    public CorpMainActivity getCorpMainActivity() {
        // The cast requires the host activity to be a CorpMainActivity.
        return (CorpMainActivity) getActivity();
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /**
     * The event data is stored before the view update, so newFunctionSo and data are the same
     * object inside updateCorpOrderNewFunctionView.
     */
    public void onEventMainThread(UpdateNewFunctionCorpEvent event){
        NewFunctionSo data = event.getData();
        this.newFunctionSo=data;
        updateCorpOrderNewFunctionView(data);
    }
    private void updateCorpOrderNewFunctionView(NewFunctionSo data) {
        if(data != null){
            AppHelper.viewVisible(getActivity(),data.getAppmOrderMessage(),ivRetailerManager);
             // Both the customer item and its guide images must be non-null before the dialog
             // appears.
             if(data.getAppmCustomer() !=null && data.getAppmCustomer().getGuideImgs() != null){
                NewFunctionDialogFragment.show(getFragmentManager(),data.getAppmCustomer().getGuideImgs());
                executeTask
                        (AppHelper.getNewFunctionUpdateTask(getBaseActivity(),data.getAppmCustomer().getId(),3));
                // Because newFunctionSo was just set to this same data, clearing the customer item
                // here means a later update on this object finds no guide images.
                if(newFunctionSo !=null){
                    newFunctionSo.setAppmCustomer(null);
                }
            }
        }
    }
}
