/*
 * Lets a corporate user review and edit outbound quantities for one logistics bill, then confirm
 * the outbound shipment. On refresh, the bill is fetched from the host activity's
 * getLogisticsBillGroupItemVo by reflection, and its child list becomes the rows. Tapping a row's
 * quantity opens an amend dialog that writes the new count into that row's item. OK asks for
 * confirmation, checks every row against its pending quantity and checks that the total is above
 * zero, then runs LogisticsOutStorageTask. That task submits the entries for the current order
 * number, closes the screen and broadcasts the returned order detail.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.umeng.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.CorpOutStorageAuditFragmentItem;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.widget.AmendCountDialog;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.util.ArrayList;

/**
 * 机构发货，出库审核
 */

public class CorpOutStorageAuditFragment extends BaseListFragment3 {
    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);

        // Pull-to-refresh is turned off, so the rows come only from the refresh done by the base
        // class. Rows are spaced by the small gap dimension.
        ptrListView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ir_gap_small));
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewActionBar();

    }

    private void initViewActionBar() {
        // 底部工具栏
        Button btnOK = (Button) findViewByIdExist(com.elnora.ydh.agents.R.id.btnOK);
        Button btnCancel = (Button) findViewByIdExist(com.elnora.ydh.agents.R.id.btnCancel);

        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnOK, "onClickOK");
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnCancel, "onClickCancel");
    }

    public void onClickOK(View view) {
        toShowConfirmMsgDialog("确认出库？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 注意：这里需要进行出库数量检查
                ArrayList<LogisticsBillChildItemVoForOut> childList = getModelLogisticsBillGroupItemVo().getChildList();

                // Every row is checked before anything is sent. For example, with 5 pending and 6
                // entered, the toast names that product code and the submit stops.
                for (LogisticsBillChildItemVoForOut itemVo : childList) {
                    double countForOut = itemVo.getCountForOut();// 待出库的数量
                    Double countOutStorage = itemVo.getCountOutStorage();// 出库数量
                    if (countOutStorage > countForOut) {
                        toShowToast("商品" + itemVo.getProductCode() + "出库数量不能大于待出库数量");
                        return;
                    }
                }
                ArrayList<LogisticsParam> billEntries = getBillEntries();

                // 数量不能为 0
                double count = 0;
                for (LogisticsParam logisticsParam : billEntries) {
                    count += logisticsParam.getCount();
                }

                if (count <= 0) {
                    toShowToast("出库数量不能为0");
                } else {
                    executeNetTask(new LogisticsOutStorageTask(), new Void[0]);
                }
            }
        });
    }

    public void onClickCancel(View view) {
        finish();
    }

    // --- 其它 ---
    private class LogisticsOutStorageTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        /**
         * Set in doInBackground and used in onSuccessAction for the update broadcast.
         */
        private CorpOrderDetailVo corpOrderDetailVo;

        @Override
        protected String getActionDesc() {
            return "出库";
        }

        @Override
        protected void onSuccessAction() {
            // Closes the screen, logs, then broadcasts the updated order detail returned by the
            // server call.
            finish();
            debug("出库成功");
            sendLocalBroadcastOrderUpdated(corpOrderDetailVo);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            ArrayList<LogisticsParam> billEntries = getBillEntries();
            // An empty entry list returns false without calling the server.
            if (billEntries.size() > 0) {
                corpOrderDetailVo = getAppManager().logisticsOutStorageAndGetCorpOrderDetailVo(getOrderNum(), billEntries);
                return true;
            }
            return false;
        }
    }

    public ArrayList<LogisticsParam> getBillEntries() {
        return getModelLogisticsBillGroupItemVo().getBillEntriesCountOutStorage();
    }

    /**
     * 订单号
     */
    public String getOrderNum() {
        // The order number comes from the app context's current handled order, not from this
        // fragment's state.
        return getAppContext().getCurrentHandleOrderNum();
    }

    // --------- 基本功能 -----------

    public LogisticsBillGroupItemVo getModelLogisticsBillGroupItemVo() {
        return (LogisticsBillGroupItemVo) getModel();
    }


    @Override
    protected int getPageSize() {
        // Integer.MAX_VALUE so the whole child list is treated as a single page.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void bindViewItem(int position, View view, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
        LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) internalListAdapter.getItem(position);
        viewHolder.tvCountOutStorage.setTag(viewHolder);
        ViewUtils.setText(viewHolder.tvName, item.getProductName());
        ViewUtils.setText(viewHolder.tvProductCode, item.getProductCode());
        ViewUtils.setText(viewHolder.tvProductUnitName, item.getProductUnitName());
        ViewUtils.setText(viewHolder.tvCount, item.getCountDesc());
        ViewUtils.setText(viewHolder.tvCountOutStorage, item.getCountOutStorageDesc());
    }

    @Override
    protected void onAttachAction(Activity activity) {
        super.onAttachAction(activity);

        // 子项监听事件处理
        onClickCountOutStorageListener = new BaseOnClickListener(this, "onClickCountOutStorage");
    }

    private View.OnClickListener onClickCountOutStorageListener;

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        CorpOutStorageAuditFragmentItem item = AppHelper.getViewItem(getActivity(), convertView, CorpOutStorageAuditFragmentItem.class);
        // Each row gets the shared listener and its own item model.
        item.onClickCountOutStorageListener = onClickCountOutStorageListener;
        item.itemModel = internalListAdapter.getItem(position);
        return item.buildView();
    }

    /**
     * 点击要处理的数量
     */
    public void onClickCountOutStorage(View view) {
        // Expects the clicked view's tag to be the row's CorpOutStorageAuditFragmentItem, whose
        // itemModel is the child item.
        CorpOutStorageAuditFragmentItem viewHolder = (CorpOutStorageAuditFragmentItem) view.getTag();
        final LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) viewHolder.itemModel;
        // The dialog opens with the current count. On confirm, the new count is stored on the row
        // item, the dialog is closed, and the list is redrawn.
        getBaseActivity().showDialogAmendCount(item.getCountOutStorage(), new AmendCountDialog.OnAmendCountListener() {
            @Override
            public void onAmendCount(AmendCountDialog amendCountDialog, double count) {
                item.setCountOutStorage(count);
                amendCountDialog.dismiss();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected ArrayList getListDataFromModel(Object model) {
        // Each row is one entry of the bill's child list.
        return ((LogisticsBillGroupItemVo) model).getChildList();
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getLogisticsBillGroupItemVo();
    }

    public LogisticsBillGroupItemVo getLogisticsBillGroupItemVo() {
        // Calls getLogisticsBillGroupItemVo on the host activity by name through BeanUtils, so the
        // host must provide a method with that name.
        return (LogisticsBillGroupItemVo) BeanUtils.invokeMethod(getActivity(), "getLogisticsBillGroupItemVo");
    }
}
