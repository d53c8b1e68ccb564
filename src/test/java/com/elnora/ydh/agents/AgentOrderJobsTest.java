package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnora.ydh.agents.convert.ShoppingCartItemVoToCommodityListItemVo;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.CommodityListItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private static boolean listHasProduct(GoodsVo goods, String name) {
        for (GoodsItemVo item : goods.getItemList()) {
            if (name.equals(String.valueOf(item.getName()))) {
                return true;
            }
        }
        return false;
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
