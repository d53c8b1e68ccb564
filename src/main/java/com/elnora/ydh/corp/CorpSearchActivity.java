/*
 * Search screen variant with its own layout whose barcode button opens the scanner activity with
 * the QR-scan request code. At view setup, if the launch intent carried a new-feature record with
 * guide images, it shows those images in the guide dialog and runs the update task for the
 * record's id with the value 3.
 */
package com.elnora.ydh.corp;

import android.view.View;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SearchActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

public class CorpSearchActivity extends SearchActivity {
    public static final String NEW_FUNCTION_COMMODITY_LIST_SO = "newFunctionCommodityClassfitySo";

    public int getLayoutId() {
        return R.layout.corp_search_activity;
    }

    /**
     * Takes a View so it can serve as a click handler; the scanner is started with
     * RequestCodeType.SCAN_QR_CODE as its request code.
     */
    public void onClickBarCodeInSearch(View view) {
        CorpScannerActivity.start(this, RequestCodeType.SCAN_QR_CODE);
    }

    public void initExtras() {
        super.initExtras();
        setExtrasCache(NEW_FUNCTION_COMMODITY_LIST_SO);
    }

    public void initViews() {
        super.initViews();
        if (getNewFunctionCommodityListSo() != null && !CollectionUtils.isEmpty(getNewFunctionCommodityListSo().getGuideImgs())) {
            NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionCommodityListSo().getGuideImgs());
            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionCommodityListSo().getId(), 3));
        }
    }

    public NewFunctionItemSo getNewFunctionCommodityListSo() {
        return (NewFunctionItemSo) getCache(NEW_FUNCTION_COMMODITY_LIST_SO);
    }
}
