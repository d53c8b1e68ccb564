package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.AgentDredgeAccountActivity;

import com.elnora.ydh.agents.fragment.MoneyAccountDetailsBoardFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsAddOfflineFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsFragment;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Agent payments and fund accounts (J32-J36) on the stand-in server, as the seeded agent 李华.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest extends LoginJobsTestSupport {

    /** 李华's order with a waiting 100.00 deposit and money still unpaid. */
    private static final String ORDER = "DD20261201001";

    @Before
    public void login() {
        loggedInAgent();
    }

    /**
     * J37: 开通快捷支付 in the agent's settings opens the account-opening page of the server; its success return
     * ends the registration and the settings page sends the result to the server, which opens the account.
     */
    @Test
    public void yjfRegistrationFromSettingsReachesTheServer() throws Exception {
        SettingActivity setting = agentSettings();
        tap(setting, R.id.rl_FasterPaySetting);
        FaseterPaySettingActivity fasterPay = follow(setting, FaseterPaySettingActivity.class);
        click(fasterPay, R.id.btn_free_Dredge);
        AgentDredgeAccountActivity dredge = follow(fasterPay, AgentDredgeAccountActivity.class);
        final WebView web = (WebView) dredge.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.rootUrl() + "/yijifu/open.html?accountId="));

        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                server.rootUrl() + "/yijifuRegistReturn?resultCode=EXECUTE_SUCCESS&userId=7");
        assertFalse(handled);
        waitUntil(dredge::isFinishing);
        assertTrue("registration ends", dredge.isFinishing());
        assertTrue(fasterPay.isFinishing());
        Map<String, Object> yjf = server.store().first("yjfAccounts", "accountRowId", 2L);
        waitUntil(() -> yjf.get("returnInfo") != null);
        assertEquals("7", ((Map<?, ?>) yjf.get("returnInfo")).get("userId"));
        assertEquals(1, yjf.get("acountStatus"));
    }

    private static OrderManager orders() {
        return OrderManager.getInstance(app());
    }

    /**
     * J32 + J34: an offline payment recorded on the add-payment screen (opened with what the app's
     * InitAddPaymentrecordsDataTask hands it) shows in the open payment records and in what waits for confirmation.
     */
    @Test
    public void offlinePaymentShowsInPaymentRecords() throws Exception {
        PaymentrecordsVo before = orders().getPaymentrecordsVo(ORDER, null);
        double unpaid = before.getPaidMoneyVo().getUnPaidMoney();
        assertTrue(unpaid > 0);
        final PaymentrecordsActivity records = open(PaymentrecordsActivity.class, new Intent().putExtra("PaymentrecordsVo", before));
        final PaymentrecordsFragment list = (PaymentrecordsFragment) records.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter() != null);
        final int count = before.getItemList().size();
        assertEquals(count, list.getInternalListAdapter().getCount());

        AddPaymentrecordsVo model = new AddPaymentrecordsVo();
        model.setAccountInfoVo(users().getAccountInfoVo());
        model.setPayDate(new Date());
        model.setPayAccountList(orders().findPayAccountListForPayment());
        model.setOrderNum(ORDER);
        model.setPayMoney(unpaid);
        model.setUnPaidMoney(unpaid);
        model.setPaidMoney(before.getPaidMoneyVo().getPaidMoney());
        Intent toAdd = new Intent().putExtra("addPaymentrecordsVo", model).putExtra("isAddMoney", false);
        FragmentActivity add = open(PaymentrecordsAddActivity.class, toAdd);
        PaymentrecordsAddOfflineFragment offline = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentrecordsAddOfflineFragment) {
                offline = (PaymentrecordsAddOfflineFragment) f;
            }
        }
        assertNotNull("the offline tab is there", offline);
        // the amount defaults to all that is unpaid
        assertEquals(unpaid, Double.parseDouble(offline.etPayMoney.getText().toString()), 0.001);
        offline.getView().findViewById(R.id.btnSubmit).performClick();

        waitUntil(() -> list.getInternalListAdapter().getCount() == count + 1);
        assertEquals(count + 1, list.getInternalListAdapter().getCount());
        PaymentrecordsVo after = orders().getPaymentrecordsVo(ORDER, null);
        assertEquals(before.getPaidMoneyVo().getUnConfirmedMoney() + unpaid, after.getPaidMoneyVo().getUnConfirmedMoney(), 0.001);
        final TextView waiting = (TextView) records.findViewById(R.id.tvUnConfirmedMoneyString);
        waitUntil(() -> waiting.getText().toString().contains(after.getPaidMoneyVo().getUnConfirmedMoneyString()));
        assertEquals("￥" + after.getPaidMoneyVo().getUnConfirmedMoneyString(), waiting.getText().toString());
    }

    /** J34: a record opens its detail; deleting it needs the payment-affirm right, which an agent lacks. */
    @Test
    public void paymentDetailOpensAndDeleteNeedsTheRight() throws Exception {
        PaymentrecordsVo vo = orders().getPaymentrecordsVo(ORDER, null);
        PaymentrecordsActivity records = open(PaymentrecordsActivity.class, new Intent().putExtra("PaymentrecordsVo", vo));
        final PaymentrecordsFragment list = (PaymentrecordsFragment) records.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter() != null);
        long id = list.getInternalListAdapter().getItemId(0);
        list.onListItemClick(list.getListView(), null, 0, id);
        Intent toDetail = nextScreen(records, PaymentDetailActivity.class);
        assertNotNull("the detail opens", toDetail);

        PaymentDetailActivity detail = open(PaymentDetailActivity.class, toDetail);
        final TextView no = (TextView) detail.findViewById(R.id.tvPaymentNo);
        waitUntil(() -> no.getText().length() > 0);
        assertEquals(((com.elnora.ydh.agents.o.vo.PaymentDetailVo) vo.getItemList().get(0)).getPaymentNo(), no.getText().toString());
        click(detail, R.id.btnDeletePaymentrecords);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.c403), ShadowToast.getTextOfLatestToast());
        assertEquals(vo.getItemList().size(), orders().getPaymentrecordsVo(ORDER, null).getItemList().size());
    }

    /** J33: paying more from a fund account than its balance is refused with the code's message. */
    @Test
    public void payingMoreThanTheBalanceIsRefused() throws Exception {
        FundMoneyAccountVo1 accounts = AppManager.getInstance(app()).getFundAccountList();
        PaymentrecordsVo records = orders().getPaymentrecordsVo(ORDER, null);
        AddPaymentrecordsVo model = new AddPaymentrecordsVo();
        model.setOrderNum(ORDER);
        model.setPayDate(new Date());
        model.setUnPaidMoney(records.getPaidMoneyVo().getUnPaidMoney());
        model.setPayMoney(records.getPaidMoneyVo().getUnPaidMoney());
        model.setAccountInfoVo(users().getAccountInfoVo());
        Intent intent = new Intent().putExtra("addPaymentrecordsVo", model).putExtra("fundAccountList", accounts);
        MoneyAccountPaymentActivity pay = open(MoneyAccountPaymentActivity.class, intent);
        double total = accounts.getTotalBalance();

        type(pay, R.id.etAccountMoney1, String.valueOf(total + 1));
        type(pay, R.id.etAccountMoney2, "0");
        click(pay, R.id.btnSubmit);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("使用付款金额不能大于资金账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals(accounts.getTotalBalance(), AppManager.getInstance(app()).getFundAccountList().getTotalBalance(), 0.001);
    }

    /** J35: 资金账户 in the agent's settings shows the balances the server holds; 充值 starts a top-up of an account. */
    @Test
    public void fundAccountsShowTheirBalancesAndATopUpReachesTheServer() throws Exception {
        FundMoneyAccountVo1 accounts = AppManager.getInstance(app()).getFundAccountList();
        SettingActivity setting = agentSettings();
        tap(setting, R.id.rlMoneyAccount);
        MoneyAccountDetailActivity detail = follow(setting, MoneyAccountDetailActivity.class);
        final TextView total = (TextView) detail.findViewById(R.id.tvTotalMoney);
        waitUntil(() -> total.getText().length() > 0);
        assertEquals("￥" + com.elnora.ydh.agents.helper.AppHelper.getPriceString(accounts.getTotalBalance()), total.getText().toString());
        assertEquals(accounts.getFundAccounts().get(0).getAccountAttribute().getName(),
                ((TextView) detail.findViewById(R.id.tvMoneyAccountNameone)).getText().toString());

        click(detail, R.id.btnAddMoney);
        PaymentrecordsAddActivity topUp = follow(detail, PaymentrecordsAddActivity.class);
        PaymentrecordsAddOfflineFragment offline = null;
        for (Fragment f : topUp.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentrecordsAddOfflineFragment) {
                offline = (PaymentrecordsAddOfflineFragment) f;
            }
        }
        int before = server.store().all("payments").size();
        offline.etPayMoney.performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((TextView) amount.findViewById(R.id.etCount)).setText("50");
        amount.findViewById(R.id.btnOK).performClick();
        offline.getView().findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> server.store().all("payments").size() == before + 1);
        Map<String, Object> recharge = server.store().all("payments").get(before);
        assertEquals(50.0, ((Number) recharge.get("money")).doubleValue(), 0.001);
        assertNull(recharge.get("orderNum"));
    }

    /** J36: the transaction board lists the flows of the month shown; "上个月" moves to the month before. */
    @Test
    public void transactionBoardPagesByMonth() throws Exception {
        Intent intent = new Intent().putExtra("title", "全部账户");
        MoneyAccountDetailsBoardActivity board = open(MoneyAccountDetailsBoardActivity.class, intent);
        final MoneyAccountDetailsBoardFragment list = board.getMoneyAccountBoardFragment();
        waitUntil(() -> list.getInternalListAdapter() != null);
        // the seeded flows of 李华 are all in November 2026: step back from this month until they show
        for (int i = 0; i < 24 && list.getInternalListAdapter().getCount() == 0; i++) {
            final Object shown = list.getInternalListAdapter();
            click(board, R.id.btnPreMonth);
            waitUntil(() -> list.getInternalListAdapter() != shown);
        }
        assertEquals(3, list.getInternalListAdapter().getCount());
        TextView scope = (TextView) board.findViewById(R.id.tvDateScope);
        assertEquals("2026-11-01 ~ 2026-11-30", scope.getText().toString());
    }

}
