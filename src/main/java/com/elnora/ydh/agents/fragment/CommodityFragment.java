/*
 * Commodity tab fragment that adds three things to a head-data base class: a back-to-top button
 * tied to the refreshable view, badge counts taken from a CountDataVo, and a new-feature guide
 * driven by the event bus. onCountDataUpdated stores the counts and then refreshes the three
 * badges. Each count getter falls back to 0 on any exception, which also covers the case where no
 * count data has arrived yet. isWithEventBus returns true so that onEventMainThread receives
 * UpdateNewFunctionEvent.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.event.UpdateNewFunctionEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.corp.utils.Back2Top;

public class CommodityFragment extends CommodityFragmentWithHeadData{

    private NewFunctionSo so;

    private CountDataVo countDataVo;
    private Back2Top mBack2Top;
    private ImageButton ibBack2Top;

    @Override
    public void initViews() {
        super.initViews();
        ibBack2Top = (ImageButton) findViewByIdExist(R.id.ibBack2Top);
        // mBack2Top is created only here, and onDestroy uses it without a null check, so initViews
        // must have run before destroy.
        mBack2Top = new Back2Top(getRefreshableView(), ibBack2Top);
        mBack2Top.back2TopHeaderAndFooter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the Back2Top timer and drops its handler after the base teardown.
        mBack2Top.mTimer.cancel();
        mBack2Top.handler = null;
    }

    /**
     * The data is stored before the three refreshes, because each count getter reads it from the
     * field.
     */
    public void onCountDataUpdated(CountDataVo countDataVo) {
        this.countDataVo = countDataVo;
        toUpdateViewProductPromotionCount();
        toUpdateViewCollection();
        toUpdateViewLastOrder();
    }

    private void toUpdateViewLastOrder() {
        toUpdateViewCount(tvLastOrderCount, getLastOrderCount());
    }

    private void toUpdateViewCollection() {
        toUpdateViewCount(tvCollectionCount, getCollectionCount());
    }

    private void toUpdateViewCount(TextView tvCount, int count) {
        AppHelper.toUpdateViewCount(tvCount, count);
    }

    private int getCollectionCount() {
        int messageCountToShow = 0;
        try {
            // A null countDataVo or null data throws here. The error is logged and the badge shows
            // 0.
            messageCountToShow = NumberUtils.getMessageCountToShow(countDataVo.getData().getCollection());
        } catch (Exception e) {
            error(e);
        }
        return messageCountToShow;
    }

    private int getLastOrderCount() {
        int messageCountToShow = 0;
        try {
            messageCountToShow = NumberUtils.getMessageCountToShow(countDataVo.getData().getLastOrder());
        } catch (Exception e) {
            error(e);
        }
        return messageCountToShow;
    }

    public void toUpdateViewProductPromotionCount() {
        toUpdateViewCount(tvProductPromotionCount, getProductPromotionCount());
    }

    private int getProductPromotionCount() {
        int messageCountToShow = 0;
        try {
            messageCountToShow = NumberUtils.getMessageCountToShow(countDataVo.getData().getProductPromotion());
        } catch (Exception e) {
            error(e);
        }
        return messageCountToShow;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("结果返回 - onActivityResult({},{},{})", requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    public void onEventMainThread(UpdateNewFunctionEvent event) {
        // The event data is kept in the field, so clearing it below also affects later calls.
        so = event.getData();
        updateCommodityNewFunctionView(so);
    }

    /**
     * With product data present, the badge is turned on. If guide images exist, the guide dialog
     * is shown, the update task runs with the product id and 4, the badge is turned off, and the
     * product is cleared from the stored object so a later call with the same object does nothing.
     */
    private void updateCommodityNewFunctionView(NewFunctionSo so) {
        if (so != null
                && so.getAppoProduct() != null) {
            getMainActivity().updateViewNewFunctionCommodity(true);
            if (so.getAppoProduct().getGuideImgs() != null) {
                NewFunctionDialogFragment.show(getFragmentManager(), so.getAppoProduct().getGuideImgs());
                executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), so.getAppoProduct().getId(), 4));
                if (this.so != null) {
                    getMainActivity().updateViewNewFunctionCommodity(false);
                    this.so.setAppoProduct(null);
                }
            }
        }
    }

    public MainActivity getMainActivity() {
        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException.
        return (MainActivity) getActivity();
    }
}
