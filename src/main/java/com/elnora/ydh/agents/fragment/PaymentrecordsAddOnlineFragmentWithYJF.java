/*
 * Runs the online-payment screen for an order or an account top-up and hands the payment to
 * Alipay, UnionPay or the YiJiPay plugin. initViews reads the enable flags and pay accounts and
 * shows either the payment form or an invite panel for the partner to open online payment.
 * Submitting checks the amount and starts a background task that fills the shared paymentOrder. On
 * success that task calls openOnlinePayTool, which dispatches on the payment method's channel.
 * Results come back through mHandler for Alipay or through onPayResultForYJF, and both report the
 * outcome to the server, so a ticket has to be fetched before either runs.
 */
package com.elnora.ydh.agents.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.common.my.util.EditTextUtils;
import com.common.view.ListViewForScrollView;
import com.elnora.sdk.o.so.moneyaccount.AccountAttributeSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.PayResult;
import com.elnora.ydh.agents.widget.OKDialogFragment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class PaymentrecordsAddOnlineFragmentWithYJF extends PaymentrecordsAddOnlineFragmentWithUnionpay {

    /**
     * Message codes in mHandler's what field, used to tell the Alipay pay result apart from a
     * check message.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    public static final int REQUEST_CODE_PAY = 1;
    @InjectView(R.id.sll_pay_online)
    ScrollView sllPayOnline;
    @InjectView(R.id.btn_Promptly_Dredge)
    LinearLayout btnPromptlyDredge;
    /**
     * The flags are set in initViews from the order manager and read later by the ticket tasks'
     * doInBackground to choose whether and how to request a ticket.
     */
    protected boolean isAgentPaymentYJFEnable;
    protected boolean isCropPaymentYJFEnable;
    protected boolean isPaymentOnlineEnable;
    @InjectView(R.id.invite_crop_dredge_yjf)
    View inviteCropDredgeYJF;
    @InjectView(R.id.ll_yijipay_referral)
    View llYiJiPayReferral;
    @InjectView(R.id.ll_invite_dredge)
    View llInviteDredge;
    @InjectView(R.id.lvPaymentMethodsContainer)
    ListViewForScrollView lvPaymentMethodsContainer;
    private TextView tvPromptlyText;
    /**
     * When this is null or empty, initViews shows the invite panel instead of the payment form.
     */
    protected ArrayList<PayAccountSo> payAccountList;
    /**
     * Set to true only when an activation event arrives.
     */
    protected boolean isDredgeYJF = false;

    ///处理支付宝支付结果
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that created the fragment, so the pay thread's result
        // is handled there and UI calls stay off the worker thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw string from PayTask.pay is parsed, and only its status decides the
                    // branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String paymentNo = paymentOrder.getPaymentNo();
                    String resultStatus = payResult.getResultStatus();
                    // For status "9000" the toast is skipped only when the account attribute
                    // exists with canRecharge "1" and status "0". For example, canRecharge "1"
                    // with status "2" still shows it. The result is reported in every case.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AccountAttributeSo accountAttribute = fundMoneyAccountSo.getAccountAttribute();
                        if (accountAttribute != null) {
                            String canRecharge = accountAttribute.getCanRecharge();
                            String status = fundMoneyAccountSo.getStatus();
                            if (!"1".equals(canRecharge) || !"0".equals(status)) {
                                toShowToast("支付成功");
                            }
                        } else {
                            toShowToast("支付成功");
                        }
                        String result1 = "success";
                        // A top-up reports through SendPayResultTask2 and stops with no dialog. An
                        // order payment reports and reloads its latest record, then shows a dialog
                        // whose OK opens the order screen.
                        if (isAddMoney()) {
                            executeNetTask(new SendPayResultTask2(paymentNo, result1), new Void[]{});
                            break;
                        }
                        executeNetTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, result1, iModel.getModel().getOrderNum()), new Void[]{});
                        OKDialogFragment.show(getFragmentManager(), "支付成功", new OKDialogFragment.OnConfirmDialogListener() {
                            @Override
                            public void onOK(OKDialogFragment confirmDialogFragment) {
                                startOrderActivity(iModel.getModel().getOrderNum());
                            }
                        });
                        break;
                    }
                    // "8000" only shows a toast. Any other status is shown as cancelled and is not
                    // reported to the server.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        toShowToast("支付结果确认中");
                        break;
                    }
                    toShowToast("支付已取消");
                    break;
                }
                case SDK_CHECK_FLAG:
                    toShowToast("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void initViews() {
        super.initViews();
        // These flags must be read before submit, because both ticket tasks branch on them in the
        // background.
        isPaymentOnlineEnable = getOrderManager().isPaymentOnlineEnable();
        isAgentPaymentYJFEnable = getOrderManager().isPaymentYJFAgentEnable();
        isCropPaymentYJFEnable = getOrderManager().isPaymentYJFCropEnable();
        payAccountList = iModel.getModel().getPayAccountList();
        tvPromptlyText = (TextView) inviteCropDredgeYJF.findViewById(R.id.tv_promptly_text);
        // With no pay account the form, bottom bar and submit are disabled and the invite panel is
        // shown. Outside experience mode, an invite already recorded by SendInviteTask greys out
        // the invite button again.
        if ( payAccountList== null||payAccountList.size()<=0) {
            inviteCropDredgeYJF.setVisibility(View.VISIBLE);
            sllPayOnline.setVisibility(View.GONE);
            llBottomActionBar.setVisibility(View.GONE);
            llYiJiPayReferral.setVisibility(View.GONE);
            llInviteDredge.setVisibility(View.GONE);
            btnSubmit.setClickable(false);
            if(!isExperience()&&getAppSpManager().isInviteDredge()) {
                btnPromptlyDredge.setClickable(false);
                btnPromptlyDredge.setBackgroundColor(getResources().getColor(R.color.ir_gray_4));
                tvPromptlyText.setTextColor(getResources().getColor(R.color.ir_gray_3));
                tvPromptlyText.setText("已赞");
            }
        } else {
            sllPayOnline.setVisibility(View.VISIBLE);
            llBottomActionBar.setVisibility(View.VISIBLE);
            inviteCropDredgeYJF.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pay-result messages still in the queue so handleMessage does not touch views of a
        // destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    ////易极付的开通后注册成功需要更新界面
    public void onEventMainThread(AgentYJFActivateAccountEvent event){
        // Undoes the no-account layout from initViews and re-enables submit once the account is
        // activated.
        debug("接受到注册激活的事件更新界面！");
        inviteCropDredgeYJF.setVisibility(View.GONE);
        sllPayOnline.setVisibility(View.VISIBLE);
        llBottomActionBar.setVisibility(View.VISIBLE);
        toShowToast("您的支付账号已开通");
        btnSubmit.setClickable(true);
        isDredgeYJF = true;
    }

    @Override
    @OnClick(R.id.btnSubmit)
    public void onClickSubmit(View view){
        debug("onClickSubmit");
        // A null amount is reported as missing, and zero or a negative amount is refused. For
        // example, 0 shows the "must be greater than 0" toast.
        Double payMoney = EditTextUtils.getDouble(tvPayOnlinePrice);
        if(payMoney == null){
            toShowToast("请填写付款金额");
        } else if(payMoney <= 0){
            toShowToast("金额必须大于0");
        }  else {
            // Top-ups have no upper bound. For an order the amount may not exceed the unpaid
            // total: with 100 unpaid, 120 is refused and 100 is accepted.
            if(isAddMoney()) {
                executeTask(new AddMoneyYjfGetInfoTask(payMoney, fundMoneyAccountSo.getAccountAttributeId(), model.getPlatform()), new Void[]{});
            } else {
                double unPaidMoney = model.getUnPaidMoney();
                if(payMoney > unPaidMoney)
                    toShowToast("总付款金额不能大于未付款金额");
                else
                    executeNetTask(new OrderInfoGetTaskForYJF(iModel.getModel().getOrderNum(), payMoney, model.getPlatform()), new Void[]{});
            }
        }
    }
    @OnClick(R.id.btn_Promptly_Dredge)
    public void onInviteDredgeYJF(View v){
        // In experience mode the button is only greyed out here and no invite is sent.
        if(isExperience()){
            btnPromptlyDredge.setClickable(false);
            btnPromptlyDredge.setBackgroundColor(getResources().getColor(R.color.ir_gray_4));
            tvPromptlyText.setTextColor(getResources().getColor(R.color.ir_gray_3));
            tvPromptlyText.setText("已赞");
        }else {
            executeNetTask(new SendInviteTask(), new Void[]{});
        }

    }

    public Boolean isExperience(){
        // A mode of 1 is the only value treated as not experience mode.
        if(AppSpDao.getInstance(getAppContext()).getMode()== 1)
            return false;
        else
            return true;
    }

    /**
     * Returns early when no ticket has been fetched, because every branch that reports needs the
     * payment number.
     */
    public void onPayResultForYJF(int resultCode){
        if(paymentOrder == null)
            return;
        String paymentNo = paymentOrder.getPaymentNo();
        switch (resultCode){
            // For 200 a top-up reports success with no dialog. An order payment reports, reloads
            // its latest record, and finishes the screen when the dialog is confirmed.
            case 200:
                String payResult = "success";
                if(isAddMoney()){
                    executeTask(new SendPayResultTask2(paymentNo, payResult) , new Void[]{});
                } else {
                    executeTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, iModel.getModel().getOrderNum()), new Void[]{});
                    OKDialogFragment.show(getFragmentManager(), "支付成功", new OKDialogFragment.OnConfirmDialogListener() {
                        @Override
                        public void onOK(OKDialogFragment confirmDialogFragment) {
                            finish();
                        }
                    });
                }
                break;
            // For 300 "cancel" is reported through the same task for top-ups and orders.
            case 300:
                payResult = "cancel";
                executeTask(new SendPayResultTask(paymentNo, payResult), new Void[]{});
                toShowToast("支付已取消");
                break;
            // For 400 "fail" is reported, and order payments also reload their latest record. 401,
            // 201 and unknown codes only show a toast.
            case 400:
                payResult = "fail";
                if(isAddMoney()) {
                    executeTask(new SendPayResultTask(paymentNo, payResult), new Void[]{});
                } else {
                    executeTask(new SendPayResultAndGetLatestPaymentrecord(paymentNo, payResult, iModel.getModel().getOrderNum()), new Void[]{});
                }
                toShowToast("支付失败");
                break;
            case 401:
                toShowToast("校验失败，请重试");
                break;
            case 201:
                toShowToast("业务正在受理中");
                break;
            default:
                toShowToast("校验失败，请重试");
                break;
        }
    }

    /**
     * Needs paymentOrder to be set by a ticket task first. Channel 2 goes to Alipay, 3 to UnionPay
     * and 4 to YiJiPay, and any other channel does nothing.
     */
    private void openOnlinePayTool() {
        String spId = null;
        String sysProvider = null;
        int payChannel = paymentOrder.getPaymentMethod().getPayChannel();
        switch (payChannel) {
            case 2:
                String ticketNo = paymentOrder.getPaymentMethod().getTicketNo();
                try {
                    // The ticket is URL-decoded before it is passed to Alipay, and is kept final
                    // so the runnable can capture it.
                    final String  decode = URLDecoder.decode(ticketNo, "utf-8");
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the user finishes, so it runs on a new
                            // thread and posts its result string to mHandler.
                            PayTask alipay = new PayTask(getActivity());
                            String result = alipay.pay(decode);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                if(paymentOrder != null){
                    // spId and sysProvider stay null, and the ticket number is passed on as the
                    // UnionPay transaction number.
                    UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, spId, sysProvider, paymentOrder.getPaymentMethod().getTicketNo(),  "00");
                }
                break;
            case 4:
                // The merchant account, ticket number and buyer account id come from the payment
                // method, and the other arguments are fixed as 1 and nulls.
                YiJiPayPlugin.startPay(getActivity(),
                        1,
                        null,
                        paymentOrder.getPaymentMethod().getMerchantAccount(),////这个是商户号
                        paymentOrder.getPaymentMethod().getTicketNo(),
                        null,
                        paymentOrder.getPaymentMethod().getBuyerAccountId()////这个是买家ID
                );
                break;
            default:
                break;
        }
    }

    /**
     * Fetches a top-up ticket into paymentOrder in the background, then opens the pay tool on
     * success.
     */
    class AddMoneyYjfGetInfoTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private Double money;
        private Long fundAccountAttributeId;
        private Integer mPlatform;
        public AddMoneyYjfGetInfoTask(Double payMoney, Long accountAttributeId, Integer platform) {
            super();
            this.money = payMoney;
            this.fundAccountAttributeId = accountAttributeId;
            this.mPlatform = platform;
        }

        @Override
        protected String getActionDesc() {
            return "获取付款信息";
        }

        @Override
        protected void onSuccessAction() {
            openOnlinePayTool();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // If online payment and the crop flag are both off, paymentOrder is not reassigned and
            // the task returns false.
            if(isPaymentOnlineEnable){
                // The last argument is "1" whenever the corp flag is on, and "2" when only online
                // payment is enabled.
                if(isCropPaymentYJFEnable)
                    paymentOrder = getOrderManager().getAddMoneyTicketNo(fundAccountAttributeId, money,null, mPlatform, "1");
                else
                    paymentOrder = getOrderManager().getAddMoneyTicketNo(fundAccountAttributeId, money,null, mPlatform,  "2");
            } else {
                if(isCropPaymentYJFEnable)
                    paymentOrder = getOrderManager().getAddMoneyTicketNo(fundAccountAttributeId, money, null, mPlatform, "1");
                else
                    return false;
            }
            return true;
        }
    }
    /**
     * Posts a fixed question to the corp asking it to open online payment. On success it records
     * the invite so that initViews keeps the button greyed out next time.
     */
    private class SendInviteTask extends BaseFragmentWithTaskCache.BaseActionTask2{

        @Override
        protected String getActionDesc() {
            return "正在发送邀请";
        }

        @Override
        protected void onSuccessAction() {
            getAppSpManager().setInviteDredge(true);
            btnPromptlyDredge.setClickable(false);
            btnPromptlyDredge.setBackgroundColor(getResources().getColor(R.color.ir_gray_4));
            tvPromptlyText.setTextColor(getResources().getColor(R.color.ir_gray_3));
            tvPromptlyText.setText("已赞");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getAppManager().createFaqQuestionToCropByAgent("亲，快开通在线支付服务吧，这样我们就能更方便地付款给你们了。", null,null);
            return true;
        }
    }
    /**
     * Fetches an order payment ticket the same way whichever flag is set, and fails with no
     * request only when both flags are off.
     */
    class OrderInfoGetTaskForYJF extends OrderInfoGetTask{
        private final String orderNum;
        private final Double payMoney;
        private Integer mPlatform;
        public OrderInfoGetTaskForYJF(String orderNum, Double payMoney, Integer platform) {
            // The base constructor gets model.getPlatform(), while doInBackground uses the
            // platform passed in here.
            super(orderNum, payMoney, model.getPlatform());
            this.orderNum = orderNum;
            this.payMoney = payMoney;
            this.mPlatform = platform;
        }
        @Override
        protected boolean doInBackground() throws Exception {
            if(isPaymentOnlineEnable){
                if(isCropPaymentYJFEnable)
                    paymentOrder = getOrderManager().getOrderPaymentTicketNo(orderNum, payMoney, null, mPlatform);
                else
                    paymentOrder = getOrderManager().getOrderPaymentTicketNo(orderNum, payMoney, null, mPlatform);
            } else {
                if(isCropPaymentYJFEnable)
                    paymentOrder = getOrderManager().getOrderPaymentTicketNo(orderNum, payMoney, null, mPlatform);
                else
                    return false;
            }
            return true;
        }

        @Override
        protected String getActionDesc() {
            return "获取付款信息";
        }

        @Override
        protected void onSuccessAction() {
            openOnlinePayTool();
        }
    }
}
