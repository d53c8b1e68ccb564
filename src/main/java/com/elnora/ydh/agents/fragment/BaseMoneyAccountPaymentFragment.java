/*
 * Lets the user pay an order from up to two fund accounts, alone or together with an offline
 * transfer or an online payment SDK. The payment model comes from the host activity, attached as
 * IModel, and the account list from MoneyAccountPaymentActivity. updateDataView and
 * isMuchToPayMoenyAccount pre-fill the amounts, and onPayMoney routes the submit tap to one of
 * several background tasks. Tasks that obtain an online ticket store it in paymentOrder, which
 * openOnlinePaymentSDK, mHandler and the result callbacks read later to report the outcome and
 * open the order detail.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.common.my.util.EditTextUtils;
import com.common.o.IModel;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.MoneyAccountJsonVo;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo2;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.MoneyAccountPaymentActivity;
import com.elnora.ydh.agents.OrderDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.event.UpdateMoneyAccountEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.PayResult;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.widget.AmendCountPaymentDialog;
import com.elnora.ydh.agents.widget.OKDialogFragment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

public class BaseMoneyAccountPaymentFragment extends BaseFragment {

    public static final int REQUEST_CODE_PAY = 1;

    /**
     * Intent extra key under which startOrderActivity passes the order number to
     * OrderDetailActivity.
     */
    public static final String ORDER_NUM = "orderNum";


    /**
     * The injected fields are filled by the generated ViewInjector in onCreateView and nulled in
     * onDestroy, so they are only usable between those two calls.
     */
    @InjectView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @InjectView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @InjectView(R.id.tvMoneyAccountName1)
    TextView tvMoneyAccountName1;
    @InjectView(R.id.tvAccountMoney1)
    TextView tvAccountMoney1;
    @InjectView(R.id.etAccountMoney1)
    EditText etAccountMoney1;
    @InjectView(R.id.tvMoneyAccountName2)
    TextView tvMoneyAccountName2;
    @InjectView(R.id.tvAccountMoney2)
    TextView tvAccountMoney2;
    @InjectView(R.id.etAccountMoney2)
    EditText etAccountMoney2;
    @InjectView(R.id.llMoneyAccount2)
    LinearLayout llMoneyAccount2;

    /**
     * Account list that isMuchToPayMoenyAccount and onPayMoney read. It is set from the host
     * activity in initViews and replaced by UpdateMoneyAccountPaymentTask after a successful
     * reload.
     */
    private FundMoneyAccountVo1 fundMoneyAccountVo1;
    /**
     * Message.what that the Alipay worker thread in openOnlinePaymentSDK stamps on its result, and
     * that mHandler matches.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝
    protected boolean paymentOnlineEnable;//是否开通了在线支付
    /**
     * The host activity, cast in onAttachAction. Tasks read the order number, pay date and entered
     * amounts through it.
     */
    protected IModel<AddPaymentrecordsVo> iModel;
    /**
     * Reference returned by iModel.getModel() in initViews. The validators and tasks compare
     * amounts taken from it, and UpdateMoneyAccountPaymentTask writes the new unpaid amount back
     * into it.
     */
    protected AddPaymentrecordsVo model;
    /**
     * Outstanding amount refreshed from model in updateDataView. Every pre-fill rule in
     * isMuchToPayMoenyAccount compares balances against this field.
     */
    protected double unPaidMoney;
    protected boolean isAgentPaymentYJFEnable;//代理商是否支持易极付
    /**
     * Starts false and is set only by the AgentYJFActivateAccountEvent handler. While it is false
     * and the agent YJF flag is on, platform-4 payments go through GetYJFStatusInfos first.
     */
    protected boolean isDredgeYJF = false;
    protected boolean paymentYJFCropEnable;//是否启用易极付企业版


    /**
     * Needs iModel, so it must run after onAttachAction. The three payment switches are read from
     * OrderManager once here; later changes there do not reach these fields.
     */
    @Override
    public void initViews() {
        super.initViews();
        model = iModel.getModel();
        isAgentPaymentYJFEnable = getOrderManager().isPaymentYJFAgentEnable();
        paymentYJFCropEnable = getOrderManager().isPaymentYJFCropEnable();
        paymentOnlineEnable = getOrderManager().isPaymentOnlineEnable();

        // The host must be a MoneyAccountPaymentActivity as well as an IModel, or this cast throws
        // ClassCastException.
        MoneyAccountPaymentActivity moneyAccountPaymentActivity = (MoneyAccountPaymentActivity) getActivity();
        setFundMoneyAccountVo1(moneyAccountPaymentActivity.getFundMoneyAccountVo1());
    }

    /**
     * Runs updateDataView once the views exist, so the labels and pre-filled amounts match the
     * model when the screen first shows.
     */
    @Override
    public void afterViews() {
        super.afterViews();
        updateDataView();
    }

    /**
     * unPaidMoney is refreshed before isMuchToPayMoenyAccount runs because that method's pre-fill
     * rules read the field. In the other order the inputs would be filled against the previous
     * amount.
     */
    public void updateDataView() {
        unPaidMoney = model.getUnPaidMoney();//未支付金额
        ViewUtils.setText(tvOrderPrice, String.valueOf(AppHelper.getPriceString(model.getPayMoney())));
        ViewUtils.setText(tvPayPrice, String.valueOf(AppHelper.getPriceString(unPaidMoney)));

        isMuchToPayMoenyAccount(model);
    }

    /**
     * Caches the balances of the first and, if present, the second fund account in accountOne,
     * accountTwo and accountTotal, and shows them. It then pre-fills the two amount inputs so that
     * together they cover as much of unPaidMoney as the usable balances allow. At least one fund
     * account is required, because get(0) is called without a size check.
     */
    public void isMuchToPayMoenyAccount(AddPaymentrecordsVo model) {
        accountTotal = getFundMoneyAccountVo1().getTotalBalance();
        // fundMoneyAccountSo keeps the first account. onPayMoney, openMoneyAccountPaymentTask and
        // GetYJFStatusInfos read its status later to choose a route.
        fundMoneyAccountSo = getFundMoneyAccountVo1().getFundAccounts().get(0);
        accountOne = fundMoneyAccountSo.getBalance();
        ViewUtils.setText(tvAccountMoney1, String.valueOf(AppHelper.getPriceString(accountOne)));
        tvMoneyAccountName1.setText(getFundMoneyAccountVo1().getFundAccounts().get(0).getAccountAttribute().getName());


        // Status is compared as a string: "0" locks an input here, and onPayMoney treats "1" as
        // usable.
        String status = fundMoneyAccountSo.getStatus();
        // The second row is shown only when the list has more than one account. The checks further
        // down use this visibility as their flag for a second account.
        if (getFundMoneyAccountVo1().getFundAccounts().size() > 1) {
            llMoneyAccount2.setVisibility(View.VISIBLE);
            fundMoneyAccountSo1 = getFundMoneyAccountVo1().getFundAccounts().get(1);
            accountTwo = fundMoneyAccountSo1.getBalance();
            ViewUtils.setText(tvAccountMoney2, String.valueOf(AppHelper.getPriceString(accountTwo)));
            tvMoneyAccountName2.setText(getFundMoneyAccountVo1().getFundAccounts().get(1).getAccountAttribute().getName());
        } else {
            llMoneyAccount2.setVisibility(View.GONE);
        }

        // First account locked: its input is greyed and disabled, and the second input is
        // pre-filled instead. Example: accountOne 50 and unPaidMoney 30 put 30 in the second
        // input, while accountOne 20 puts accountTwo there. The blocks below may still overwrite
        // these values.
        if (status.equals("0")) { // 资金账户不可用
            etAccountMoney1.setEnabled(false);
            etAccountMoney1.setFocusable(false);
            etAccountMoney1.setClickable(false);
            etAccountMoney1.setBackgroundColor(getResources().getColor(R.color.bg_gray));
            if (accountOne >= unPaidMoney) { // 预存款余额 >= 未付金额
                EditTextUtils.setDouble(etAccountMoney2, unPaidMoney);
            } else if (accountOne < 0) {
                EditTextUtils.setDouble(etAccountMoney2, (double) 0);
            } else { // 预存款余额 < 未付金额
                EditTextUtils.setDouble(etAccountMoney2, accountTwo);
            }
        }
        // Second account present and shown: if it is locked, its row is hidden and only the first
        // input is filled; otherwise the bill is split across both inputs.
        if (fundMoneyAccountSo1 != null && llMoneyAccount2.getVisibility() == View.VISIBLE) {
            String status1 = fundMoneyAccountSo1.getStatus();
            // Hiding the row here does not reach the GONE branch below in this call, since that
            // branch is the else of this check. Example: accountOne 80 and unPaidMoney 100 put 80
            // in the first input.
            if (status1.equals("0")) {
                llMoneyAccount2.setVisibility(View.GONE);
                etAccountMoney2.setEnabled(false);
                etAccountMoney2.setFocusable(false);
                etAccountMoney2.setClickable(false);
                etAccountMoney2.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                if (accountOne >= unPaidMoney) { // 预存款余额 >= 未付金额
                    EditTextUtils.setDouble(etAccountMoney1, unPaidMoney);// 预存金额填写为未付金额
                } else if (accountOne < 0) {
                    EditTextUtils.setDouble(etAccountMoney1, (double) 0);
                } else { // 预存款余额 < 未付金额
                    EditTextUtils.setDouble(etAccountMoney1, accountOne); // 预存金额填写为预存款余额
                }
            } else {
                // Combined balances cover the bill. Example: accountOne 30, accountTwo 100 and
                // unPaidMoney 70 fill 30 and 70 − 30 = 40. With accountOne 80 the first input
                // takes all 70 and the second gets 0.
                if (accountOne + accountTwo >= unPaidMoney) {
                    //分两账户支付显示
                    if (accountOne >= unPaidMoney) { // 预存款余额 >= 未付金额
                        EditTextUtils.setDouble(etAccountMoney1, unPaidMoney);// 预存金额填写为未付金额
                        EditTextUtils.setDouble(etAccountMoney2, (double) 0);
                    } else if (accountOne < 0 && accountTwo >= unPaidMoney) {
                        EditTextUtils.setDouble(etAccountMoney1, (double) 0);
                        EditTextUtils.setDouble(etAccountMoney2, unPaidMoney);
                    } else {
                        EditTextUtils.setDouble(etAccountMoney1, accountOne);
                        EditTextUtils.setDouble(etAccountMoney2, unPaidMoney - accountOne);
                    }
                } else if (accountOne < 0 && accountTwo >= unPaidMoney) {
                    EditTextUtils.setDouble(etAccountMoney1, (double) 0);
                    EditTextUtils.setDouble(etAccountMoney2, unPaidMoney);
                } else if (accountOne >= unPaidMoney && accountTwo < 0) {
                    EditTextUtils.setDouble(etAccountMoney1, unPaidMoney);
                    EditTextUtils.setDouble(etAccountMoney2, (double) 0);
                } else {
                    if (accountOne < 0) {
                        EditTextUtils.setDouble(etAccountMoney1, (double) 0);
                    } else {
                        EditTextUtils.setDouble(etAccountMoney1, accountOne);
                    }
                    if (accountTwo < 0) {
                        EditTextUtils.setDouble(etAccountMoney2, (double) 0);
                    } else {
                        EditTextUtils.setDouble(etAccountMoney2, accountTwo);
                    }
                }
            }
        } else if (llMoneyAccount2.getVisibility() == View.GONE) {
            if (accountOne >= unPaidMoney) { // 预存款余额 >= 未付金额
                EditTextUtils.setDouble(etAccountMoney1, unPaidMoney);// 预存金额填写为未付金额
            } else if (accountOne < 0) {
                EditTextUtils.setDouble(etAccountMoney1, (double) 0);
            } else { // 预存款余额 < 未付金额
                EditTextUtils.setDouble(etAccountMoney1, accountOne); // 预存金额填写为预存款余额
            }
        }
    }

    /**
     * Balances cached by isMuchToPayMoenyAccount. The amount dialogs and the submit checks
     * validate entries against them, so they stay 0 until that method has run.
     */
    double accountTotal = 0;
    double accountOne = 0;
    double accountTwo = 0;
    /**
     * First and second fund accounts from the latest isMuchToPayMoenyAccount call. A null slot
     * means no account was stored there, and onPayMoney uses that to pick a route.
     */
    private FundMoneyAccountSo2 fundMoneyAccountSo;
    private FundMoneyAccountSo2 fundMoneyAccountSo1;

    @OnClick(R.id.etAccountMoney1)
    public void onAccountMoney1Click(View v) {
        // The input is edited through a dialog seeded with its current value rather than by
        // typing. An amount above accountOne is refused with a toast and the field keeps its old
        // value. Example: with a balance of 50, entering 60 is rejected and entering 45 is
        // written.
        getBaseActivity().showDialogAmendPaymentMoney(EditTextUtils.getDouble(etAccountMoney1), new AmendCountPaymentDialog.OnAmendCountListener() {
            @Override
            public void onAmendCount(AmendCountPaymentDialog dialog, double count) {
                if (count > accountOne) {
                    toShowToast("付款金额不能超过余额");
                } else {
                    EditTextUtils.setDouble(etAccountMoney1, count);
                }
            }
        });
    }

    @Override
    public void toRefreshView() {
        // Reloads the accounts and the unpaid amount in the background. The cancel and fail paths
        // of the online SDK call this so the inputs reflect the server state again.
        executeTask(new UpdateMoneyAccountPaymentTask());
    }

    @OnClick(R.id.etAccountMoney2)
    public void onAccountMoney2Click(View v) {
        // Same dialog flow as the first input, but bounded by accountTwo.
        getBaseActivity().showDialogAmendPaymentMoney(EditTextUtils.getDouble(etAccountMoney2), new AmendCountPaymentDialog.OnAmendCountListener() {
            @Override
            public void onAmendCount(AmendCountPaymentDialog dialog, double count) {
                if (count > accountTwo) {
                    toShowToast("付款金额不能超过余额");
                } else {
                    EditTextUtils.setDouble(etAccountMoney2, count);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs on the root view returned by the base class, because the finder looks ids
        // up inside that view.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the injected views and drops any queued pay-result message, so mHandler does not
        // handle an Alipay result after teardown.
        ButterKnife.reset(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.money_account_payment_fragment;
    }

    @Override
    protected void onAttachAction(Activity activity) {
        super.onAttachAction(activity);
        // The host activity must implement IModel<AddPaymentrecordsVo>. The type argument is
        // unchecked at runtime, so a host with another model type only fails where getModel's
        // result is used.
        iModel = (IModel<AddPaymentrecordsVo>) activity;
    }

    /**
     * Routing rules. Both accounts enabled: pay from both inputs. Both disabled, or both absent:
     * NoMoneyAccountPay. Exactly one enabled: openMoneyAccountPaymentTask with that account's input. On
     * platform 4 with agent YJF enabled but not yet activated, the YJF status is synced before
     * paying.
     */
    @OnClick(R.id.btnSubmit)
    public void onPayMoney() {
        debug("onClickSubmit");
        // platform is a boxed Integer, and the 4 == platform comparisons unbox it, so it must be
        // non-null on those routes.
        Integer platform = iModel.getModel().getPlatform();
        if (fundMoneyAccountSo != null && fundMoneyAccountSo1 != null) {
            if (fundMoneyAccountSo1.getStatus().equals("1") && fundMoneyAccountSo.getStatus().equals("1")) {
                Double payMoney = EditTextUtils.getDouble(etAccountMoney1);
                Double payMoney2 = EditTextUtils.getDouble(etAccountMoney2);
                // The sum is refused only when it exceeds each of accountOne, accountTwo and
                // accountTotal. Example: balances 30 and 50 with a total of 80 let a sum of 60
                // pass but refuse 90.
                if (payMoney + payMoney2 > accountOne && payMoney + payMoney2 > accountTwo && payMoney + payMoney2 > accountTotal) {
                    toShowToast("使用付款金额不能大于资金账户余额");
                    return;
                }
                // Entries follow the account list order, with index 0 carrying the first input and
                // index 1 the second. Each entry is keyed by its account's attribute id.
                ArrayList<MoneyAccountJsonVo> list = new ArrayList<>();
                if (payMoney != null && payMoney2 != null) {
                    MoneyAccountJsonVo firstAccountVo = new MoneyAccountJsonVo();
                    firstAccountVo.setFundAccountAttributeId(getFundMoneyAccountVo1().getFundAccounts().get(0).getAccountAttributeId());
                    firstAccountVo.setMoney(payMoney);
                    MoneyAccountJsonVo secondAccountVo = new MoneyAccountJsonVo();
                    secondAccountVo.setMoney(payMoney2);
                    secondAccountVo.setFundAccountAttributeId(getFundMoneyAccountVo1().getFundAccounts().get(1).getAccountAttributeId());
                    list.add(firstAccountVo);
                    list.add(secondAccountVo);

                }
                double moneyAccountMoney = 0;
                for (MoneyAccountJsonVo vo : list) {
                    Double money = vo.getMoney();
                    moneyAccountMoney += money;
                }
                // The accounts alone cover the bill, so the payment runs only if no online or
                // offline amount was also entered. Example: unpaid 100, accounts 60 + 40 and no
                // other amounts run MoneyAccountPaymentTask.
                if (moneyAccountMoney >= model.getUnPaidMoney()) {
                    if (model.getOnLineMoney() > 0) {
                        toShowToast("付款金额不能大于订单余额");
                    } else if (model.getOffLineMoney() > 0) {
                        toShowToast("付款金额不能大于订单余额");
                    } else {
                        executeTask(new MoneyAccountPaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                    }
                } else if (model.getPaymentMethod() == 1) {
                    executeTask(new MoneyAccountPaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                } else if (4 == platform) {
                    double onLineMoney = model.getOnLineMoney();
                    if (getOrderManager().isPaymentYJFAgentEnable() && !isDredgeYJF) { // 代理商支持易极付但尚未开通, 先同步易极付状态
                        executeSingleTask(new GetYJFStatusInfos(onLineMoney, platform, list));
                    } else { // 代理商不支持易极付或已开通
                        executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                    }

                } else {
                    executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                }


            } else if (!fundMoneyAccountSo1.getStatus().equals("1") && !fundMoneyAccountSo.getStatus().equals("1")) {
                NoMoneyAccountPay(platform);
            } else {
                // Statuses differ: the amount is read from the input of whichever account has
                // status "1". openMoneyAccountPaymentTask makes the same choice when it picks the
                // balance and the attribute id.
                Double payMoney = EditTextUtils.getDouble(fundMoneyAccountSo.getStatus().equals("1") ? etAccountMoney1 : etAccountMoney2);
                openMoneyAccountPaymentTask(payMoney);
            }
        } else if (fundMoneyAccountSo == null && fundMoneyAccountSo1 == null) {
            NoMoneyAccountPay(platform);
        } else if (fundMoneyAccountSo1 != null && fundMoneyAccountSo1.getStatus().equals("1")) {
            Double payMoney = EditTextUtils.getDouble(etAccountMoney1);
            openMoneyAccountPaymentTask(payMoney);
        } else if (fundMoneyAccountSo != null && fundMoneyAccountSo.getStatus().equals("1")) {
            Double payMoney = EditTextUtils.getDouble(etAccountMoney1);
            openMoneyAccountPaymentTask(payMoney);
        } else {
            NoMoneyAccountPay(platform);
        }
    }

    /**
     * Pays without fund accounts: paymentMethod 1 goes offline, and any other method goes online.
     * On platform 4, with the agent flag on and no activation seen, GetYJFStatusInfos runs first
     * with a null account list. The agent flag is read live from OrderManager, not from the value
     * cached in initViews.
     */
    private void NoMoneyAccountPay(Integer platform) {
        if (model.getPaymentMethod() == 1) {
            executeTask(new PaymentNoMoneyAccountTask(iModel.getModel().getOrderNum(), iModel.getModel().getPayDate(), platform));
        } else if (4 == platform) {
            double onLineMoney = model.getOnLineMoney();
            boolean paymentYJFAgentEnable = getOrderManager().isPaymentYJFAgentEnable();
            if (paymentYJFAgentEnable && !isDredgeYJF) { // 代理商支持易极付但尚未开通, 先同步易极付状态
                executeSingleTask(new GetYJFStatusInfos(onLineMoney, platform, null));
            } else { // 代理商不支持易极付或已开通
                executeTask(new PaymentNoMoneyAccountTask(iModel.getModel().getOrderNum(), iModel.getModel().getPayDate(), platform));
            }
        } else {
            executeTask(new PaymentNoMoneyAccountTask(iModel.getModel().getOrderNum(), iModel.getModel().getPayDate(), platform));
        }
    }

    /**
     * Single-account path. The amount is checked against the balance of, and attributed to, the
     * first fund account, or the second when the first of two is disabled.
     */
    private void openMoneyAccountPaymentTask(Double payMoney) {
        // 使用一个账户支付
        boolean useSecond = fundMoneyAccountSo != null && fundMoneyAccountSo1 != null && !fundMoneyAccountSo.getStatus().equals("1");
        // Example: with useSecond false and accountOne 50, a payMoney of 60 is refused with a
        // toast and no task runs.
        if (payMoney > (useSecond ? accountTwo : accountOne)) {
            toShowToast("使用付款金额不能大于资金账户余额");
        } else {
            ArrayList<MoneyAccountJsonVo> list = new ArrayList<>();
            if (payMoney != null) {
                MoneyAccountJsonVo moneyAccountJsonVo = new MoneyAccountJsonVo();
                moneyAccountJsonVo.setFundAccountAttributeId(getFundMoneyAccountVo1().getFundAccounts().get(useSecond ? 1 : 0).getAccountAttributeId());
                moneyAccountJsonVo.setMoney(payMoney);
                list.add(moneyAccountJsonVo);
            }
            Integer platform = model.getPlatform();

            // The offline method sends the single account entry together with the model's offline
            // amount through MoneyAccountPaymentTask, with no online step.
            if (model.getPaymentMethod() == 1) { //线下支付
                executeTask(new MoneyAccountPaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
            } else {
                // The account amount alone covers the bill, so any online or offline extra would
                // overpay and is refused. Example: unpaid 100, account 100 and no extras run
                // MoneyAccountAndOnlinePaymentTask, which then posts only the account payment
                // because the online amount is 0.
                if (payMoney >= model.getUnPaidMoney()) { //账户支付 >= 未支付金额
                    if (model.getOnLineMoney() > 0) { //在线支付 > 0
                        toShowToast("付款金额不能大于订单余额");
                    } else if (model.getOffLineMoney() > 0) { //线下支付 >0
                        toShowToast("付款金额不能大于订单余额");
                    } else { //只用账户支付
                        executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                    }
                } else { // 账户支付 < 未支付金额
                    // The account amount falls short. On platform 4 with a positive online amount
                    // the YJF status sync may run first; every other case goes straight to
                    // MoneyAccountAndOnlinePaymentTask.
                    if (4 == platform) {
                        double onLineMoney = model.getOnLineMoney();
                        boolean paymentYJFAgentEnable = getOrderManager().isPaymentYJFAgentEnable();
                        if (model.getOnLineMoney() > 0) {
                            if (paymentYJFAgentEnable && !isDredgeYJF) { // 代理商支持易极付但尚未开通, 先同步易极付状态
                                executeSingleTask(new GetYJFStatusInfos(onLineMoney, platform, list));
                            } else { // 代理商不支持易极付或已开通
                                executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                            }
                        } else { //在线支付 <= 0
                            executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                        }
                    } else {
                        executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                    }

                }
            }
        }
    }

    public FundMoneyAccountVo1 getFundMoneyAccountVo1() {
        return fundMoneyAccountVo1;
    }

    public void setFundMoneyAccountVo1(FundMoneyAccountVo1 fundMoneyAccountVo1) {
        this.fundMoneyAccountVo1 = fundMoneyAccountVo1;
    }

    /**
     * Posts the account entries and/or requests an online ticket for the model's online amount.
     * onPreExecute sums the entries and takes the online amount and platform on the main thread.
     * doInBackground validates the amounts and calls OrderManager. onSuccess then opens either the
     * order detail or the online SDK, using the ticket left in paymentOrder.
     */
    private class MoneyAccountAndOnlinePaymentTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        protected PaymentDetailVo paymentDetailVo;
        protected String orderNum;
        protected Date payDate;
        protected ArrayList<MoneyAccountJsonVo> fundAccountPayMoney;
        private Double onLineMoney;
        private Integer platform;

        public MoneyAccountAndOnlinePaymentTask(String orderNum, ArrayList<MoneyAccountJsonVo> list, Date payDate) {
            super();
            this.orderNum = orderNum;
            this.payDate = payDate;
            this.fundAccountPayMoney = list;
        }

        private double moneyAccountMoney = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A null or empty list leaves moneyAccountMoney at 0, which onSuccess reads as an
            // online-only payment.
            if (fundAccountPayMoney != null && !CollectionUtils.isEmpty(fundAccountPayMoney)) {
                for (MoneyAccountJsonVo vo : fundAccountPayMoney) {
                    Double money = vo.getMoney();
                    moneyAccountMoney += money;
                }
            }
            onLineMoney = model.getOnLineMoney();
            platform = model.getPlatform();
            // Clearing paymentOrder keeps a ticket from an earlier attempt from sending this
            // task's onSuccess into the online SDK.
            paymentOrder = null;
        }

        @Override
        protected String getActionDesc() {
            return "付款";
        }

        @Override
        protected void onSuccessAction() {

        }

        @Override
        protected void onSuccess() {
            // The event is posted before any branch, even when paymentDetailVo is null, as it is
            // for an online-only payment.
            PaymentrecordsAddEvent paymentrecordsAddEvent = new PaymentrecordsAddEvent();
            paymentrecordsAddEvent.setData(paymentDetailVo);
            postEvent(paymentrecordsAddEvent);
            // If the accounts covered the bill, the order detail opens; an online-only payment
            // with a ticket opens the SDK; an account payment without a ticket opens the order
            // detail. The check below handles the mixed case. There both a record and a ticket
            // exist, none of these branches match, and the SDK opens exactly once after the toast.
            if (moneyAccountMoney >= model.getUnPaidMoney()) { // 资金账户支付>=未付金额
                super.onSuccess();
                startOrderActivity(orderNum);

            } else if (moneyAccountMoney == 0 && paymentOrder != null) { //在线账户支付
                openOnlinePaymentSDK();
            } else if (paymentDetailVo != null && paymentOrder == null) {
                super.onSuccess();
                startOrderActivity(orderNum);

            }
            if (paymentDetailVo != null && paymentOrder != null) {
                toShowToast("资金账户付款成功, 跳转到在线支付");
                openOnlinePaymentSDK();

            }
        }

        @Override
        protected boolean doInBackground() throws Exception {
            boolean result = false;
            if (model.getUnPaidMoney() > 0) {
                double roundStringValue = NumberUtils.getRoundStringValue(String.valueOf(moneyAccountMoney + onLineMoney), 2);
                if (roundStringValue > model.getUnPaidMoney()) {
                    toShowToast("支付金额不能大于订单未付金额");
                } else if (roundStringValue <= 0) {
                    toShowToast("支付金额不能小于0");
                } else {
                    if (moneyAccountMoney > model.getUnPaidMoney()) {
                        toShowToast("支付金额不能大于订单未付金额");
                    } else {
                        if (moneyAccountMoney <= model.getUnPaidMoney()) {
                            // With a positive online amount the ticket is requested first, and the
                            // account payment follows only if the accounts contribute something.
                            // Any path that reaches the end of this block sets result to true.
                            if (onLineMoney > 0) {
                                //  在线支付 > 0
                                if (onLineMoney != null && onLineMoney > 0) { // 在线支付金额大于0可以进在线支付
                                    paymentOrder = getOrderManager().getOrderPaymentTicketNo(orderNum, onLineMoney, null, platform);
                                }
                                if (moneyAccountMoney > 0) {//在线支付+资金账户
                                    paymentDetailVo = getOrderManager().getMoneyAccountPayment(orderNum, fundAccountPayMoney, "3", null, payDate);
                                }
                            } else {
                                //  在线支付 <= 0
                                paymentDetailVo = getOrderManager().getMoneyAccountPayment(orderNum, fundAccountPayMoney, "3", null, payDate);
                            }
                        } else {
                            //    资金账户支付 > 未支付金额
                            paymentDetailVo = getOrderManager().getMoneyAccountPayment(orderNum, fundAccountPayMoney, "3", null, payDate);
                        }
                        result = true;
                    }
                }
            } else {
                toShowToast("你的订单已经付完款了");
            }
            return result;
        }
    }

    /**
     * Quietly reloads the fund account list and the payment records of the current order off the
     * main thread.
     */
    class UpdateMoneyAccountPaymentTask extends BaseFragmentWithTaskCache.BaseQuietTask {
        private FundMoneyAccountVo1 fundAccountList;
        private PaymentrecordsVo paymentrecordsVo;

        UpdateMoneyAccountPaymentTask() {
            super();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            fundAccountList = getAppManager().getFundAccountList();
            paymentrecordsVo = getOrderManager().getPaymentrecordsVo(iModel.getModel().getOrderNum(), null);
            return true;
        }

        @Override
        protected void onSuccess() {
            // An empty or missing list keeps the old accounts and inputs and only shows a toast.
            // Otherwise the accounts are replaced, the model's unpaid amount is taken from the
            // records, and updateDataView runs the pre-fill again with the new amount.
            // paymentrecordsVo and its paid-money part must be non-null here.
            if (fundAccountList != null && !CollectionUtils.isEmpty(fundAccountList.getFundAccounts())) {
                setFundMoneyAccountVo1(fundAccountList);
                isMuchToPayMoenyAccount(iModel.getModel());
                model.setUnPaidMoney(paymentrecordsVo.getPaidMoneyVo().getUnPaidMoney());
                updateDataView();
            } else {
                toShowToast("资金账户列表为空");
            }
        }
    }

    /**
     * Offline route: posts any account entries, then an offline transfer for the model's offline
     * amount with the selected receiving account, the remark and the compressed attachment.
     */
    class MoneyAccountPaymentTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        protected PaymentDetailVo paymentDetailVo;
        protected String orderNum;
        protected Date payDate;
        private Double payMoney;
        protected ArrayList<MoneyAccountJsonVo> fundAccountPayMoney;
        AccountInfoItemVo selectedAccountInfo;
        private double moneyAccountMoney = 0;


        String bankAccountName = null;
        String bankName = null;
        String bankAccount = null;
        String remark = null;

        public MoneyAccountPaymentTask(String orderNum, ArrayList<MoneyAccountJsonVo> list, Date payDate) {
            super();
            this.orderNum = orderNum;
            this.payDate = payDate;
            this.fundAccountPayMoney = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (fundAccountPayMoney != null && !CollectionUtils.isEmpty(fundAccountPayMoney)) {
                for (MoneyAccountJsonVo vo : fundAccountPayMoney) {
                    Double money = vo.getMoney();
                    moneyAccountMoney += money;
                }
            }
            // payMoney here holds the offline amount, not the account amount; the validation adds
            // the two together.
            payMoney = model.getOffLineMoney();
            AccountInfoVo accountInfoVo = model.getAccountInfoVo();
            // getAccountInfoVo must return non-null, since its selection is read without a check.
            // A null selection only blocks the offline part in doInBackground.
            selectedAccountInfo = accountInfoVo.getSelectedAccountInfo(); //选中的收款账户
            if (selectedAccountInfo != null) {
                bankAccountName = selectedAccountInfo.getBankAccountName();
                bankName = selectedAccountInfo.getBankName();
                bankAccount = selectedAccountInfo.getBankAccount();
            }
            remark = model.getRemark();
        }

        @Override
        protected String getActionDesc() {
            return "付款";
        }

        @Override
        protected void onSuccessAction() {

        }

        @Override
        protected void onSuccess() {
            PaymentrecordsAddEvent paymentrecordsAddEvent = new PaymentrecordsAddEvent();
            paymentrecordsAddEvent.setData(paymentDetailVo);
            postEvent(paymentrecordsAddEvent);

            // Full coverage by the accounts, or any recorded payment, leads to the order detail.
            // When neither holds, the screen stays open after the event is posted.
            if (moneyAccountMoney >= model.getUnPaidMoney()) { // 资金账户支付>=未付金额
                super.onSuccess();
                startOrderActivity(orderNum);
            } else if (paymentDetailVo != null) {
                super.onSuccess();
                startOrderActivity(orderNum);

            }
        }

        @Override
        protected boolean doInBackground() throws Exception {
            boolean result = false;
            // The attachment is compressed before the amount checks, so this work happens even
            // when validation then refuses the payment.
            File file = model.getAccessory();
            Object fileObject = AppHelper.compressFile(context, file);

            if (model.getUnPaidMoney() > 0) {
                // Example: unpaid 100, accounts 30 and offline 70 make 100, which passes. The
                // accounts are charged first, then the offline transfer is created.
                double roundStringValue = NumberUtils.getRoundStringValue(String.valueOf(moneyAccountMoney + payMoney), 2);

                if (roundStringValue > model.getUnPaidMoney()) {
                    toShowToast("支付金额不能大于订单未付金额");
                } else if (roundStringValue <= 0) {
                    toShowToast("支付金额不能小于0");
                } else {
                    if (moneyAccountMoney > model.getUnPaidMoney()) {
                        toShowToast("支付金额不能大于订单未付金额");
                    } else {
                        if (moneyAccountMoney <= model.getUnPaidMoney()) {
                            //  线下支付
                            if (payMoney > 0) {
                                // An offline amount needs a selected receiving account; without
                                // one the task returns false before anything is posted.
                                if (selectedAccountInfo == null) {
                                    toShowToast("厂商端收款信息不能为空");
                                    return result;
                                }

                                if (moneyAccountMoney > 0) {//线下支付 + 资金账户
                                    if (fundAccountPayMoney != null && !CollectionUtils.isEmpty(fundAccountPayMoney)) {
                                        paymentDetailVo = getOrderManager().getMoneyAccountPayment(orderNum, fundAccountPayMoney, "3", null, payDate);// 资金账户付款
                                    }
                                }
                                // When both parts run, the offline call overwrites
                                // paymentDetailVo, so the event posted in onSuccess carries the
                                // offline record.
                                if (payMoney != null && payMoney > 0) {
                                    paymentDetailVo = getOrderManager().createOrderPayment(orderNum, payDate, payMoney, bankAccountName, bankName, bankAccount, remark, fileObject);// 线下付款
                                }
                            } else {//资金账户支付
                                if (moneyAccountMoney > 0 && (fundAccountPayMoney != null && !CollectionUtils.isEmpty(fundAccountPayMoney))) {
                                    paymentDetailVo = getOrderManager().getMoneyAccountPayment(orderNum, fundAccountPayMoney, "3", null, payDate);
                                }
                            }

                        } else {
                            //    资金账户支付 > 未支付金额
                            paymentDetailVo = getOrderManager().getMoneyAccountPayment(orderNum, fundAccountPayMoney, "3", null, payDate);
                        }


                        result = true;
                    }
                }
            } else {
                toShowToast("你的订单已经付完款了");
            }
            return result;
        }
    }


    /**
     * Syncs the YJF status with the server, then re-reads the agent flag. If the flag is still on,
     * the user goes to the activation screen; otherwise the payment resumes with the account list
     * captured when this task was created.
     */
    private class GetYJFStatusInfos extends BaseFragmentWithTaskCache.BaseActionTask2 {


        private Double payMoney;
        private Integer platform;
        private ArrayList<MoneyAccountJsonVo> list;

        public GetYJFStatusInfos(Double payMoney, Integer platform, ArrayList<MoneyAccountJsonVo> list) {
            super();
            this.payMoney = payMoney;
            this.platform = platform;
            this.list = list;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getOrderManager().syncPayYJFStatus();
            return true;
        }

        @Override
        protected void onSuccess() {
            boolean paymentYJFAgentEnable = getOrderManager().isPaymentYJFAgentEnable();
            if (paymentYJFAgentEnable) {
                Jumper.startAgentDredgeAccountActivity(getActivity(), null);
            } else {
                // The first account usable and the second absent or usable, or the statuses mixed,
                // go to account plus online payment. Both not usable goes to
                // PaymentNoMoneyAccountTask. fundMoneyAccountSo must be non-null here, since its
                // status is read without a check.
                if ((fundMoneyAccountSo1 == null || fundMoneyAccountSo1.getStatus().equals("1")) && fundMoneyAccountSo.getStatus().equals("1")) {
                    executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                } else if ((fundMoneyAccountSo1 == null || !fundMoneyAccountSo1.getStatus().equals("1")) && !fundMoneyAccountSo.getStatus().equals("1")) {
                    executeTask(new PaymentNoMoneyAccountTask(iModel.getModel().getOrderNum(), iModel.getModel().getPayDate(), platform));
                } else {
                    executeTask(new MoneyAccountAndOnlinePaymentTask(iModel.getModel().getOrderNum(), list, iModel.getModel().getPayDate()));
                }

            }

        }

        @Override
        protected void onSuccessAction() {
            // onSuccessAction calls onSuccess directly, unlike the other tasks, whose
            // onSuccessAction is empty.
            onSuccess();

        }

        @Override
        protected String getActionDesc() {
            return "付款";
        }

    }

    /**
     * Pays without fund accounts: paymentMethod 1 creates an offline transfer, and any other
     * method requests an online ticket for the online amount so that onSuccess can open the SDK.
     */
    private class PaymentNoMoneyAccountTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        protected PaymentDetailVo paymentDetailVo;
        protected String orderNum;
        protected Date payDate;
        private double onLinePayMoney;


        AccountInfoItemVo selectedAccountInfo;
        String bankAccountName = null;
        String bankName = null;
        String bankAccount = null;
        String remark = null;
        private Double offLinePayMoney;
        private Integer platform;

        public PaymentNoMoneyAccountTask(String orderNum, Date payDate, Integer platform) {
            super();
            this.orderNum = orderNum;
            this.payDate = payDate;
            this.platform = platform;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            offLinePayMoney = model.getOffLineMoney();
            onLinePayMoney = model.getOnLineMoney();
            AccountInfoVo accountInfoVo = model.getAccountInfoVo();
            selectedAccountInfo = accountInfoVo.getSelectedAccountInfo(); //选中的收款账户
            if (selectedAccountInfo != null) {
                bankAccountName = selectedAccountInfo.getBankAccountName();
                bankName = selectedAccountInfo.getBankName();
                bankAccount = selectedAccountInfo.getBankAccount();
            }
            remark = model.getRemark();
        }

        @Override
        protected String getActionDesc() {
            return "付款";
        }

        @Override
        protected void onSuccessAction() {

        }

        @Override
        protected void onSuccess() {
            PaymentrecordsAddEvent paymentrecordsAddEvent = new PaymentrecordsAddEvent();
            paymentrecordsAddEvent.setData(paymentDetailVo);
            postEvent(paymentrecordsAddEvent);
            //线下支付
            if (model.getPaymentMethod() == 1 && paymentDetailVo != null) {
                super.onSuccess();
                startOrderActivity(orderNum);

            }
            //在线支付
            if (model.getPaymentMethod() == 0 && paymentOrder != null) {
                openOnlinePaymentSDK();

            }
        }

        @Override
        protected boolean doInBackground() throws Exception {
            boolean result = false;
            // Offline example: unpaid 100 refuses an offline amount of 120, while 80 creates the
            // transfer and returns true. Online example: 0 or less is refused, and 60 requests a
            // ticket into paymentOrder.
            if (model.getUnPaidMoney() > 0) {
                File file = model.getAccessory();
                Object fileObject = AppHelper.compressFile(context, file);
                //   支付方式是线下
                if (model.getPaymentMethod() == 1) {
                    //  线下支付
                    if (selectedAccountInfo != null) {
                        if (offLinePayMoney > 0) {
                            if (offLinePayMoney > model.getUnPaidMoney()) {
                                toShowToast("支付金额不能大于订单未付金额");
                            } else {
                                paymentDetailVo = getOrderManager().createOrderPayment(orderNum, payDate, offLinePayMoney, bankAccountName, bankName, bankAccount, remark, fileObject);// 线下付款
                                result = true;
                            }
                        } else {
                            toShowToast("支付金额必须大于0");
                        }
                    } else {
                        toShowToast("线下支付失败");
                    }
                } else {
                    //   支付方式是在线
                    if (onLinePayMoney > model.getUnPaidMoney()) {
                        toShowToast("支付金额不能大于订单未付金额");
                    } else if (onLinePayMoney <= 0) {
                        toShowToast("支付金额必须大于0");
                    } else {
                        paymentOrder = getOrderManager().getOrderPaymentTicketNo(orderNum, onLinePayMoney, null, platform);
                        result = true;
                    }
                }


            } else {
                toShowToast("你的订单已经付完款了");
            }
            return result;
        }
    }


    //====================================================线上支付接口连接=============================================================

    /**
     * 支付业务代码
     */
    protected PaymentOrderSo paymentOrder;

    /**
     * 跳转到详单
     *
     * @param orderNum 订单编号
     */
    private void startOrderActivity(String orderNum) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an OrderDetailActivity already in the task to the front
        // and closes the screens above it. finish then closes this payment screen.
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderDetailActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }


    /**
     * An UpdateMoneyAccountEvent triggers the same background reload as toRefreshView, delivered
     * on the main thread.
     */
    public void onEventMainThread(UpdateMoneyAccountEvent event) {
        executeTask(new UpdateMoneyAccountPaymentTask());
    }

    /**
     * Marks YJF as activated for this fragment instance only. Later platform-4 payments then skip
     * the status sync and pay directly.
     */
    public void onEventMainThread(AgentYJFActivateAccountEvent event) {
        debug("接受到注册激活的事件更新界面！");
        toShowToast("您的支付账号已开通");
        isDredgeYJF = true;
    }

    /**
     * Reports the SDK outcome for a payment number and reloads the order detail. Any exception
     * turns into false, and only true posts an empty PaymentrecordsAddEvent on the main thread.
     */
    class SendPayResultAndGetLatestPaymentrecord extends AsyncTask<Void, Void, Boolean> {
        private final String paymentNo;
        private final String payResult;
        private final String orderNum;
        private OrderDetailVo orderDetailVo;

        public SendPayResultAndGetLatestPaymentrecord(String paymentNo, String payResult, String orderNum) {
            this.paymentNo = paymentNo;
            this.payResult = payResult;
            this.orderNum = orderNum;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                OrderManager orderManager = getOrderManager();
                orderManager.sendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, orderNum);
                orderDetailVo = getOrderManager().getOrderDetailVo(orderNum);
                return true;

            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (aBoolean) {
                PaymentrecordsAddEvent paymentrecordsAddEvent = new PaymentrecordsAddEvent();
                postEvent(paymentrecordsAddEvent);

            }
        }
    }

    /**
     * Reports only the outcome for a payment number. It neither reloads the order nor posts an
     * event, and exceptions are swallowed into false.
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
                OrderManager orderManager = getOrderManager();
                orderManager.sendPayResult(paymentNo, payResult);
                return true;

            } catch (Exception e) {
                return false;
            }
        }

    }


    /**
     * 支付接口
     */
    private Handler mHandler = new Handler() {

        // The no-argument Handler binds to the Looper of the thread that creates the fragment,
        // normally the main thread. This lets the Alipay worker thread pass its result to UI code.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // paymentOrder must still hold the ticket that started this payment, because
                    // its number is what gets reported.
                    String paymentNo = paymentOrder.getPaymentNo();
                    String resultStatus = payResult.getResultStatus();

                    // Status "9000" is handled as success: it is reported and a dialog leads to
                    // the order detail. "8000" only shows a pending toast and reports nothing. Any
                    // other status reloads the screen and is reported as fail.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String result = "success";
                        executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, result, iModel.getModel().getOrderNum()));
                        OKDialogFragment.show(getFragmentManager(), "支付成功", new OKDialogFragment.OnConfirmDialogListener() {
                            @Override
                            public void onOK(OKDialogFragment confirmDialogFragment) {
                                startOrderActivity(iModel.getModel().getOrderNum());
                            }
                        });
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        toShowToast("支付结果确认中");
                    } else {
                        toShowToast("支付宝支付已取消");
                        String result = "fail";
                        toRefreshView();
                        executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, result, iModel.getModel().getOrderNum()));
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    /**
     * Dispatches on the ticket's pay channel. Channel 2 runs Alipay's PayTask on a new thread and
     * posts the result string to mHandler. Channel 3 starts the UnionPay plugin with the ticket,
     * and channel 4 starts YiJiPayPlugin with the merchant account, ticket and buyer id. Other
     * channels do nothing.
     */
    private void openOnlinePaymentSDK() {
        // Both values stay null and are passed as null to startPayByJAR.
        String spId = null;
        String sysProvider = null;

        int payChannel = paymentOrder.getPaymentMethod().getPayChannel();

        switch (payChannel) {
            case 2://支付宝支付
                String ticketNo = paymentOrder.getPaymentMethod().getTicketNo();
                String decode = null;
                try {
                    // The ticket arrives URL-encoded and is decoded as UTF-8 first. An encoding
                    // failure only prints the stack trace, so no payment starts.
                    decode = URLDecoder.decode(ticketNo, "utf-8");
                    final String orderInfo = decode;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            String result = alipay.pay(orderInfo);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // PayTask.pay blocks until the user finishes, so it runs off the main thread.
                    // Its result crosses back through mHandler under SDK_PAY_FLAG.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 3://银联支付
                if (paymentOrder != null) {
                    UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, spId, sysProvider, paymentOrder.getPaymentMethod().getTicketNo(), "00");
                }
                break;
            case 4://易极付支付
                YiJiPayPlugin.startPay(getActivity(), 1, null, paymentOrder.getPaymentMethod().getMerchantAccount(), paymentOrder.getPaymentMethod().getTicketNo(), null, paymentOrder.getPaymentMethod().getBuyerAccountId());
                break;
            default:
                break;
        }

    }

    /**
     * Compares the result string case-insensitively. "success" reports and shows a dialog that
     * opens the order detail, and "fail" reports and shows a toast. "cancel" reloads this screen
     * and reports through SendPayResultTask, and any other string is ignored. paymentOrder must be
     * non-null.
     */
    public void onPayResult(String payResult) {
        String paymentNo = paymentOrder.getPaymentNo();
        if (payResult.equalsIgnoreCase("success")) {
            executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, iModel.getModel().getOrderNum()));
            OKDialogFragment.show(getFragmentManager(), "支付成功", new OKDialogFragment.OnConfirmDialogListener() {
                @Override
                public void onOK(OKDialogFragment confirmDialogFragment) {
                    startOrderActivity(iModel.getModel().getOrderNum());
                }
            });
        } else if (payResult.equalsIgnoreCase("fail")) {
            executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, iModel.getModel().getOrderNum()));
            toShowToast("支付失败");
        } else if (payResult.equalsIgnoreCase("cancel")) {
            toRefreshView();
            executeNetTask(new SendPayResultTask(paymentNo, payResult));
            toShowToast("支付已取消");
        }
    }

    /**
     * Maps YJF result codes. 200 reports success like onPayResult, 300 reloads the screen and
     * reports cancel, and 400 reports fail. 201, 401 and any unknown code only show a toast.
     * Nothing happens when no ticket is held.
     */
    public void onPayResultForYJF(int resultCode) {
        if (paymentOrder != null) {
            String paymentNo = paymentOrder.getPaymentNo();
            switch (resultCode) {
                case 200: {//支付成功
                    String payResult = "success";
                    executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, iModel.getModel().getOrderNum()));
                    OKDialogFragment.show(getFragmentManager(), "支付成功", new OKDialogFragment.OnConfirmDialogListener() {
                        @Override
                        public void onOK(OKDialogFragment confirmDialogFragment) {
                            startOrderActivity(iModel.getModel().getOrderNum());
                        }
                    });
                    break;
                }
                case 201://业务正在受理中状态
                    toShowToast("业务正在受理中");
                    break;
                case 300: {//支付取消
                    String payResult = "cancel";
                    toShowToast("在线支付已取消");
                    toRefreshView();
                    executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, iModel.getModel().getOrderNum()));
                    break;
                }
                case 400: {//支付失败
                    String payResult = "fail";
                    executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, iModel.getModel().getOrderNum()));
                    toShowToast("支付失败");
                    break;
                }
                case 401://校验失败
                    toShowToast("校验失败，请重试");
                    break;
                default:
                    toShowToast("校验失败，请重试");
                    break;
            }
        }
    }

}
