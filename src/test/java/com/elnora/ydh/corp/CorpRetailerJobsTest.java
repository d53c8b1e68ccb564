/*
 * Drives the corp app's retailer screens end to end under Robolectric, logged in as the corp
 * administrator, and checks both the rendered views and the records in the test server's store.
 * Each screen the app would start is read back with nextScreen from its caller and then opened by
 * hand through open(), which runs the real lifecycle and menu setup. Child-screen results are
 * handed back with receiveResult wherever the caller waits for one. Loads from the server are
 * awaited with waitUntil, and the main looper is idled after saves and row clicks so posted work
 * has run before anything is asserted. The helpers at the end find rows, click them and build
 * screens, and orderFormFor chains the product detail call, the agent cart cache, the commodity
 * picker and the cart screen to reach the order form the last two tests share.
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.manager.server.ServerManager;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.corp.fragment.CorpRetailerFragment;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Corp retailer jobs, run as the seeded corp administrator on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpRetailerJobsTest extends LoginJobsTestSupport {

    /**
     * Runs before every test, so each test starts with a logged-in corp session and synced area
     * data.
     */
    @Before
    public void loggedInCorp() throws Exception {
        // The mode is written before the login call so it is already in place when the login runs.
        AppSpDao.getInstance(app()).setMode(1);
        UserManager.getInstance(app()).loginProduction("admin", "corp123");
        // as the start does for a logged-in user
        CommonManager.getInstance(app()).syncAreaData();
    }

    /**
     * The retailer tab, labelled with the corp's word for its retailers, lists the retailers with level and
     * status; "代下单" shows for an opened account.
     */
    @Test
    public void retailerTabListsRetailersWithLevelAndStatus() throws Exception {
        CorpRetailerFragment list = retailerTab();
        TabHost tabs = (TabHost) list.getActivity().findViewById(android.R.id.tabhost);
        // The tab spec is looked up by the tag "客户", and its indicator view is read through the
        // shadows, so the tag itself must be the corp's label.
        assertEquals("客户", text(shadowOf(shadowOf(tabs).getSpecByTag("客户")).getIndicatorAsView(), R.id.tvTag));
        assertEquals("新增客户", text(list.getView(), R.id.btnAddRetailer));
        // rowOf throws an AssertionError naming the retailer when it is absent, so a missing row
        // fails here and not later with a null view.
        View row = rowOf(list, "华联超市");
        assertEquals("普通客户", text(row, R.id.tvCustomerTypeName));
        assertEquals("已开通", text(row, R.id.tvCustomerStatusName));
        // Visibility is checked before the label, because a hidden button could still carry the
        // text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnOrderForAgent).getVisibility());
        assertEquals("代下单", text(row, R.id.btnOrderForAgent));
    }

    /** The add button in the list's header is labelled with the corp's word and opens the add form. */
    @Test
    public void headerAddButtonOpensTheAddForm() throws Exception {
        CorpRetailerFragment list = retailerTab();
        // The add button is looked up inside the ListView, where it sits as a header, and that
        // header may not exist yet when the tab first loads, so the test waits for it.
        waitUntil(() -> list.getListView().findViewById(R.id.btnAddRetailer) != null);
        TextView add = (TextView) list.getListView().findViewById(R.id.btnAddRetailer);
        assertEquals("新增客户", add.getText().toString());
        add.performClick();
        // A non-null intent from nextScreen means the click asked to start the add form.
        assertNotNull(nextScreen(list.getActivity(), CorpAddRetailerActivity.class));
    }

    /** A name typed in the search form finds just the retailers of that name, and a name of none finds none. */
    @Test
    public void aTypedNameFindsJustThoseRetailers() throws Exception {
        // "便利" is only part of the stored name, so this shows that the search matches on a
        // fragment of the name, and that an unknown name gives an empty list rather than an error.
        assertEquals(List.of("明星便利店"), searchByName("便利"));
        assertEquals(List.of(), searchByName("蓝莓果园"));
    }

    /**
     * Walks the search flow as a user would: it edits the name field through EditTextActivity,
     * returns the result, presses search, then reads the names from the result list's adapter in
     * order.
     */
    private static List<String> searchByName(String name) throws Exception {
        CorpSearchRetailerActivity search = open(CorpSearchRetailerActivity.class, new Intent());
        // The name field is taken as the container's first child, so this depends on the order in
        // which the form adds its rows.
        View nameRow = ((android.view.ViewGroup) search.findViewById(R.id.llContentContainer)).getChildAt(0);
        nameRow.performClick();
        // The click asks for the editor, and that same intent is later passed to receiveResult so
        // the search screen can match the result to its request.
        Intent edit = nextScreen(search, EditTextActivity.class);
        EditTextActivity editor = open(EditTextActivity.class, parcelled(edit));
        ((TextView) editor.findViewById(R.id.content)).setText(name);
        save(editor);
        // Delivers the editor's result intent to the search screen as a RESULT_OK reply, which is
        // what writes the typed name into the row checked next.
        shadowOf(search).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(name, text(nameRow, R.id.value));

        search.findViewById(R.id.btnSearch).performClick();
        CorpRetailerSearchResultActivity result = open(CorpRetailerSearchResultActivity.class,
                nextScreen(search, CorpRetailerSearchResultActivity.class));
        assertEquals("客户查询结果", result.getSupportActionBar().getTitle());
        // The result screen's first fragment is taken as its list, and the wait on isDataLoaded
        // keeps the adapter from being read before the server answers.
        BaseListFragmentWithCore2 found = (BaseListFragmentWithCore2) result.getSupportFragmentManager().getFragments().get(0);
        waitUntil(found::isDataLoaded);
        // An adapter with no rows leaves this list empty, which is what the second search expects.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < found.getInternalListAdapter().getCount(); i++) {
            names.add(((CorpCustomerVo) found.getInternalListAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** A row opens the full profile; "switch account" logs in as the retailer. */
    @Test
    public void detailShowsProfileAndSwitchesToTheRetailer() throws Exception {
        // detailOf opens the retailer tab again, clicks the row and opens the detail screen the
        // click started.
        CorpCustomerDetailActivity detail = detailOf("华联超市");
        assertEquals("客户名称", text(detail, R.id.tvRetailerName1));
        assertEquals("华联超市", text(detail, R.id.tvModifyCompanyName));
        assertEquals("普通客户", text(detail, R.id.tvModifyRetailerLevel));
        assertEquals("李华", text(detail, R.id.tvModifyRetailerName));
        // The full address is filled in later than the other fields, so the test waits for the
        // district before checking the prefix.
        waitUntil(() -> text(detail, R.id.tvModifyCompanyAddressAll).contains("浦东新区"));
        // Either prefix is accepted, with or without the leading country name.
        assertTrue(text(detail, R.id.tvModifyCompanyAddressAll).startsWith("中国上海市上海市浦东新区")
                || text(detail, R.id.tvModifyCompanyAddressAll).startsWith("上海市上海市浦东新区"));

        detail.findViewById(R.id.btnChangeAccount).performClick();
        // Switching account completes asynchronously, so the test waits for the current username
        // to change before asserting it.
        waitUntil(() -> "shop_lihua".equals(UserManager.getInstance(app()).getCurrentUsername()));
        assertEquals("shop_lihua", UserManager.getInstance(app()).getCurrentUsername());
    }

    /** Saving without a company name is refused as the code says. */
    @Test
    public void addRetailerWithoutNameIsRefused() throws Exception {
        // The count taken before the save shows that a refused save stores nothing.
        int before = server.store().all("customers").size();
        CorpAddRetailerActivity add = open(CorpAddRetailerActivity.class, new Intent());
        save(add);
        // Only the end of the toast is checked, because its start is the corp's own word for a
        // retailer.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("名称不能为空"));
        assertEquals(before, server.store().all("customers").size());
    }

    /** A retailer added with a level and an area shows in the list and its detail. */
    @Test
    public void retailerAddedWithLevelAndAreaShowsInListAndDetail() throws Exception {
        CorpAddRetailerActivity add = open(CorpAddRetailerActivity.class, new Intent());
        assertEquals("客户名称", text(add, R.id.tvCustomerCompanyName));

        // Each part of the form opens its own sub-screen from a row click. The sub-screen is
        // opened from the intent that click started, filled in and saved, and the value then shows
        // back on the add form.
        add.findViewById(R.id.llCompanyName).performClick();
        CorpAddRetailerCompanyNameActivity name = open(CorpAddRetailerCompanyNameActivity.class,
                nextScreen(add, CorpAddRetailerCompanyNameActivity.class));
        ((TextView) name.findViewById(R.id.etCompanyName)).setText("新开超市");
        save(name);

        add.findViewById(R.id.llRetailerInfo).performClick();
        CorpAddRetailerInformationActivity info = open(CorpAddRetailerInformationActivity.class,
                nextScreen(add, CorpAddRetailerInformationActivity.class));
        ((TextView) info.findViewById(R.id.etLinkName)).setText("王五");
        ((TextView) info.findViewById(R.id.etTelphone)).setText("13811112222");
        save(info);

        add.findViewById(R.id.llRetailerLevel).performClick();
        CorpAddRetailerLevelActivity level = open(CorpAddRetailerLevelActivity.class,
                nextScreen(add, CorpAddRetailerLevelActivity.class));
        ListView levels = (ListView) level.findViewById(R.id.listViewForScrollViewAddRetailer);
        // The levels come from the server, so the test waits for the wanted row before clicking
        // it.
        waitUntil(() -> rowWithText(levels, R.id.tvRetailerLevelName, "VIP客户") != null);
        clickRowWithText(levels, R.id.tvRetailerLevelName, "VIP客户");

        add.findViewById(R.id.llRetailerAttribution).performClick();
        CorpAddRetailerAttributionActivity area = open(CorpAddRetailerAttributionActivity.class,
                nextScreen(add, CorpAddRetailerAttributionActivity.class));
        ListView areas = (ListView) area.findViewById(R.id.listViewForScrollViewRetailerAttribution);
        waitUntil(() -> areas.getAdapter().getCount() > 0);
        // Each click on a parent area goes one level down the tree, and the click on the leaf
        // chooses it and hands it back to the add form.
        clickRowWithText(areas, R.id.tvRetailerAttribution, "华东");
        clickRowWithText(areas, R.id.tvRetailerAttribution, "上海");
        clickRowWithText(areas, R.id.tvRetailerAttribution, "浦东新区");
        // Idling lets the add form refresh its area label before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浦东新区", text(add, R.id.tvRetailerAttributionLast));

        save(add);
        // The add form finishes only after the save has gone through, so the store is queried
        // after that point.
        waitUntil(add::isFinishing);
        Map<String, Object> stored = server.store().first("customers", "name", "新开超市");
        assertNotNull(stored);

        // Opening the tab again reloads the list from the server, so the new row and its level
        // come from what was stored.
        View row = rowOf(retailerTab(), "新开超市");
        assertEquals("VIP客户", text(row, R.id.tvCustomerTypeName));
        CorpCustomerDetailActivity detail = detailOf("新开超市");
        assertEquals("VIP客户", text(detail, R.id.tvModifyRetailerLevel));
        assertEquals("浦东新区", text(detail, R.id.tvModifyRetailerAttributionLast));
        assertEquals("王五", text(detail, R.id.tvModifyRetailerName));
    }

    /** A level made from the level list's "new" menu shows with its discount, and its row's "删除" deletes it. */
    @Test
    public void levelCreatedShowsInLevelListAndIsDeleted() throws Exception {
        CorpAddRetailerLevelActivity list = open(CorpAddRetailerLevelActivity.class, new Intent());
        // The options item is passed directly with the action_new id, as a press on the menu would
        // pass it.
        list.onOptionsItemSelected(new ActionMenuItem(list, 0, R.id.action_new, 0, 0, ""));
        AddRetailerLevelDetailActivity create = open(AddRetailerLevelDetailActivity.class,
                nextScreen(list, AddRetailerLevelDetailActivity.class));
        ((TextView) create.findViewById(R.id.etRetialerLevelName)).setText("金牌客户");
        ((TextView) create.findViewById(R.id.etRetialerLevelDiscount)).setText("80");
        save(create);
        waitUntil(create::isFinishing);

        ListView levels = (ListView) list.findViewById(R.id.listViewForScrollViewAddRetailer);
        waitUntil(() -> rowWithText(levels, R.id.tvRetailerLevelName, "金牌客户") != null);
        // A discount typed as 80 is shown as "80.0%".
        assertEquals("80.0%", text(rowWithText(levels, R.id.tvRetailerLevelName, "金牌客户"), R.id.tvRetailerDiscountRate));
        // shownRowWithText is used here because the popup anchors on a row attached to the window,
        // whereas rowWithText builds detached row views.
        shownRowWithText(levels, R.id.tvRetailerLevelName, "金牌客户").findViewById(R.id.ivRetailerImage).performClick();
        // The delete button lives in the most recent popup window the application shows, not in
        // the row.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("删除", text(popup, R.id.btnLevelDelete));
        popup.findViewById(R.id.btnLevelDelete).performClick();
        // The record is removed on the server first and the list refreshes afterwards, so the test
        // waits for each in turn.
        waitUntil(() -> server.store().first("customerTypes", "name", "金牌客户") == null);
        assertEquals(null, server.store().first("customerTypes", "name", "金牌客户"));
        waitUntil(() -> rowWithText(levels, R.id.tvRetailerLevelName, "金牌客户") == null);
        assertEquals(null, rowWithText(levels, R.id.tvRetailerLevelName, "金牌客户"));
    }

    /** An area added under another shows as its child, and choosing it returns it to the retailer form. */
    @Test
    public void childAreaAddedShowsUnderItsParent() throws Exception {
        CorpAddRetailerAttributionActivity area = open(CorpAddRetailerAttributionActivity.class, new Intent());
        ListView areas = (ListView) area.findViewById(R.id.listViewForScrollViewRetailerAttribution);
        waitUntil(() -> areas.getAdapter().getCount() > 0);
        clickRowWithText(areas, R.id.tvRetailerAttribution, "华北");
        // The icon on the row, not the row itself, opens that area's popup menu.
        shownRowWithText(areas, R.id.tvRetailerAttribution, "北京").findViewById(R.id.ivRetailerAttribution).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("新增子区域", text(popup, R.id.btnAddChildAttribution));
        popup.findViewById(R.id.btnAddChildAttribution).performClick();
        CorpAddRetailerChildAreaActivity child = open(CorpAddRetailerChildAreaActivity.class,
                nextScreen(area, CorpAddRetailerChildAreaActivity.class));
        ((TextView) child.findViewById(R.id.etAttributionAreaName)).setText("朝阳区域");
        save(child);
        waitUntil(child::isFinishing);
        // on the same screen 北京, a leaf until now, opens its new child instead of being chosen
        clickRowWithText(areas, R.id.tvRetailerAttribution, "北京");
        // The screen staying open shows that the click went down into the new child instead of
        // choosing 北京.
        assertFalse(area.isFinishing());
        assertNotNull(rowWithText(areas, R.id.tvRetailerAttribution, "朝阳区域"));

        // A fresh screen loads the tree from the server again, which shows that the child area was
        // stored under its parent.
        CorpAddRetailerAttributionActivity again = open(CorpAddRetailerAttributionActivity.class, new Intent());
        ListView tree = (ListView) again.findViewById(R.id.listViewForScrollViewRetailerAttribution);
        waitUntil(() -> tree.getAdapter().getCount() > 0);
        clickRowWithText(tree, R.id.tvRetailerAttribution, "华北");
        clickRowWithText(tree, R.id.tvRetailerAttribution, "北京");
        clickRowWithText(tree, R.id.tvRetailerAttribution, "朝阳区域");
        // Choosing a leaf finishes the screen and writes the area into the shared create-customer
        // object that the add form reads.
        assertTrue(again.isFinishing());
        assertEquals("朝阳区域", CorpAddRetailerActivity.getCreateCorpCustomerVo().getCustomRegion().getName());

        // down to 上海 and Home back to 华东's children: the menu's new area goes under 华东
        CorpAddRetailerAttributionActivity up = open(CorpAddRetailerAttributionActivity.class, new Intent());
        ListView shown = (ListView) up.findViewById(R.id.listViewForScrollViewRetailerAttribution);
        waitUntil(() -> shown.getAdapter().getCount() > 0);
        clickRowWithText(shown, R.id.tvRetailerAttribution, "华东");
        clickRowWithText(shown, R.id.tvRetailerAttribution, "上海");
        // Home goes up one level, so the list shows 华东's children again, and the next assertion
        // finds 上海 among them.
        up.onOptionsItemSelected(new ActionMenuItem(up, 0, android.R.id.home, 0, 0, ""));
        assertNotNull(rowWithText(shown, R.id.tvRetailerAttribution, "上海"));
        up.onOptionsItemSelected(new ActionMenuItem(up, 0, R.id.action_new_add, 0, 0, ""));
        CorpAddRetailerChildAreaActivity added = open(CorpAddRetailerChildAreaActivity.class,
                nextScreen(up, CorpAddRetailerChildAreaActivity.class));
        ((TextView) added.findViewById(R.id.etAttributionAreaName)).setText("嘉定区域");
        save(added);
        waitUntil(added::isFinishing);
        // The new area's parentTypeId equals 华东's id, so the menu adds an area under the level
        // currently shown, not under the last area clicked.
        assertEquals(server.store().first("areas", "name", "华东").get("id"),
                server.store().first("areas", "name", "嘉定区域").get("parentTypeId"));
    }

    /**
     * An order placed on behalf of a retailer, with the normal invoice chosen on its invoice screen, shows in
     * that retailer's orders on the stand-in server.
     */
    @Test
    public void orderPlacedOnBehalfShowsInTheRetailersOrders() throws Exception {
        CorpCustomerVo customer = (CorpCustomerVo) rowItem(retailerTab(), "华联超市");
        // Orders are counted per customer before placing the order, so exactly one new order is
        // expected afterwards.
        int before = server.store().where("orders", "customerId", customer.getId()).size();
        GenerationOrderActivity form = orderFormFor(customer);
        form.findViewById(R.id.create_order_invoice_info).performClick();
        Intent toInvoice = nextScreen(form, GenerationOrderInvoiceInfoActivity.class);
        GenerationOrderInvoiceInfoActivity invoice = open(GenerationOrderInvoiceInfoActivity.class, toInvoice);
        invoice.findViewById(R.id.rbNormal).performClick();
        save(invoice);
        // The invoice screen's result code and intent are passed back to the form, which is how
        // the form learns the chosen invoice type.
        shadowOf(form).receiveResult(toInvoice, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        form.findViewById(R.id.btnCreateOrder).performClick();
        Intent success = nextScreen(form, GenerationOfOrderSuccessActivity.class);
        assertNotNull(success);
        List<Map<String, Object>> orders = server.store().where("orders", "customerId", customer.getId());
        assertEquals(before + 1, orders.size());
        // The stored type is compared as a string, so it matches whether the store holds it as a
        // number or as text.
        assertEquals("1", String.valueOf(orders.get(orders.size() - 1).get("invoiceType")));
    }

    /** A return placed for a retailer on the form's return tab keeps its refund, which its success page shows. */
    @Test
    public void returnPlacedOnBehalfKeepsItsRefund() throws Exception {
        GenerationOrderActivity form = orderFormFor((CorpCustomerVo) rowItem(retailerTab(), "华联超市"));
        // Tab 1 is the return tab, and switching to it creates the return fragment.
        form.mTabHost.setCurrentTab(1);
        View returns = null;
        // Every fragment is scanned and the last return fragment's view is kept; if none is found,
        // returns stays null and the next line throws.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            returns = f instanceof com.elnora.ydh.corp.fragment.CreateGenerationForReturnFragment ? f.getView() : returns;
        }
        ((TextView) returns.findViewById(R.id.etSaleReturnPrice)).setText("40");
        returns.findViewById(R.id.rl_orderReturnRemark).performClick();
        // The remark dialog is shown asynchronously, so the test waits until it exists and is
        // visible.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fetContent)).setText("临期退货");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        returns.findViewById(R.id.btnCreateOrder).performClick();
        GenerationOfOrderSuccessActivity success = open(GenerationOfOrderSuccessActivity.class,
                nextScreen(form, GenerationOfOrderSuccessActivity.class));
        assertEquals("应退金额：¥40.00", text(success, R.id.tvDealWithPriceDesc));
        // The first four characters are a label in front of the order number, and the rest is used
        // to find the order in the store.
        String orderNum = text(success, R.id.tvOrderNumDesc).substring(4);
        // The refund is stored as discountMoney and compared with a tolerance of 0.001, since it
        // is a double.
        assertEquals(40.0, ((Number) server.store().first("orders", "orderNum", orderNum).get("discountMoney")).doubleValue(), 0.001);
    }

    /**
     * The order form for the retailer as its cart screen opens it, the cart as the add-to-cart screen leaves
     * it: the first product as the goods detail gives it, 2 of it.
     */
    static GenerationOrderActivity orderFormFor(CorpCustomerVo customer) throws Exception {
        // Puts the first stored product into the agent cart with a count of 2. It then opens the
        // picker and the cart screen for the customer, and clicks create order to reach the order
        // form.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(((Number) server.store().all("products").get(0).get("id")).longValue());
        // The product is fetched through the goods detail call for this customer's id, so it
        // carries what that call returns for this customer.
        Product so = ServerManager.getInstance().getGoodsDetailByProductIds(
                UserManager.getInstance(app()).getAccessToken(), ids, customer.getId()).getData().get(0);
        ShoppingCartItemVo item = new ShoppingCartItemVo();
        item.setProductSo(so);
        item.setCount(2d);
        ShoppingCartVo cart = new ShoppingCartVo();
        ArrayList<ShoppingCartItemVo> items = new ArrayList<>();
        items.add(item);
        cart.setItemList(items);
        // The picker and the cart screen read the cart from this cache, so it must be written
        // before either of them opens.
        CommodityManager.getInstance(app()).setOrderForAgentShoppingCartToCache(cart);

        CorpCommodityPickActivity pick = open(CorpCommodityPickActivity.class,
                new Intent(app(), CorpCommodityPickActivity.class).putExtra("corpCustomerVo", customer));
        // The test waits until the cached item has a name, which the picker fills in from the
        // server.
        waitUntil(() -> CommodityManager.getInstance(app()).getOrderForAgentShoppingCartFromCache().getItemList().get(0).getName() != null);

        CorpOrderForAgentShoppingCartActivity cartScreen = open(CorpOrderForAgentShoppingCartActivity.class,
                cartIntent(pick, customer));
        // The create button appears only once the cart screen has loaded, so the test waits for
        // it.
        waitUntil(() -> cartScreen.findViewById(R.id.btnCreateOrder) != null);
        cartScreen.findViewById(R.id.btnCreateOrder).performClick();
        return open(GenerationOrderActivity.class, nextScreen(cartScreen, GenerationOrderActivity.class));
    }

    // ------------------------------------------------------------ helpers

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Intents taken from nextScreen already name their component; a bare new Intent() is
        // pointed at the requested class.
        if (intent.getComponent() == null) {
            intent.setClass(app(), type);
        }
        // the options menu (ActionBarSherlock) is made before the first frame, as on a device
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // A RoboMenu is passed so the activity can build its menu items before it resumes.
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(controller.get()));
        // Runs the rest of the lifecycle up to visible, so views are attached and can anchor
        // popups.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Presses the activity's save menu item through BaseActivityWithMenu, so any other activity
     * type throws a ClassCastException here.
     */
    static void save(Activity activity) {
        ((com.elnora.ydh.agents.activity.base.BaseActivityWithMenu) activity)
                .onOptionsItemSelected(new ActionMenuItem(activity, 0, R.id.action_save, 0, 0, ""));
        // Idling runs the work the save posted, such as toasts, results and finish calls, before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a TextView's text, so the id must name a TextView inside the given view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The retailer tab of the corp main screen, as the app opens it after a corp login, with its rows loaded. */
    static CorpRetailerFragment retailerTab() throws Exception {
        // Opens the main screen with 2 in its "tab" extra and then finds the retailer fragment
        // among the fragments it holds.
        FragmentActivity main = open(CorpMainActivity.class, new Intent().putExtra("tab", 2));
        // A one-slot array lets the lambda hand the found fragment back out.
        final CorpRetailerFragment[] tab = new CorpRetailerFragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CorpRetailerFragment) {
                    tab[0] = (CorpRetailerFragment) f;
                }
            }
            // The wait goes on until the fragment exists and its adapter holds at least one row,
            // so an empty list keeps it waiting.
            return tab[0] != null && tab[0].getInternalListAdapter() != null && tab[0].getInternalListAdapter().getCount() > 0;
        });
        return tab[0];
    }

    /**
     * Returns the adapter's item whose name matches, or null when none does, which callers then
     * cast and use as it is.
     */
    static Object rowItem(BaseListFragmentWithCore2 list, String name) {
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            CorpCustomerVo vo = (CorpCustomerVo) list.getInternalListAdapter().getItem(i);
            if (name.equals(vo.getName())) {
                return vo;
            }
        }
        return null;
    }

    static View rowOf(BaseListFragmentWithCore2 list, String name) {
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            // Each row view is built fresh by the adapter, with no view to reuse, and is not
            // attached to the window.
            View row = list.getInternalListAdapter().getView(i, null, list.getListView());
            if (name.equals(text(row, R.id.tvName))) {
                return row;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /** Clicks the retailer's row in the tab and opens the detail screen the app starts. */
    static CorpCustomerDetailActivity detailOf(String name) throws Exception {
        CorpRetailerFragment list = retailerTab();
        ListView listView = list.getListView();
        // ListView positions count header views first, so adapter index i is clicked at i +
        // headers; with one header, the first retailer sits at position 1.
        int headers = listView.getHeaderViewsCount();
        for (int i = 0; i < list.getInternalListAdapter().getCount(); i++) {
            if (name.equals(((CorpCustomerVo) list.getInternalListAdapter().getItem(i)).getName())) {
                listView.performItemClick(null, i + headers, list.getInternalListAdapter().getItemId(i));
                break;
            }
        }
        return open(CorpCustomerDetailActivity.class, nextScreen(list.getActivity(), CorpCustomerDetailActivity.class));
    }

    /**
     * Builds each adapter row detached and returns the first whose text matches, or null when no
     * row does.
     */
    static View rowWithText(ListView list, int id, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (value.equals(text(row, id))) {
                return row;
            }
        }
        return null;
    }

    /** The row as the list shows it (attached to the window), so a popup can anchor on it. */
    static View shownRowWithText(ListView list, int id, String value) throws Exception {
        // Only children attached to the list are scanned, and the last matching child is kept.
        final View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.findViewById(id) != null && value.equals(text(child, id))) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    static void clickRowWithText(ListView list, int id, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (value.equals(text(row, id))) {
                // The adapter index is used directly as the click position, so this expects a list
                // without header views.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                // Idling lets the click's posted work, such as moving to the next level or
                // finishing, run before the caller checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(value + " is not in the list");
    }

    /** The cart screen as the picker's cart menu opens it for the same retailer. */
    static Intent cartIntent(Activity pick, CorpCustomerVo customer) throws Exception {
        // Starts the cart screen the way the app does, from the picker, and returns the intent
        // that was started.
        CorpOrderForAgentShoppingCartActivity.start(pick, customer);
        return nextScreen(pick, CorpOrderForAgentShoppingCartActivity.class);
    }

    @SuppressWarnings("unused")
    private static List<Map<String, Object>> orders() {
        return server.store().all("orders");
    }
}
