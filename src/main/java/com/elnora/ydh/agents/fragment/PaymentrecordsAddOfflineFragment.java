/*
 * Offline-payment fragment that adds a bottom bar with a submit button below the shared payment
 * form from PaymentrecordsBaseFragment. Pressing submit checks the entered amount. It then runs
 * AddMoneyToMoneyAccountTask when the host activity is in add-money mode, and
 * AddPaymentrecordsTask otherwise to record a payment against an order. Both tasks read the shared
 * model from getModel() in onPreExecute and refuse to start when no receiving bank account is
 * selected. In the background they compress the attached file and call the order manager; the
 * add-money task also takes the attribute id of the first fund account cached in the activity.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener2;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

import java.io.File;
import java.util.Date;

/**
 * 线下支付
 */
public class PaymentrecordsAddOfflineFragment extends PaymentrecordsBaseFragment {

    @Override
    public void initViews() {
        super.initViews();
        debug("添加底部操作栏");

        // The host is cast to PaymentrecordsAddActivity because the click handler needs
        // getIsAddMoney(); hosting this fragment in any other activity throws ClassCastException
        // here.
        final PaymentrecordsAddActivity addActivity = (PaymentrecordsAddActivity) getActivity();

        final Context context = getActivity().getApplicationContext();
        // Inflated with a null parent, so the layout_ attributes on the bar's root are not
        // applied; llBottomActionBar gives it default layout params when it is added at the end of
        // this method.
        View bottomActionBar = LayoutInflater.from(context).inflate(R.layout.paymentrecords_add_bottom_action_bar_offline, null);
        final ViewHolder holder = new ViewHolder(bottomActionBar);
        holder.btnSubmit.setOnClickListener(new BaseOnClickListener2(context) {
            @Override
            protected void onClickAction(View v) {

                // Checks run in order: null, not positive, above 100,000,000; for example 0 gets
                // the "must be greater than 0" toast and 150,000,000 gets the "cannot exceed 100
                // million" toast.
                Double unPayMoney = getModel().getUnPaidMoney();
                Double payMoney = EditTextUtils.getDouble(etPayMoney);
                if (payMoney == null) {
                    toShowToast("付款金额不能为空");
                } else if (!(payMoney > 0)) {
                    toShowToast("付款金额必须大于0");
                } else if (payMoney > 100000000) {
                    toShowToast("付款金额不能超过1亿");
                } else {
                    // 添加资金账户，自己选择资金账号和金额，不验证当前总支付金额
                    if (addActivity.getIsAddMoney()) {
                        // In add-money mode the 100,000,000 check is the only upper bound on the
                        // amount.
                        executeTask(new AddMoneyToMoneyAccountTask());

                    } else {
                        // For an order payment the amount may not exceed the unpaid money: with
                        // 500 unpaid, 500 is accepted and 500.01 is refused.
                        if (payMoney > unPayMoney) {
                            toShowToast("总付款金额不能大于未付款金额");
                        } else {
                            executeTask(new AddPaymentrecordsTask());
                        }
                    }
                }
            }
        });
        // llBottomActionBar is read only after super.initViews() has run.
        llBottomActionBar.addView(bottomActionBar);
    }


    /**
     * Tops up a fund account by offline transfer. onPreExecute checks the selected receiving
     * account on the UI thread, doInBackground sends the top-up order, and onSuccess shows the
     * amount in a toast and closes the screen.
     */
    protected class AddMoneyToMoneyAccountTask extends BaseFragmentWithTaskCache.BaseActionTask{
        /**
         * Assigned from the order manager's reply, but onSuccessAction in this task does not read
         * it.
         */
        protected PaymentDetailVo paymentDetailVo;
        AccountInfoItemVo selectedAccountInfo;
        String bankAccountName = null;
        String bankName = null;
        String bankAccount = null;
        AddPaymentrecordsVo addPaymentrecordsVo;
        @Override
        protected int getActionRes() {
            return R.string.text_action_addpaymentrecords;
        }

        @Override
        protected void onPreExecute() {
            // 充值账户，确认是否有收款账号
            addPaymentrecordsVo = getModel();
            selectedAccountInfo = addPaymentrecordsVo.getAccountInfoVo().getSelectedAccountInfo();
            if (selectedAccountInfo == null) {
                // The exception is thrown before super.onPreExecute(), so the base pre-execute
                // step is skipped when no receiving account exists.
                throw new RuntimeException("厂商端没有提供收款账号，不能添加付款记录");
            }
            super.onPreExecute();
        }

        @Override
        protected void onSuccess() {
            // Goes straight to onSuccessAction and does not call super.onSuccess().
            onSuccessAction();
        }

        @Override
        protected void onFailed() {
            super.onFailed();
        }

        @Override
        protected void onSuccessAction() {
            // Shows the model's offline money formatted by AppHelper.getPriceString, followed by a
            // note that the admin side must still confirm receipt.
            toShowToast("充值" + AppHelper.getPriceString(getModel().getOffLineMoney()) + "元成功，等待管理端收款确认");
            finish();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            Date payTime = addPaymentrecordsVo.getPayDate();
            Double money = addPaymentrecordsVo.getOffLineMoney();
            // onPreExecute has already rejected a null account; if it were null here, all three
            // bank fields would be sent as null.
            if (selectedAccountInfo != null) {
                bankName = selectedAccountInfo.getBankName();
                bankAccountName = selectedAccountInfo.getBankAccountName();
                bankAccount = selectedAccountInfo.getBankAccount();
            }
            String remark = addPaymentrecordsVo.getRemark();

            File accessory = addPaymentrecordsVo.getAccessory();
            // The attachment is compressed before it is sent, and the result is passed on as an
            // untyped Object.
            Object compressFile = AppHelper.compressFile(context, accessory);

            // Takes the first fund account from the activity's cache;
            // getFundMoneyAccountVoFromActivity2 returns null when nothing is cached, and then
            // this line throws NullPointerException inside the background task.
            Long fundAccountAttributeId = getFundMoneyAccountVoFromActivity2().getFundAccounts().get(0).getAccountAttributeId();

            // Bank arguments go in the order account, bank name, account name; createOrderPayment
            // below takes them in a different order, so follow each signature when editing.
            paymentDetailVo = getOrderManager().createAddMoneyOrderPayment(fundAccountAttributeId, "1", money, payTime,
                    bankAccount, bankName, bankAccountName, remark, compressFile);
            return true;
        }
    }



    /**
     * Records an offline payment against the order named by the model's order number. On success
     * it posts a PaymentrecordsAddEvent carrying the returned payment detail and then closes the
     * screen.
     */
    protected class AddPaymentrecordsTask extends BaseFragmentWithTaskCache.BaseActionTask {

        protected PaymentDetailVo paymentDetailVo;
        AddPaymentrecordsVo addPaymentrecordsVo;

        AccountInfoItemVo selectedAccountInfo;


        String bankAccountName = null;
        String bankName = null;
        String bankAccount = null;


        @Override
        protected void onPreExecute() {
            // 因为线下添加必须要有管理端提供的银行账户，这里先检查一下
            addPaymentrecordsVo = getModel();
            selectedAccountInfo = addPaymentrecordsVo.getAccountInfoVo().getSelectedAccountInfo();
            if (selectedAccountInfo == null) {
                throw new RuntimeException("厂商端未提供收款账号，不能线下支付");
            }

            super.onPreExecute();
        }

        @Override
        protected int getActionRes() {
            return R.string.text_action_addpaymentrecords;
        }

        @Override
        protected void onSuccessAction() {
            PaymentrecordsAddEvent event = new PaymentrecordsAddEvent();
            event.setData(paymentDetailVo);
            // The event is posted before finish(), carrying the detail set in doInBackground.
            postEvent(event);
            finish();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            Date payDate = addPaymentrecordsVo.getPayDate();
            // The amount sent comes from the model's offline money, while the click handler
            // checked the value in etPayMoney.
            Double payMoney = addPaymentrecordsVo.getOffLineMoney();

            if (selectedAccountInfo != null) {
                bankAccountName = selectedAccountInfo.getBankAccountName();
                bankName = selectedAccountInfo.getBankName();
                bankAccount = selectedAccountInfo.getBankAccount();
            }

            String remark = addPaymentrecordsVo.getRemark();
            File accessory = addPaymentrecordsVo.getAccessory();
            String orderNum = addPaymentrecordsVo.getOrderNum();
            Object compressFile = AppHelper.compressFile(context, accessory);

            // Bank arguments go in the order account name, bank name, account.
            paymentDetailVo = getOrderManager().createOrderPayment(orderNum, payDate, payMoney, bankAccountName, bankName, bankAccount, remark, compressFile);
            return true;
        }

    }


    /**
     * Binds btnSubmit from the inflated bottom bar through ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.btnSubmit)
        Button btnSubmit;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Returns the activity's cached fund-account data, or null when no cache is set; like
     * initViews, it casts the host activity to PaymentrecordsAddActivity.
     */
    public FundMoneyAccountVo1 getFundMoneyAccountVoFromActivity2() {
        PaymentrecordsAddActivity addActivity = (PaymentrecordsAddActivity) getActivity();
        FundMoneyAccountVo1 fundMoneyAccountVo = null;
        if (addActivity.getCacheFundMoneyAccount() != null) {
            fundMoneyAccountVo = addActivity.getCacheFundMoneyAccount();
        }
        return fundMoneyAccountVo;
    }
}
