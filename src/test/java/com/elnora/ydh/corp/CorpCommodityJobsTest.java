/*
 * Drives the corp commodity screens as the administrator, the way a user opens them. A click
 * starts a screen; nextScreen picks up the intent it started, and open builds that activity from
 * it. Screens started for a result are built by hand, their OK is pressed, and their result code
 * and intent are handed back to the parent with receiveResult. Loads that finish later are awaited
 * with waitUntil or idle, which runs 50 ms of the main looper. Text is typed through
 * FormEditDialogFragment with enter, using the fragment manager found by findChildDialogOwner.
 * Results are checked both on screen and in the rows of server.store().
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.CorpAddProductPicActivity;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentAndroid;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.corp.fragment.CorpCommodityCodeAndBarCodeFragment;
import com.elnora.ydh.corp.fragment.CorpCommodityDetailFragment;
import com.elnora.ydh.corp.fragment.CorpCommodityFragment;
import com.elnora.ydh.corp.fragment.NewCommodityStandardValuesDialogFragment;
import com.elnora.ydh.corp.fragment.OpenPicAndCameraDialogFragment;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The corp commodity tab with its filter, category, search and promotion entries, a row's detail with shelf
 * on/off and delete, adding and modifying a product, adding a specification and the price settings, as the corp
 * administrator of the stand-in server, each from the screen the app opens it from.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpCommodityJobsTest extends LoginJobsTestSupport {

    @Test
    public void theCommodityTabListsTheProductsAndFiltersThemByShelf() throws Exception {
        logIn("admin", "corp123");
        CorpMainActivity main = commodityTab();
        CorpCommodityFragment list = waitForFragment(main, CorpCommodityFragment.class);
        // The unfiltered list shows the product 晨光橙汁 1L but not the discontinued 晨光柠檬茶（停产）.
        assertTrue(names(list).contains("晨光橙汁 1L"));
        assertFalse(names(list).contains("晨光柠檬茶（停产）"));

        // the header filter: 已下架 (status 1) keeps the products that are off the shelf
        main.findViewById(R.id.ll_filter).performClick();
        // The popup the header filter opens is the latest PopupWindow the application has shown.
        PopupWindow filter = shadowOf(app()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.rlAllSoldOutCommodity).performClick();
        // The check mark becoming visible confirms the choice was taken before the list reloads.
        assertEquals(View.VISIBLE, filter.getContentView().findViewById(R.id.ivAllSoldOutChecked).getVisibility());
        // The reload is finished once the on-shelf juice has dropped out of the list.
        waitUntil(() -> !names(list).contains("晨光橙汁 1L"));
        for (Object item : list.getInternalListAdapter().getListData()) {
            Map<String, Object> product = server.store().get("products", ((MergeGoodsItemVo) item).getId());
            // String.valueOf compares the status the same way whether the store holds it as a
            // number or as a string.
            assertEquals("1", String.valueOf(product.get("status")));
        }
    }

    @Test
    public void theCategorySearchAndPromotionEntriesListTheirProducts() throws Exception {
        logIn("admin", "corp123");
        CorpMainActivity main = commodityTab();

        // 分类: 饮料 -> 果汁 lists the juices
        main.findViewById(R.id.llCommodityType).performClick();
        // Each screen is opened from the intent the previous screen started, so the extras it gets
        // are the ones the app sets.
        FragmentActivity types = open(nextScreen(main, CorpCommodityTypeActivity.class));
        tapRow(listOf(types), "饮料");
        tapRow(listOf(types), "果汁");
        FragmentActivity juices = open(nextScreen(types, CommodityTypeSubActivity.class));
        // The wait needs both conditions, the juice present and the chips absent, so the
        // assertions below run against the finished sub-type list.
        waitUntil(() -> row(listOf(juices), "晨光橙汁 1L") >= 0 && row(listOf(juices), "田园薯片") < 0);
        assertTrue(row(listOf(juices), "晨光橙汁 1L") >= 0);
        assertTrue(row(listOf(juices), "田园薯片") < 0);

        // 搜索 薯片
        main.findViewById(R.id.llSearchProduct).performClick();
        // The cast is needed to reach the search field and button; open returns whatever type the
        // intent names.
        CorpSearchActivity search = (CorpSearchActivity) open(nextScreen(main, CorpSearchActivity.class));
        ((TextView) search.findViewById(R.id.content)).setText("薯片");
        search.findViewById(R.id.search).performClick();
        waitUntil(() -> row(listOf(search), "田园薯片 原味") >= 0 && row(listOf(search), "晨光橙汁 1L") < 0);
        assertTrue(row(listOf(search), "田园薯片 原味") >= 0);
        assertTrue(row(listOf(search), "晨光橙汁 1L") < 0);

        // 促销: the products of the promotions in force
        main.findViewById(R.id.llSalesPromotionCommodity).performClick();
        FragmentActivity promotions = open(nextScreen(main, CorpSalesPromotionCommodityActivity.class));
        // More than one child is awaited, not just one, before the promotion row is looked up by
        // its end-date text.
        waitUntil(() -> listOf(promotions).getChildCount() > 1);
        assertTrue(row(listOf(promotions), "截止日期：2027-02-28") >= 0);
    }

    @Test
    public void aRowOpensItsProductWhichIsShelvedOnAndOffAndDeleted() throws Exception {
        logIn("admin", "corp123");
        CorpMainActivity main = commodityTab();
        tapRow(waitForFragment(main, CorpCommodityFragment.class).getListView(), "田园坚果礼盒");
        Intent toDetail = nextScreen(main, CorpCommodityDetailActivity.class);
        // Tapping 田园坚果礼盒 passes summary id 5; a missing extra would read as the default 0.
        assertEquals(5L, toDetail.getLongExtra(CorpCommodityDetailActivity.PRODUCT_SUMMARY_ID, 0));
        CorpCommodityDetailActivity detail = open(toDetail);
        CorpCommodityDetailFragment shown = (CorpCommodityDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The detail fragment loads its model later; a model with an id means the product has
        // arrived.
        waitUntil(() -> shown.getModel() != null && shown.getModel().getId() != null);
        assertTrue(text(detail, R.id.tvName).contains("田园坚果礼盒"));

        View more = more(detail);
        // The menu label names the action on offer: 上架 while the product is stored with status 1,
        // the status the filter test treats as off the shelf.
        assertEquals("上架", ((TextView) more.findViewById(R.id.tv_status)).getText().toString());
        more.findViewById(R.id.corp_commodity_status).performClick();
        waitUntil(() -> "0".equals(status(5L)));
        assertEquals("0", status(5L));
        waitUntil(() -> "下架".equals(((TextView) more.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("下架", ((TextView) more.findViewById(R.id.tv_status)).getText().toString());
        // Each more(detail) call rebuilds the options menu and opens a new popup, so this press
        // goes through a fresh menu.
        more(detail).findViewById(R.id.corp_commodity_status).performClick();
        waitUntil(() -> "1".equals(status(5L)));
        assertEquals("1", status(5L));
        // opened again, the menu offers 上架 as the stored status calls for, and pressing it stores what it then shows
        waitUntil(() -> !shown.getModel().isShel());
        View again = more(detail);
        assertEquals("上架", ((TextView) again.findViewById(R.id.tv_status)).getText().toString());
        again.findViewById(R.id.corp_commodity_status).performClick();
        waitUntil(() -> "0".equals(status(5L)) && "下架".equals(((TextView) again.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("0", status(5L));
        assertEquals("下架", ((TextView) again.findViewById(R.id.tv_status)).getText().toString());

        more(detail).findViewById(R.id.corp_commodity_delete).performClick();
        confirm();
        waitUntil(detail::isFinishing);
        // A deleted product keeps its row in the store with delete set to 1; the cast to Number
        // accepts both Integer and Long.
        assertEquals(1, ((Number) server.store().get("products", 5L).get("delete")).intValue());

        // the promotion of a promoted product opens from its detail
        CorpCommodityDetailActivity chips = openDetail(3L);
        chips.findViewById(R.id.llPromotionBrief).performClick();
        FragmentActivity promotion = open(nextScreen(chips, CorpPromotionGroupActivity.class));
        waitUntil(() -> shows(promotion.getWindow().getDecorView(), "满5赠1箱田园薯片"));
        assertTrue(shows(promotion.getWindow().getDecorView(), "满5赠1箱田园薯片"));
        // 晨光橙汁 1L is only in 满200减50, the whole order's promotion (the order form's), so its detail has no 促销 row
        CorpCommodityDetailActivity juice = openDetail(1L);
        idle();
        // Promotion 1 has type 2, the whole-order kind, and it is the only promotion of product 1;
        // so llPromotionBrief is gone.
        assertEquals(2, ((Number) server.store().get("promotions", 1L).get("type")).intValue());
        assertEquals(View.GONE, juice.findViewById(R.id.llPromotionBrief).getVisibility());

        // the combination promotion (type 3) of 海风大米 lists its products with their prices
        CorpCommodityDetailActivity rice = openDetail(4L);
        rice.findViewById(R.id.llPromotionBrief).performClick();
        ListView group = (ListView) open(nextScreen(rice, CorpPromotionGroupActivity.class)).findViewById(R.id.lvPromotionGroupContains);
        waitUntil(() -> row(group, "海风大米 5kg") >= 0);
        assertTrue(row(group, "大米椰汁组合满10件9.5折") >= 0);
        // getView builds the row at that position on demand, so its price text can be checked even
        // if the row is off screen.
        assertTrue(shows(group.getAdapter().getView(row(group, "海风大米 5kg"), null, group), "市场价: ¥45.00"));
        assertTrue(shows(group.getAdapter().getView(row(group, "晨光椰子汁"), null, group), "市场价: ¥80.00"));
    }

    @Test
    public void aNewProductWithBrandUnitPackingSpecificationsPricesAndPictureIsSavedAndListed() throws Exception {
        logIn("admin", "corp123");
        CorpMainActivity main = commodityTab();
        main.findViewById(R.id.btn_append_product).performClick();
        CropAppendCommodityActivity add = open(nextScreen(main, CropAppendCommodityActivity.class));
        // a key other than back leaves the entry open
        add.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(add.isFinishing());

        add.findViewById(R.id.rl_product_name).performClick();
        // The product name dialog belongs to the activity's own fragment manager, unlike the unit
        // and brand dialogs, which belong to a fragment's child manager.
        enter(add.getSupportFragmentManager(), "晨光橙汁 1L");
        waitUntil(() -> "已存在同名商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已存在同名商品", ShadowToast.getTextOfLatestToast());
        // The rejected name is followed by a second entry, in the name dialog found again by its
        // tag.
        enter(add.getSupportFragmentManager(), "晨光葡萄汁");
        waitUntil(() -> "晨光葡萄汁".equals(text(add, R.id.et_product_name)));

        // type 饮料 -> 果汁
        add.findViewById(R.id.rl_product_classify_setting).performClick();
        FragmentActivity types = open(nextScreen(add, CorpAppendCommodityTypeActivity.class));
        tapRow(listOf(types), "饮料");
        tapRow(listOf(types), "果汁");
        // The form shows only the second-level name 果汁; the saved SKUs are checked below for
        // productTypeId 4.
        assertEquals("果汁", text(add, R.id.tv_product_classify));

        // a brand created on the brand screen shows in its list and is chosen
        add.findViewById(R.id.rl_product_brand).performClick();
        // The brand screen is started for a result; this same intent is passed to receiveResult so
        // the result matches the request.
        Intent toBrands = shadowOf(add).getNextStartedActivityForResult().intent;
        CorpProductBrandActivity brands = open(toBrands);
        brands.findViewById(R.id.btn_add_standard).performClick();
        enter(findChildDialogOwner(brands), "晨光优选");
        waitUntil(() -> row(listOf(brands), "晨光优选") >= 0);
        tapRow(listOf(brands), "晨光优选");
        // The brand screen's result code and intent are carried back to the form by hand, as for
        // every screen started for a result here.
        shadowOf(add).receiveResult(toBrands, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("晨光优选", text(add, R.id.tv_product_brand));

        // unit 瓶, then the packing specification 12瓶/箱
        add.findViewById(R.id.rl_product_unit).performClick();
        // The unit is set before the packing screen, so the packing text below can read "12瓶/箱":
        // 12 of unit 瓶 per 箱.
        enter(findChildDialogOwner(add), "瓶");
        assertEquals("瓶", text(add, R.id.tv_product_unit));
        add.findViewById(R.id.rl_product_packing_specification).performClick();
        Intent toPacking = shadowOf(add).getNextStartedActivityForResult().intent;
        CorpCommodityPackingSpecifitionActivity packing = open(toPacking);
        ((TextView) packing.findViewById(R.id.et_packing_unit)).setText("箱");
        ((TextView) packing.findViewById(R.id.et_specifition_count)).setText("12");
        packing.findViewById(R.id.btnOK).performClick();
        shadowOf(add).receiveResult(toPacking, shadowOf(packing).getResultCode(), shadowOf(packing).getResultIntent());
        assertEquals("12瓶/箱", text(add, R.id.tv_product_packing_specification_is));

        // specification 容量: 500ml, 1L -> 2 SKUs
        add.findViewById(R.id.rl_product_standard_property).performClick();
        CorpProductStandardPropertyActivity spec = open(nextScreen(add, CorpProductStandardPropertyActivity.class));
        spec.findViewById(R.id.ll_product_standar_name).performClick();
        enter(findChildDialogOwner(spec), "容量");
        // One property, 容量, with two values gives two SKUs: 500ml and 1L.
        for (String value : new String[]{"500ml", "1L"}) {
            spec.findViewById(R.id.btn_add_Product_Standard).performClick();
            enter(findChildDialogOwner(spec), value);
        }
        // An ActionMenuItem carrying R.id.action_make_sure is handed to onOptionsItemSelected, as
        // a tap on that action-bar button would be.
        spec.onOptionsItemSelected(new ActionMenuItem(spec, 0, R.id.action_make_sure, 0, 0, ""));
        // The values dialog lists the SKUs to be generated; its OK returns them to the form.
        waitForDialog(spec, NewCommodityStandardValuesDialogFragment.class).findViewById(R.id.btnOK).performClick();
        idle();
        assertEquals("2个子商品", text(add, R.id.tv_product_standard_property_is));

        // 编码/条形码: a code and a barcode typed in each SKU's row; opened again, it still has those 2 rows
        add.findViewById(R.id.rl_product_code).performClick();
        Intent toCodes = shadowOf(add).getNextStartedActivityForResult().intent;
        CorpCommodityCodeAndBarCodeActivity codes = open(toCodes);
        ListView codeRows = listOf(codes);
        // Each row gives an SKU value, its code and its barcode; the rlCode tap is followed by two
        // entries, the code first and then the barcode.
        for (String[] typed : new String[][]{{"500ml", "GZ500", "6900500"}, {"1L", "GZ1000", "6901000"}}) {
            waitUntil(() -> row(codeRows, typed[0]) >= 0);
            // getChildAt takes an index among the visible children, so the adapter position is
            // reduced by getFirstVisiblePosition.
            codeRows.getChildAt(row(codeRows, typed[0]) - codeRows.getFirstVisiblePosition()).findViewById(R.id.rlCode).performClick();
            FragmentManager dialogs = findChildDialogOwner(codes);
            enter(dialogs, typed[1]);
            enter(dialogs, typed[2]);
        }
        codes.findViewById(R.id.btnOK).performClick();
        shadowOf(add).receiveResult(toCodes, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        add.findViewById(R.id.rl_product_code).performClick();
        Intent toCodesAgain = shadowOf(add).getNextStartedActivityForResult().intent;
        CorpCommodityCodeAndBarCodeActivity codesAgain = open(toCodesAgain);
        ListView codeRowsAgain = listOf(codesAgain);
        // Reopening the code screen from the form must show the same 2 SKU rows with the codes
        // typed before, here GZ1000 on the 1L row.
        assertEquals(2, waitForFragment(codesAgain, CorpCommodityCodeAndBarCodeFragment.class).getInternalListAdapter().getListData().size());
        assertTrue(shows(codeRowsAgain.getAdapter().getView(row(codeRowsAgain, "1L"), null, codeRowsAgain), "GZ1000"));
        codesAgain.findViewById(R.id.btnOK).performClick();
        shadowOf(add).receiveResult(toCodesAgain, shadowOf(codesAgain).getResultCode(), shadowOf(codesAgain).getResultIntent());
        assertEquals("2个 编码/条形码", text(add, R.id.tv_product_code));

        // prices: market price 60, every level 48
        add.findViewById(R.id.rl_product_price_setting).performClick();
        Intent toPrices = shadowOf(add).getNextStartedActivityForResult().intent;
        CorpPriceSettingActivity prices = open(toPrices);
        ListView levels = (ListView) prices.findViewById(R.id.listViewForScrollView);
        // The level list is awaited until it has its 3 client levels before any price is set.
        waitUntil(() -> levels.getAdapter().getCount() == 3);
        prices.findViewById(R.id.rlMarketPrice).performClick();
        // The market-price dialog is shown by the price fragment, so it is found in that
        // fragment's child manager.
        enter(prices.getSupportFragmentManager().findFragmentById(R.id.fragment).getChildFragmentManager(), "60");
        for (int i = 0; i < 3; i++) {
            ((CorpPriceSettingClientSettingVo) levels.getAdapter().getItem(i)).setPrice(48);
        }
        prices.findViewById(R.id.btnOK).performClick();
        // RESULT_OK is passed explicitly here, while the other screens pass the result code they
        // recorded.
        shadowOf(add).receiveResult(toPrices, Activity.RESULT_OK, shadowOf(prices).getResultIntent());

        // a picture from the album, made the cover
        pressAddPicture(add);
        View chooser = waitForDialog(add, OpenPicAndCameraDialogFragment.class);
        chooser.findViewById(R.id.ll_open_map_depot).performClick();
        CorpAddProductPicActivity album = open(nextScreen(add, CorpAddProductPicActivity.class));
        // The album starts a picture selector for a result; the test answers it with one path
        // under "select_result", the PNG made by picture().
        Intent toSelector = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(toSelector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture().getPath()))));
        ProductImageActivity cover = open(nextScreen(album, ProductImageActivity.class));
        // Pressing enter on ProductImageActivity makes that picture the cover.
        cover.findViewById(R.id.photo_bt_enter).performClick();

        add.onOptionsItemSelected(new ActionMenuItem(add, 0, R.id.action_save, 0, 0, ""));
        // A product with two SKUs is stored as two rows with the same name, one row per SKU.
        waitUntil(() -> server.store().where("products", "name", "晨光葡萄汁").size() == 2);
        List<Map<String, Object>> skus = server.store().where("products", "name", "晨光葡萄汁");
        assertEquals(2, skus.size());
        for (Map<String, Object> sku : skus) {
            // All SKUs of one product share the first row's productSummaryId.
            assertEquals(skus.get(0).get("productSummaryId"), sku.get("productSummaryId"));
            // productTypeId 4 is the type chosen as 饮料 → 果汁, the same id that product 2 of type 果汁
            // keeps in the modify test.
            assertEquals(4L, ((Number) sku.get("productTypeId")).longValue());
            assertEquals("晨光优选", sku.get("productBrandName"));
            assertEquals("瓶", sku.get("productUnitName"));
            assertEquals("箱", sku.get("packageSpec1Name"));
            assertEquals(60.0, ((Number) sku.get("marketPrice")).doubleValue(), 0.001);
            assertNotNull(sku.get("mainImg"));
        }
        assertEquals("容量", skus.get(0).get("mulspec1Name"));
        // Each SKU's value and barcode is found through the code typed on its row: GZ500 → 500ml,
        // 6900500 and GZ1000 → 1L, 6901000.
        assertEquals("500ml", server.store().first("products", "code", "GZ500").get("mulspec1Value"));
        assertEquals("6900500", server.store().first("products", "code", "GZ500").get("barcode"));
        assertEquals("1L", server.store().first("products", "code", "GZ1000").get("mulspec1Value"));
        assertEquals("6901000", server.store().first("products", "code", "GZ1000").get("barcode"));
        waitUntil(() -> names(waitForFragment(main, CorpCommodityFragment.class)).contains("晨光葡萄汁"));
        // The list shows one line per product, not per SKU, so the two SKUs appear under 晨光葡萄汁
        // exactly once.
        assertEquals(1, Collections.frequency(names(waitForFragment(main, CorpCommodityFragment.class)), "晨光葡萄汁"));
    }

    @Test
    public void aSpecificationRefusesAPropertyWithNoValueAndCountsACorrectedValueOnce() throws Exception {
        logIn("admin", "corp123");
        CorpMainActivity main = commodityTab();
        main.findViewById(R.id.btn_append_product).performClick();
        CropAppendCommodityActivity add = open(nextScreen(main, CropAppendCommodityActivity.class));
        add.findViewById(R.id.rl_product_standard_property).performClick();
        CorpProductStandardPropertyActivity spec = open(nextScreen(add, CorpProductStandardPropertyActivity.class));
        spec.findViewById(R.id.ll_product_standar_name).performClick();
        enter(findChildDialogOwner(spec), "容量");

        // a value added and deleted again leaves the property with none: refused
        spec.findViewById(R.id.btn_add_Product_Standard).performClick();
        enter(findChildDialogOwner(spec), "500ml");
        // Deleting the only value leaves 容量 with none, and confirming is then refused with a
        // toast.
        spec.findViewById(R.id.btn_delete_Product_Standard).performClick();
        idle();
        spec.onOptionsItemSelected(new ActionMenuItem(spec, 0, R.id.action_make_sure, 0, 0, ""));
        waitUntil(() -> "规格属性值不能为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("规格属性值不能为空！", ShadowToast.getTextOfLatestToast());

        // a value typed in the row's own field and then corrected there is one value: 1 SKU
        spec.findViewById(R.id.rl_product_standard_value).performClick();
        enter(findChildDialogOwner(spec), "1L");
        spec.findViewById(R.id.rl_product_standard_value).performClick();
        enter(findChildDialogOwner(spec), "2L");
        spec.onOptionsItemSelected(new ActionMenuItem(spec, 0, R.id.action_make_sure, 0, 0, ""));
        View values = waitForDialog(spec, NewCommodityStandardValuesDialogFragment.class);
        assertEquals("根据规格值的设置，生成了1个子商品", ((TextView) values.findViewById(R.id.tv_standard_title)).getText().toString());
    }

    @Test
    public void modifyingAProductOfASecondLevelTypeSavesTheNewNameAndPrice() throws Exception {
        logIn("admin", "corp123");
        CorpCommodityDetailActivity detail = openDetail(2L);
        more(detail).findViewById(R.id.corp_commodity_modify).performClick();
        CropModityCommodityActivity modify = open(nextScreen(detail, CropModityCommodityActivity.class));
        // The modify form opens filled in from product 2, with the second-level type shown as 果汁.
        assertEquals("晨光苹果汁 500ml", text(modify, R.id.et_product_name));
        assertEquals("果汁", text(modify, R.id.tv_product_classify));

        modify.findViewById(R.id.rl_product_name).performClick();
        enter(modify.getSupportFragmentManager(), "晨光苹果汁 600ml");
        modify.findViewById(R.id.rl_product_price_setting).performClick();
        Intent toPrices = shadowOf(modify).getNextStartedActivityForResult().intent;
        CorpPriceSettingActivity prices = open(toPrices);
        prices.findViewById(R.id.rlMarketPrice).performClick();
        enter(prices.getSupportFragmentManager().findFragmentById(R.id.fragment).getChildFragmentManager(), "42");
        prices.findViewById(R.id.btnOK).performClick();
        shadowOf(modify).receiveResult(toPrices, Activity.RESULT_OK, shadowOf(prices).getResultIntent());

        modify.onOptionsItemSelected(new ActionMenuItem(modify, 0, R.id.action_save, 0, 0, ""));
        waitUntil(() -> "晨光苹果汁 600ml".equals(server.store().get("products", 2L).get("name")));
        assertEquals("晨光苹果汁 600ml", server.store().get("products", 2L).get("name"));
        assertEquals(42.0, ((Number) server.store().get("products", 2L).get("marketPrice")).doubleValue(), 0.001);
        // The type is not touched on this form, so it must stay 4 after the save.
        assertEquals(4L, ((Number) server.store().get("products", 2L).get("productTypeId")).longValue());
    }

    /** A product without level prices keeps its market price, shown on the form and stored again on saving. */
    @Test
    public void aProductWithoutLevelPricesKeepsItsMarketPrice() throws Exception {
        logIn("admin", "corp123");
        // Emptying priceList and storing marketPrice 40.0 sets up a product with no level prices
        // before its form is opened.
        server.store().get("products", 2L).put("priceList", new ArrayList<>());
        server.store().get("products", 2L).put("marketPrice", 40.0);
        CropModityCommodityActivity modify = modifyScreen(2L);
        // The first child of the price container shows the market price with two decimals, 40.00.
        assertTrue(shows(((ViewGroup) modify.findViewById(R.id.ll_product_price_container)).getChildAt(0), "40.00"));

        modify.onOptionsItemSelected(new ActionMenuItem(modify, 0, R.id.action_save, 0, 0, ""));
        waitUntil(modify::isFinishing);
        assertEquals(40.0, ((Number) server.store().get("products", 2L).get("marketPrice")).doubleValue(), 0.001);
    }

    /**
     * A save the server refuses leaves the form open with its edits; saved again once corrected, the product
     * takes the unit then typed.
     */
    @Test
    public void aRefusedSaveKeepsTheFormForTheNextSave() throws Exception {
        logIn("admin", "corp123");
        CropModityCommodityActivity modify = modifyScreen(2L);
        modify.findViewById(R.id.rl_product_unit).performClick();
        enter(findChildDialogOwner(modify), "听");
        // meanwhile another administrator gives 田园薯片 this product's code, so the server refuses the save
        server.store().get("products", 3L).put("code", "SP00002");
        modify.onOptionsItemSelected(new ActionMenuItem(modify, 0, R.id.action_save, 0, 0, ""));
        waitUntil(() -> "商品编号已存在".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertFalse(modify.isFinishing());
        // After the refusal, neither the form nor a progress dialog is left showing.
        assertFalse(modify.isDialogShowing());

        // Once the clash is removed, the unit typed after the refusal, 瓶, is the one stored.
        server.store().get("products", 3L).put("code", "SP00003");
        modify.findViewById(R.id.rl_product_unit).performClick();
        enter(findChildDialogOwner(modify), "瓶");
        modify.onOptionsItemSelected(new ActionMenuItem(modify, 0, R.id.action_save, 0, 0, ""));
        waitUntil(modify::isFinishing);
        assertEquals("瓶", server.store().get("products", 2L).get("productUnitName"));
    }

    @Test
    public void aNewSpecificationAddsSkusToTheProduct() throws Exception {
        // Product 4 is given property 重量 with value 5kg before login, so the new-specification
        // screen adds a value to an existing property.
        Map<String, Object> rice = server.store().get("products", 4L);
        rice.put("mulspec1Name", "重量");
        rice.put("mulspec1Value", "5kg");
        logIn("admin", "corp123");
        CorpCommodityDetailActivity detail = openDetail(4L);
        more(detail).findViewById(R.id.corp_commodity_add_standard).performClick();
        CorpProductStandardPropertyForNewSpecificationActivity spec = open(nextScreen(detail, CorpProductStandardPropertyForNewSpecificationActivity.class));

        // a new value of the existing property, then OK: the dialog lists the new SKU and saves it
        spec.findViewById(R.id.btn_add_Product_Standard).performClick();
        enter(findChildDialogOwner(spec), "10kg");
        spec.onOptionsItemSelected(new ActionMenuItem(spec, 0, R.id.action_make_sure, 0, 0, ""));
        View values = waitForDialog(spec, NewCommodityStandardValuesDialogFragment.class);
        assertEquals("根据规格值的设置，生成了1个子商品", ((TextView) values.findViewById(R.id.tv_standard_title)).getText().toString());
        values.findViewById(R.id.btnOK).performClick();
        waitUntil(() -> "新增规格成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sku = server.store().first("products", "mulspec1Value", "10kg");
        // The new SKU takes its summary id 4, brand 3 and type 3 from the product it was added to.
        assertEquals(4L, ((Number) sku.get("productSummaryId")).longValue());
        assertEquals(3L, ((Number) sku.get("productBrandId")).longValue());
        assertEquals(3L, ((Number) sku.get("productTypeId")).longValue());

        CorpCommodityDetailActivity again = openDetail(4L);
        CorpCommodityDetailFragment shown = (CorpCommodityDetailFragment) again.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // A freshly opened detail lists the new 10kg under 重量; the map is put in the message so a
        // failure shows what it held.
        assertTrue(String.valueOf(shown.getMapSpecification()), shown.getMapSpecification().get("重量").contains("10kg"));
    }

    /**
     * The add-specification screen, opened with a product and its item: a save that the server refuses leaves it
     * open with no progress showing; saved again with a corrected code, the one new SKU is stored and it closes.
     */
    @Test
    public void aRefusedNewSpecificationKeepsItsScreenForTheCorrectedSave() throws Exception {
        logIn("admin", "corp123");
        CropModityCommodityActivity modify = modifyScreen(2L);
        // The screen is started through Jumper with a product whose property list is empty, plus
        // the modify form's item.
        CorpAppendCommodityVo product = new CorpAppendCommodityVo();
        CorpProductStandardPropertySettingVo noProperties = new CorpProductStandardPropertySettingVo();
        noProperties.setCorpProductStandardPropertyItemVos(new ArrayList<>());
        product.setCorpProductStandardPropertySettingVo(noProperties);
        Jumper.startCropAppendCommoditySpecificationActivity(modify, product, modify.getCorpAppendCommodityItemVo());
        CropAppendCommoditySpecificationActivity spec = open(nextScreen(modify, CropAppendCommoditySpecificationActivity.class));

        // SP00002 is product 2's own code
        saveWithCode(spec, "SP00002");
        waitUntil(() -> "商品编号已存在".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertFalse(spec.isFinishing());
        assertFalse(spec.isDialogShowing());

        saveWithCode(spec, "SP00099");
        waitUntil(spec::isFinishing);
        // Exactly one row with the corrected code SP00099 is stored.
        assertEquals(1, server.store().where("products", "code", "SP00099").size());
    }

    @Test
    public void aPriceSetForALevelIsReturnedToTheProductForm() throws Exception {
        logIn("admin", "corp123");
        // The price screen is opened directly with an empty price setting and an empty packing
        // specification.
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
        // performItemClick gets position 1 and id 1, the 批发客户 row, as the list would pass on a
        // tap.
        levels.performItemClick(levels.getChildAt(1), 1, 1);
        Intent toLevel = shadowOf(prices).getNextStartedActivityForResult().intent;

        CorpPriceSettingClientSettingActivity level = Robolectric.buildActivity(CorpPriceSettingClientSettingActivity.class, toLevel).setup().get();
        level.findViewById(R.id.rlPrice).performClick();
        Fragment levelFragment = level.getSupportFragmentManager().findFragmentById(R.id.fragment);
        enter(levelFragment.getChildFragmentManager(), "27");
        level.findViewById(R.id.btnOK).performClick();
        Intent levelResult = shadowOf(level).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(level).getResultCode());
        // The level's RESULT_OK and intent are handed back so the price screen merges the 27 into
        // its level list.
        shadowOf(prices).receiveResult(toLevel, Activity.RESULT_OK, levelResult);

        prices.findViewById(R.id.btnOK).performClick();
        CorpPriceSettingVo result = (CorpPriceSettingVo) shadowOf(prices).getResultIntent()
                .getSerializableExtra(CorpPriceSettingActivity.CORP_PRICE_SETTING_VO);
        // The price screen's result carries both the market price 60 and level 1's price 27.
        assertEquals(60.0, result.getMarketPrice(), 0.001);
        CorpPriceSettingClientSettingVo wholesale = result.getCorpPriceSettingClientSettingVos().get(1);
        assertEquals("批发客户", wholesale.getTypeName());
        assertEquals(27.0, wholesale.getPrice(), 0.001);
    }

    // ---- helpers

    static void logIn(String name, String password) {
        // Mode 1 is production; the mode is set before login so the session is stored under it.
        AppSpDao.getInstance(app()).setMode(1);
        UserManager.getInstance(app()).loginProduction(name, password);
    }

    /** CorpMainActivity on its commodity tab, the list loaded. */
    static CorpMainActivity commodityTab() throws Exception {
        // The extra "tab" 3 opens CorpMainActivity on the commodity tab.
        Intent intent = new Intent(app(), CorpMainActivity.class).putExtra("tab", 3);
        // the options menu (ActionBarSherlock) is made before the first frame, as on a device
        ActivityController<CorpMainActivity> controller = Robolectric.buildActivity(CorpMainActivity.class, intent).create();
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(controller.get()));
        // The remaining lifecycle steps run only after the menu exists.
        CorpMainActivity main = controller.start().postCreate(null).resume().visible().get();
        CorpCommodityFragment list = waitForFragment(main, CorpCommodityFragment.class);
        // The tab counts as loaded once its list holds at least one product name.
        waitUntil(() -> !names(list).isEmpty());
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull(intent);
        // The class comes from the intent's component; if it does not match T, the caller's
        // assignment throws ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The modify form of that product, as its detail's 更多 menu opens it. */
    static CropModityCommodityActivity modifyScreen(Long productSummaryId) throws Exception {
        CorpCommodityDetailActivity detail = openDetail(productSummaryId);
        more(detail).findViewById(R.id.corp_commodity_modify).performClick();
        return open(nextScreen(detail, CropModityCommodityActivity.class));
    }

    /** The detail's 更多 menu, as its action view opens it. */
    static View more(CorpCommodityDetailActivity detail) {
        // The options menu is rebuilt into a fresh RoboMenu on each call, and the more item's
        // action view is clicked.
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        menu.findItem(R.id.action_commodity_more).getActionView().performClick();
        // The menu's popup is the latest PopupWindow shown, so each call returns the popup it has
        // just opened.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    static String status(Long productId) {
        // String.valueOf turns a missing status into "null", so the waits on "0" and "1" stay
        // false.
        return String.valueOf(server.store().get("products", productId).get("status"));
    }

    /** Presses 确定 on the confirm dialog that shows. */
    static void confirm() throws Exception {
        // The latest dialog must both exist and be showing before its btnOK is pressed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        idle();
    }

    /** The list of the screen's list fragment, once it has rows. */
    static ListView listOf(FragmentActivity activity) throws Exception {
        BaseListFragmentAndroid list = waitForFragment(activity, BaseListFragmentAndroid.class);
        // A list view with at least one child means the rows have been laid out.
        waitUntil(() -> list.getListView() != null && list.getListView().getChildCount() > 0);
        return list.getListView();
    }

    /** The position of the row that shows that text, -1 if none. */
    static int row(ListView list, String text) {
        // When the ListView has headers, getAdapter returns the wrapping adapter, so these
        // positions count the headers and match performItemClick and getItemIdAtPosition.
        for (int i = 0; i < list.getCount(); i++) {
            // getView with a null convertView builds a new row for each position, so rows off
            // screen are matched as well.
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row that shows that text, as the list hands a tap on: its position and row id. */
    static void tapRow(ListView list, String text) throws Exception {
        waitUntil(() -> row(list, text) >= 0);
        int position = row(list, text);
        assertTrue(text, position >= 0);
        // setSelection scrolls the row into view, and the idle lays it out, so getChildAt below
        // finds it among the visible children.
        list.setSelection(position);
        idle();
        // Visible child index = adapter position − first visible position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        idle();
    }

    static boolean shows(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside a GONE row does not
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The match is on a substring, so "1L" also matches a view showing "晨光橙汁 1L".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The dialog fragment of that type (shown by the activity or one of its fragments), once it shows. */
    static View waitForDialog(FragmentActivity activity, Class<? extends DialogFragment> type) throws Exception {
        // A one-slot array lets the lambda record the fragment it finds; if several match, the
        // last one wins.
        final DialogFragment[] found = new DialogFragment[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A dialog fragment counts only once its Dialog exists.
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                    found[0] = (DialogFragment) f;
                }
            }
            return found[0] != null;
        });
        assertNotNull(type.getName(), found[0]);
        // The dialog window's decor view lets buttons inside the dialog be found with
        // findViewById.
        return found[0].getDialog().getWindow().getDecorView();
    }

    /** Taps the add tile (the last one) of the new product's picture strip. */
    static void pressAddPicture(FragmentActivity add) throws Exception {
        // The strip's first child holds the tiles; the last tile is the add tile.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) add.findViewById(R.id.hl_listView)).getChildAt(0);
        waitUntil(() -> tiles.getChildCount() > 0);
        // Clicking the add tile's rl_set_mainpic opens the album or camera chooser.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.rl_set_mainpic).performClick();
        idle();
    }

    /** A small picture in the app's files, as the album hands over. */
    static java.io.File picture() throws Exception {
        java.io.File file = new java.io.File(app().getFilesDir(), "grape.png");
        // An 8×8 ARGB bitmap is enough to give a real file; PNG is lossless, so the quality of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Types that code (and a barcode) on the add-specification screen's code screen, then saves. */
    static void saveWithCode(CropAppendCommoditySpecificationActivity spec, String code) throws Exception {
        spec.findViewById(R.id.rl_product_code).performClick();
        Intent toCodes = shadowOf(spec).getNextStartedActivityForResult().intent;
        CorpCommodityCodeAndBarCodeActivity codes = open(toCodes);
        ListView rows = listOf(codes);
        // Child index getHeaderViewsCount() is the first data row while the list is scrolled to
        // its top.
        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.rlCode).performClick();
        FragmentManager dialogs = findChildDialogOwner(codes);
        enter(dialogs, code);
        // The barcode is "69" followed by the code minus its first two characters: "SP00099" gives
        // "6900099".
        enter(dialogs, "69" + code.substring(2));
        codes.findViewById(R.id.btnOK).performClick();
        shadowOf(spec).receiveResult(toCodes, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        spec.onOptionsItemSelected(new ActionMenuItem(spec, 0, R.id.action_save, 0, 0, ""));
    }

    static CorpCommodityDetailActivity openDetail(Long productSummaryId) throws Exception {
        Intent intent = new Intent(app(), CorpCommodityDetailActivity.class)
                .putExtra(CorpCommodityDetailActivity.PRODUCT_SUMMARY_ID, productSummaryId);
        CorpCommodityDetailActivity detail = Robolectric.buildActivity(CorpCommodityDetailActivity.class, intent).setup().get();
        CorpCommodityDetailFragment fragment = (CorpCommodityDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Waiting for a model with an id means callers get a detail whose product has loaded.
        waitUntil(() -> fragment.getModel() != null && fragment.getModel().getId() != null);
        return detail;
    }

    static ArrayList<String> names(CorpCommodityFragment list) {
        ArrayList<String> names = new ArrayList<String>();
        // Without an adapter or data, the result is an empty list, so waits on names keep polling.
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
                    // A fragment counts only once its view exists, so callers can reach its list
                    // and widgets.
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
        // The edit dialog is looked up by its class name as the tag.
        waitUntil(() -> fragments.findFragmentByTag(FormEditDialogFragment.class.getName()) != null);
        FormEditDialogFragment dialog = (FormEditDialogFragment) fragments.findFragmentByTag(FormEditDialogFragment.class.getName());
        ((TextView) dialog.getDialog().findViewById(R.id.fetContent)).setText(content);
        dialog.getDialog().findViewById(R.id.btnOK).performClick();
        // The idle lets the OK's handling and any follow-up dialog run before the next enter looks
        // for it.
        idle();
    }

    static FragmentManager findChildDialogOwner(FragmentActivity activity) {
        idle(); // DialogFragment.show commits on the next loop
        // The first fragment whose child manager holds the edit dialog owns it; otherwise the
        // activity's own manager is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getChildFragmentManager().findFragmentByTag(FormEditDialogFragment.class.getName()) != null) {
                return f.getChildFragmentManager();
            }
        }
        return activity.getSupportFragmentManager();
    }

    static void idle() {
        // idleFor also moves the looper clock forward 50 ms, so messages posted with delays up to
        // 50 ms run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Waits for the activity to start a screen of that type; null if none. The intent comes back through a parcel, as
     * the system hands it over, so its extras are copies and not the starting screen's objects.
     */
    protected static Intent nextScreen(final Activity from, final Class<? extends Activity> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Started intents are taken off the queue one by one until one of the wanted type is
            // found; the others taken before it are dropped.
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
            // The parcel is recycled in finally, so it is released even if reading the intent back
            // throws.
            parcel.recycle();
        }
    }
}
