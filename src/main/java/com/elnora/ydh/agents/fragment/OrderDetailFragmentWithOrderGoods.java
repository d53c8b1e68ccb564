/*
 * Adds the receiver's contact details and a bottom action bar with cancel and confirm-receipt
 * buttons to the order detail screen. initViews inflates the action bar into content and wires its
 * buttons, and each toUpdateView fills in the receipt fields and picks which button to show.
 * Cancelling and confirming receipt each run a background task that calls the order manager with
 * the order number and version, then sends the returned detail as a local order-updated broadcast.
 * onReceiveOrderUpdated feeds a received detail into toUpdateModelAndView. The views must be
 * initialized before toUpdateView runs, because it dereferences them.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class OrderDetailFragmentWithOrderGoods extends OrderDetailFragmentWithRemarkImprove {

    protected View orderDetailActionBar;
    protected View cancelOrder;
    protected View receiveAffirm;
    protected TextView tvContactDesc;
    protected TextView tvPhoneDesc;
    protected TextView tvAddress;
    protected View reminderOrder;

    @Override
    public void toUpdateView(final Object data) {
        super.toUpdateView(data);
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // The data is cast without a check, so anything other than an OrderDetailVo throws
                // ClassCastException here.
                OrderDetailVo orderDetailVo = (OrderDetailVo) data;
                toUpdateViewReceiptInfo(orderDetailVo);
                toUpdateViewActionBar(orderDetailVo);
            }
        });
    }

    protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {
        // Everything is hidden first so that at most one button shows. Next process type 1 shows
        // cancel, 5 shows confirm-receipt, and any other value keeps the whole bar hidden.
        orderDetailActionBar.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        receiveAffirm.setVisibility(View.GONE);
        switch (orderDetailVo.getNextProcessType()) {
            case 1:
                orderDetailActionBar.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.VISIBLE);
                break;
            case 5:
                orderDetailActionBar.setVisibility(View.VISIBLE);
                receiveAffirm.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    protected void toUpdateViewReceiptInfo(OrderDetailVo orderDetailVo) {
        ViewUtils.setText(tvContactDesc, orderDetailVo.getContactDesc(getActivity()));
        ViewUtils.setText(tvPhoneDesc, orderDetailVo.getPhoneDesc(getActivity()));
        ViewUtils.setText(tvAddress, orderDetailVo.getAddress());
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewActionBar();
    }

    public void onClickCancleOrderAgent(View view) {
        // In the agent build, cancelling is always allowed. Otherwise it needs the order-cancel
        // right, and without it the c403 message is shown and nothing is cancelled.
        if (AppHelper.isAgent(getActivity())) {
            toCancleOrder();
        } else {
            if (getUserVo().hasRightOrderCancel()) {
                toCancleOrder();
            } else {
                toShowToast(getString(R.string.c403));
            }
        }
    }

    /**
     * Cancels the order with the given remark in the background and broadcasts the detail returned
     * by the server.
     */
    protected class CancelOrderTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private OrderDetailVo orderDetailVo;
        private String remark;

        public CancelOrderTask(String remark) {
            this.remark = remark;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The order number and version are read when the task runs, and the updated detail is
            // kept for onSuccessAction.
            orderDetailVo = getOrderManager().cannelOrder(
                    getOrderNum(), getVersion(), remark
            );
            return true;
        }

        @Override
        protected int getActionRes() {
            return R.string.cancelOrder;
        }

        @Override
        protected void onSuccessAction() {
            // The result is not applied directly here; it goes out as a local order-updated
            // broadcast.
            sendLocalBroadcastOrderUpdated(orderDetailVo);
        }
    }

    @Override
    protected void executeTaskCancelOrder(String remark) {
        executeTask(new CancelOrderTask(remark));
    }

    protected void initViewActionBar() {
        // The layout comes from getActionBarLayoutId, so a subclass can supply a different bar.
        // The bar is added to content before its buttons are looked up.
        orderDetailActionBar = inflate(getActionBarLayoutId());
        content.addView(orderDetailActionBar);
        initViewActionBarReminderOrder();

        cancelOrder = findViewByIdExist(R.id.cancelOrder);
        // The handler is passed by name as a string, so it must keep matching the public method
        // onClickCancleOrderAgent, or cancel taps stop reaching it.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), cancelOrder, "onClickCancleOrderAgent");
        receiveAffirm = findViewByIdExist(R.id.receiveAffirm);
        receiveAffirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The confirm-receipt click is run through onEvent under the name
                // onClickReceiveAffirm.
                onEvent(new Runnable() {

                    @Override
                    public void run() {
                        onClickReceiveAffirm(v);
                    }
                }, "onClickReceiveAffirm");
            }
        });
    }

    protected void initViewActionBarReminderOrder() {
        reminderOrder = findViewByIdExist(R.id.reminderOrder);
    }

    protected void onClickReceiveAffirm(View v) {
        executeTask(new ReceiveAffirmTask());
    }

    protected int getActionBarLayoutId() {
        return R.layout.order_detail_action_bar;
    }

    @Override
    protected void initViewInvoiceInfo() {
        super.initViewInvoiceInfo();
        // The invoice section is forced visible once the base setup has run.
        createOrderInvoiceInfo.setVisibility(View.VISIBLE);
    }


    //收货人信息视图
    @Override
    protected void initViewCreateOrderReceiptInfo() {
        super.initViewCreateOrderReceiptInfo();
        // The receipt section is made visible and its three text fields are bound;
        // toUpdateViewReceiptInfo writes into these fields.
        createOrderReceiptInfo.setVisibility(View.VISIBLE);
        tvContactDesc = findTextViewInit(R.id.tvContactDesc);
        tvPhoneDesc = findTextViewInit(R.id.tvPhoneDesc);
        tvAddress = findTextViewInit(R.id.tvAddress);
    }


    public void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
        toUpdateModelAndView(orderDetailVo);
    }

    /**
     * Confirms receipt of the order in the background and broadcasts the detail returned by the
     * server, in the same way as CancelOrderTask.
     */
    protected class ReceiveAffirmTask extends BaseFragmentWithTaskCache.BaseActionTask {
        protected OrderDetailVo orderDetailVo;

        @Override
        protected boolean doInBackground() throws Exception {
            orderDetailVo = getOrderManager().receiveAffirm(getOrderNum(), getVersion());
            return true;
        }

        @Override
        protected int getActionRes() {
            return R.string.receiveAffirm;
        }

        @Override
        protected void onSuccessAction() {
            sendLocalBroadcastOrderUpdated(orderDetailVo);
        }
    }
}
