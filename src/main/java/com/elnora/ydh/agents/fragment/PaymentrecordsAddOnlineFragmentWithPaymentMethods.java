/*
 * Online-payment fragment built on the YJF-capable parent. It adds a list of payment methods, an
 * editable online amount for order payment and a separate top-up amount for add-money mode.
 * Tapping a method marks it as the default and stores its platform on the model. Tapping an amount
 * opens a dialog whose result is written to both the model and the field. onClickSubmit checks the
 * amount and platform and may first sync the YJF status in GetYJFStatusInfos. executePay then
 * starts either the top-up task with the first fund account or the order task after checking the
 * unpaid balance.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo2;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.adapter.PaymentMethodsAdapter;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.widget.AmendCountPaymentDialog;

import java.util.ArrayList;

/**
 * 关于在线支付的一些重要的逻辑
 */
public class PaymentrecordsAddOnlineFragmentWithPaymentMethods extends PaymentrecordsAddOnlineFragmentWithYJF {
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    @InjectView(R.id.etMoneyAccountPayPrice)
    EditText etMoneyAccountPayPrice;

    @InjectView(R.id.rlMoneyAccountPayPrice)
    View rlMoneyAccountPayPrice;
    @InjectView(R.id.rlMoneyAccountPaybalance)
    View rlMoneyAccountPaybalance;

    protected PaymentMethodsItemClickListener itemClickListener;
    /**
     * Created only when payAccountList is non-empty; onItemClick reads it to find the clicked
     * record.
     */
    private PaymentMethodsAdapter paymentMethodsAdapter;



    @Override
    public void initViews() {
        super.initViews();

        // Add-money mode hides the balance row and shows the top-up row; otherwise only the top-up
        // row is hidden.
        if (isAddMoney()) {
            rlMoneyAccountPaybalance.setVisibility(View.GONE);
            rlMoneyAccountPayPrice.setVisibility(View.VISIBLE);
        } else {
            rlMoneyAccountPayPrice.setVisibility(View.GONE);
        }

        // With no accounts, no adapter is set, but the item listener is still attached below.
        if (payAccountList != null && payAccountList.size() > 0) {
            paymentMethodsAdapter = new PaymentMethodsAdapter(getActivity(), payAccountList, model, isAgentPaymentYJFEnable);
            lvPaymentMethodsContainer.setAdapter(paymentMethodsAdapter);
        }
        itemClickListener = new PaymentMethodsItemClickListener();
        lvPaymentMethodsContainer.setOnItemClickListener(itemClickListener);

        // The online amount starts at the full unpaid money, both shown and stored: with 800
        // unpaid, the field and onLineMoney are both 800 until the dialog changes them.
        EditTextUtils.setDouble(tvPayOnlinePrice, model.getUnPaidMoney());
        model.setOnLineMoney(model.getUnPaidMoney());
        tvPayOnlinePrice.setOnClickListener(onPayOnlinePriceEditClickListener);
    }

    private View.OnClickListener onPayOnlinePriceEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getBaseActivity().showDialogAmendPaymentMoney(EditTextUtils.getDouble(tvPayOnlinePrice), new AmendCountPaymentDialog.OnAmendCountListener() {
                @Override
                public void onAmendCount(AmendCountPaymentDialog v, double count) {
                    // A zero shows the toast and still reaches toUpdateView, so onLineMoney
                    // becomes 0; onClickSubmit then refuses it with "amount must be greater than
                    // 0".
                    if (count == 0) {
                        toShowToast("付款金额不能为0");
                    }
                    toUpdateView(count);
                }
            });
        }
    };


    @OnClick(R.id.etMoneyAccountPayPrice)
    public void onMoneyAccountPayPrice(View view) {
        getBaseActivity().showDialogAmendPaymentMoney(EditTextUtils.getDouble(etMoneyAccountPayPrice), new AmendCountPaymentDialog.OnAmendCountListener() {
            @Override
            public void onAmendCount(AmendCountPaymentDialog v, double count) {
                if (count == 0) {
                    toShowToast("充值金额不能为0");
                }
                // The top-up amount goes to payMoney, which onClickSubmit reads in add-money mode;
                // zero is stored the same way after its toast.
                model.setPayMoney(count);
                EditTextUtils.setDouble(etMoneyAccountPayPrice, count);
            }
        });
    }

    private void toUpdateView(Double contentMoney) {
        model.setOnLineMoney(contentMoney);
        EditTextUtils.setDouble(tvPayOnlinePrice, contentMoney);
    }


    @OnClick(R.id.btnSubmit)
    @Override
    public void onClickSubmit(View view) {
        debug("onClickSubmit");
        // The model value comes first: payMoney in add-money mode, onLineMoney otherwise. The
        // matching text field is read only when that value is null.
        Double payMoney = null;
        if (model != null) {
            if (isAddMoney()) {
                payMoney = model.getPayMoney();
            } else {
                payMoney = model.getOnLineMoney();

            }

        }
        if (payMoney == null) {
            if (isAddMoney()) {
                payMoney = EditTextUtils.getDouble(etMoneyAccountPayPrice);
            } else {
                payMoney = EditTextUtils.getDouble(tvPayOnlinePrice);
            }
        }
        if (payMoney == null) {
            toShowToast("请填写付款金额");
        } else if (payMoney <= 0) {
            toShowToast("金额必须大于0");
        } else {
            Integer platform = model.getPlatform();
            // A null platform stops submission with a toast saying the vendor side has not enabled
            // online payment.
            if (platform == null) {
                toShowToast("厂商端未开通在线付款的功能!");
            } else {
                // 代理商充值时查询游易付开通状态
                if (4 == platform) {
                    boolean paymentYJFAgentEnable = getOrderManager().isPaymentYJFAgentEnable();
                    if (paymentYJFAgentEnable && !isDredgeYJF) {  //这一步有可能是第一次充值 首先查看游易付信息
                        executeSingleTask(new GetYJFStatusInfos(payMoney, platform));
                    } else {
                        executePay(payMoney, platform);
                    }
                } else {
                    executePay(payMoney, platform);
                }
            }

        }
    }

    private void executePay(Double payMoney, final Integer platform) {
        if (isAddMoney()) {  //充值
            ArrayList<FundMoneyAccountSo2> fundAccounts = getFundMoneyAccountVoFromActivity().getFundAccounts(); //获取资金账号的一些信息
            // When the list is empty or its first entry is null, nothing is started and no toast
            // is shown.
            if (fundAccounts.size() > 0) {
                FundMoneyAccountSo2 fundMoneyAccountSo2 = fundAccounts.get(0);
                if (fundMoneyAccountSo2 != null) {
                    Long accountAttributeId = fundMoneyAccountSo2.getAccountAttributeId();
                    executeTask(new AddMoneyYjfGetInfoTask(payMoney, accountAttributeId, platform));
                }
            }

        } else {  //线上订单的支付
            double unPaidMoney = model.getUnPaidMoney();
            // With 300 unpaid, 300 is accepted and 300.5 is refused with a toast.
            if (payMoney > unPaidMoney) {
                toShowToast("总付款金额不能大于未付款金额");
            } else {
                executeNetTask(new OrderInfoGetTaskForYJF(iModel.getModel().getOrderNum(), payMoney, platform));
            }
        }
    }

    //游易付 查询代理商开通游易付的状态
    private class GetYJFStatusInfos extends BaseFragmentWithTaskCache.BaseActionTask2 {

        /**
         * Holds the checked amount and platform so that onSuccess can resume executePay after the
         * sync.
         */
        private Double payMoney;
        private Integer platform;

        public GetYJFStatusInfos(Double payMoney, Integer platform) {
            this.payMoney = payMoney;
            this.platform = platform;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // 查询游易付是否开通  这个跟查询资金账号是独立的
            getOrderManager().syncPayYJFStatus();
            return true;
        }

        @Override
        protected void onSuccess() {
            // Re-reads the flag after the sync. If it is enabled, the account-opening screen opens
            // and this submit does not pay; otherwise payment continues.
            boolean paymentYJFAgentEnable = getOrderManager().isPaymentYJFAgentEnable();
            if (paymentYJFAgentEnable) {
                // 代理商开通游易付页面
                Jumper.startAgentDredgeAccountActivity(getActivity(), null);
            } else {
                executePay(payMoney, platform);
            }
        }

        @Override
        protected void onSuccessAction() {
            // Both success hooks run the same check.
            onSuccess();
        }

        @Override
        protected String getActionDesc() {
            return "获取付款信息";
        }
    }


    private class PaymentMethodsItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked record gets "1" and its platform goes to the model for onClickSubmit;
            // every record that is not equal to it gets "0".
            PayAccountSo payRecord = (PayAccountSo) paymentMethodsAdapter.getItem(position);
            for (PayAccountSo p : payAccountList) {
                if (payRecord.equals(p)) {
                    payRecord.setDefaultPayWay("1");
                    model.setPlatform(payRecord.getPlatform());
                } else {
                    p.setDefaultPayWay("0");
                }
            }

            // Redraws the list so the new default shows.
            paymentMethodsAdapter.notifyDataSetChanged();
        }

    }
}
