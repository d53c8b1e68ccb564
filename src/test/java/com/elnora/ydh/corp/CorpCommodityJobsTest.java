package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.corp.event.CorpAppendProductLabelUpdateEvent;
import com.elnora.ydh.corp.fragment.CorpCommodityDetailFragment;
import com.elnora.ydh.corp.fragment.CorpCommodityFragment;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

/**
 * J56-J61: the corp commodity list, detail with shelf on/off, adding and modifying a product, adding a specification
 * and the price settings, as the corp administrator of the stand-in server, each from the screen the app opens it
 * from.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpCommodityJobsTest {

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

    @Test
    public void j56TheCommodityTabListsTheProductsAndFiltersThemByShelf() throws Exception {
        logIn("admin", "corp123");
        Intent intent = new Intent(app(), CorpMainActivity.class).putExtra("tab", 3);
        // the options menu (ActionBarSherlock) is made before the first frame, as on a device
        ActivityController<CorpMainActivity> controller = Robolectric.buildActivity(CorpMainActivity.class, intent).create();
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(controller.get()));
        CorpMainActivity main = controller.start().postCreate(null).resume().visible().get();
        CorpCommodityFragment list = waitForFragment(main, CorpCommodityFragment.class);
        waitUntil(() -> !names(list).isEmpty());
        assertTrue(names(list).contains("晨光橙汁 1L"));
        assertFalse(names(list).contains("晨光柠檬茶（停产）"));

        // the header filter: 已下架 (status 1) keeps the products that are off the shelf
        main.findViewById(R.id.ll_filter).performClick();
        PopupWindow filter = shadowOf(app()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.rlAllSoldOutCommodity).performClick();
        waitUntil(() -> !names(list).contains("晨光橙汁 1L"));
        for (Object item : list.getInternalListAdapter().getListData()) {
            Map<String, Object> product = server.store().get("products", ((MergeGoodsItemVo) item).getId());
            assertEquals("1", String.valueOf(product.get("status")));
        }
    }

    @Test
    public void j57ShelvingAProductOffHidesItFromTheAgent() throws Exception {
        logIn("admin", "corp123");
        CorpCommodityDetailActivity detail = openDetail(2L);
        // the corp detail names the product with its spec and, while the seed's juice promotion runs, the promotion tag
        assertEquals("【促销】晨光苹果汁 500ml（500ml*24）", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());

        RoboMenu menu = new RoboMenu(detail);
        detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        menu.findItem(R.id.action_commodity_more).getActionView().performClick();
        View more = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("下架", ((TextView) more.findViewById(R.id.tv_status)).getText().toString());
        more.findViewById(R.id.corp_commodity_status).performClick();
        waitUntil(() -> "1".equals(String.valueOf(server.store().get("products", 2L).get("status"))));
        assertEquals("1", String.valueOf(server.store().get("products", 2L).get("status")));

        logIn("lihua", "agent123");
        assertNull(agentItem("晨光苹果汁 500ml"));
    }

    @Test
    public void j58AProductAddedShowsInTheCorpListAndToTheAgentAndANameInUseIsRefused() throws Exception {
        logIn("admin", "corp123");
        CorpAppendCommodityVo form = new CorpAppendCommodityVo();
        Intent intent = new Intent(app(), CropAppendCommodityActivity.class).putExtra(CropAppendCommodityActivity.CORP_APPEND_COMMODITY_VO, form);
        CropAppendCommodityActivity add = Robolectric.buildActivity(CropAppendCommodityActivity.class, intent).setup().get();

        add.findViewById(R.id.rl_product_name).performClick();
        ShadowToast.reset();
        enter(add.getSupportFragmentManager(), "晨光橙汁 1L");
        waitUntil(() -> "已存在同名商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已存在同名商品", ShadowToast.getTextOfLatestToast());
        enter(add.getSupportFragmentManager(), "晨光葡萄汁 1L");
        waitUntil(() -> "晨光葡萄汁 1L".equals(text(add, R.id.et_product_name)));

        // the type screen sends the chosen leaf type back as this event
        AppendNewProductTypeSo type = new AppendNewProductTypeSo();
        type.setId(4L);
        type.setName("果汁");
        CorpAppendProductLabelUpdateEvent picked = new CorpAppendProductLabelUpdateEvent();
        picked.setData(type);
        EventBus.getDefault().post(picked);

        // the price screen returns market price 60 with the prices by level
        add.findViewById(R.id.rl_product_price_setting).performClick();
        Intent toPrices = shadowOf(add).getNextStartedActivityForResult().intent;
        CorpPriceSettingVo prices = (CorpPriceSettingVo) toPrices.getSerializableExtra(CorpPriceSettingActivity.CORP_PRICE_SETTING_VO);
        prices.setMarketPrice(60);
        prices.setCorpPriceSettingClientSettingVos(AppManager.getInstance(app()).getCorpPriceSettingClientSettings());
        for (CorpPriceSettingClientSettingVo level : prices.getCorpPriceSettingClientSettingVos()) {
            level.setPrice(48);
        }
        shadowOf(add).receiveResult(toPrices, Activity.RESULT_OK,
                new Intent().putExtra(CorpPriceSettingActivity.CORP_PRICE_SETTING_VO, prices));

        add.onOptionsItemSelected(new ActionMenuItem(add, 0, R.id.action_save, 0, 0, ""));
        waitUntil(() -> server.store().first("products", "name", "晨光葡萄汁 1L") != null);
        Map<String, Object> saved = server.store().first("products", "name", "晨光葡萄汁 1L");
        assertNotNull(saved);
        assertEquals(4L, ((Number) saved.get("productTypeId")).longValue());

        assertNotNull(corpItem("晨光葡萄汁 1L"));
        logIn("lihua", "agent123");
        GoodsItemVo seen = agentItem("晨光葡萄汁 1L");
        assertNotNull(seen);
        assertEquals(48.0, seen.getProduct().getOrderPrice(), 0.001);
    }

    @Test
    public void j59AModifiedProductKeepsTheNewName() throws Exception {
        logIn("admin", "corp123");
        CorpCommodityDetailActivity detail = openDetail(3L);
        CorpCommodityDetailFragment shown = (CorpCommodityDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Jumper.startModifyCorpCommodityActivity(detail, shown.getModel());
        Intent next = nextScreen(detail, CropModityCommodityActivity.class);
        CropModityCommodityActivity modify = Robolectric.buildActivity(CropModityCommodityActivity.class, next).setup().get();
        assertEquals("田园薯片 原味", text(modify, R.id.et_product_name));

        modify.findViewById(R.id.rl_product_name).performClick();
        enter(modify.getSupportFragmentManager(), "田园薯片 番茄味");
        waitUntil(() -> "田园薯片 番茄味".equals(text(modify, R.id.et_product_name)));
        modify.onOptionsItemSelected(new ActionMenuItem(modify, 0, R.id.action_save, 0, 0, ""));
        waitUntil(() -> "田园薯片 番茄味".equals(server.store().get("products", 3L).get("name")));
        assertEquals("田园薯片 番茄味", server.store().get("products", 3L).get("name"));
    }

    @Test
    public void j60ASpecificationAddedToAProductIsSavedAsANewSku() throws Exception {
        Map<String, Object> chips = server.store().get("products", 4L);
        chips.put("mulspec1Name", "重量");
        chips.put("mulspec1Value", "5kg");
        logIn("admin", "corp123");
        CorpCommodityDetailActivity detail = openDetail(4L);
        CorpCommodityDetailFragment shown = (CorpCommodityDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Jumper.startCorpProductStandardPropertyActivity(detail, shown.getModel(), shown.getMapSpecification());
        Intent next = nextScreen(detail, CorpProductStandardPropertyForNewSpecificationActivity.class);
        CorpProductStandardPropertyForNewSpecificationActivity spec = Robolectric
                .buildActivity(CorpProductStandardPropertyForNewSpecificationActivity.class, next).setup().get();

        // a new value of the existing property, then OK: the dialog lists the new SKU and saves it
        spec.findViewById(R.id.btn_add_Product_Standard).performClick();
        enter(findChildDialogOwner(spec), "10kg");
        spec.onOptionsItemSelected(new ActionMenuItem(spec, 0, R.id.action_make_sure, 0, 0, ""));
        waitUntil(() -> spec.getSupportFragmentManager().findFragmentByTag(
                com.elnora.ydh.corp.fragment.NewCommodityStandardValuesDialogFragment.class.getName()) != null);
        com.elnora.ydh.corp.fragment.NewCommodityStandardValuesDialogFragment values =
                (com.elnora.ydh.corp.fragment.NewCommodityStandardValuesDialogFragment) spec.getSupportFragmentManager()
                        .findFragmentByTag(com.elnora.ydh.corp.fragment.NewCommodityStandardValuesDialogFragment.class.getName());
        values.getDialog().findViewById(R.id.btnOK).performClick();
        waitUntil(() -> server.store().first("products", "mulspec1Value", "10kg") != null);
        Map<String, Object> sku = server.store().first("products", "mulspec1Value", "10kg");
        assertNotNull(sku);
        assertEquals("海风大米 5kg", sku.get("name"));
        assertEquals("重量", sku.get("mulspec1Name"));
    }

    @Test
    public void j61APriceSetForALevelIsReturnedToTheProductForm() throws Exception {
        logIn("admin", "corp123");
        Intent intent = new Intent(app(), CorpPriceSettingActivity.class)
                .putExtra(CorpPriceSettingActivity.CORP_PRICE_SETTING_VO, new CorpPriceSettingVo())
                .putExtra(CorpPriceSettingActivity.CORP_PACKING_SPEC_VO, new com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo());
        CorpPriceSettingActivity prices = Robolectric.buildActivity(CorpPriceSettingActivity.class, intent).setup().get();
        ListView levels = (ListView) prices.findViewById(R.id.listViewForScrollView);
        waitUntil(() -> levels.getAdapter().getCount() == 3);

        prices.findViewById(R.id.rlMarketPrice).performClick();
        Fragment priceFragment = prices.getSupportFragmentManager().findFragmentById(R.id.fragment);
        enter(priceFragment.getChildFragmentManager(), "60");
        assertEquals("批发客户", ((CorpPriceSettingClientSettingVo) levels.getAdapter().getItem(1)).getTypeName());
        levels.performItemClick(levels.getChildAt(1), 1, 1);
        Intent toLevel = shadowOf(prices).getNextStartedActivityForResult().intent;

        CorpPriceSettingClientSettingActivity level = Robolectric.buildActivity(CorpPriceSettingClientSettingActivity.class, toLevel).setup().get();
        level.findViewById(R.id.rlPrice).performClick();
        Fragment levelFragment = level.getSupportFragmentManager().findFragmentById(R.id.fragment);
        enter(levelFragment.getChildFragmentManager(), "27");
        level.findViewById(R.id.btnOK).performClick();
        Intent levelResult = shadowOf(level).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(level).getResultCode());
        shadowOf(prices).receiveResult(toLevel, Activity.RESULT_OK, levelResult);

        prices.findViewById(R.id.btnOK).performClick();
        CorpPriceSettingVo result = (CorpPriceSettingVo) shadowOf(prices).getResultIntent()
                .getSerializableExtra(CorpPriceSettingActivity.CORP_PRICE_SETTING_VO);
        assertEquals(60.0, result.getMarketPrice(), 0.001);
        CorpPriceSettingClientSettingVo wholesale = result.getCorpPriceSettingClientSettingVos().get(1);
        assertEquals("批发客户", wholesale.getTypeName());
        assertEquals(27.0, wholesale.getPrice(), 0.001);
    }

    // ---- helpers

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void logIn(String name, String password) {
        AppSpDao.getInstance(app()).setMode(1);
        UserManager.getInstance(app()).loginProduction(name, password);
    }

    static CorpCommodityDetailActivity openDetail(Long productSummaryId) throws Exception {
        Intent intent = new Intent(app(), CorpCommodityDetailActivity.class)
                .putExtra(CorpCommodityDetailActivity.PRODUCT_SUMMARY_ID, productSummaryId);
        CorpCommodityDetailActivity detail = Robolectric.buildActivity(CorpCommodityDetailActivity.class, intent).setup().get();
        CorpCommodityDetailFragment fragment = (CorpCommodityDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> fragment.getModel() != null && fragment.getModel().getId() != null);
        return detail;
    }

    /** The products the corp list (CommodityManager, as the commodity tab loads it) has under that name. */
    static GoodsItemVo corpItem(String name) {
        return find(com.elnora.ydh.agents.manager.CommodityManager.getInstance(app()).getMergeGoodsVo(1, 100, null, null, new ArrayList<Integer>(), null).getItemList(), name);
    }

    /** The product as the logged-in agent's commodity list shows it, null if it is not listed. */
    static GoodsItemVo agentItem(String name) {
        return find(AppManager.getInstance(app()).getMergeGoodsVo(1, 100, null, null, null, new ArrayList<Integer>(), new ArrayList<Long>(), null).getItemList(), name);
    }

    static GoodsItemVo find(ArrayList<GoodsItemVo> items, String name) {
        for (GoodsItemVo item : items) {
            if (name.equals(((MergeGoodsItemVo) item).getMgProductName())) {
                return item;
            }
        }
        return null;
    }

    static ArrayList<String> names(CorpCommodityFragment list) {
        ArrayList<String> names = new ArrayList<String>();
        if (list.getInternalListAdapter() != null && list.getInternalListAdapter().getListData() != null) {
            for (Object item : list.getInternalListAdapter().getListData()) {
                names.add(((MergeGoodsItemVo) item).getMgProductName());
            }
        }
        return names;
    }

    static <T extends Fragment> T waitForFragment(final FragmentActivity activity, final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitUntil(() -> {
            if (activity.getSupportFragmentManager().getFragments() != null) {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        found[0] = f;
                    }
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Types into the open FormEditDialogFragment of that fragment manager and presses its OK. */
    static void enter(FragmentManager fragments, String content) throws Exception {
        waitUntil(() -> fragments.findFragmentByTag(FormEditDialogFragment.class.getName()) != null);
        FormEditDialogFragment dialog = (FormEditDialogFragment) fragments.findFragmentByTag(FormEditDialogFragment.class.getName());
        ((TextView) dialog.getDialog().findViewById(R.id.fetContent)).setText(content);
        dialog.getDialog().findViewById(R.id.btnOK).performClick();
        idle();
    }

    static FragmentManager findChildDialogOwner(FragmentActivity activity) {
        idle(); // DialogFragment.show commits on the next loop
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getChildFragmentManager().findFragmentByTag(FormEditDialogFragment.class.getName()) != null) {
                return f.getChildFragmentManager();
            }
        }
        return activity.getSupportFragmentManager();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper (and lets background tasks finish) until the condition holds, at most 10 s. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits for the activity to start a screen of that type; null if none. The intent comes back through a parcel, as
     * the system hands it over, so its extras are copies and not the starting screen's objects.
     */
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
        if (found[0] == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            found[0].writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
