package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    private static AppManager appManager() {
        return AppManager.getInstance(app());
    }

    private static boolean listHasProduct(GoodsVo goods, String name) {
        for (GoodsItemVo item : goods.getItemList()) {
            if (name.equals(String.valueOf(item.getName()))) {
                return true;
            }
        }
        return false;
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

    /** J17: browsing lists the catalogue's products by name. */
    @Test
    public void browsingListsTheProducts() {
        GoodsVo goods = commodities().getGoodsVo(1, 20, null, null);
        assertTrue(listHasProduct(goods, "晨光橙汁 1L"));
        assertTrue(listHasProduct(goods, "海风大米 5kg"));
    }

    /** J18: the category tree has 饮料/零食/粮油 at the top; 饮料 leads to its leaf 果汁, whose products are juices. */
    @Test
    public void categoriesLeadToTheirProducts() {
        CommodityTypeVo types = commodities().getCommodityTypeVo();
        CommodityTypeMultilevelVo top = new CommodityTypeMultilevelVo(null, types);
        ProductTypeVo drinks = null;
        for (ProductTypeVo type : top.getItemList()) {
            if ("饮料".equals(type.getName())) {
                drinks = type;
            }
        }
        assertNotNull(drinks);
        assertFalse(drinks.isLeaf());
        ArrayList<ProductTypeVo> next = top.getNextLevel(drinks).getItemList();
        assertEquals(1, next.size());
        assertEquals("果汁", next.get(0).getName());
        assertTrue(next.get(0).isLeaf());
        GoodsVo juices = commodities().getGoodsVo(1, 20, next.get(0).getId(), null);
        assertTrue(listHasProduct(juices, "晨光苹果汁 500ml"));
        assertFalse(listHasProduct(juices, "海风大米 5kg"));
    }

    /** J19: a search finds the product by name and is remembered for the next search. */
    @Test
    public void searchFindsByNameAndIsRemembered() {
        GoodsVo found = commodities().getGoodsVo(1, 20, null, "大米");
        assertTrue(listHasProduct(found, "海风大米 5kg"));
        assertFalse(listHasProduct(found, "晨光橙汁 1L"));
        appManager().saveSearchRecord("大米");
        ArrayList<SearchRecordVo> records = appManager().getSearchRecordLikeWord("米").getItemList();
        assertEquals("大米", records.get(0).getWord());
    }

    /** J20: a product added to the favourites shows in them, and leaves them when removed. */
    @Test
    public void favouritesFollowCollectAndRemove() {
        assertTrue(listHasProduct(commodities().getCommodityVoForCollection(1, 20), "晨光橙汁 1L"));
        commodities().createCollect(3L, 3L);
        assertTrue(listHasProduct(commodities().getCommodityVoForCollection(1, 20), "田园薯片 原味"));
        commodities().deleteCollect(new ArrayList<Long>(Collections.singletonList(3L)));
        assertFalse(listHasProduct(commodities().getCommodityVoForCollection(1, 20), "田园薯片 原味"));
    }

    /** J21: adding a product to the cart shows it there with its count. */
    @Test
    public void addToCartShowsTheCount() {
        ShoppingCartVo cart = commodities().updateCart(1L, 2.0);
        assertTrue(cart.containsCommodity(1L));
        assertEquals(2.0, cart.getCountByCommodityId(1L), 0.001);
    }

    /** J22: the promotion list shows the running promotions, each with its promotion. */
    @Test
    public void promotionsListTheirProducts() {
        ArrayList<SalesPromotionCommodityItemVo> items = commodities().getSalesPromotionCommodityVo(1, 20).getItemList();
        assertFalse(items.isEmpty());
        for (SalesPromotionCommodityItemVo item : items) {
            assertNotNull(item.getPromotion());
        }
    }

    /** J23: the cart holds what the server has; a count of 0 takes a product out. */
    @Test
    public void cartCountZeroRemovesTheProduct() {
        ShoppingCartVo cart = commodities().updateCart(2L, 3.0);
        assertEquals(3.0, commodities().getShoppingCartVoFromNetwork().getCountByCommodityId(2L), 0.001);
        assertTrue(cart.containsCommodity(2L));
        ShoppingCartVo after = commodities().updateCart(2L, 0.0);
        assertFalse(after.containsCommodity(2L));
    }

    /**
     * J24: the cart's settle opens the order form with the freight the app works out; the order placed there
     * shows the form's payable amount on its success page, in the order list and on its detail.
     */
    @Test
    public void placedOrderShowsTheFormsPayableEverywhere() throws Exception {
        commodities().updateCart(1L, 8.0);
        commodities().updateCart(2L, 3.0);
        commodities().syncShoppingCart();
        CreateOrderActivity form = checkoutForm("¥474.00");
        waitUntil(() -> text(form, R.id.tvFreightPrice).equals("¥75.00"));
        // 8 x 48 + 3 x 30 less 50 (果汁满减) and 136 kg of freight
        assertEquals("应付金额：¥499.00", text(form, R.id.tvDealWithPrice));
        click(form, R.id.btnCreateOrder);
        waitUntil(() -> text(form, R.id.tvOrderNumDesc).startsWith("订单号："));
        assertEquals("应付金额：¥499.00", text(form, R.id.tvDealWithPriceDesc));
        String orderNum = text(form, R.id.tvOrderNumDesc).substring(4);
        assertEquals(75.0, ((Number) server.store().first("orders", "orderNum", orderNum).get("freight")).doubleValue(), 0.001);

        View row = orderRow(orderList(mainScreen()), orderNum);
        assertEquals("¥499.00", ((TextView) row.findViewById(R.id.tvMoneyDesc)).getText().toString());
        OrderDetailActivity detail = orderDetail(orderNum);
        assertEquals("¥499.00", text(detail, R.id.tvDealWithPriceDesc));
    }

    /** J25: a return placed from the order form keeps its refund: its success page and its detail show it. */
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

    /** J26: the orders tab shows its dot for the orders the server counts unread, and lists the orders by month. */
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

    /** J27: the order search for returns lists only the agent's returns. */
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

    /** J28: the order statistics list the agent's months with their orders and returns. */
    @Test
    public void orderStatisticsListTheMonths() throws Exception {
        AgentOrderStatisticsActivity statistics = open(AgentOrderStatisticsActivity.class);
        BaseListFragmentWithCore2 list = (BaseListFragmentWithCore2) statistics.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() > 0);
        View december = list.getInternalListAdapter().getView(0, null, list.getListView());
        assertEquals("订货2笔", ((TextView) december.findViewById(R.id.tvOrderNum)).getText().toString());
        assertEquals("退货1笔", ((TextView) december.findViewById(R.id.tvOrderBackNum)).getText().toString());
    }

    /** J29: an order cancelled in its detail shows cancelled at once, without its cancel button. */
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

    /** J30: a remark added from the order's remark list shows as its latest remark on the detail; its attachments open. */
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

    /** J31: the return's detail shows its number, status and lines; cancelled there, it shows cancelled at once. */
    @Test
    public void salesReturnDetailShowsAndCancels() throws Exception {
        SalesReturnOrderDetailActivity detail = open(SalesReturnOrderDetailActivity.class, new Intent().putExtra("orderNum", SALES_RETURN));
        waitUntil(() -> text(detail, R.id.tvOrderNumDesc1).contains(SALES_RETURN));
        assertEquals("退货单号：" + SALES_RETURN, text(detail, R.id.tvOrderNumLabel));
        assertEquals("待审核", text(detail, R.id.tvDispalyStatusDesc));
        assertEquals("1", text(detail, R.id.tv_product_count));
        click(detail, R.id.cancelOrder);
        confirmDialog(dialog -> ((TextView) dialog.findViewById(R.id.etContent)).setText("不需要退了"));
        waitUntil(() -> text(detail, R.id.tvDispalyStatusDesc).equals("已作废"));
        assertEquals(View.GONE, detail.findViewById(R.id.cancelOrder).getVisibility());
    }

    // ------------------------------------------------------------ screens of the orders

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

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
