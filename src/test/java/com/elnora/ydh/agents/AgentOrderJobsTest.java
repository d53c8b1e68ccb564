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
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.AdvertisementContentOverdueActivity;
import com.elnora.ydh.agents.activity.AffirmAddToShoppingCartActivity;
import com.elnora.ydh.agents.activity.PromotionGroupActivity;
import com.elnora.ydh.agents.android.dialog.AmendCountDialogFragment;
import com.elnora.ydh.agents.android.dialog.CommoditySortDialogFragment;
import com.elnora.ydh.agents.android.dialog.OrderTypeOrStatusDialogFragment;
import com.elnora.ydh.agents.fragment.AffirmAddToShoppingCartFragment;
import com.elnora.ydh.agents.fragment.CommodityFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.widget.AddToShoppingCartDialogDialogFragment;
import com.elnora.ydh.hybrid.util.fragment.CordovaScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * Agent commodity, cart and order jobs on the stand-in server, as the seeded agent 李华 (customer 1:
 * orders DD20261201001 waiting for review, DD20261202001, DD20261120001 and the sales return TH20261205001; 3 of
 * product 2 in the cart; product 1 in the favourites).
 */
@RunWith(RobolectricTestRunner.class)
public class AgentOrderJobsTest extends LoginJobsTestSupport {

    private static final String WAITING_ORDER = "DD20261201001";
    private static final String SALES_RETURN = "TH20261205001";

    @Before
    public void login() {
        loggedInAgent();
    }

    private static CommodityManager commodities() {
        return CommodityManager.getInstance(app());
    }

    /** The commodity tab of the agent's main screen, chosen on its tab bar. */
    private static CommodityFragment commodityTab() {
        MainActivity main = open(MainActivity.class);
        main.mTabHost.setCurrentTab(MainActivity.COMMODITY_INDEX);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof CommodityFragment) {
                return (CommodityFragment) page;
            }
        }
        return null;
    }

    /** Opens the screen of that type that the screen started. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        Intent next = nextScreen(from, type);
        assertNotNull(type.getSimpleName() + " is not opened", next);
        return open(type, next);
    }

    /** Taps the view of the screen and opens the screen of that type that the tap started. */
    private static <T extends Activity> T tapTo(Activity from, View view, Class<T> type) throws Exception {
        view.performClick();
        return opened(from, type);
    }

    private static ListView list(View root) {
        return ((PullToRefreshEndlessListView) root.findViewById(R.id.ptrListView)).getRefreshableView();
    }

    /** The row of the list at the index (below its headers), as the list draws it. */
    private static View row(ListView list, int index) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static void tapRow(ListView list, int index) {
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(row(list, index), position, list.getAdapter().getItemId(position));
    }

    /** Picks the entry showing the label in the order type or status picker, once the picker shows. */
    private static void pick(FragmentActivity screen, String label) throws Exception {
        String tag = OrderTypeOrStatusDialogFragment.class.getName();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ViewGroup entries = (ViewGroup) screen.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.llOrderTypeOrStatusContainer);
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView entry = (TextView) entries.getChildAt(i).findViewById(R.id.tvItemName);
            if (label.equals(entry.getText().toString())) {
                entry.performClick();
            }
        }
    }

    /** What each row of the list shows, once the list has rows. */
    private static List<String> rows(final ListView list) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            rows.add(shown(row(list, i)));
        }
        return rows;
    }

    /** The texts that the view and the shown views in it show. */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static String brief(CommodityDetailActivity detail) throws Exception {
        View brief = detail.findViewById(R.id.llCommodityDetailBriefChunk);
        waitUntil(() -> !shown(brief).trim().isEmpty());
        return shown(brief);
    }

    /** Whether the agent 李华's favourites hold the product, as the server stored them. */
    private static boolean collected(long productId) {
        for (Map<String, Object> c : server.store().all("collections")) {
            if (((Number) c.get("productId")).longValue() == productId && ((Number) c.get("delete")).intValue() == 0) {
                return true;
            }
        }
        return false;
    }

    private static double inCart(long productId) {
        for (Map<String, Object> c : server.store().all("carts")) {
            if (((Number) c.get("productId")).longValue() == productId) {
                return ((Number) c.get("count")).doubleValue();
            }
        }
        return 0;
    }

    /** The agent's main screen opens on its three tabs (orders, commodities, notices), each tab showing its page. */
    @Test
    public void mainScreenShowsItsTabs() {
        MainActivity main = open(MainActivity.class);
        assertEquals(3, main.mTabsAdapter.getCount());
        assertTrue(main.mTabsAdapter.getItem(0) instanceof com.elnora.ydh.agents.fragment.OrderFragment);
        assertTrue(main.mTabsAdapter.getItem(1) instanceof com.elnora.ydh.agents.fragment.CommodityFragment);
        assertTrue(main.mTabsAdapter.getItem(2) instanceof com.elnora.ydh.agents.fragment.NoticeFragment);
        // choosing the commodities tab shows the commodities page
        TabHost tabs = main.mTabHost;
        tabs.setCurrentTab(1);
        assertEquals(1, main.mViewPager.getCurrentItem());
    }

    /**
     * The commodity tab lists the products; 上次订货 lists what the agent ordered before; the ad of a promotion
     * that has since ended, or of a product since taken off sale, opens the page that says so.
     */
    @Test
    public void commodityTabListsProductsAndLastOrder() throws Exception {
        CommodityFragment tab = commodityTab();
        assertTrue(rows(list(tab.getView())).toString().contains("晨光橙汁 1L"));
        ViewGroup ads = (ViewGroup) tab.getView().findViewById(R.id.vp_ad_pager);
        waitUntil(() -> ads.getChildCount() > 0);
        server.store().get("promotions", 1L).put("status", 3);
        try {
            ads.getChildAt(0).performClick();
            AdvertisementContentOverdueActivity overdue = opened(tab.getActivity(), AdvertisementContentOverdueActivity.class);
            assertTrue(shown(overdue.findViewById(android.R.id.content)).contains("该促销活动已过期"));
        } finally {
            server.store().get("promotions", 1L).put("status", 2);
        }
        // the ad of a product since taken off sale (田园薯片 原味) opens the page that says so
        server.store().get("products", 3L).put("status", "1");
        try {
            waitUntil(() -> ads.getChildCount() > 1);
            ads.getChildAt(1).performClick();
            AdvertisementContentOverdueActivity overdue = opened(tab.getActivity(), AdvertisementContentOverdueActivity.class);
            assertTrue(shown(overdue.findViewById(android.R.id.content)).contains(app().getString(R.string.text_commodity_sold_out)));
        } finally {
            server.store().get("products", 3L).put("status", "0");
        }
        TextView lastOrderCount = (TextView) tab.getView().findViewById(R.id.tvLastOrderCount);
        waitUntil(() -> lastOrderCount.getText().length() > 0);

        LastOrderActivity lastOrder = tapTo(tab.getActivity(), tab.getView().findViewById(R.id.llLastOrder), LastOrderActivity.class);
        List<String> bought = rows(list(lastOrder.findViewById(android.R.id.content)));
        assertTrue(bought.toString(), bought.toString().contains("晨光苹果汁 500ml") && bought.toString().contains("田园薯片 原味"));
        assertEquals(lastOrderCount.getText().toString(), String.valueOf(bought.size()));
    }

    /** 分类 leads from 饮料 to its leaf 果汁, whose screen lists the juices and sorts them by the chosen field. */
    @Test
    public void categoriesLeadToTheirProducts() throws Exception {
        CommodityFragment tab = commodityTab();
        CommodityTypeActivity types = tapTo(tab.getActivity(), tab.getView().findViewById(R.id.llCommodityType), CommodityTypeActivity.class);
        ListView typeList = list(types.findViewById(R.id.fragment));
        assertTrue(rows(typeList).get(0).startsWith("饮料"));
        tapRow(typeList, 0);
        assertEquals("[果汁 ]", rows(typeList).toString());
        tapRow(typeList, 0);

        CommodityTypeSubActivity juices = opened(types, CommodityTypeSubActivity.class);
        String shown = rows(list(juices.findViewById(android.R.id.content))).toString();
        assertTrue(shown, shown.contains("晨光苹果汁 500ml") && !shown.contains("海风大米"));

        TextView sort = (TextView) juices.findViewById(R.id.tvCommoditySort);
        sort.performClick();
        waitUntil(() -> juices.getSupportFragmentManager().findFragmentByTag(CommoditySortDialogFragment.class.getName()) != null);
        CommoditySortDialogFragment sortDialog = (CommoditySortDialogFragment) juices.getSupportFragmentManager()
                .findFragmentByTag(CommoditySortDialogFragment.class.getName());
        sortDialog.getView().findViewById(R.id.rlCommoditySortCode).performClick();
        waitUntil(() -> "商品编码".equals(sort.getText().toString()));
        assertEquals("商品编码", sort.getText().toString());
    }

    /** A search lists the products found; a scanned barcode opens that product's detail. */
    @Test
    public void searchFindsByNameAndAScanOpensTheProduct() throws Exception {
        CommodityFragment tab = commodityTab();
        SearchActivity search = tapTo(tab.getActivity(), tab.getView().findViewById(R.id.llCommoditySearchBar), SearchActivity.class);
        type(search, R.id.content, "大米");
        click(search, R.id.search);
        ListView found = list(search.findViewById(R.id.searchFragment));
        waitUntil(() -> !rows(found).toString().contains("晨光橙汁"));
        assertTrue(rows(found).toString().contains("海风大米 5kg"));
        assertFalse(rows(found).toString().contains("晨光橙汁"));

        ScannerActivity scanner = tapTo(search, search.findViewById(R.id.ibBarCode), ScannerActivity.class);
        CordovaScannerFragment camera = (CordovaScannerFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fragment);
        camera.handleResult(new Result("6901234500028", null, null, BarcodeFormat.EAN_13));
        CommodityDetailActivity detail = opened(scanner, CommodityDetailActivity.class);
        assertTrue(brief(detail).contains("晨光苹果汁 500ml"));
    }

    /** A row opens the product's detail; 取消收藏 and 收藏 take it out of the favourites and back. */
    @Test
    public void detailShowsTheProductAndCollectChangesTheFavourites() throws Exception {
        CommodityFragment tab = commodityTab();
        ListView products = list(tab.getView());
        assertTrue(rows(products).get(0).contains("晨光橙汁 1L"));
        tapRow(products, 0);
        CommodityDetailActivity detail = opened(tab.getActivity(), CommodityDetailActivity.class);
        assertTrue(brief(detail), brief(detail).contains("晨光橙汁 1L") && brief(detail).contains("¥48.00"));
        assertTrue(shown(detail.findViewById(R.id.llCommodityDetailDetailsLayoutContainer)).contains("条形码：6901234500011"));

        click(detail, R.id.cancelCollect);
        waitUntil(() -> !collected(1L));
        assertFalse(collected(1L));
        CollectionCommodityActivity favourites = tapTo(tab.getActivity(), tab.getView().findViewById(R.id.llCollectionCommodity),
                CollectionCommodityActivity.class);
        assertFalse(shown(favourites.findViewById(android.R.id.content)).contains("晨光橙汁"));

        waitUntil(() -> detail.findViewById(R.id.btnCollect).getVisibility() == View.VISIBLE);
        click(detail, R.id.btnCollect);
        waitUntil(() -> collected(1L));
        assertTrue(collected(1L));
    }

    /**
     * The promotion ad opens its group; a product's 加入购物车 dialog takes a count that the cart then shows;
     * for a product of two specifications, 多选 takes both values to the confirm screen, where a line's count is
     * changed in its count dialog before both go to the cart.
     */
    @Test
    public void aPromotionGroupProductIsAddedToTheCartWithItsCount() throws Exception {
        CommodityFragment tab = commodityTab();
        ViewGroup ads = (ViewGroup) tab.getView().findViewById(R.id.vp_ad_pager);
        waitUntil(() -> ads.getChildCount() > 0);
        ads.getChildAt(0).performClick();
        PromotionGroupActivity group = opened(tab.getActivity(), PromotionGroupActivity.class);
        ListView products = (ListView) group.findViewById(R.id.lvPromotionGroupContains);
        assertTrue(shown(products).contains("满200减50"));
        assertTrue(rows(products).toString(), rows(products).get(0).contains("晨光橙汁 1L"));

        row(products, 0).findViewById(R.id.ctvInShoppingCart2).performClick();
        String tag = AddToShoppingCartDialogDialogFragment.class.getName();
        waitUntil(() -> group.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View dialog = group.getSupportFragmentManager().findFragmentByTag(tag).getView();
        ((TextView) dialog.findViewById(R.id.etPurchaseNum)).setText("12");
        dialog.findViewById(R.id.btnAddToShoppingCart).performClick();
        waitUntil(() -> inCart(1L) == 12);
        assertEquals(12, inCart(1L), 0.001);

        ShoppingCartActivity.toHere(group);
        ShoppingCartActivity cart = opened(group, ShoppingCartActivity.class);
        String lines = rows(list(cart.findViewById(android.R.id.content))).toString();
        assertTrue(lines, lines.contains("晨光橙汁 1L") && lines.contains("数量 12 箱"));
        // the whole-order promotion's terms, as the cart reads them
        View terms = cart.findViewById(R.id.vfPromotionTitleOrder);
        waitUntil(() -> shown(terms).contains("满200元，减50元"));
        assertTrue(shown(terms), shown(terms).contains("满200元，减50元"));

        assertTrue(rows(products).get(2).contains("晨光椰子汁"));
        Fragment first = group.getSupportFragmentManager().findFragmentByTag(tag);
        row(products, 2).findViewById(R.id.ctvInShoppingCart2).performClick();
        waitUntil(() -> group.getSupportFragmentManager().findFragmentByTag(tag) != first
                && group.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View specs = group.getSupportFragmentManager().findFragmentByTag(tag).getView();
        specs.findViewById(R.id.cbMultipleEnable).performClick();
        ViewGroup values = (ViewGroup) specs.findViewById(R.id.lblSpecification);
        assertEquals("330ml", ((TextView) values.getChildAt(0).findViewById(R.id.btnSpecification)).getText().toString());
        values.getChildAt(1).findViewById(R.id.btnSpecification).performClick();
        ((TextView) specs.findViewById(R.id.etPurchaseNum)).setText("2");
        specs.findViewById(R.id.btnAddToShoppingCart).performClick();

        AffirmAddToShoppingCartActivity affirm = opened(group, AffirmAddToShoppingCartActivity.class);
        ListView affirmed = list(affirm.findViewById(android.R.id.content));
        assertTrue(rows(affirmed).toString(), rows(affirmed).size() == 2 && rows(affirmed).get(1).contains("1L"));
        AffirmAddToShoppingCartFragment confirm = (AffirmAddToShoppingCartFragment) affirm.getSupportFragmentManager()
                .findFragmentByTag(AffirmAddToShoppingCartFragment.class.getName());
        // the shown row (a click of Butter Knife's waits for its view to be drawn again)
        waitUntil(() -> affirmed.getChildCount() > affirmed.getHeaderViewsCount() + 1);
        affirmed.getChildAt(affirmed.getHeaderViewsCount() + 1).findViewById(R.id.etCount).performClick();
        String amendTag = AmendCountDialogFragment.class.getName();
        waitUntil(() -> confirm.getChildFragmentManager().findFragmentByTag(amendTag) != null);
        View amend = confirm.getChildFragmentManager().findFragmentByTag(amendTag).getView();
        ((TextView) amend.findViewById(R.id.etCount)).setText("5");
        amend.findViewById(R.id.btnOK).performClick();
        waitUntil(() -> rows(affirmed).get(1).contains(" 5 "));
        click(affirm, R.id.btnAffirm);
        waitUntil(() -> inCart(8L) == 5);
        assertEquals(2, inCart(7L), 0.001);
        assertEquals(5, inCart(8L), 0.001);
    }

    /** The promotion list shows each promoted product with its price; a row's detail opens its promotion. */
    @Test
    public void promotionListShowsItsProductsAndOpensTheirPromotion() throws Exception {
        CommodityFragment tab = commodityTab();
        SalesPromotionCommodityActivity promotions = tapTo(tab.getActivity(), tab.getView().findViewById(R.id.llSalesPromotionCommodity),
                SalesPromotionCommodityActivity.class);
        ListView list = list(promotions.findViewById(R.id.fragment));
        assertTrue(rows(list).toString(), rows(list).get(0).contains("田园薯片 原味") && rows(list).get(0).contains("¥50.00"));

        tapRow(list, 0);
        CommodityDetailActivity detail = opened(promotions, CommodityDetailActivity.class);
        assertTrue(brief(detail).contains("买赠"));
        PromotionGroupActivity group = tapTo(detail, detail.findViewById(R.id.llCommodityDetailBriefChunk).findViewById(R.id.llPromotionBrief),
                PromotionGroupActivity.class);
        assertTrue(shown(group.findViewById(R.id.lvPromotionGroupContains)).contains("满5赠1"));
    }

    /** The cart, opened from the menu, stores a changed count and redraws the line and the total. */
    @Test
    public void changingACountRedrawsTheCartLine() throws Exception {
        server.store().all("carts").clear();
        commodities().updateCart(2L, 3.0);
        MainActivity main = open(MainActivity.class);
        // the main screen keeps the server's cart for the other screens
        waitUntil(() -> main.getShoppingCart() != null && main.getShoppingCart().getCount() == 1 && main.getShoppingCart().containsCommodity(2L));
        RoboMenu menu = new RoboMenu(main);
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        ShoppingCartActivity cart = tapTo(main, menu.findItem(R.id.action_shopping_cart).getActionView(), ShoppingCartActivity.class);
        ListView lines = list(cart.findViewById(android.R.id.content));
        assertEquals(1, rows(lines).size());
        assertTrue(rows(lines).get(0).contains("晨光苹果汁 500ml"));

        row(lines, 0).findViewById(R.id.etPurchaseNum).performClick();
        Dialog amend = ShadowDialog.getLatestDialog();
        ((TextView) amend.findViewById(R.id.etCount)).setText("5");
        amend.findViewById(R.id.btnOK).performClick();
        TextView total = (TextView) cart.findViewById(R.id.tvPrice);
        waitUntil(() -> "¥150.00".equals(total.getText().toString()));
        assertEquals("¥150.00", total.getText().toString());
        assertEquals("5", ((TextView) row(lines, 0).findViewById(R.id.etPurchaseNum)).getText().toString());
        assertEquals(5, inCart(2L), 0.001);
    }

    /**
     * The cart's settle opens the order form with the freight the app works out; the order placed there
     * shows the form's payable amount on its success page, in the order list and on its detail.
     */
    @Test
    public void placedOrderShowsTheFormsPayableEverywhere() throws Exception {
        server.store().all("carts").clear();
        commodities().updateCart(1L, 8.0);
        commodities().updateCart(2L, 1.0);
        commodities().syncShoppingCart();
        CreateOrderActivity form = checkoutForm("¥414.00");
        waitUntil(() -> text(form, R.id.tvFreightPrice).equals("¥65.00"));
        // 8 x 48 + 1 x 30 (9 boxes) less 2 x 50 (满200减50, once per whole 200) and 112 kg of freight
        assertEquals("应付金额：¥379.00", text(form, R.id.tvDealWithPrice));
        click(form, R.id.btnCreateOrder);
        waitUntil(() -> text(form, R.id.tvOrderNumDesc).startsWith("订单号："));
        assertEquals("应付金额：¥379.00", text(form, R.id.tvDealWithPriceDesc));
        String orderNum = text(form, R.id.tvOrderNumDesc).substring(4);
        assertEquals(65.0, ((Number) server.store().first("orders", "orderNum", orderNum).get("freight")).doubleValue(), 0.001);

        View row = orderRow(orderList(mainScreen()), orderNum);
        assertEquals("¥379.00", ((TextView) row.findViewById(R.id.tvMoneyDesc)).getText().toString());
        OrderDetailActivity detail = orderDetail(orderNum);
        assertEquals("¥379.00", text(detail, R.id.tvDealWithPriceDesc));

        // 11 bags of 海风大米 reach the group promotion 大米椰汁组合满10件9.5折 (35 x 0.95): the form prices them as the order is stored
        server.store().all("carts").clear();
        commodities().updateCart(1L, 7.0);
        commodities().updateCart(3L, 4.0);
        commodities().updateCart(4L, 11.0);
        commodities().syncShoppingCart();
        CreateOrderActivity grouped = checkoutForm("¥901.75");
        waitUntil(() -> text(grouped, R.id.tvDealWithPrice).equals("应付金额：¥786.75"));
        assertEquals("¥901.75", text(grouped, R.id.tvTotalPrice));
        click(grouped, R.id.btnCreateOrder);
        waitUntil(() -> text(grouped, R.id.tvOrderNumDesc).startsWith("订单号："));
        assertEquals("应付金额：¥786.75", text(grouped, R.id.tvDealWithPriceDesc));
        String groupedNum = text(grouped, R.id.tvOrderNumDesc).substring(4);
        assertEquals("¥786.75", ((TextView) orderRow(orderList(mainScreen()), groupedNum).findViewById(R.id.tvMoneyDesc)).getText().toString());
        assertEquals(786.75, ((Number) server.store().first("orders", "orderNum", groupedNum).get("actualMoney")).doubleValue(), 0.001);
    }

    /** A return placed from the order form keeps its refund: its success page and its detail show it. */
    @Test
    public void salesReturnKeepsItsRefund() throws Exception {
        commodities().updateCart(2L, 3.0);
        commodities().syncShoppingCart();
        CreateOrderActivity form = checkoutForm("¥90.00");
        ((RadioButton) form.findViewById(R.id.rbSalesReturn)).setChecked(true);
        type(form, R.id.etSaleReturnPrice, "66.5");
        click(form, R.id.rl_orderReturnRemark);
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.fetContent)).setText("包装破损退货"));
        click(form, R.id.btnCreateOrder);
        waitUntil(() -> text(form, R.id.tvOrderNumDesc).startsWith("订单号：TH"));
        assertEquals("应退金额：¥66.50", text(form, R.id.tvDealWithPriceDesc));
        String orderNum = text(form, R.id.tvOrderNumDesc).substring(4);
        assertEquals(66.5, ((Number) server.store().first("orders", "orderNum", orderNum).get("discountMoney")).doubleValue(), 0.001);

        SalesReturnOrderDetailActivity detail = open(SalesReturnOrderDetailActivity.class, new Intent().putExtra("orderNum", orderNum));
        waitUntil(() -> text(detail, R.id.tvDealWithPrice).equals("¥66.50"));
        assertEquals("¥66.50", text(detail, R.id.tvDealWithPrice));
    }

    /** A file added on the order's 订单附件 screen shows as its count on the order's 订单附件 item. */
    @Test
    public void orderAccessoryItemShowsItsCount() throws Exception {
        commodities().updateCart(2L, 3.0);
        commodities().syncShoppingCart();
        CreateOrderActivity form = checkoutForm("¥90.00");
        View item = ((ViewGroup) form.findViewById(R.id.llOrderAccessoryContainer)).getChildAt(0);
        item.performClick();
        Intent started = nextScreen(form, OrderAccessoryActivity.class);
        OrderAccessoryActivity accessories = open(OrderAccessoryActivity.class, started);
        click(accessories, R.id.btnAdd);
        Uri file = Uri.fromFile(File.createTempFile("invoice", ".jpg"));
        shadowOf(accessories).receiveResult(shadowOf(accessories).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        menu(accessories, R.id.action_save);
        shadowOf(form).receiveResult(started, shadowOf(accessories).getResultCode(), shadowOf(accessories).getResultIntent());
        assertEquals("1", ((TextView) item.findViewById(R.id.tvDescription)).getText().toString());
    }

    /** The orders tab shows its dot for the orders the server counts unread, and lists the orders by month. */
    @Test
    public void ordersTabShowsTheUnreadDotAndTheOrders() throws Exception {
        MainActivity main = mainScreen();
        View dot = main.mTabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.ivCircle);
        BaseListFragmentWithCore2 list = orderList(main);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        View november = orderRow(list, "DD20261120001");
        assertEquals(View.VISIBLE, november.findViewById(R.id.llHeader).getVisibility());
        assertEquals("2026年11月", ((TextView) november.findViewById(R.id.tvTitleTime)).getText().toString());
    }

    /** The order search for returns lists only the agent's returns. */
    @Test
    public void orderSearchForReturnsListsOnlyReturns() throws Exception {
        AgentOrderSearchStatisticsActivity search = open(AgentOrderSearchStatisticsActivity.class);
        click(search, R.id.rlOrderType);
        clickDialogRow(search, "退货单");
        click(search, R.id.btnSearch);
        AgentOrderSearchResultListActivity result = open(AgentOrderSearchResultListActivity.class,
                nextScreen(search, AgentOrderSearchResultListActivity.class));
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) result.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() > 0);
        assertEquals(1, list.getInternalListAdapter().getCount());
        assertEquals(SALES_RETURN, ((Order) list.getInternalListAdapter().getItem(0)).getOrderNum());
    }

    /** The order statistics list the agent's months with their orders and returns. */
    @Test
    public void orderStatisticsListTheMonths() throws Exception {
        AgentOrderStatisticsActivity statistics = open(AgentOrderStatisticsActivity.class);
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) statistics.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() > 0);
        View december = list.getInternalListAdapter().getView(0, null, list.getListView());
        assertEquals("订货2笔", ((TextView) december.findViewById(R.id.tvOrderNum)).getText().toString());
        assertEquals("退货1笔", ((TextView) december.findViewById(R.id.tvOrderBackNum)).getText().toString());

        // the search's pickers close once an order type and then a status are picked
        menu(statistics, R.id.action_search);
        AgentOrderStatisticsSearchActivity search = opened(statistics, AgentOrderStatisticsSearchActivity.class);
        click(search, R.id.rlOrderType);
        pick(search, "订货单");
        click(search, R.id.rlOrderStatus);
        pick(search, "已完成");
        String picker = OrderTypeOrStatusDialogFragment.class.getName();
        waitUntil(() -> search.getSupportFragmentManager().findFragmentByTag(picker) == null);
        assertNull(search.getSupportFragmentManager().findFragmentByTag(picker));
        assertEquals("已完成", text(search, R.id.tvOrderStatus));
    }

    /** An order cancelled in its detail shows cancelled at once, without its cancel button. */
    @Test
    public void cancelledOrderShowsAtOnce() throws Exception {
        OrderDetailActivity detail = orderDetail(WAITING_ORDER);
        click(detail, R.id.cancelOrder);
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etContent)).setText("不需要了"));
        waitUntil(() -> text(detail, R.id.tvDispalyStatus).equals("已作废"));
        assertEquals("已作废", text(detail, R.id.tvDispalyStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.cancelOrder).getVisibility());
        assertEquals(-1, ((Number) server.store().first("orders", "orderNum", WAITING_ORDER).get("status")).intValue());
    }

    /** A remark added from the order's remark list shows as its latest remark on the detail; its attachments open. */
    @Test
    public void remarkShowsOnTheOrder() throws Exception {
        OrderDetailActivity detail = orderDetail(WAITING_ORDER);
        click(detail, R.id.orderDetailFragmentAttachment);
        assertNotNull(nextScreen(detail, com.elnora.ydh.agents.activity.OrderAttachmentActivity.class));
        click(detail, R.id.orderDetailFragmentRemarkInfo);
        RemarkListActivity remarks = open(RemarkListActivity.class, nextScreen(detail, RemarkListActivity.class));
        click(remarks, R.id.btnAddRemark);
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etContent)).setText("下午送货"));
        waitUntil(() -> text(detail, R.id.tvRemarkContent).equals("下午送货"));
        assertEquals("下午送货", text(detail, R.id.tvRemarkContent));
    }

    /** The return's detail shows its number, status and lines; cancelled there, it shows cancelled at once. */
    @Test
    public void salesReturnDetailShowsAndCancels() throws Exception {
        AppManager.getInstance(app()).syncOnlineService(); // as the app's start (WelcomeActivity) does
        SalesReturnOrderDetailActivity detail = open(SalesReturnOrderDetailActivity.class, new Intent().putExtra("orderNum", SALES_RETURN));
        waitUntil(() -> text(detail, R.id.tvOrderNumDesc1).contains(SALES_RETURN));
        assertEquals("退货单号：" + SALES_RETURN, text(detail, R.id.tvOrderNumLabel));
        assertEquals("待审核", text(detail, R.id.tvDispalyStatusDesc));
        assertEquals("1", text(detail, R.id.tv_product_count));
        // the seeded online service has contacts: the pending return offers the reminder
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnReminderOrder).getVisibility());
        click(detail, R.id.cancelOrder);
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etContent)).setText("不需要退了"));
        waitUntil(() -> text(detail, R.id.tvDispalyStatusDesc).equals("已作废"));
        assertEquals(View.GONE, detail.findViewById(R.id.cancelOrder).getVisibility());
    }

    // ------------------------------------------------------------ screens of the orders

    /** The main screen, its tab labels on the tab bar as on a device (Robolectric's TabHost hangs them on the host). */
    private static MainActivity mainScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        TabHost host = controller.get().mTabHost;
        while (host.getChildCount() > 1) {
            View tab = host.getChildAt(1);
            host.removeView(tab);
            host.getTabWidget().addView(tab);
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The order form as the cart's settle opens it, once the cart shows its total. */
    private static CreateOrderActivity checkoutForm(String cartTotal) throws Exception {
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        waitUntil(() -> text(cart, R.id.tvPrice).equals(cartTotal));
        click(cart, R.id.btnCreateOrder);
        return open(CreateOrderActivity.class, nextScreen(cart, CreateOrderActivity.class));
    }

    /** The detail of an order as a row of the list opens it, once shown. */
    private static OrderDetailActivity orderDetail(String orderNum) throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderNum", orderNum));
        waitUntil(() -> text(detail, R.id.tvOrderNumDesc1).contains(orderNum));
        return detail;
    }

    /** The order list of the main screen's orders tab, loaded. */
    private static BaseListFragmentWithCore2 orderList(MainActivity main) throws Exception {
        BaseListFragmentWithCore2[] list = new BaseListFragmentWithCore2[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.elnora.ydh.agents.fragment.OrderFragment) {
                    list[0] = (BaseListFragmentWithCore2) f;
                }
            }
            return list[0] != null && list[0].getInternalListAdapter().getCount() > 0;
        });
        return list[0];
    }

    private static View orderRow(BaseListFragmentWithCore2 list, String orderNum) {
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            if (orderNum.equals(((Order) list.getInternalListAdapter().getItem(i)).getOrderNum())) {
                return list.getInternalListAdapter().getView(i, null, list.getListView());
            }
        }
        throw new AssertionError(orderNum + " is not in the list");
    }

    /** Fills the confirm dialog the screen shows and presses its 确定. */
    static void confirmDialog(java.util.function.Consumer<Dialog> fill) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        fill.accept(dialog);
        dialog.findViewById(R.id.btnOK).performClick();
    }

    /** Taps the row of that text in the choice dialog the screen shows. */
    static void clickDialogRow(FragmentActivity activity, String label) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llOrderTypeOrStatusContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i).findViewById(R.id.tvItemName);
            if (label.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }
}
