/*
 * Robolectric tests drive the agent app's payment and fund-account screens against the in-process
 * server that the support class provides through server.store() and server.rootUrl(), checking
 * both on-screen text and the rows the server stores. Each test logs in first, then moves between
 * screens with the support helpers: open launches an intent, nextScreen returns the intent a
 * screen started, and follow does both. Screens load data asynchronously, so waitUntil polls
 * before most assertions. Tests that need the plain payment form set systemConfig
 * isEnabledFundAccount to "0" and log in again, because login reads the config; a finally block
 * restores "1" so later tests get the fund-account payment again.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.activity.AgentDredgeAccountActivity;

import com.elnora.ydh.agents.fragment.MoneyAccountDetailsBoardFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsAddOfflineFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsAddOnlineFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsFragment;
import com.elnora.ydh.agents.fragment.YjfMoneyAccountTypeFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.unionpay.uppay.PayActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Agent payments and fund accounts on the stand-in server, as the seeded agent 李华.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest extends LoginJobsTestSupport {

    /** 李华's order with a waiting 100.00 deposit and money still unpaid. */
    private static final String ORDER = "DD20261201001";

    @Before
    public void login() {
        // Every test starts from a logged-in agent session, so the managers and screens have a
        // session to use.
        loggedInAgent();
    }

    /**
     * 开通快捷支付 in the agent's settings opens the account-opening page of the server; its success return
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
        // The opening page loads asynchronously, so the test waits for a loaded URL before
        // checking it; the URL is also the assertion message, which shows it when the check fails.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.rootUrl() + "/yijifu/open.html?accountId="));

        // The page redirecting to the registration return URL is simulated by calling the WebView
        // client directly; the client returns false, leaving the load to the WebView, yet the
        // result is still picked up.
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                server.rootUrl() + "/yijifuRegistReturn?resultCode=EXECUTE_SUCCESS&userId=7");
        assertFalse(handled);
        // Finishing the registration screen also finishes the faster-pay settings screen that
        // opened it.
        waitUntil(dredge::isFinishing);
        assertTrue("registration ends", dredge.isFinishing());
        assertTrue(fasterPay.isFinishing());
        // waitUntil polls this same map object, so it passes only if the server fills in
        // returnInfo on that stored row in place.
        Map<String, Object> yjf = server.store().first("yjfAccounts", "accountRowId", 2L);
        waitUntil(() -> yjf.get("returnInfo") != null);
        assertEquals("7", ((Map<?, ?>) yjf.get("returnInfo")).get("userId"));
        // An account status of 1 shows that the server opened the account after the reported
        // success.
        assertEquals(1, yjf.get("acountStatus"));
    }

    private static OrderManager orders() {
        // This is the app's shared order manager; the tests use it to read the order's payment
        // summary the way the app reads it.
        return OrderManager.getInstance(app());
    }

    /** The payment records of the order, opened as the order detail opens them, with their list loaded. */
    private static PaymentrecordsActivity openRecords(PaymentrecordsVo vo) throws Exception {
        // The extra key "PaymentrecordsVo" is the one under which the records screen takes its
        // data.
        PaymentrecordsActivity records = open(PaymentrecordsActivity.class, new Intent().putExtra("PaymentrecordsVo", vo));
        final PaymentrecordsFragment list = (PaymentrecordsFragment) records.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The adapter stays null until the list's load completes, so callers can read counts as
        // soon as this method returns.
        waitUntil(() -> list.getInternalListAdapter() != null);
        return records;
    }

    private static PaymentrecordsFragment list(PaymentrecordsActivity records) {
        // This is the same lookup as in openRecords but without waiting, for use after openRecords
        // has already waited for the list.
        return (PaymentrecordsFragment) records.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Without the fund-account right, the records' add button opens the payment form; an offline payment
     * of an amount entered there, to the payee account chosen, shows in the records and in what waits for confirmation.
     */
    @Test
    public void offlinePaymentShowsInPaymentRecords() throws Exception {
        // The first systemConfig row is the one the app reads; the finally block puts "1" back
        // even when an assertion fails.
        Map<String, Object> config = server.store().all("systemConfig").get(0);
        config.put("isEnabledFundAccount", "0");
        try {
            loggedInAgent(); // the config is read at login
            PaymentrecordsVo before = orders().getPaymentrecordsVo(ORDER, null);
            double unpaid = before.getPaidMoneyVo().getUnPaidMoney();
            // The form's default amount is checked against this value, so the test needs the order
            // to still have money unpaid.
            assertTrue(unpaid > 0);
            PaymentrecordsActivity records = openRecords(before);
            final PaymentrecordsFragment list = list(records);
            // This baseline lets the test check for exactly one new row after submitting.
            final int count = before.getItemList().size();
            assertEquals(count, list.getInternalListAdapter().getCount());

            click(records, R.id.btnAddPaymentrecords);
            FragmentActivity add = open(PaymentrecordsAddActivity.class, nextScreen(records, PaymentrecordsAddActivity.class));
            PaymentrecordsAddOfflineFragment offline = null;
            // The add screen hosts both an offline and an online tab; the loop keeps the last
            // offline fragment it finds.
            for (Fragment f : add.getSupportFragmentManager().getFragments()) {
                if (f instanceof PaymentrecordsAddOfflineFragment) {
                    offline = (PaymentrecordsAddOfflineFragment) f;
                }
            }
            assertNotNull("the offline tab is there", offline);
            // the amount defaults to all that is unpaid; the payer enters 100 and picks the second payee account
            assertEquals(unpaid, Double.parseDouble(offline.etPayMoney.getText().toString()), 0.001);
            enterAmount(add, R.id.etPrice, "100");
            ((View) offline.getView().findViewById(R.id.tvBankName).getParent()).performClick();
            Intent toAccounts = nextScreen(add, AccountInfoActivity.class);
            AccountInfoActivity accounts = open(AccountInfoActivity.class, toAccounts);
            ((LinearLayout) accounts.findViewById(R.id.container)).getChildAt(1).performClick();
            assertTrue(accounts.isFinishing());
            // Robolectric does not pass results between activities here, so the picker's result
            // intent is handed to the form by hand.
            shadowOf(add).receiveResult(toAccounts, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
            assertEquals("招商银行上海分行", ((TextView) offline.getView().findViewById(R.id.tvBankName)).getText().toString());
            offline.getView().findViewById(R.id.btnSubmit).performClick();

            // The records list reloads after the submit; it must grow by exactly one row.
            waitUntil(() -> list.getInternalListAdapter().getCount() == count + 1);
            assertEquals(count + 1, list.getInternalListAdapter().getCount());
            // nextId minus one is the id of the newest payment row, the one the submit created.
            Map<String, Object> stored = server.store().get("payments", server.store().nextId("payments") - 1);
            assertEquals(100.0, ((Number) stored.get("money")).doubleValue(), 0.001);
            assertEquals("招商银行上海分行", stored.get("bankName"));
            PaymentrecordsVo after = orders().getPaymentrecordsVo(ORDER, null);
            // For example, if 50.00 was waiting before, 150.00 must be waiting now.
            assertEquals(before.getPaidMoneyVo().getUnConfirmedMoney() + 100, after.getPaidMoneyVo().getUnConfirmedMoney(), 0.001);
            final TextView waiting = (TextView) records.findViewById(R.id.tvUnConfirmedMoneyString);
            waitUntil(() -> waiting.getText().toString().contains(after.getPaidMoneyVo().getUnConfirmedMoneyString()));
            // The label shows the summary's formatted amount prefixed with the yuan sign.
            assertEquals("￥" + after.getPaidMoneyVo().getUnConfirmedMoneyString(), waiting.getText().toString());
        } finally {
            // This restores the fund-account right for the tests that follow.
            config.put("isEnabledFundAccount", "1");
        }
    }

    /** UnionPay chosen on the online tab gets a ticket and opens its pay screen; a cancel there is reported. */
    @Test
    public void onlinePaymentOpensTheChosenPayScreen() throws Exception {
        Map<String, Object> config = server.store().all("systemConfig").get(0);
        config.put("isEnabledFundAccount", "0");
        try {
            loggedInAgent();
            PaymentrecordsActivity records = openRecords(orders().getPaymentrecordsVo(ORDER, null));
            click(records, R.id.btnAddPaymentrecords);
            FragmentActivity add = open(PaymentrecordsAddActivity.class, nextScreen(records, PaymentrecordsAddActivity.class));
            View online = null;
            for (Fragment f : add.getSupportFragmentManager().getFragments()) {
                if (f instanceof PaymentrecordsAddOnlineFragment) {
                    online = f.getView();
                }
            }
            // The online tab lists one row per pay account the server offers.
            ListView methods = (ListView) online.findViewById(R.id.lvPaymentMethodsContainer);
            int unionPay = 0;
            // The scan stops at the first method whose platform is 3; no such row would leave the
            // loop running past the end of the adapter.
            while (((PayAccountSo) methods.getAdapter().getItem(unionPay)).getPlatform() != 3) {
                unionPay++;
            }
            // With a null view, the position doubles as the item id.
            methods.performItemClick(null, unionPay, unionPay);
            online.findViewById(R.id.btnSubmit).performClick();

            Intent toPay = nextScreen(add, PayActivity.class);
            // The payment row, or ticket, already exists when the pay screen is started, and it
            // carries the order number.
            Map<String, Object> ticket = server.store().get("payments", server.store().nextId("payments") - 1);
            assertEquals(ORDER, ticket.get("orderNum"));
            Activity pay = open(PayActivity.class, toPay);
            // Toasts are cleared so that the latest toast is the one the returned result causes.
            ShadowToast.reset();
            // The pay screen's own result code and intent are handed back to the form unchanged.
            shadowOf(add).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
            assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
            // the server takes the reported cancel as a failed online payment (pay status -1), and the records say so
            waitUntil(() -> ticket.get("appPayResult") != null);
            // A fresh records screen is opened so its list is loaded after the server has taken
            // the result.
            PaymentrecordsActivity again = openRecords(orders().getPaymentrecordsVo(ORDER, null));
            // shows searches the whole view tree for the given text; the test waits until the
            // ticket's payment number appears.
            waitUntil(() -> SettingsAndShareJobsTest.shows(again.getWindow().getDecorView(), (String) ticket.get("paymentNo")));
            assertTrue(SettingsAndShareJobsTest.shows(again.getWindow().getDecorView(), "支付失败"));
        } finally {
            config.put("isEnabledFundAccount", "1");
        }
    }

    /** A record opens its detail; deleting it needs the payment-affirm right, which an agent lacks. */
    @Test
    public void paymentDetailOpensAndDeleteNeedsTheRight() throws Exception {
        PaymentrecordsVo vo = orders().getPaymentrecordsVo(ORDER, null);
        PaymentrecordsActivity records = openRecords(vo);
        ListView listView = list(records).getListView();
        // Header rows come before the data rows, so the first record sits at the header count.
        int first = listView.getHeaderViewsCount();
        listView.performItemClick(null, first, listView.getItemIdAtPosition(first));
        Intent toDetail = nextScreen(records, PaymentDetailActivity.class);
        assertNotNull("the detail opens", toDetail);

        PaymentDetailActivity detail = open(PaymentDetailActivity.class, toDetail);
        final TextView no = (TextView) detail.findViewById(R.id.tvPaymentNo);
        waitUntil(() -> no.getText().length() > 0);
        // The detail's payment number must match the first record in the summary the list was
        // built from.
        assertEquals(((com.elnora.ydh.agents.o.vo.PaymentDetailVo) vo.getItemList().get(0)).getPaymentNo(), no.getText().toString());
        click(detail, R.id.btnDeletePaymentrecords);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal toast is the detail screen's c403 string, and the record list keeps its
        // size, so nothing was deleted.
        assertEquals(detail.getString(R.string.c403), ShadowToast.getTextOfLatestToast());
        assertEquals(vo.getItemList().size(), orders().getPaymentrecordsVo(ORDER, null).getItemList().size());
    }

    /** Types an amount into the payment-amount dialog that tapping the field opens, and confirms it. */
    private static void enterAmount(Activity pay, int field, String amount) {
        // The main looper is idled first so that this tap is not swallowed by the debounce after
        // an earlier one.
        shadowOf(Looper.getMainLooper()).idle(); // a moment between taps (the bound views debounce)
        click(pay, field);
        // The latest dialog is the amount dialog that the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etCount)).setText(amount);
        dialog.findViewById(R.id.btnOK).performClick();
    }

    /** The remark dialog open while the payment form is rebuilt (a rotation) closes; it does not come back blank with a dead 确定. */
    @Test
    public void remarkDialogClosesWhenThePaymentFormIsRebuilt() throws Exception {
        PaymentrecordsActivity records = openRecords(orders().getPaymentrecordsVo(ORDER, null));
        click(records, R.id.btnAddPaymentrecords);
        // The activity is built through a controller so the test can recreate it later; setup runs
        // it through create, start and resume.
        ActivityController<MoneyAccountPaymentActivity> pay = Robolectric.buildActivity(MoneyAccountPaymentActivity.class,
                nextScreen(records, MoneyAccountPaymentActivity.class)).setup();
        click(pay.get(), R.id.rlMoneyAccountPayRemark);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // recreate rebuilds the activity the way a rotation does.
        pay.recreate();
        // getLatestDialog still refers to the dialog opened before the rebuild, which must be
        // dismissed rather than left showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("a blank remark dialog shows", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With the fund-account right, the records' add button opens the fund-account payment; more than an
     * account's balance is refused, and what is paid from the prepaid account comes off its balance.
     */
    @Test
    public void payingFromAFundAccountTakesItOffTheBalance() throws Exception {
        // Row 1 of fundAccounts is the prepaid account, which is filled through etAccountMoney1
        // below.
        double balance = ((Number) server.store().get("fundAccounts", 1).get("balance")).doubleValue();
        PaymentrecordsVo vo = orders().getPaymentrecordsVo(ORDER, null);
        double unpaid = vo.getPaidMoneyVo().getUnPaidMoney();
        PaymentrecordsActivity records = openRecords(vo);
        click(records, R.id.btnAddPaymentrecords);
        MoneyAccountPaymentActivity pay = open(MoneyAccountPaymentActivity.class, nextScreen(records, MoneyAccountPaymentActivity.class));
        // The amount to pay starts at the whole unpaid sum, formatted by the app's price helper.
        assertEquals(AppHelper.getPriceString(unpaid), ((TextView) pay.findViewById(R.id.tvPayPrice)).getText().toString());

        ShadowToast.reset();
        enterAmount(pay, R.id.etAccountMoney2, "60"); // the rebate account holds 50
        // Asking for more than the balance gives a refusal toast and puts the field back to 0.
        assertEquals("付款金额不能超过余额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Double.parseDouble(((TextView) pay.findViewById(R.id.etAccountMoney2)).getText().toString()), 0.001);
        enterAmount(pay, R.id.etAccountMoney1, "20");
        shadowOf(Looper.getMainLooper()).idle(); // a moment between taps (the bound views debounce)
        // With the field at 0, the second account takes no part in this payment.
        click(pay, R.id.btnSubmit);

        // A successful payment takes the agent on to the order detail.
        assertEquals(OrderDetailActivity.class.getName(), screenName(nextScreen(pay, OrderDetailActivity.class)));
        // For example, a balance of 500.00 would now read 480.00, and the order's unpaid sum also
        // falls by 20.
        assertEquals(balance - 20, ((Number) server.store().get("fundAccounts", 1).get("balance")).doubleValue(), 0.001);
        assertEquals(unpaid - 20, orders().getPaymentrecordsVo(ORDER, null).getPaidMoneyVo().getUnPaidMoney(), 0.001);

        // the rest of the unpaid money from the prepaid account alone (no online or offline part): paid once,
        // and the order opens once
        PaymentrecordsActivity again = openRecords(orders().getPaymentrecordsVo(ORDER, null));
        click(again, R.id.btnAddPaymentrecords);
        MoneyAccountPaymentActivity payAll = open(MoneyAccountPaymentActivity.class, nextScreen(again, MoneyAccountPaymentActivity.class));
        // The rest is unpaid minus 20, written by String.valueOf, such as "80.0" for an unpaid sum
        // of 100.
        enterAmount(payAll, R.id.etAccountMoney1, String.valueOf(unpaid - 20));
        shadowOf(Looper.getMainLooper()).idle(); // a moment between taps (the bound views debounce)
        click(payAll, R.id.btnSubmit);

        // nextScreen without a class takes the next started intent; the second call returning null
        // shows that no second order detail was started.
        assertEquals(OrderDetailActivity.class.getName(), screenName(nextScreen(payAll)));
        assertNull("the order opens once", screenName(nextScreen(payAll)));
        // Both payments together took exactly the original unpaid sum off the balance, and nothing
        // is left unpaid.
        assertEquals(balance - unpaid, ((Number) server.store().get("fundAccounts", 1).get("balance")).doubleValue(), 0.001);
        assertEquals(0, orders().getPaymentrecordsVo(ORDER, null).getPaidMoneyVo().getUnPaidMoney(), 0.001);
    }

    /**
     * A YJF pay account's row says that it must be opened on first use; once it is opened from the fund-account
     * payment (its row chosen, then paid online), the row no longer says so.
     */
    @Test
    public void openingYjfFromTheFundAccountPaymentTakesItsFirstUseNoteOff() throws Exception {
        // The pay account row is built here with platform 4; insert gives it an id, which the
        // finally block reads to remove the row.
        Map<String, Object> yjfAccount = new LinkedHashMap<>();
        yjfAccount.put("platform", 4);
        yjfAccount.put("platformName", "易极付");
        yjfAccount.put("accountType", 1);
        yjfAccount.put("merchantAccount", "yjf@chenguang.example");
        yjfAccount.put("defaultPayWay", 0);
        server.store().insert("payAccounts", yjfAccount);
        try {
            // Syncing makes the app's list of pay accounts include the new row.
            orders().syncPayAccountList(); // as the settings page does
            PaymentrecordsActivity records = openRecords(orders().getPaymentrecordsVo(ORDER, null));
            click(records, R.id.btnAddPaymentrecords);
            MoneyAccountPaymentActivity pay = open(MoneyAccountPaymentActivity.class, nextScreen(records, MoneyAccountPaymentActivity.class));
            ListView methods = (ListView) pay.findViewById(R.id.lvMoneyAccountPaymentContainer);
            int yjf = 0;
            while (((PayAccountSo) methods.getAdapter().getItem(yjf)).getPlatform() != 4) {
                yjf++;
            }
            // getChildAt(yjf) finds the row only because each child's index equals its adapter
            // position, which holds while the list shows from its first row.
            assertEquals(View.VISIBLE, methods.getChildAt(yjf).findViewById(R.id.tvPaymentMethodsFristDesc).getVisibility());

            methods.performItemClick(null, yjf, yjf);
            enterAmount(pay, R.id.etAccountMoney1, "0"); // all of it online, none from the fund accounts
            shadowOf(Looper.getMainLooper()).idle(); // a moment between taps (the bound views debounce)
            click(pay, R.id.btnSubmit);
            // Paying online through an account that is not yet opened leads to the account-opening
            // page.
            AgentDredgeAccountActivity dredge = follow(pay, AgentDredgeAccountActivity.class);
            final WebView web = (WebView) dredge.findViewById(R.id.webView);
            waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    server.rootUrl() + "/yijifuRegistReturn?resultCode=EXECUTE_SUCCESS&userId=7");
            // Idling lets the list refresh that follows the registration run before the row is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, methods.getChildAt(yjf).findViewById(R.id.tvPaymentMethodsFristDesc).getVisibility());
        } finally {
            // Removing the row and syncing again leaves other tests with the original list of pay
            // accounts.
            server.store().remove("payAccounts", yjfAccount.get("id"));
            orders().syncPayAccountList();
        }
    }

    /** 资金账户 in the agent's settings shows the balances the server holds; 充值 starts a top-up of an account. */
    @Test
    public void fundAccountsShowTheirBalancesAndATopUpReachesTheServer() throws Exception {
        // The expected values come from the same account list the app reads.
        FundMoneyAccountVo1 accounts = AppManager.getInstance(app()).getFundAccountList();
        SettingActivity setting = agentSettings();
        tap(setting, R.id.rlMoneyAccount);
        MoneyAccountDetailActivity detail = follow(setting, MoneyAccountDetailActivity.class);
        final TextView total = (TextView) detail.findViewById(R.id.tvTotalMoney);
        waitUntil(() -> total.getText().length() > 0);
        // The total is formatted with the same price helper and the yuan sign prefix that the
        // screen uses.
        assertEquals("￥" + com.elnora.ydh.agents.helper.AppHelper.getPriceString(accounts.getTotalBalance()), total.getText().toString());
        assertEquals(accounts.getFundAccounts().get(0).getAccountAttribute().getName(),
                ((TextView) detail.findViewById(R.id.tvMoneyAccountNameone)).getText().toString());

        click(detail, R.id.btnAddMoney);
        // A top-up reuses the payment-form screen, with its offline tab.
        PaymentrecordsAddActivity topUp = follow(detail, PaymentrecordsAddActivity.class);
        PaymentrecordsAddOfflineFragment offline = null;
        for (Fragment f : topUp.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentrecordsAddOfflineFragment) {
                offline = (PaymentrecordsAddOfflineFragment) f;
            }
        }
        int before = server.store().all("payments").size();
        // The amount field is clicked directly because the test holds the fragment's field rather
        // than its id on an activity.
        offline.etPayMoney.performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((TextView) amount.findViewById(R.id.etCount)).setText("50");
        amount.findViewById(R.id.btnOK).performClick();
        offline.getView().findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> server.store().all("payments").size() == before + 1);
        // The new row sits at index before, since the store lists payment rows in insertion order.
        Map<String, Object> recharge = server.store().all("payments").get(before);
        assertEquals(50.0, ((Number) recharge.get("money")).doubleValue(), 0.001);
        // A top-up is not tied to any order, so the row has no order number.
        assertNull(recharge.get("orderNum"));
    }

    /**
     * The transaction board lists the flows of the month shown ("上个月" moves back); a flow opens its detail, and
     * choosing the rebate account in the filter leaves its flows only.
     */
    @Test
    public void transactionBoardPagesByMonthAndFilters() throws Exception {
        // The title extra names the scope of the board: all accounts.
        Intent intent = new Intent().putExtra("title", "全部账户");
        MoneyAccountDetailsBoardActivity board = open(MoneyAccountDetailsBoardActivity.class, intent);
        final MoneyAccountDetailsBoardFragment list = board.getMoneyAccountBoardFragment();
        waitUntil(() -> list.getInternalListAdapter() != null);
        // the seeded flows of 李华 are all in November 2026: step back from this month until they show
        for (int i = 0; i < 24 && list.getInternalListAdapter().getCount() == 0; i++) {
            final Object shown = list.getInternalListAdapter();
            click(board, R.id.btnPreMonth);
            // Each month loads into a new adapter object, so a change of identity shows that the
            // reload has finished.
            waitUntil(() -> list.getInternalListAdapter() != shown);
        }
        assertEquals(3, list.getInternalListAdapter().getCount());
        TextView scope = (TextView) board.findViewById(R.id.tvDateScope);
        // The scope label spans the first to the last day of the month shown.
        assertEquals("2026-11-01 ~ 2026-11-30", scope.getText().toString());

        ListView listView = list.getListView();
        // Position 1 is tapped without counting headers, which opens the detail of that flow.
        listView.performItemClick(null, 1, listView.getItemIdAtPosition(1));
        MoneyAccountItemDetailActivity detail = open(MoneyAccountItemDetailActivity.class, nextScreen(board, MoneyAccountItemDetailActivity.class));
        assertTrue(((TextView) detail.findViewById(R.id.tvMoneyAccountDetailAccount)).getText().length() > 0);

        // The options menu is created first so that the item selected next is handled by the
        // board.
        board.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(board));
        board.onOptionsItemSelected(new ActionMenuItem(board, 0, R.id.action_choose_yjfaccount, 0, 0, "选择账户"));
        FragmentActivity filter = open(MoneyAccountDetailsBoardSettingActivity.class, nextScreen(board, MoneyAccountDetailsBoardSettingActivity.class));
        LinearLayout criteria = (LinearLayout) filter.findViewById(R.id.llQueryCriteria);
        criteria.getChildAt(0).performClick(); // the account type row
        YjfMoneyAccountListActivity types = open(YjfMoneyAccountListActivity.class, nextScreen(filter, YjfMoneyAccountListActivity.class));
        ListView typeList = ((YjfMoneyAccountTypeFragment) types.getSupportFragmentManager().findFragmentById(R.id.fragment)).getListView();
        // The wait needs at least two rows after the headers, because the rebate entry is the
        // second one.
        waitUntil(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() > typeList.getHeaderViewsCount() + 1);
        int rebate = typeList.getHeaderViewsCount() + 1;
        typeList.performItemClick(null, rebate, typeList.getItemIdAtPosition(rebate));
        // Choosing a type closes the type list and returns the choice to the filter screen.
        waitUntil(types::isFinishing);
        // The current adapter is kept so the search's reload can be told apart from the old list,
        // which must shrink to one flow.
        final Object shown = list.getInternalListAdapter();
        click(filter, R.id.btnSearch);
        waitUntil(() -> list.getInternalListAdapter() != shown && list.getInternalListAdapter().getCount() == 1);
        assertEquals(1, list.getInternalListAdapter().getCount());
    }

}
