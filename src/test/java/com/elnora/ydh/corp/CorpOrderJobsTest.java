package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListVo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Corp order, outbound, logistics, notice and board jobs J69-J78, run as the seeded corp
 * administrator on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpOrderJobsTest {

    @Before
    public void refuseUndeclaredActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api_root_url", server.rootUrl());
        System.setProperty("absolute_url_host", server.rootUrl());
    }

    @Before
    public void loggedInCorp() throws Exception {
        AppSpDao.getInstance(app()).setMode(1);
        UserManager.getInstance(app()).loginProduction("admin", "corp123");
    }

    /** J69: the order search by a customer's name lists only that customer's orders. */
    @Test
    public void searchByCustomerListsOnlyHisOrders() throws Exception {
        CorpOrderSearchActivity search = open(CorpOrderSearchActivity.class, new Intent());
        ((TextView) search.findViewById(R.id.etKeyword)).setText("明星便利店");
        search.findViewById(R.id.btnSearch).performClick();
        CorpOrderSearchResultListActivity result = open(CorpOrderSearchResultListActivity.class,
                nextScreen(search, CorpOrderSearchResultListActivity.class));
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) result.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        boolean found = false;
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            String orderNum = String.valueOf(((Order) list.getInternalListAdapter().getItem(i)).getOrderNum());
            assertTrue(orderNum, !"DD20261201001".equals(orderNum));
            found |= "DD20261203001".equals(orderNum);
        }
        assertTrue(found);
    }

    /**
     * J70: the corp changes a line's count on the order's goods, then reviews the order; the detail shows each
     * change at once, and the next review from there goes through.
     */
    @Test
    public void orderChangedAndReviewedShowsAtOnce() throws Exception {
        CorpOrderDetailActivity detail = open(CorpOrderDetailActivity.class, new Intent().putExtra("orderNum", "DD20261201001"));
        waitUntil(() -> "订单审核".equals(text(detail, R.id.btnAudit)));
        detail.findViewById(R.id.rlCommodityList).performClick();
        CorpCommodityListDetailVersionActivity goods = open(CorpCommodityListDetailVersionActivity.class,
                nextScreen(detail, CorpCommodityListDetailVersionActivity.class));
        BaseListFragmentWithCore2 lines = (BaseListFragmentWithCore2) goods.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> lines.getInternalListAdapter().getCount() == 2);
        View row = lines.getInternalListAdapter().getView(0, null, lines.getListView());
        row.findViewById(row.findViewById(R.id.itemContainer).getVisibility() == View.VISIBLE ? R.id.tvCount : R.id.tvCountInPhotoMode).performClick();
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etCount)).setText("8"));
        goods.findViewById(R.id.btnModifyMoneySure).performClick();
        waitUntil(goods::isFinishing);
        assertEquals(8.0, ((Number) line("DD20261201001", 0).get("count")).doubleValue(), 0.001);
        waitUntil(() -> text(detail, R.id.tvDealWithPrice).equals("¥492.00"));
        assertEquals("¥492.00", text(detail, R.id.tvDealWithPrice));

        detail.findViewById(R.id.btnAudit).performClick();
        confirmDialog(dialog -> { });
        waitUntil(() -> "财务审核".equals(text(detail, R.id.btnAudit)));
        assertEquals("待财务审核", text(detail, R.id.tvDispalyStatusDesc));
        detail.findViewById(R.id.btnAudit).performClick();
        confirmDialog(dialog -> { });
        waitUntil(() -> status("DD20261201001") == 2);
        assertEquals(2, status("DD20261201001"));
    }

    /** J71: a return reviewed in its detail shows its refund and can be sent back there, which shows at once. */
    @Test
    public void salesReturnReviewedAndSentBack() throws Exception {
        CorpSalesReturnOrderDetailActivity detail = open(CorpSalesReturnOrderDetailActivity.class,
                new Intent().putExtra("orderNum", "TH20261205001"));
        waitUntil(() -> detail.findViewById(R.id.btnAudit).getVisibility() == View.VISIBLE);
        assertEquals("¥50.00", text(detail, R.id.tvDealWithPrice));
        assertEquals(View.GONE, detail.findViewById(R.id.btnSendBack).getVisibility());
        detail.findViewById(R.id.btnAudit).performClick();
        confirmDialog(dialog -> { });
        waitUntil(() -> detail.findViewById(R.id.btnSendBack).getVisibility() == View.VISIBLE);
        assertEquals(1, status("TH20261205001"));
        detail.findViewById(R.id.btnSendBack).performClick();
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etContent)).setText("数量不符"));
        waitUntil(() -> status("TH20261205001") == 0);
        waitUntil(() -> detail.findViewById(R.id.btnSendBack).getVisibility() == View.GONE);
        assertEquals("待审核", text(detail, R.id.tvDispalyStatusDesc));
    }

    /** J72: a delivered order's shipment records show its bill with the tracking number. */
    @Test
    public void deliveredBillShowsTrackingNumber() throws Exception {
        ExpandableListView list = (ExpandableListView) shipmentRecords("DD20261203001").findViewById(android.R.id.list);
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        boolean shown = false;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            View group = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            shown |= ((TextView) group.findViewById(R.id.tvSendNumberDesc)).getText().toString().contains("SF1234567890");
        }
        assertTrue(shown);
    }

    /** J72: an out-storage count above what is still to go out is refused as the code says. */
    @Test
    public void outStorageAboveWaitingCountIsRefused() throws Exception {
        CorpLogisticsBillActivity bills = shipmentRecords("DD20261202001");
        ExpandableListView list = (ExpandableListView) bills.findViewById(android.R.id.list);
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.btnOutStorageAudit).performClick();
        CorpOutStorageAuditActivity audit = open(CorpOutStorageAuditActivity.class, nextScreen(bills, CorpOutStorageAuditActivity.class));
        BaseListFragmentWithCore2 lines = (BaseListFragmentWithCore2) audit.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> lines.getInternalListAdapter().getCount() > 0);
        lines.getInternalListAdapter().getView(0, null, lines.getListView()).findViewById(R.id.tvCountOutStorage).performClick();
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etCount)).setText("99"));
        audit.findViewById(R.id.btnOK).performClick();
        confirmDialog();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("出库数量不能大于待出库数量"));
        assertEquals(0, server.store().where("logisticsBills", "orderNum", "DD20261202001").size());
    }

    /** J75: choosing a logistics company returns its name and code to the logistics form. */
    @Test
    public void logisticsCompanyChosenReturnsNameAndCode() throws Exception {
        CorpLogisticsCompanyActivity companies = open(CorpLogisticsCompanyActivity.class, new Intent());
        ListView list = (ListView) companies.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        int sf = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("顺丰速运".equals(((LogisticsQueryLogisticsCompanyListVo) list.getAdapter().getItem(i)).getName())) {
                sf = i;
            }
        }
        list.performItemClick(null, sf, sf);
        LogisticsQueryLogisticsCompanyListVo chosen = (LogisticsQueryLogisticsCompanyListVo) shadowOf(companies)
                .getResultIntent().getSerializableExtra("logisticsQueryLogisticsCompanyListVo");
        assertEquals(Activity.RESULT_OK, shadowOf(companies).getResultCode());
        assertEquals("SF", chosen.getCode());
    }

    /** J77: a notice published to the customers shows in an agent's notice list. */
    @Test
    public void noticePublishedShowsInAgentNoticeList() throws Exception {
        CorpAddNoticeActivity add = open(CorpAddNoticeActivity.class, new Intent().putExtra("noticeTypeListVo",
                AppManager.getInstance(app()).getNoticeTypeListVo(1, Integer.MAX_VALUE)));
        ((TextView) add.findViewById(R.id.etNoticeTitle)).setText("春节发货安排");
        ((TextView) add.findViewById(R.id.etNoticeDetail)).setText("2月5日起停止发货。");
        add.findViewById(R.id.cbAddNoticeTo1).performClick();
        add.onOptionsItemSelected(new ActionMenuItem(add, 0, R.id.action_save, 0, 0, ""));
        waitUntil(add::isFinishing);

        UserManager.getInstance(app()).loginProduction("lihua", "agent123");
        boolean shown = false;
        for (NoticeItem item : NoticeManager.getInstance(app()).readNoticeVo(1, 20, null).getListNotification()) {
            shown |= "春节发货安排".equals(item.getTitle());
        }
        assertTrue(shown);
    }

    /** J78: the goods sales board lists the goods sold with their amounts. */
    @Test
    public void goodsSellBoardListsSales() throws Exception {
        CorpGoodsSellBoardActivity board = open(CorpGoodsSellBoardActivity.class, new Intent());
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) board.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        GoodsSellStatisticsDataItemVo first = (GoodsSellStatisticsDataItemVo) list.getInternalListAdapter().getItem(0);
        assertNotNull(first.getName());
        assertTrue(first.getCountDesc().toString().startsWith("销量 "));
    }

    /** J73: an order waiting to go out opens the scanner, and a scanned barcode counts its goods out. */
    @Test
    public void scannedBarcodeCountsGoodsOut() throws Exception {
        OrderOutBundActivity outbound = open(OrderOutBundActivity.class, new Intent());
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) outbound.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        int row = -1;
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            if ("DD20261202001".equals(((com.elnora.ydh.corp.o.vo.OutboundOrderVo) list.getInternalListAdapter().getItem(i)).getOrderNum())) {
                row = i;
            }
        }
        list.getInternalListAdapter().getView(row, null, list.getListView()).findViewById(R.id.btnOrderOutBund).performClick();
        Intent scan = nextScreen(outbound, ScannerOrderOutActivity.class);
        assertNotNull(scan);

        // the barcode of 晨光橙汁 (10 ordered), typed in
        ScannerOrderOutActivity scanner = open(ScannerOrderOutActivity.class, scan);
        ((TextView) scanner.findViewById(R.id.etScannerNumber)).setText("6901234500011");
        scanner.findViewById(R.id.btnScannerNumber).performClick();
        waitUntil(() -> text(scanner, R.id.tvOutBundCommodityCount).equals("数量：10.0"));
        assertEquals("数量：10.0", text(scanner, R.id.tvOutBundCommodityCount));
    }

    /** J74: an order out of storage waits for delivery and opens the goods check of its bill. */
    @Test
    public void outOfStorageOrderWaitsForDeliveryCheck() throws Exception {
        AppManager.getInstance(app()).logisticsOutStorage("DD20261202001", new ArrayList<com.elnora.ydh.agents.o.so.LogisticsParam>());
        StayDeliveryOrderActivity stay = open(StayDeliveryOrderActivity.class, new Intent());
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) stay.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter().getCount() > 0);
        assertEquals("DD20261202001", ((com.elnora.ydh.corp.o.vo.OutboundOrderVo) list.getInternalListAdapter().getItem(0)).getOrderNum());
        View order = list.getInternalListAdapter().getView(0, null, list.getListView());
        ListView bills = (ListView) order.findViewById(R.id.lvOutStorageItem);
        bills.getAdapter().getView(0, null, bills).findViewById(R.id.btnConfirmDeliver).performClick();
        assertNotNull(nextScreen(stay, OrderVerifiedActivity.class));
    }

    /** J76: the toolbox's coming-soon tool records the user's vote. */
    @Test
    public void toolboxVoteIsRecorded() throws Exception {
        ToolActivity tools = open(ToolActivity.class, new Intent());
        tools.findViewById(R.id.btnScannerInStorage).performClick();
        ToolDevelopingActivity developing = open(ToolDevelopingActivity.class, nextScreen(tools, ToolDevelopingActivity.class));
        developing.findViewById(R.id.tvHope).performClick();
        waitUntil(() -> !server.store().where("praises", "appCode", "T_003").isEmpty());
        assertEquals(1, ((Number) server.store().first("praises", "appCode", "T_003").get("type")).intValue());
    }

    // ------------------------------------------------------------ helpers

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setClass(app(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses "确定" on the confirm dialog the screen shows (a ConfirmDialogFragment or a ConfirmMsgDialog). */
    static void confirmDialog() throws Exception {
        confirmDialog(dialog -> { });
    }

    /** Fills the confirm dialog the screen shows and presses its "确定". */
    static void confirmDialog(java.util.function.Consumer<android.app.Dialog> fill) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        fill.accept(ShadowDialog.getLatestDialog());
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int status(String orderNum) {
        return ((Number) server.store().first("orders", "orderNum", orderNum).get("status")).intValue();
    }

    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> line(String orderNum, int index) {
        return ((java.util.List<java.util.Map<String, Object>>) server.store().first("orders", "orderNum", orderNum).get("details")).get(index);
    }

    /** The shipment records (logistics bills) as the order's detail opens them. */
    static CorpLogisticsBillActivity shipmentRecords(String orderNum) throws Exception {
        CorpOrderDetailActivity detail = open(CorpOrderDetailActivity.class, new Intent().putExtra("orderNum", orderNum));
        waitUntil(() -> text(detail, R.id.tvOrderNumDesc).contains(orderNum));
        detail.findViewById(R.id.llLogisticsBillContainer).performClick();
        return open(CorpLogisticsBillActivity.class, nextScreen(detail, CorpLogisticsBillActivity.class));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the activity to start a screen of that type, skipping others; null if none. */
    static Intent nextScreen(final Activity from, final Class<? extends Activity> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(from).getNextStartedActivity()) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                // not there yet
            }
            Thread.sleep(20);
        }
    }
}
