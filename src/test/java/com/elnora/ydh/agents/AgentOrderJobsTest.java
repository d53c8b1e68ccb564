package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.PromotionGroupActivity;
import com.elnora.ydh.agents.android.dialog.CommoditySortDialogFragment;
import com.elnora.ydh.agents.convert.ShoppingCartItemVoToCommodityListItemVo;
import com.elnora.ydh.agents.fragment.CommodityFragment;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.CommodityListItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.widget.AddToShoppingCartDialogDialogFragment;
import com.elnora.ydh.hybrid.util.fragment.CordovaScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * Agent commodity, cart and order jobs (J16-J31) on the stand-in server, as the seeded agent 李华 (customer 1:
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

    private static OrderManager orders() {
        return OrderManager.getInstance(app());
    }

    private static AppManager appManager() {
        return AppManager.getInstance(app());
    }

    private static Order findOrder(OrderVo list, String orderNum) {
        for (Order order : list.getItemList()) {
            if (orderNum.equals(order.getOrderNum())) {
                return order;
            }
        }
        return null;
    }

    private static double value(Double d) {
        return d == null ? 0 : d;
    }

    /** The cart as an order's commodity list, the way the cart's checkout builds it. */
    private static CommodityListVo cartAsCommodityList(ShoppingCartVo cart) {
        ArrayList<CommodityListItemVo> items = new ShoppingCartItemVoToCommodityListItemVo().convertToList(cart.getItemList());
        CommodityListVo list = new CommodityListVo();
        list.setListCommodityListItemVo(items);
        return list;
    }

    private static OrderCreatedVo place(CommodityListVo list, int orderType) {
        return orders().createOrder(list.getProductEntries(), null, orderType, 0, null, null, null, null, null, null,
                null, null, "测试下单", 1, null, null, true, null, null);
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

    /** J16: the agent's main screen opens on its three tabs (orders, commodities, notices), each tab showing its page. */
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

    /** J17: the commodity tab lists the products; 上次订货 lists what the agent ordered before. */
    @Test
    public void commodityTabListsProductsAndLastOrder() throws Exception {
        CommodityFragment tab = commodityTab();
        assertTrue(rows(list(tab.getView())).toString().contains("晨光橙汁 1L"));
        TextView lastOrderCount = (TextView) tab.getView().findViewById(R.id.tvLastOrderCount);
        waitUntil(() -> lastOrderCount.getText().length() > 0);

        LastOrderActivity lastOrder = tapTo(tab.getActivity(), tab.getView().findViewById(R.id.llLastOrder), LastOrderActivity.class);
        List<String> bought = rows(list(lastOrder.findViewById(android.R.id.content)));
        assertTrue(bought.toString(), bought.toString().contains("晨光苹果汁 500ml") && bought.toString().contains("田园薯片 原味"));
        assertEquals(lastOrderCount.getText().toString(), String.valueOf(bought.size()));
    }

    /** J18: 分类 leads from 饮料 to its leaf 果汁, whose screen lists the juices and sorts them by the chosen field. */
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

    /** J19: a search lists the products found; a scanned barcode opens that product's detail. */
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

    /** J20: a row opens the product's detail; 取消收藏 and 收藏 take it out of the favourites and back. */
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

    /** J21, J22: the promotion ad opens its group; a product's 加入购物车 dialog takes a count that the cart then shows. */
    @Test
    public void aPromotionGroupProductIsAddedToTheCartWithItsCount() throws Exception {
        CommodityFragment tab = commodityTab();
        ViewGroup ads = (ViewGroup) tab.getView().findViewById(R.id.vp_ad_pager);
        waitUntil(() -> ads.getChildCount() > 0);
        ads.getChildAt(0).performClick();
        PromotionGroupActivity group = opened(tab.getActivity(), PromotionGroupActivity.class);
        ListView products = (ListView) group.findViewById(R.id.lvPromotionGroupContains);
        assertTrue(shown(products).contains("满10箱减50"));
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
    }

    /** J22: the promotion list shows each promoted product with its price; a row's detail opens its promotion. */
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

    /** J23: the cart, opened from the menu, stores a changed count and redraws the line and the total. */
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

    /** J24: checking the cart out places an order that shows in the order list with the cart's total. */
    @Test
    public void checkoutPlacesTheOrderWithTheCartTotal() {
        ShoppingCartVo cart = commodities().updateCart(1L, 4.0);
        CommodityListVo list = cartAsCommodityList(cart);
        OrderCreatedVo created = place(list, 1);
        String orderNum = created.getOrderNum();
        assertTrue(orderNum, orderNum.startsWith("DD"));

        Order inList = findOrder(orders().getOrderVo(1, 50, null, null, null, null, null, null), orderNum);
        assertNotNull("the new order is in the list", inList);
        OrderDetailVo detail = orders().getOrderDetailVo(orderNum);
        // the order's money is its goods, plus freight, less any full-minus promotion
        double goods = value(inList.getMoney()) - value(detail.getOrderNotNull().getFreight())
                + value(detail.getOrderNotNull().getSubtractMoney());
        assertEquals(list.getTotalPrice(), goods, 0.001);
        assertFalse("ordered products leave the cart", commodities().getShoppingCartVoFromNetwork().containsCommodity(1L));
    }

    /** J25: a sales return placed from a commodity list is a TH order of type sales return. */
    @Test
    public void salesReturnIsPlacedAsReturnOrder() {
        CommodityListVo list = cartAsCommodityList(commodities().updateCart(4L, 1.0));
        OrderCreatedVo created = place(list, 2);
        assertTrue(created.getOrderNum(), created.getOrderNum().startsWith("TH"));
        assertTrue(orders().getOrderDetailVo(created.getOrderNum()).isSalesReturn());
    }

    /** J26: the order list has the agent's orders, grouped by month. */
    @Test
    public void orderListHasTheAgentsOrders() {
        OrderVo list = orders().getOrderVo(1, 50, null, null, null, null, null, null);
        assertNotNull(findOrder(list, WAITING_ORDER));
        assertNotNull(findOrder(list, "DD20261120001"));
        assertFalse(list.getGroupList().isEmpty());
    }

    /** J27: searching the orders by number finds just that order. */
    @Test
    public void orderSearchByNumber() {
        OrderVo found = orders().getOrderVo(1, 50, null, null, null, "DD20261202001", null, null);
        assertEquals(1, found.getItemList().size());
        assertEquals("DD20261202001", found.getItemList().get(0).getOrderNum());
    }

    /** J28: the order statistics list has the agent's months. */
    @Test
    public void orderStatisticsHaveMonths() {
        assertFalse(orders().getOrderStatisticsListVo(1, 20).getItemList().isEmpty());
    }

    /** J29: the order detail screen shows the order's number; buying it again fills the cart with its lines. */
    @Test
    public void orderDetailShowsTheOrderAndBuyAgainFillsTheCart() throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderNum", WAITING_ORDER));
        final TextView orderNum = (TextView) detail.findViewById(R.id.tvOrderNumDesc1);
        waitUntil(() -> orderNum.getText().toString().contains(WAITING_ORDER));
        assertTrue(orderNum.getText().toString(), orderNum.getText().toString().contains(WAITING_ORDER));

        ShoppingCartVo cart = commodities().buyAgain(WAITING_ORDER);
        assertTrue(cart.containsCommodity(1L));
    }

    /** J30: a remark added to an order shows as its latest remark. */
    @Test
    public void remarkShowsOnTheOrder() {
        OrderDetailVo detail = appManager().addRemark(WAITING_ORDER, "下午送货", 1);
        assertNotNull(detail);
        assertEquals("下午送货", orders().getOrderDetailVo(WAITING_ORDER).getRemarkContent().toString());
    }

    /** J31: the sales-return detail is a return, with its own lines. */
    @Test
    public void salesReturnDetail() {
        OrderDetailVo detail = orders().getOrderDetailVo(SALES_RETURN);
        assertTrue(detail.isSalesReturn());
        assertEquals(SALES_RETURN, detail.getOrderNum());
        assertFalse(detail.getOrderNotNull().getDetails().isEmpty());
    }
}
