/*
 * Drives the corp app's order, payment, return, outbound, delivery, notice, sales-board, toolbox
 * and home screens end to end under Robolectric, checking both what each screen shows and what
 * lands in the server's store. Each test opens its first screen with open, performs clicks, takes
 * the intent a screen started with nextScreen, and opens that intent as the next activity, so the
 * chain of screens mirrors a user's path. Asynchronous loads are awaited with waitUntil on list
 * counts, button labels or dialogs, and confirmDialog fills and presses whichever confirm dialog
 * is showing. Results are asserted on views and on store records read through status, line and the
 * store queries.
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.elnora.sdk.o.so.notice.NoticeToUserSo;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.EditTextActivityForNumber;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.NoticeActivity;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.so.AllMessageListSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.corp.fragment.CorpNoticeFragment;
import com.elnora.ydh.corp.fragment.CorpNoticeIsReadFragment;
import com.elnora.ydh.corp.fragment.CorpNoticeNoReadFragment;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;
import com.elnora.ydh.hybrid.fragment.CorpCordovaHomeFragment;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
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
 * Corp order, outbound, logistics, notice and board jobs, run as the seeded corp
 * administrator on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpOrderJobsTest extends LoginJobsTestSupport {

    /**
     * Runs before every test, so each one starts logged in as the corp administrator whatever
     * account an earlier test switched to.
     */
    @Before
    public void loggedInCorp() throws Exception {
        // The mode is set before logging in, so the login below runs under it; the value is used
        // as given.
        AppSpDao.getInstance(app()).setMode(1);
        UserManager.getInstance(app()).loginProduction("admin", "corp123");
    }

    /** The order search by a customer's name lists only that customer's orders. */
    @Test
    public void searchByCustomerListsOnlyHisOrders() throws Exception {
        // A bare intent gets its target class filled in by open.
        CorpOrderSearchActivity search = open(CorpOrderSearchActivity.class, new Intent());
        ((TextView) search.findViewById(R.id.etKeyword)).setText("明星便利店");
        // The click starts the result screen; nextScreen then supplies the intent it was started
        // with.
        search.findViewById(R.id.btnSearch).performClick();
        CorpOrderSearchResultListActivity result = open(CorpOrderSearchResultListActivity.class,
                nextScreen(search, CorpOrderSearchResultListActivity.class));
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) result.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The results load asynchronously, so rows are read only once at least one has arrived.
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        boolean found = false;
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            String orderNum = String.valueOf(((Order) list.getInternalListAdapter().getItem(i)).getOrderNum());
            // The order number doubles as the failure message, so a wrongly listed order is named
            // in the report.
            assertTrue(orderNum, !"DD20261201001".equals(orderNum));
            // found uses |= so a later non-matching row cannot reset it once the expected order
            // has been seen.
            found |= "DD20261203001".equals(orderNum);
        }
        assertTrue(found);
    }

    /**
     * The corp changes a line's count on the order's goods, then reviews the order; the detail shows each
     * change at once, and the next review from there goes through.
     */
    @Test
    public void orderChangedAndReviewedShowsAtOnce() throws Exception {
        CorpOrderDetailActivity detail = open(CorpOrderDetailActivity.class, new Intent().putExtra("orderNum", "DD20261201001"));
        // The audit button gets this label only after the order detail has loaded, so the wait
        // doubles as a load check.
        waitUntil(() -> "订单审核".equals(text(detail, R.id.btnAudit)));
        detail.findViewById(R.id.rlCommodityList).performClick();
        CorpCommodityListDetailVersionActivity goods = open(CorpCommodityListDetailVersionActivity.class,
                nextScreen(detail, CorpCommodityListDetailVersionActivity.class));
        BaseListFragmentWithCore2 lines = (BaseListFragmentWithCore2) goods.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The goods list must hold exactly the order's two lines before row 0 is built.
        waitUntil(() -> lines.getInternalListAdapter().getCount() == 2);
        View row = lines.getInternalListAdapter().getView(0, null, lines.getListView());
        // A row either shows its list layout (itemContainer visible) or its photo layout, and each
        // has its own count view; the visible one is clicked so the count dialog opens in both
        // modes.
        row.findViewById(row.findViewById(R.id.itemContainer).getVisibility() == View.VISIBLE ? R.id.tvCount : R.id.tvCountInPhotoMode).performClick();
        // The count dialog's field is set to 8 and confirmed; the change stays on the goods screen
        // until the confirm button below sends it.
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etCount)).setText("8"));
        goods.findViewById(R.id.btnModifyMoneySure).performClick();
        // The goods screen finishes once the change is saved, which is the point after which the
        // store holds the new count.
        waitUntil(goods::isFinishing);
        // The first stored line's count is compared as a double, since the store may hold it as
        // any Number.
        assertEquals(8.0, ((Number) line("DD20261201001", 0).get("count")).doubleValue(), 0.001);
        // The detail refreshes its deal price after the change without being reopened; waiting on
        // the exact text shows the update reached the open screen.
        waitUntil(() -> text(detail, R.id.tvDealWithPrice).equals("¥492.00"));
        assertEquals("¥492.00", text(detail, R.id.tvDealWithPrice));

        // First review: confirming moves the order to the finance stage, which relabels the same
        // button.
        detail.findViewById(R.id.btnAudit).performClick();
        confirmDialog(dialog -> { });
        waitUntil(() -> "财务审核".equals(text(detail, R.id.btnAudit)));
        assertEquals("待财务审核", text(detail, R.id.tvDispalyStatusDesc));
        // Second review from the same detail, now the finance review, which must move the stored
        // status to 2.
        detail.findViewById(R.id.btnAudit).performClick();
        confirmDialog(dialog -> { });
        waitUntil(() -> status("DD20261201001") == 2);
        assertEquals(2, status("DD20261201001"));
    }

    /**
     * From the order's payment records, 添加付款记录 opens the corp's payment form; an empty amount is refused,
     * 88.8 typed in its amount dialog is stored and shows in the records.
     */
    @Test
    public void aTypedPaymentIsStoredAsTyped() throws Exception {
        CorpOrderDetailActivity detail = open(CorpOrderDetailActivity.class, new Intent().putExtra("orderNum", "DD20261201001"));
        ArrayList<View> found = new ArrayList<>();
        // The detail loads asynchronously, so the lookup is repeated until a view labelled with
        // the records text exists and is actually on screen.
        waitUntil(() -> {
            // findViewsWithText appends to found on every retry, so the list may grow; only its
            // first entry is used.
            detail.getWindow().getDecorView().findViewsWithText(found, "付款记录", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        });
        ((View) found.get(0).getParent()).performClick();
        CorpPaymentrecordsActivity records = open(CorpPaymentrecordsActivity.class, nextScreen(detail, CorpPaymentrecordsActivity.class));
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) records.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        // The row count before adding, so the new record can be checked as exactly one more.
        int before = list.getInternalListAdapter().getCount();
        records.findViewById(R.id.btnAddPaymentrecords).performClick();
        CorpPaymentrecordsAddActivity add = open(CorpPaymentrecordsAddActivity.class, nextScreen(records, CorpPaymentrecordsAddActivity.class));
        TextView amount = (TextView) add.findViewById(R.id.etPrice);
        // Payment records in the store before saving, for the exact one-record growth check.
        int payments = server.store().all("payments").size();

        amount.performClick();
        // An empty amount typed into the amount dialog is confirmed, so saving must then be
        // refused by the form's own check.
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etCount)).setText(""));
        // Saving goes through the options-menu handler with a menu item carrying the save id, as a
        // toolbar tap would.
        add.onOptionsItemSelected(new ActionMenuItem(add, 0, R.id.action_save, 0, 0, ""));
        assertEquals("付款金额必须大于0", ShadowToast.getTextOfLatestToast());
        amount.performClick();
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etCount)).setText("88.8"));
        // The form field shows the amount exactly as typed, without reformatting to two decimals.
        assertEquals("88.8", amount.getText().toString());
        add.onOptionsItemSelected(new ActionMenuItem(add, 0, R.id.action_save, 0, 0, ""));
        waitUntil(add::isFinishing);
        assertEquals(payments + 1, server.store().all("payments").size());
        // The newest payment is taken as the one whose id is one below the store's next id, and
        // its money must be 88.8 within 0.001.
        assertEquals(88.8, ((Number) server.store().get("payments", server.store().nextId("payments") - 1).get("money")).doubleValue(), 0.001);
        // The open records list picks up the new payment without being reopened.
        waitUntil(() -> list.getInternalListAdapter().getCount() == before + 1);
        String shown = "";
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            // Every row's amount text is joined with spaces so the failing message shows all
            // amounts listed.
            shown += ((TextView) list.getInternalListAdapter().getView(i, null, list.getListView()).findViewById(R.id.tvPayMoneyString)).getText() + " ";
        }
        // The list formats money with two decimals, so the typed 88.8 appears as 88.80 here.
        assertTrue(shown, shown.contains("88.80"));
    }

    /** A return reviewed in its detail shows its refund and can be sent back there, which shows at once. */
    @Test
    public void salesReturnReviewedAndSentBack() throws Exception {
        CorpSalesReturnOrderDetailActivity detail = open(CorpSalesReturnOrderDetailActivity.class,
                new Intent().putExtra("orderNum", "TH20261205001"));
        // The audit button becomes visible only when the return detail has loaded.
        waitUntil(() -> detail.findViewById(R.id.btnAudit).getVisibility() == View.VISIBLE);
        assertEquals("¥50.00", text(detail, R.id.tvDealWithPrice));
        // Before review the return cannot be sent back, so its send-back button is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.btnSendBack).getVisibility());
        detail.findViewById(R.id.btnAudit).performClick();
        confirmDialog(dialog -> { });
        // Reviewing reveals the send-back button on the same screen without reopening it.
        waitUntil(() -> detail.findViewById(R.id.btnSendBack).getVisibility() == View.VISIBLE);
        assertEquals(1, status("TH20261205001"));
        detail.findViewById(R.id.btnSendBack).performClick();
        // Sending back needs a reason typed into the dialog's content field before confirming.
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etContent)).setText("数量不符"));
        // Sending back returns the stored status to 0, and the open detail then hides the button
        // and shows the awaiting-review text.
        waitUntil(() -> status("TH20261205001") == 0);
        waitUntil(() -> detail.findViewById(R.id.btnSendBack).getVisibility() == View.GONE);
        assertEquals("待审核", text(detail, R.id.tvDispalyStatusDesc));
    }

    /**
     * On 出库确认 each bill shows only its own section: the goods still to go out their 出库 actions, a
     * delivered bill its tracking number and 物流信息 (which opens its logistics), a cancelled bill its cancelled part.
     */
    @Test
    public void eachBillShowsOnlyItsOwnSection() throws Exception {
        // DD20261201001's goods wait whatever ran before (other tests here send DD20261202001's out)
        View waiting = shownGroup(shipmentRecords("DD20261201001"), null);
        // The bill waiting to go out is found by a null bill number (see shownGroup) and shows its
        // out-storage action.
        assertTrue(waiting.findViewById(R.id.btnOutStorageAudit).isShown());
        // Each boolean matches the id at the same position: deliver confirmation, logistics info
        // and cancelled part all hidden.
        assertEquals(List.of(false, false, false), shown(waiting, R.id.btnConfirmDeliver, R.id.btnLogisticsInfo, R.id.llHaveCancel));

        CorpLogisticsBillActivity bills = shipmentRecords("DD20261203001");
        // A delivered bill's row, located by its bill number.
        View delivered = shownGroup(bills, "CK202612040001");
        assertTrue(((TextView) delivered.findViewById(R.id.tvSendNumberDesc)).getText().toString().contains("SF1234567890"));
        // Of the four sections only logistics info shows; the other three are hidden, in the order
        // the ids are listed.
        assertEquals(List.of(true, false, false, false), shown(delivered, R.id.btnLogisticsInfo, R.id.btnOutStorageAudit, R.id.btnConfirmDeliver, R.id.llHaveCancel));
        delivered.findViewById(R.id.btnLogisticsInfo).performClick();
        // The intent is taken right after the click, so it is the one this click started; the
        // logistics screen is opened from it later.
        Intent logistics = nextScreen(bills, CorpLogisticsInfoActivity.class);

        View cancelled = shownGroup(bills, "CK202612030001");
        // A cancelled bill shows only its remark, with neither the waiting part nor the
        // outbound-and-deliver part visible.
        assertEquals(List.of(true, false, false), shown(cancelled, R.id.tvRemark3, R.id.llWaitForOutBill, R.id.llOutboundAndDeliver));
        // The shown remark must match the stored bill's remark text exactly.
        assertEquals(server.store().first("logisticsBills", "billNum", "CK202612030001").get("remark"),
                ((TextView) cancelled.findViewById(R.id.tvRemark3)).getText().toString());

        CorpLogisticsInfoActivity info = open(CorpLogisticsInfoActivity.class, logistics);
        // The logistics screen fills its tracking number asynchronously, so it is awaited before
        // asserting.
        waitUntil(() -> "SF1234567890".equals(text(info, R.id.tvSendNumber)));
        assertEquals("SF1234567890", text(info, R.id.tvSendNumber));
    }

    /** The row of the list that shows the bill (null: the goods still to go out), scrolled to and laid out. */
    private static View shownGroup(CorpLogisticsBillActivity bills, String billNum) throws Exception {
        // The bill list is an ExpandableListView whose group rows each carry a GroupViewHolder
        // tag.
        ExpandableListView list = (ExpandableListView) bills.findViewById(android.R.id.list);
        // One-element array so the lambda below can store the found row while the captured
        // variable stays effectively final.
        View[] row = new View[1];
        // Each attempt first looks among the rows already laid out; if none matches, it selects
        // the matching group so the list scrolls it into view, and the next attempt finds it.
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object tag = list.getChildAt(i).getTag();
                // Objects.equals lets a null billNum match a group whose bill number is null,
                // which is how the goods still to go out are found; when several rows match, the
                // last one wins.
                if (tag instanceof com.elnora.ydh.agents.fragment.LogisticsBillFragmentWithCore.GroupViewHolder && java.util.Objects.equals(billNum,
                        ((com.elnora.ydh.agents.fragment.LogisticsBillFragmentWithCore.GroupViewHolder) tag).logisticsBillGroupItemVo.getBillNum())) {
                    row[0] = list.getChildAt(i);
                }
            }
            // Scrolling is tried only while no laid-out row has matched.
            for (int g = 0; row[0] == null && g < list.getExpandableListAdapter().getGroupCount(); g++) {
                if (java.util.Objects.equals(billNum, ((com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo) list.getExpandableListAdapter().getGroup(g)).getBillNum())) {
                    list.setSelectedGroup(g);
                }
            }
            // A row counts as found only once it is a laid-out child, not merely selected, so the
            // returned view has real visibility state.
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Whether each listed view is on screen, in the order of the ids; isShown also needs every
     * ancestor visible, so a view inside a hidden section counts as not shown.
     */
    private static List<Boolean> shown(View row, int... ids) {
        List<Boolean> shown = new ArrayList<>();
        for (int id : ids) {
            // findViewById returning null for an id missing from the row makes this throw rather
            // than report false.
            shown.add(row.findViewById(id).isShown());
        }
        return shown;
    }

    /** An out-storage count above what is still to go out is refused as the code says. */
    @Test
    public void outStorageAboveWaitingCountIsRefused() throws Exception {
        // The records of the order the toolbox tests send out.
        CorpLogisticsBillActivity bills = shipmentRecords("DD20261202001");
        ExpandableListView list = (ExpandableListView) bills.findViewById(android.R.id.list);
        // Waits until the adapter exists and has a group, since both appear only after loading.
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // The group view is built directly from the adapter rather than taken from the laid-out
        // children, and its out-storage button clicked.
        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.btnOutStorageAudit).performClick();
        CorpOutStorageAuditActivity audit = open(CorpOutStorageAuditActivity.class, nextScreen(bills, CorpOutStorageAuditActivity.class));
        // The audit screen's list is its first fragment, taken from the fragment manager's list
        // rather than by id.
        BaseListFragmentWithCore2 lines = (BaseListFragmentWithCore2) audit.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> lines.getInternalListAdapter().getCount() > 0);
        lines.getInternalListAdapter().getView(0, null, lines.getListView()).findViewById(R.id.tvCountOutStorage).performClick();
        // 99 is typed as the count to send out, a value the assertion below expects to exceed the
        // count still waiting.
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etCount)).setText("99"));
        audit.findViewById(R.id.btnOK).performClick();
        // Submitting asks for confirmation; only after confirming is the count checked against the
        // waiting count.
        confirmDialog();
        // The toast ends with the refusal text; endsWith allows any prefix the code adds before
        // it.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("出库数量不能大于待出库数量"));
        // The refusal leaves no logistics bill stored for this order.
        assertEquals(0, server.store().where("logisticsBills", "orderNum", "DD20261202001").size());
    }

    /** A tracking number typed on the delivery form shows there and is stored with the delivery. */
    @Test
    public void aTypedTrackingNumberIsStoredWithTheDelivery() throws Exception {
        // a bill out of storage and not yet delivered
        Map<String, Object> bill = new LinkedHashMap<>(server.store().first("logisticsBills", "billNum", "CK202612040001"));
        // The copy keeps the seeded bill's goods and order but loses its id and every delivery
        // field, so it reads as out of storage and not yet delivered.
        bill.keySet().removeAll(List.of("id", "sendCompany", "sendCompanyCode", "sendNumber", "deliveryDate"));
        // A new bill number keeps the copy distinct from the seeded bill it came from.
        bill.put("billNum", "CK202612080001");
        bill.put("status", 1);
        server.store().insert("logisticsBills", bill);

        // A plain started activity serves only as the context that the form's launcher starts
        // from.
        Activity check = Robolectric.buildActivity(Activity.class).setup().get();
        // toHere starts the delivery form for the given bill number; nextScreen then reads the
        // intent it started.
        EditLogisticsInfoActivity.toHere(check, "CK202612080001");
        EditLogisticsInfoActivity form = open(EditLogisticsInfoActivity.class, nextScreen(check, EditLogisticsInfoActivity.class));
        form.findViewById(R.id.llLogisticsNumber).performClick();
        // Tapping the number row starts the numeric edit screen, and its intent is kept so the
        // result can be returned against it.
        Intent edit = nextScreen(form, EditTextActivityForNumber.class);
        EditTextActivityForNumber number = open(EditTextActivityForNumber.class, parcelled(edit));
        ((TextView) number.findViewById(R.id.content)).setText("5556667778");
        // Saving through the menu sets the edit screen's result intent holding the typed number.
        number.onOptionsItemSelected(new ActionMenuItem(number, 0, R.id.action_save, 0, 0, ""));
        // Robolectric does not pass results between activities built separately, so the edit
        // screen's result is handed to the form by hand.
        shadowOf(form).receiveResult(edit, Activity.RESULT_OK, shadowOf(number).getResultIntent());
        assertEquals("5556667778", text(form, R.id.tvLogisticsNumber));

        // Confirming delivery must go on to the out-bound success screen.
        form.findViewById(R.id.btnConfirmDeliver).performClick();
        assertNotNull(nextScreen(form, OrderOutBundSuccessActivity.class));
        // The check reads the same map that was inserted, expecting the typed number under
        // sendNumber.
        assertEquals("5556667778", bill.get("sendNumber"));
    }

    /** A notice published from the notices tab to the staff only reaches no retailer; its read list holds just the staff. */
    @Test
    public void aNoticeForTheStaffOnlyReachesNoRetailer() throws Exception {
        // the notices tab, its options menu made before the first frame as on a device
        ActivityController<CorpMainActivity> controller = Robolectric.buildActivity(CorpMainActivity.class,
                new Intent(app(), CorpMainActivity.class).putExtra("tab", 4)).create();
        // The ActionBarSherlock menu is built with a RoboMenu between create and start, before any
        // frame is drawn.
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(controller.get()));
        // The remaining lifecycle steps are run by hand because create was split off above.
        CorpMainActivity main = controller.start().postCreate(null).resume().visible().get();
        // The add-notice view exists only once the notices tab has been built.
        waitUntil(() -> main.findViewById(R.id.tvAddNotice) != null);

        // 通知分类 from the tab's header: a swipe up on its list (all rows show, so at its end) loads more, and no
        // type shows twice
        main.findViewById(R.id.tvNoticeType).performClick();
        // The notice-type screen is reached from the tab header's type view.
        CorpAddNoticeTypeActivity types = open(CorpAddNoticeTypeActivity.class, nextScreen(main, CorpAddNoticeTypeActivity.class));
        BaseListFragmentWithCore2 typeList = (BaseListFragmentWithCore2) types.getSupportFragmentManager().getFragments().get(0);
        // The seeded type count is the expected number of rows both before and after loading more.
        int seeded = server.store().all("noticeTypes").size();
        // Waits until data has loaded and rows are laid out, since the swipe needs a real row
        // position.
        waitUntil(() -> typeList.isDataLoaded() && typeList.getListView().getChildCount() > 0);
        assertEquals(seeded, typeList.getInternalListAdapter().getCount());
        // Any laid-out type-name view; its parent row gives the vertical position of the swipe.
        View typeRow = typeList.getListView().findViewById(R.id.tvNoticeTypeName);
        // Vertical centre of that row, for example top 0 and height 80 give 40.
        int y = ((View) typeRow.getParent()).getTop() + ((View) typeRow.getParent()).getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        // Each step is an action and a distance moved up: down at y, moves to y-60 and y-120, up
        // at y-120, all at x 100; event times advance 20 ms per step, so this reads as a quick
        // swipe up.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_UP, 120}}) {
            typeList.getListView().dispatchTouchEvent(MotionEvent.obtain(t, t += 20, step[0], 100, y - step[1], 0));
        }
        // The load-more request runs on the shared cached pool; the cast requires that pool to be
        // a ThreadPoolExecutor, and waiting for no active tasks means the request has returned.
        waitUntil(() -> ((ThreadPoolExecutor) Constants.CACHED_THREAD_POOL).getActiveCount() == 0);
        // Idling the main looper runs the list update the request posted, so the count below
        // reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        // The count still equals the seeded count, so loading more added no repeated type.
        assertEquals(seeded, typeList.getInternalListAdapter().getCount());

        main.findViewById(R.id.tvAddNotice).performClick();
        CorpAddNoticeActivity add = open(CorpAddNoticeActivity.class, nextScreen(main, CorpAddNoticeActivity.class));
        ((TextView) add.findViewById(R.id.etNoticeTitle)).setText("仓库盘点安排");
        ((TextView) add.findViewById(R.id.etNoticeDetail)).setText("周六盘点，当天不出库。");
        // The second audience checkbox is ticked; the stored sendType below is the value the code
        // derives from that choice.
        add.findViewById(R.id.cbAddNoticeTo2).performClick();
        add.onOptionsItemSelected(new ActionMenuItem(add, 0, R.id.action_save, 0, 0, ""));
        // The add screen finishes once the notice is saved.
        waitUntil(add::isFinishing);
        Map<String, Object> notice = server.store().first("notices", "title", "仓库盘点安排");
        // The stored sendType must be exactly 6 for this choice of audience.
        assertEquals(6, ((Number) notice.get("sendType")).intValue());

        // Jumper opens the read list for the new notice by its stored id.
        Jumper.tostartCorpNoticeIsReadActivity(main, ((Number) notice.get("id")).longValue());
        CorpNoticeIsReadActivity readers = open(CorpNoticeIsReadActivity.class, nextScreen(main, CorpNoticeIsReadActivity.class));
        // One-element holder filled from the lambda, as in shownGroup.
        BaseListFragmentWithCore2[] unread = new BaseListFragmentWithCore2[1];
        waitUntil(() -> {
            for (Fragment f : readers.getSupportFragmentManager().getFragments()) {
                // The read-list screen holds several fragments; only the unread one is kept, and
                // the loop keeps looking until it exists and has loaded.
                unread[0] = f instanceof CorpNoticeNoReadFragment ? (BaseListFragmentWithCore2) f : unread[0];
            }
            return unread[0] != null && unread[0].isDataLoaded();
        });
        // Nobody has read the notice yet, so the unread list holds exactly the two seeded staff
        // names, in this order.
        assertEquals(List.of("王经理", "张强"), names(unread[0]));

        // Switches to a retailer account to view notices from the other side.
        UserManager.getInstance(app()).loginProduction("lihua", "agent123");
        AllMessageListSo category = new AllMessageListSo();
        // The notice screen is opened for the category with this name, as the message list passes
        // it.
        category.setName("公告");
        NoticeActivity agentNotices = open(NoticeActivity.class, new Intent().putExtra(NoticeActivity.ALL_MESSAGE_LIST_SO, category));
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) agentNotices.getSupportFragmentManager().getFragments().get(0);
        waitUntil(list::isDataLoaded);
        // The retailer sees the seeded notice but not the staff-only one.
        assertTrue(names(list).contains("元旦放假安排") && !names(list).contains("仓库盘点安排"));
    }

    /** A notice for the customers that 李华 has read shows one reader on the corp's detail and in its read list. */
    @Test
    public void aCustomersNoticeReadByOneRetailerShowsOneReader() throws Exception {
        // Creates the customer notice directly through AppManager; the trailing 5 is passed as
        // given.
        AppManager.getInstance(app()).createCorpNotice("新品到货", 1L, "椰子汁新品到货。", null, 5);
        long id = ((Number) server.store().first("notices", "title", "新品到货").get("id")).longValue();
        UserManager.getInstance(app()).loginProduction("lihua", "agent123");
        // As the retailer, fetching the notice detail is what the test relies on to record the
        // read.
        NoticeManager.getInstance(app()).getNoticeDetail(id);
        // Back to the corp administrator, so the corp side shows the read.
        UserManager.getInstance(app()).loginProduction("admin", "corp123");

        ActivityController<CorpMainActivity> controller = Robolectric.buildActivity(CorpMainActivity.class,
                new Intent(app(), CorpMainActivity.class).putExtra("tab", 4)).create();
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(controller.get()));
        CorpMainActivity main = controller.start().postCreate(null).resume().visible().get();
        BaseListFragmentWithCore2[] notices = new BaseListFragmentWithCore2[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The tab's notice list is found among the main screen's fragments and awaited
                // until loaded.
                notices[0] = f instanceof CorpNoticeFragment ? (BaseListFragmentWithCore2) f : notices[0];
            }
            return notices[0] != null && notices[0].isDataLoaded();
        });
        // Position of the new notice among the data rows, via names.
        int row = names(notices[0]).indexOf("新品到货");
        // performItemClick counts header rows as positions, so the header count is added to the
        // data row index.
        notices[0].getListView().performItemClick(null, row + notices[0].getListView().getHeaderViewsCount(), id);
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, nextScreen(main, NoticeDetailActivity.class));
        // The read count text is filled asynchronously; waiting on its prefix avoids reading an
        // empty label.
        waitUntil(() -> text(detail, R.id.tvNticeReadNum).startsWith("已读("));
        assertEquals("已读( 1 )", text(detail, R.id.tvNticeReadNum));
        // The stored readBy list equals exactly these two entries in this order.
        assertEquals(List.of(2, 1), server.store().get("notices", id).get("readBy"));

        // Tapping the read count opens the read list from the detail.
        detail.findViewById(R.id.tvNticeReadNum).performClick();
        CorpNoticeIsReadActivity readers = open(CorpNoticeIsReadActivity.class, nextScreen(detail, CorpNoticeIsReadActivity.class));
        BaseListFragmentWithCore2[] read = new BaseListFragmentWithCore2[1];
        waitUntil(() -> {
            for (Fragment f : readers.getSupportFragmentManager().getFragments()) {
                // An exact class match is used so a subclass of the read fragment cannot be picked
                // up in its place.
                read[0] = f.getClass() == CorpNoticeIsReadFragment.class ? (BaseListFragmentWithCore2) f : read[0];
            }
            return read[0] != null && read[0].isDataLoaded();
        });
        // The read list holds exactly the one retailer who opened the notice.
        assertEquals(List.of("华联超市"), names(read[0]));
    }

    /** The names (or titles) of the list's rows. */
    static List<String> names(BaseListFragmentWithCore2 list) {
        // Walks the adapter in order, so the names follow the list's row order.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            Object row = list.getInternalListAdapter().getItem(i);
            // Notice rows give their title; any other row is cast to NoticeToUserSo, so a row of
            // another type throws.
            names.add(row instanceof NoticeItem ? ((NoticeItem) row).getTitle() : ((NoticeToUserSo) row).getName());
        }
        return names;
    }

    /** The goods sales board lists the goods sold with their amounts. */
    @Test
    public void goodsSellBoardListsSales() throws Exception {
        CorpGoodsSellBoardActivity board = open(CorpGoodsSellBoardActivity.class, new Intent());
        // The board's list fragment sits in the container with the fragment id.
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) board.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        // The first row is read as a sales statistics item; its name must be set and its count
        // text starts with the sales label.
        GoodsSellStatisticsDataItemVo first = (GoodsSellStatisticsDataItemVo) list.getInternalListAdapter().getItem(0);
        assertNotNull(first.getName());
        assertTrue(first.getCountDesc().toString().startsWith("销量 "));
    }

    /** In the area sales board's setting, a begin date after the end date is refused and the setting stays open; a corrected range is shown on the board. */
    @Test
    public void areaBoardSettingRefusesABeginAfterTheEndAndTheBoardShowsTheCorrectedRange() throws Exception {
        CorpAreaSellBoardActivity board = open(CorpAreaSellBoardActivity.class, new Intent());
        // The board is moved to the previous month, so its range ends on that month's last day,
        // which lies before today.
        board.findViewById(R.id.btnPreMonth).performClick(); // last month: its 1st to its last day
        // The board's options menu must exist before its setting item can be handled.
        board.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(board));
        board.onOptionsItemSelected(new ActionMenuItem(board, 0, R.id.action_boardsetting, 0, 0, ""));
        Intent toSetting = nextScreen(board, CorpAreaSellBoardSettingActivity.class);
        // The setting screen opens from the intent the board started, after parcelled.
        CorpAreaSellBoardSettingActivity setting = open(CorpAreaSellBoardSettingActivity.class, parcelled(toSetting));
        Calendar today = Calendar.getInstance();
        // Row 1 sets the begin date to today while the end is still last month's last day, which
        // must be refused; row 2 then sets the end date to today, giving a valid one-day range.
        for (int row = 1; row <= 2; row++) { // 开始时间, then 结束时间
            ((ViewGroup) setting.findViewById(R.id.llQueryCriteria)).getChildAt(row).performClick();
            // The click shows the date picker as a dialog fragment, which is added only once the
            // main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            ((DatePickerDialog) setting.getSupportFragmentManager().findFragmentByTag("datePickerDialog"))
                    .onDayOfMonthSelected(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // Lets the chosen date reach the setting screen's fields before searching.
            shadowOf(Looper.getMainLooper()).idle();
            // Clears earlier toasts so the latest toast can only come from this search.
            ShadowToast.reset();
            setting.findViewById(R.id.btnSearch).performClick();
            if (row == 1) {
                // Begin today after end last month gives the setting's refusal message, and the
                // screen stays open.
                assertEquals(setting.getString(R.string.lc6), ShadowToast.getTextOfLatestToast());
                assertFalse(setting.isFinishing());
            }
        }
        // the corrected range goes back to the board, which shows it
        assertTrue(setting.isFinishing());
        // Returns the setting's result code and intent to the board by hand, as Robolectric does
        // not pass it.
        shadowOf(board).receiveResult(toSetting, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // The board is expected to show today to today in yyyy-MM-dd, for example 2024-03-05 ~
        // 2024-03-05.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        assertEquals(day + " ~ " + day, text(board, R.id.tvDateScope));
    }

    /** From the toolbox, an order waiting to go out is scanned (its barcode typed), counted out and confirmed. */
    @Test
    public void scannedOrderGoesOutOfStorage() throws Exception {
        ToolActivity tools = open(ToolActivity.class, new Intent());
        // The toolbox's first button must carry the scan-out label before it is used.
        assertEquals("扫码出库", text(tools, R.id.btn1));
        tools.findViewById(R.id.btn1).performClick();
        OrderOutBundActivity outbound = open(OrderOutBundActivity.class, nextScreen(tools, OrderOutBundActivity.class));
        // The outbound screen lists orders waiting to go out, loaded asynchronously.
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) outbound.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        int row = -1;
        // The row of the order to send out is searched by order number; the last matching row is
        // used.
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            if ("DD20261202001".equals(((com.elnora.ydh.corp.o.vo.OutboundOrderVo) list.getInternalListAdapter().getItem(i)).getOrderNum())) {
                row = i;
            }
        }
        list.getInternalListAdapter().getView(row, null, list.getListView()).findViewById(R.id.btnOrderOutBund).performClick();
        // The row's outbound button opens the scanner for that order.
        ScannerOrderOutActivity scanner = open(ScannerOrderOutActivity.class, nextScreen(outbound, ScannerOrderOutActivity.class));

        // the barcode of 晨光橙汁 (10 ordered), typed in instead of the camera
        assertTrue(scanner.findViewById(R.id.ivSwitchCamera).isShown());
        // Switching the camera brings up manual entry, whose number panel must then be visible.
        scanner.findViewById(R.id.ivSwitchCamera).performClick();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.rlNumber).getVisibility());
        ((TextView) scanner.findViewById(R.id.etScannerNumber)).setText("6901234500011");
        // Submitting the typed barcode looks up the matching goods line of the order.
        scanner.findViewById(R.id.btnScannerNumber).performClick();
        // The scanned line's count appears asynchronously, formatted with one decimal.
        waitUntil(() -> text(scanner, R.id.tvOutBundCommodityCount).equals("数量：10.0"));
        assertEquals("数量：10.0", text(scanner, R.id.tvOutBundCommodityCount));

        scanner.findViewById(R.id.btnOrderOut1).performClick();
        // The scanner's out button opens the list of goods counted for this outbound.
        ScannerOrderOutListActivity counted = open(ScannerOrderOutListActivity.class,
                nextScreen(scanner, ScannerOrderOutListActivity.class));
        // the row's count opens 输入数量 prefilled with that count; confirmed unchanged, it closes and the count stays
        ListView lines = (ListView) counted.findViewById(R.id.list);
        // The first counted line is built straight from the adapter, not taken from the laid-out
        // rows.
        View line = lines.getAdapter().getView(0, null, lines);
        ((android.view.ViewGroup) line.findViewById(R.id.quantityView)).getChildAt(1).performClick();
        // The count dialog is confirmed unchanged, keeping the count of 10.
        confirmDialog();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // The summary shows 1.0 goods and a quantity of 10.0 for this outbound.
        assertEquals("本次出库：商品 1.0 数量：10.0", text(counted, R.id.tvOutBundCounted));
        // Bills for the order before sending out, so exactly one new bill can be checked.
        int billsBefore = server.store().where("logisticsBills", "orderNum", "DD20261202001").size();
        counted.findViewById(R.id.btnCommodityOut).performClick();
        // Sending out asks for confirmation before storing the bill and opening the success
        // screen.
        confirmDialog();
        OrderOutBundSuccessActivity success = open(OrderOutBundSuccessActivity.class,
                nextScreen(counted, OrderOutBundSuccessActivity.class));
        assertEquals(billsBefore + 1, server.store().where("logisticsBills", "orderNum", "DD20261202001").size());
        // The success screen shows the new outbound code after this label.
        assertTrue(text(success, R.id.tvOutBundCode).startsWith("出库编码: "));
    }

    /** An order out of storage waits for delivery; its bill's goods are checked by barcode, then it goes on to logistics. */
    @Test
    public void outOfStorageOrderIsCheckedForDelivery() throws Exception {
        // Sends the order out of storage directly with an empty parameter list, so it waits for
        // delivery without going through the scanner.
        AppManager.getInstance(app()).logisticsOutStorage("DD20261202001", new ArrayList<com.elnora.ydh.agents.o.so.LogisticsParam>());
        ToolActivity tools = open(ToolActivity.class, new Intent());
        // The verification tile of the toolbox opens the orders waiting for delivery.
        tools.findViewById(R.id.flVerified).performClick();
        StayDeliveryOrderActivity stay = open(StayDeliveryOrderActivity.class, nextScreen(tools, StayDeliveryOrderActivity.class));
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) stay.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        // The first waiting order must be the one just sent out.
        assertEquals("DD20261202001", ((com.elnora.ydh.corp.o.vo.OutboundOrderVo) list.getInternalListAdapter().getItem(0)).getOrderNum());
        View order = list.getInternalListAdapter().getView(0, null, list.getListView());
        // Each order row holds a nested list of its out-storage bills.
        ListView bills = (ListView) order.findViewById(R.id.lvOutStorageItem);
        // The first bill's deliver-confirm button opens verification of that bill's goods.
        bills.getAdapter().getView(0, null, bills).findViewById(R.id.btnConfirmDeliver).performClick();
        OrderVerifiedActivity check = open(OrderVerifiedActivity.class, nextScreen(stay, OrderVerifiedActivity.class));

        assertTrue(check.findViewById(R.id.ivSwitchCamera).isShown());
        // As on the scanner, switching the camera shows manual barcode entry.
        check.findViewById(R.id.ivSwitchCamera).performClick();
        ((TextView) check.findViewById(R.id.etScannerNumber)).setText("6901234500011");
        check.findViewById(R.id.btnScannerNumber).performClick();
        // Runs the main looper so the goods list updates for the scanned barcode.
        shadowOf(Looper.getMainLooper()).idle();
        ListView goods = (ListView) check.findViewById(R.id.listView);
        assertEquals("核验正确", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.tvVerifiedDesc)).getText().toString());

        // Confirming verification shows a dialog offering to continue to delivery.
        check.findViewById(R.id.llConfim).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Continuing opens the delivery form for the logistics details.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinueDelivery).performClick();
        assertNotNull(nextScreen(check, EditLogisticsInfoActivity.class));
    }

    /** A row marked 数量错误 from its status popup and then scanned shows 核验正确. */
    @Test
    public void aMarkedRowScannedShowsVerified() throws Exception {
        // the seeded bill of 晨光橙汁, opened for checking as the waiting-for-delivery list opens a bill
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The bill is loaded through OrderManager and passed to toHere, which starts the
        // verification screen with it.
        OrderVerifiedActivity.toHere(from, com.elnora.ydh.agents.manager.OrderManager.getInstance(app()).getOrderOutStorage("CK202612040001"));
        OrderVerifiedActivity check = open(OrderVerifiedActivity.class, nextScreen(from, OrderVerifiedActivity.class));
        ListView goods = (ListView) check.findViewById(R.id.listView);
        // Waits until goods rows are laid out, since the status popup is opened from a laid-out
        // row.
        waitUntil(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).findViewById(R.id.llFilter).performClick();
        // The status popup is the latest popup window; its error entry marks the row with the
        // quantity-error text.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rlVerifiedError).performClick();
        // The row is rebuilt from the adapter so the check reads the adapter's current state.
        assertEquals("数量错误", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.tvVerifiedDesc)).getText().toString());

        check.findViewById(R.id.ivSwitchCamera).performClick();
        ((TextView) check.findViewById(R.id.etScannerNumber)).setText("6901234500011");
        check.findViewById(R.id.btnScannerNumber).performClick();
        // Idling lets the scan result reach the adapter before reading the row again.
        shadowOf(Looper.getMainLooper()).idle();
        // A correct scan replaces the earlier error mark with the verified text.
        assertEquals("核验正确", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.tvVerifiedDesc)).getText().toString());
    }

    /** The toolbox's coming-soon tool records the user's vote and goes back to the toolbox. */
    @Test
    public void toolboxVoteIsRecorded() throws Exception {
        ToolActivity tools = open(ToolActivity.class, new Intent());
        // The in-storage tool is checked by its label before being opened.
        assertEquals("扫码入库", text(tools, R.id.btnScannerInStorage));
        tools.findViewById(R.id.btnScannerInStorage).performClick();
        ToolDevelopingActivity developing = open(ToolDevelopingActivity.class, nextScreen(tools, ToolDevelopingActivity.class));
        assertEquals("期待此功能上线", text(developing, R.id.tvHope));
        // Tapping the vote text sends the vote to the server asynchronously.
        developing.findViewById(R.id.tvHope).performClick();
        // Waits until a praise with this app code appears in the store.
        waitUntil(() -> !server.store().where("praises", "appCode", "T_003").isEmpty());
        // The stored praise has type 1.
        assertEquals(1, ((Number) server.store().first("praises", "appCode", "T_003").get("type")).intValue());
        // After voting the screen goes back to the toolbox.
        assertNotNull(nextScreen(developing, ToolActivity.class));
    }

    /** The corp home tab loads the dashboard page for the user; the page's "scan out-storage" opens the orders
     * waiting to go out of storage, and its "send-out verification" the orders waiting for delivery. */
    @Test
    public void dashboardHomeLoadsAndOpensNativeScreens() throws Exception {
        // The token is read first so the home page's address can be checked for it.
        String token = UserManager.getInstance(app()).getAccessToken();
        // as after a corp login; the options menu (ActionBarSherlock) is made before the first frame, as on a device
        ActivityController<CorpMainActivity> controller = Robolectric.buildActivity(CorpMainActivity.class).create();
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(controller.get()));
        CorpMainActivity main = controller.start().postCreate(null).resume().visible().get();
        CorpCordovaHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Picks the home fragment among the main screen's fragments; home stays null if there
            // is none.
            home = f instanceof CorpCordovaHomeFragment ? (CorpCordovaHomeFragment) f : home;
        }
        // The web view is a private field of CordovaFragment, so it is read by reflection.
        Field field = CordovaFragment.class.getDeclaredField("appView");
        field.setAccessible(true);
        CordovaWebView appView = (CordovaWebView) field.get(home);
        // The last URL loaded into the underlying WebView, read from its shadow.
        String url = shadowOf((WebView) appView.getView()).getLastLoadedUrl();
        // The address must use https and start with the dashboard address followed by the nodeCode
        // parameter.
        assertTrue(url, url.startsWith("https://") && url.startsWith(AppManager.getInstance(app()).getDashboardAddress() + "?nodeCode="));
        // The token and the platform follow as query parameters in this order.
        assertTrue(url, url.contains("&access_token=" + token + "&platform=Android"));

        // Holds the plugin's result, filled from the callback below.
        PluginResult[] result = new PluginResult[1];
        // Calls the page's scan-out action directly on the plugin, as the page would from script,
        // with no arguments.
        appView.getPluginManager().getPlugin("BizUiPlugin").execute("openScanOutStorage", new JSONArray(),
                new CallbackContext("BizUiPlugin1", appView) {
                    @Override
                    public void sendPluginResult(PluginResult pluginResult) {
                        // The result is captured rather than sent to the web view, so it can be
                        // checked here.
                        result[0] = pluginResult;
                    }
                });
        // getStatus returns an int, so it is compared with the OK ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());
        // The action started the screen of orders waiting to go out.
        assertNotNull(nextScreen(main, OrderOutBundActivity.class));

        // The same plugin's verification action, with its own callback id.
        appView.getPluginManager().getPlugin("BizUiPlugin").execute("openSendOutVerification", new JSONArray(),
                new CallbackContext("BizUiPlugin2", appView) {
                    @Override
                    public void sendPluginResult(PluginResult pluginResult) {
                        result[0] = pluginResult;
                    }
                });
        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());
        // This action started the orders-waiting-for-delivery screen.
        assertNotNull(nextScreen(main, StayDeliveryOrderActivity.class));
    }

    // ------------------------------------------------------------ helpers

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Intents from nextScreen already name their target and are kept as they are; a bare
        // intent gets the requested class.
        if (intent.getComponent() == null) {
            intent.setClass(app(), type);
        }
        // setup runs the activity through create, start, resume and visible before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses "确定" on the confirm dialog the screen shows (a ConfirmDialogFragment or a ConfirmMsgDialog). */
    static void confirmDialog() throws Exception {
        // The same as filling nothing, then pressing confirm.
        confirmDialog(dialog -> { });
    }

    /** Fills the confirm dialog the screen shows and presses its "确定". */
    static void confirmDialog(java.util.function.Consumer<android.app.Dialog> fill) throws Exception {
        // Waits until a dialog is showing, since many dialogs open after an asynchronous step.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The fill runs on the latest dialog before confirming, so typed values are in place when
        // confirm reads them.
        fill.accept(ShadowDialog.getLatestDialog());
        // AlertDialogs are confirmed by their positive button; other dialogs are expected to have
        // their own OK button.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        }
        // Runs work the confirm click posted to the main looper, so callers see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stored status of the first order with this number; a missing order or status throws.
     */
    static int status(String orderNum) {
        // Read as a Number because the store may hold any numeric type.
        return ((Number) server.store().first("orders", "orderNum", orderNum).get("status")).intValue();
    }

    /**
     * The details list is cast unchecked to a list of maps, matching how the store holds order
     * lines.
     */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> line(String orderNum, int index) {
        // Line index counts from 0; an index past the last line throws.
        return ((java.util.List<java.util.Map<String, Object>>) server.store().first("orders", "orderNum", orderNum).get("details")).get(index);
    }

    /** The shipment records (logistics bills) as the order's detail opens them. */
    static CorpLogisticsBillActivity shipmentRecords(String orderNum) throws Exception {
        // Opens the order detail as the records' only entry point.
        CorpOrderDetailActivity detail = open(CorpOrderDetailActivity.class, new Intent().putExtra("orderNum", orderNum));
        // The order number appears only once the detail has loaded, so the click below hits a
        // loaded screen.
        waitUntil(() -> text(detail, R.id.tvOrderNumDesc).contains(orderNum));
        // The bill container starts the shipment records screen, opened from its intent.
        detail.findViewById(R.id.llLogisticsBillContainer).performClick();
        return open(CorpLogisticsBillActivity.class, nextScreen(detail, CorpLogisticsBillActivity.class));
    }
}
