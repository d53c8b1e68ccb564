/*
 * Lets the user pay an order, or top up a fund account, online through the UnionPay plugin. The
 * host activity supplies the order model, the add-money flag and the cached fund accounts.
 * Submitting a valid amount runs a task that fetches a payment ticket into paymentOrder, and that
 * task launches the plugin with the ticket number. The plugin's outcome string later reaches
 * onPayResult, which reports it to the server using paymentOrder's payment number and then
 * refreshes the order or account through events. onPayResult therefore depends on a ticket task
 * having succeeded first, and initViews depends on onAttachAction having set iModel.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.common.o.IModel;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo2;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.ydh.agents.OrderDetailActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.OrderUpdateForYJFEvent;
import com.elnora.ydh.agents.event.UpdateMoneyAccountEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.widget.OKDialogFragment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;

public class PaymentrecordsAddOnlineFragmentWithUnionpay extends BaseFragment {

    @InjectView(R.id.llContentContainer)
    LinearLayout llContentContainer;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;
    @InjectView(R.id.llBottomActionBar)
    LinearLayout llBottomActionBar;

    public static final String ORDER_NUM = "orderNum";

    /**
     * This field is not injected; initViews looks it up by id, because Butter Knife does not bind
     * it.
     */
    EditText tvPayOnlinePrice;

    /**
     * This is the host activity itself, viewed as the source of the order model.
     */
    protected IModel<AddPaymentrecordsVo> iModel;
    protected AddPaymentrecordsVo model;

    protected int payChannel;
    /**
     * Written by the ticket tasks' background step and read by onPayResult for the payment number,
     * so it holds whichever ticket was fetched last.
     */
    protected PaymentOrderSo paymentOrder;
    /**
     * Set in initViews and read when a top-up result is confirmed. It is never null after
     * initViews.
     */
    protected FundMoneyAccountSo2 fundMoneyAccountSo;

    /**
     * Reads the flag from the host on every call, so the submit and result paths follow the
     * activity's current mode.
     */
    public boolean isAddMoney() {
        return getPaymentrecordsAddActivity().getIsAddMoney();
    }


    public PaymentrecordsAddActivity getPaymentrecordsAddActivity() {
        // If the fragment is detached, getActivity returns null and the cast passes that null
        // through. SendPayResultTask2 checks for this case.
        PaymentrecordsAddActivity paymentrecordsAddActivity = (PaymentrecordsAddActivity) getActivity();

        return paymentrecordsAddActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.paymentrecords_add_online_fragment;
    }

    @Override
    protected void onAttachAction(Activity activity) {
        super.onAttachAction(activity);
        // The unchecked cast requires the host activity to implement IModel. Otherwise a
        // ClassCastException is thrown at attach time.
        iModel = (IModel<AddPaymentrecordsVo>) activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs after super has inflated the layout, so the annotated fields are filled
        // before initViews or any click can use them.
        ButterKnife.inject(this, view);
        return view;
    }

    public void initViews() {
        super.initViews();

        // The model is read once here. Later code uses this copy for the unpaid amount and
        // platform, but rereads iModel for the order number.
        model = iModel.getModel();

        tvPayOnlinePrice = (EditText) findViewById(R.id.tvPayOnlinePrice);
        // Pre-fills the amount field with the full unpaid balance, formatted as a price string.
        ViewUtils.setText(tvPayOnlinePrice, AppHelper.getPriceString(model.getUnPaidMoney()));

        ArrayList<FundMoneyAccountSo2> accounts = getFundMoneyAccountVoFromActivity().getFundAccounts();
        // Uses the first cached fund account. When the list is empty, an empty account object is
        // used instead, so fundMoneyAccountSo is never null.
        if (!CollectionUtils.isEmpty(accounts) && accounts.size() > 0) {
            fundMoneyAccountSo = accounts.get(0);
        } else {
            fundMoneyAccountSo = new FundMoneyAccountSo2();
        }
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	ButterKnife.reset(this);
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit(View v) {
    	debug("onClickSubmit");
        // getDouble yields null for an empty or non-numeric entry, and the first branch catches
        // that case.
        Double payMoney = EditTextUtils.getDouble(tvPayOnlinePrice);
        if (payMoney == null) {
            toShowToast("请填写付款金额");
        } else if (payMoney <= 0) {
            toShowToast("金额必须大于0");
        } else if (isAddMoney()) {
        } else {

            // Example: with 100 unpaid, an entry of 120 is rejected with a toast, while 80 starts
            // OrderInfoGetTask for 80. An entry equal to the unpaid amount is allowed.
            double unPaidMoney = model.getUnPaidMoney();
            if (payMoney>unPaidMoney) {
                toShowToast("总付款金额不能大于未付款金额");
            } else {
                executeNetTask(new OrderInfoGetTask(iModel.getModel().getOrderNum(), payMoney, model.getPlatform()));
            }
        }


    }



    class AddMoneyGetInfoTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private Double money;
        private String remark;

        public AddMoneyGetInfoTask(Double payMoney, String payOrderVo) {
            money = payMoney;
            this.remark = payOrderVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Requests a top-up ticket for the first cached account's attribute id. The literal 3
            // and "2" are passed through unchanged.
            paymentOrder = getOrderManager().getAddMoneyTicketNo(getFundMoneyAccountVoFromActivity().getFundAccounts()
                    .get(0).getAccountAttributeId(), money, remark, 3, "2");
            return true;
        }

        @Override
        protected String getActionDesc() {
            return "获取付款信息";
        }

        @Override
        protected void onSuccessAction() {
            String spId = null;

            String sysProvider = null;

            // The channel is read from the fetched ticket. Only a channel equal to 3 launches the
            // UnionPay plugin, and any other value leaves the screen unchanged.
            payChannel = paymentOrder.getPaymentMethod().getPayChannel();
            switch (payChannel) {
                case 3:
                    // Starts the plugin activity with the ticket number as the transaction to pay.
                    // The two null arguments and "00" are passed as given.
                    UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class,
                            spId, sysProvider, paymentOrder.getPaymentMethod().getTicketNo(), "00");
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Fetches an order payment ticket for the chosen amount on a background thread, then launches
     * the UnionPay plugin from the success callback.
     */
    class OrderInfoGetTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private final String orderNum;
        private final Double payMoney;
        private Integer mPlatform;

        public OrderInfoGetTask(String orderNum, Double payMoney, Integer platform) {
            this.orderNum = orderNum;
            this.payMoney = payMoney;
            this.mPlatform = platform;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Storing the ticket in the fragment's field, rather than in the task, is what lets
            // onPayResult find the payment number after the plugin returns.
            paymentOrder = getOrderManager().getOrderPaymentTicketNo(orderNum, payMoney, null, mPlatform);
            return true;
        }

        @Override
        protected String getActionDesc() {
            return "获取付款信息";
        }

        @Override
        protected void onSuccessAction() {
            String serverIp = null;

            String sysProvider = null;

            payChannel = paymentOrder.getPaymentMethod().getPayChannel();
            switch (payChannel) {
                case 3:
                    UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class,
                            serverIp, sysProvider, paymentOrder.getPaymentMethod().getTicketNo(), "00");
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * Results are matched case-insensitively. Any string other than success, fail or cancel does
     * nothing. On success in order mode, the report runs in the background while a dialog shows,
     * and confirming the dialog opens the order detail. A cancel is always reported with the plain
     * task, whatever the mode.
     */
    public void onPayResult(String payResultStr) {
        String paymentNo = paymentOrder.getPaymentNo();
        if (payResultStr.equalsIgnoreCase("success")) {

            if (isAddMoney()) {
                executeNetTask(new SendPayResultTask2(paymentNo, payResultStr));
            } else {
                executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResultStr,
                        iModel.getModel().getOrderNum()));
                OKDialogFragment.show(getFragmentManager(),
                        "支付成功", new OKDialogFragment.OnConfirmDialogListener() {
                            @Override
                            public void onOK(OKDialogFragment confirmDialogFragment) {
                                startOrderActivity(iModel.getModel().getOrderNum());
                            }
                        });
            }
        } else if (payResultStr.equalsIgnoreCase("fail")) {
            if (isAddMoney()) {
                executeNetTask(new SendPayResultTask(paymentNo, payResultStr));
            } else {
                executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResultStr,
                        iModel.getModel().getOrderNum()));
            }
            toShowToast("支付失败");
        } else if (payResultStr.equalsIgnoreCase("cancel")) {
            executeNetTask(new SendPayResultTask(paymentNo, payResultStr));
            toShowToast("支付已取消");
        }
    }

    protected void startOrderActivity(String orderNum) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderDetailActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        // CLEAR_TOP reuses an OrderDetailActivity already in the task and removes the screens
        // above it. finish then closes this payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the result without updating any UI. Failures are only turned into a false result that
     * nothing reads.
     */
    class SendPayResultTask extends AsyncTask<Void, Void, Boolean> {
        private final String paymentNo;
        private final String payResult;

        public SendPayResultTask(String paymentNo, String payResult) {
            this.paymentNo = paymentNo;
            this.payResult = payResult;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                getOrderManager().sendPayResult(paymentNo, payResult);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Reports the result, then reloads the order detail in the same background run.
     */
    class SendPayResultAndGetLatestPaymentrecord extends AsyncTask<Void, Void, Boolean> {

        private OrderDetailVo orderDetailVo;

        private final String paymentNo;
        private final String payResult;
        private final String orderNum;


        public SendPayResultAndGetLatestPaymentrecord(String paymentNo, String payResult, String orderNum) {
            this.paymentNo = paymentNo;
            this.payResult = payResult;
            this.orderNum = orderNum;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            // onPostExecute runs on the main thread. The refreshed order is broadcast only when
            // both server calls succeeded.
            if (aBoolean) {
                OrderUpdateForYJFEvent orderUpdateForYJFEvent = new OrderUpdateForYJFEvent();
                orderUpdateForYJFEvent.setData(orderDetailVo);
                postEvent(orderUpdateForYJFEvent);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                getOrderManager().sendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, orderNum);
                this.orderDetailVo = getOrderManager().getOrderDetailVo(orderNum);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Used only after a successful top-up payment. It reports the result, then on success tells
     * listeners to refresh accounts and closes the host activity.
     */
    class SendPayResultTask2 extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private final String paymentNo;
        private final String payResult;

        public SendPayResultTask2(String paymentNo, String payResult) {
            this.paymentNo = paymentNo;
            this.payResult = payResult;
        }

        @Override
        protected boolean doInBackground() throws Exception {

            // An exception from the server call is swallowed and turns into a false return, so the
            // base task sees an unsuccessful action instead of an error.
            try {
                getOrderManager().sendPayResult(paymentNo, payResult);
                return true;
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        protected String getActionDesc() {
            return "充值";
        }

        @Override
        protected void onSuccessAction() {
            UpdateMoneyAccountEvent updateMoneyAccountEvent = new UpdateMoneyAccountEvent();
            postEvent(updateMoneyAccountEvent);
            PaymentrecordsAddActivity paymentrecordsAddActivity = getPaymentrecordsAddActivity();
            if (paymentrecordsAddActivity != null) {
                paymentrecordsAddActivity.finish();
            }
        }

        @Override
        protected void onSuccess() {
            // Both values come from the account chosen in initViews. When it can recharge ("1")
            // and its status is "0", a toast asks the user to contact the vendor to confirm
            // receipt, and the base success handling is skipped.
            String canRechange = fundMoneyAccountSo.getAccountAttribute().getCanRecharge();
            String status = fundMoneyAccountSo.getStatus();
            if ("1".equals(canRechange) && "0".equals(status)) {
                toShowToast("充值成功, 请联系厂商确认收款");
            } else {
                super.onSuccess();
            }

        }

    }

    public FundMoneyAccountVo1 getFundMoneyAccountVoFromActivity() {
        PaymentrecordsAddActivity paymentrecordsAddActivity = (PaymentrecordsAddActivity) getActivity();
        // When the host has no cached account, an empty object is returned, so callers always get
        // a non-null value.
        FundMoneyAccountVo1 cacheFundMoneyAccount = paymentrecordsAddActivity.getCacheFundMoneyAccount() != null ? paymentrecordsAddActivity
                .getCacheFundMoneyAccount() : new FundMoneyAccountVo1();
        return cacheFundMoneyAccount;

    }

}
