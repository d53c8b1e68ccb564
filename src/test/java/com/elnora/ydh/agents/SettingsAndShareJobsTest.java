/*
 * Drives the agent and corp settings, lock, guide, download and share screens under Robolectric
 * against the fake server's store, then reads back what each tap changed. The helpers log in the
 * corp administrator, search a view tree for text, load a commodity's detail, unwrap the text
 * given to the share chooser, find a dialog's child page, and decode the QR code an image view
 * shows. A decoded short link is traced through the store's shortUrls records back to the share
 * record it stands for. Several tests put back the seeded records or the lock setting they change,
 * in finally blocks or by re-putting a removed field.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.ChooseRoleKnowYDHActivity;
import com.elnora.ydh.agents.activity.DownloadManagerActivity;
import com.elnora.ydh.agents.activity.OrderAttachmentActivity;
import com.elnora.ydh.agents.activity.RoleGuideActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.AgentShareCodeFragment;
import com.elnora.ydh.agents.fragment.AgentShareLinkFragment;
import com.elnora.ydh.agents.fragment.CommodityShareDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.fragment.OrderAttachmentFragment;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.po.EnterAppRecord;
import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.elnora.ydh.agents.o.vo.AccessoryOrderUtils;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.corp.CorpAccountInfoActivity;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;
import com.elnora.ydh.corp.CorpRecommendShareActivity;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpSettingActivity;
import com.elnora.ydh.corp.android.dialog.CorpDisplayToShareDialogFragment;
import com.elnora.ydh.corp.android.dialog.CorpRecommendShareDialogFragment;
import com.elnora.ydh.corp.android.dialog.RecommendShareQrCodeDialog;
import com.elnora.ydh.corp.fragment.CorpCommodityDetailFragment;
import com.elnora.ydh.corp.fragment.ShareCodeFragment;
import com.elnora.ydh.corp.fragment.ShareLinkFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings (agent and corp), the password lock, about and role guide, the download manager,
 * new-function guides, sharing a commodity (agent and corp), share settings and recommending the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // images scaled as on a device (the QR codes are read from the screen)
public class SettingsAndShareJobsTest extends LoginJobsTestSupport {

    /** The seeded corp administrator logged in. */
    static void loggedInCorp() {
        AppSpDao.getInstance(app()).setMode(1);
        users().loginProduction("admin", "corp123");
    }

    /** Whether some TextView under the view shows text containing the part. */
    static boolean shows(View view, String part) {
        // Depth-first search: a matching TextView ends the search at once, and this includes
        // buttons and edit fields, which are TextView subclasses. Otherwise each child of a
        // ViewGroup is searched in order, and a leaf that matches nothing gives false.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    static GoodsDetailVo goods(long productId) {
        // Loads the product's detail through the commodity manager, as the app's screens do, and
        // takes the first detail in the returned wrapper. The share tests hand this object to the
        // share dialog.
        return CommodityManager.getInstance(app()).findGoodsDetailWrapVoByProductIdFromServerAndCache(productId).getGoodsDetailVoFirst();
    }

    /** The text handed to the share chooser that the activity started. */
    static String sharedText(Activity from) throws Exception {
        // The share buttons start a chooser whose EXTRA_INTENT holds the real SEND intent. The
        // action assertion fails early if the next started screen is something else, before the
        // inner intent is unwrapped.
        Intent chooser = nextScreen(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static <T extends Fragment> T page(Fragment dialog, Class<T> type) {
        // The share dialogs host their link and code pages as child fragments, so the search uses
        // the child fragment manager. The first page of the type is returned, and null means it is
        // not attached yet, which callers poll for with waitUntil.
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The corp's settings as the app opens them: menu "more" of the corp's main screen. */
    static CorpSettingActivity corpSettings() throws Exception {
        return settingsFrom(CorpMainActivity.class, CorpSettingActivity.class);
    }

    @Test
    public void menuMoreShowsTheAgentPageWhoseTogglesAndRowsAct() throws Exception {
        loggedInAgent();
        // 李华 has seen the 切换账号 guide, so tapping that row shows just its confirm dialog
        Object lihua = server.store().first("accounts", "loginName", "lihua").get("id");
        // seenBy is replaced by a mutable ArrayList holding only this account's id, so the record
        // counts as already seen by this account.
        server.store().get("newFunctions", 1L).put("seenBy", new ArrayList<>(Collections.singletonList(lihua)));
        SettingActivity setting = agentSettings();
        // The username is filled in after the screen opens, so the test waits for non-empty text
        // before comparing it with the logged-in user.
        waitUntil(() -> text(setting, R.id.username).length() > 0);
        assertEquals(users().getCurrentUsername(), text(setting, R.id.username));
        // llFinanceInfo is the corp page's finance row, so its absence shows that the agent's
        // settings page was opened.
        assertNull("not the corp's page", setting.findViewById(R.id.llFinanceInfo));

        // Each toggle is checked against the stored value read just before the tap, so the
        // assertion holds whichever way the flag started.
        boolean sound = AppSpDao.getInstance(app()).isNotifysound();
        tap(setting, R.id.notifysound);
        assertEquals(!sound, AppSpDao.getInstance(app()).isNotifysound());
        boolean photo = AppManager.getInstance(app()).isShowPhoto();
        tap(setting, R.id.showPhoto);
        assertEquals(!photo, AppManager.getInstance(app()).isShowPhoto());

        // Syncing first asks for confirmation and then finishes later. The wait needs both a
        // nonzero synced count and a label showing that same count, since the label can lag behind
        // the count.
        tap(setting, R.id.rlSyncCommodity);
        confirm();
        waitUntil(() -> CommodityManager.getInstance(app()).getCountOfSyncCommodity() > 0
                && text(setting, R.id.tvSyncCommodity).equals("已同步" + CommodityManager.getInstance(app()).getCountOfSyncCommodity() + "个商品"));
        assertEquals("已同步" + CommodityManager.getInstance(app()).getCountOfSyncCommodity() + "个商品", text(setting, R.id.tvSyncCommodity));

        // Each row only has to start the expected activity; the started screens are not opened.
        tap(setting, R.id.feedback);
        assertNotNull(nextScreen(setting, FeedbackActivity.class));
        tap(setting, R.id.agentFeedbackSetting);
        assertNotNull(nextScreen(setting, AgentFeedBackActivity.class));

        // change account: 李华 has one account only, so he logs out to the login screen
        View myAccount = setting.findViewById(R.id.myAccount);
        // The change-account row has no id of its own, so it is reached as the second row after
        // myAccount in the same parent.
        ViewGroup accountRows = (ViewGroup) myAccount.getParent();
        accountRows.getChildAt(accountRows.indexOfChild(myAccount) + 2).performClick();
        confirm();
        // The logout is checked twice, by the login screen being started and by the current
        // username being cleared.
        assertNotNull(nextScreen(setting, LoginActivity.class));
        assertEquals("", users().getCurrentUsername());
    }

    /** 同步商品 counts each product on sale that it synced, one that the server sends without a delete flag too. */
    @Test
    public void syncedProductCountTakesAProductWithoutADeleteFlag() throws Exception {
        loggedInAgent();
        Map<String, Object> juice = server.store().get("products", 2L);
        // The delete field is taken off product 2 and its old value is kept, so the finally block
        // can restore it for later tests.
        Object delete = juice.remove("delete");
        try {
            SettingActivity setting = agentSettings();
            tap(setting, R.id.rlSyncCommodity);
            confirm();
            // The expected six includes product 2 even though it now lacks a delete flag.
            waitUntil(() -> text(setting, R.id.tvSyncCommodity).equals("已同步6个商品"));
            assertEquals("已同步6个商品", text(setting, R.id.tvSyncCommodity)); // products 1-4, 7 and 8
        } finally {
            juice.put("delete", delete);
        }
    }

    @Test
    public void corpSettingsOpenTheCorpsBankAccounts() throws Exception {
        loggedInCorp();
        CorpSettingActivity setting = corpSettings();
        // The receipt-info block stays hidden on the corp's settings page.
        assertEquals(View.GONE, setting.findViewById(R.id.llReceiptInfo).getVisibility());

        tap(setting, R.id.llFinanceInfo);
        CorpAccountInfoActivity accounts = follow(setting, CorpAccountInfoActivity.class);
        // Searching the whole window for the account names means the check does not depend on how
        // the account list is laid out.
        assertTrue(shows(accounts.getWindow().getDecorView(), "中国工商银行上海张江支行"));
        assertTrue(shows(accounts.getWindow().getDecorView(), "招商银行上海分行"));
    }

    @Test
    public void aPasswordLockSetInSettingsIsAskedForAtTheNextStart() throws Exception {
        loggedInAgent();
        // The lock starts disabled so that the toggle tap turns it on. The finally block disables
        // it again so that other starts are not asked for a password.
        users().setLockEnable(false);
        try {
            SettingActivity setting = agentSettings();
            ((LinearLayout) setting.findViewById(R.id.llPasswordLock)).getChildAt(0).performClick();
            PasswordLockSetActivity set = follow(setting, PasswordLockSetActivity.class);
            click(set, R.id.tbLockEnable);
            type(set, R.id.etPassword, "1357");
            type(set, R.id.etPasswordAgain, "1357");
            click(set, R.id.btnSave);
            assertTrue(users().isLockEnable());
            waitUntil(() -> "已启用".equals(text(setting, R.id.tvLockState)));
            assertEquals("已启用", text(setting, R.id.tvLockState));

            // Clearing the enter-app records and then entering once makes the next WelcomeActivity
            // a non-first start, so it goes to the unlock screen and not to the first-run guide.
            OrmLiteHelper.getInstance(app()).getRuntimeExceptionDao(EnterAppRecord.class).deleteBuilder().delete();
            AppManager.getInstance(app()).enterSystem();
            WelcomeActivity welcome = open(WelcomeActivity.class);
            PasswordLockUnlockForStartActivity unlock = follow(welcome, PasswordLockUnlockForStartActivity.class);
            ShadowToast.reset();
            // A wrong password must give the error toast and leave the unlock screen open.
            type(unlock, R.id.etPassword, "2468");
            click(unlock, R.id.btnUnlock);
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(unlock.isFinishing());
        } finally {
            users().setLockEnable(false);
        }
    }

    @Test
    public void aboutTheHotlineAndARolesGuide() throws Exception {
        loggedInAgent();
        SettingActivity setting = agentSettings();
        tap(setting, R.id.aboutYDH);
        AboutYDHActivity about = follow(setting, AboutYDHActivity.class);
        // The about page is web content, so only the URL last loaded into its WebView is checked.
        String url = shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("about_android.html"));

        // the hotline calls the service phone of the agent's supplier, once confirmed (a device has a dialer)
        String phone = users().getUserVoFromCache().getCompany().getServicePhone();
        // Robolectric's package manager knows no dialer, so an activity is registered for exactly
        // this call intent to give it something to resolve to.
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dialer";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(call, dialer);
        // The hotline label is filled in later, so the tap waits until the label shows the
        // supplier's phone.
        waitUntil(() -> phone.equals(text(setting, R.id.tvServiceHotLine)));
        tap(setting, R.id.rlServiceHotLine);
        confirm();
        Intent dialled = nextScreen(setting);
        assertEquals(Intent.ACTION_CALL, dialled.getAction());
        assertEquals("tel:" + phone, dialled.getDataString());

        // The same test then switches to the corp login, because the role guide is reached from
        // the corp's settings.
        loggedInCorp();
        CorpSettingActivity corp = corpSettings();
        tap(corp, R.id.llYdhGuide);
        ChooseRoleKnowYDHActivity roles = follow(corp, ChooseRoleKnowYDHActivity.class);
        click(roles, R.id.llSalesman);
        RoleGuideActivity roleGuide = follow(roles, RoleGuideActivity.class);
        // The guide pager for the salesman role must have at least one page.
        assertTrue(((android.support.v4.view.ViewPager) roleGuide.findViewById(R.id.lvYdhGuide)).getAdapter().getCount() > 0);
    }

    @Test
    public void anAttachmentDownloadedFromAnOrderIsListedInTheDownloadManager() throws Exception {
        loggedInAgent();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // downloads go to the SD card, as on a device
        // A temporary file with known UTF-8 content is uploaded first, so the downloaded copy can
        // be compared with it.
        File local = File.createTempFile("price", ".txt");
        FileOutputStream out = new FileOutputStream(local);
        out.write("价目表".getBytes("UTF-8"));
        out.close();
        AccessoryVo accessory = AppManager.getInstance(app()).uploadOrderAccessory(Collections.singleton(local)).get(0).getData();
        OrderAttachmentVo attachments = new OrderAttachmentVo();
        attachments.setItemList(new ArrayList<>(Collections.singletonList(accessory)));

        // AboutYDHActivity only serves as a FragmentActivity host to start the attachment screen
        // from.
        FragmentActivity host = open(AboutYDHActivity.class);
        OrderAttachmentActivity.start(host, attachments); // as the order detail's attachment row does
        OrderAttachmentActivity screen = follow(host, OrderAttachmentActivity.class);
        OrderAttachmentFragment list = (OrderAttachmentFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListView rows = list.getListView();
        // Data rows start after the header views. With one header, first is 1, so getCount() must
        // exceed 1 plus the footer count before a data row exists.
        int first = rows.getHeaderViewsCount();
        waitUntil(() -> rows.getCount() > first + rows.getFooterViewsCount());
        // performItemClick needs a row view, so one is built from the adapter for the first data
        // position.
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, rows.getItemIdAtPosition(first));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确定下载附件？
        // The expected location comes from the app's own helper, so the test follows whatever path
        // the app chooses.
        File saved = AccessoryOrderUtils.getDownloadFile(app(), accessory);
        waitUntil(saved::exists);
        // The saved file must decode, as UTF-8, to the same text that was uploaded.
        assertEquals("价目表", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));

        SettingActivity setting = agentSettings();
        tap(setting, R.id.llDownloadManager);
        DownloadManagerActivity manager = follow(setting, DownloadManagerActivity.class);
        ListView downloads = (ListView) manager.findViewById(R.id.listView);
        waitUntil(() -> downloads.getAdapter().getCount() > 0);
        // Row 0 is built straight from the adapter, so it does not need to be laid out on screen.
        View row = downloads.getAdapter().getView(0, null, downloads);
        assertTrue(shows(row, accessory.getFileName()));
        assertTrue(shows(row, "已下载"));
    }

    @Test
    public void aNewFunctionShowsItsGuideOnceAndItsRedDotIsCleared() throws Exception {
        loggedInCorp();
        // Removing seenBy from record 3 makes that item unseen by every account, so the lock row's
        // red dot should appear.
        Map<String, Object> lockGuide = server.store().get("newFunctions", 3L);
        lockGuide.remove("seenBy");
        CorpSettingActivity setting = corpSettings();
        View lockRow = ((LinearLayout) setting.findViewById(R.id.llPasswordLock)).getChildAt(0);
        View dot = lockRow.findViewById(R.id.ivSettingPassWordLock);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Opening the lock screen must hide the dot at once, show the guide dialog fragment, and
        // report the item as seen, which puts exactly one entry in seenBy.
        lockRow.performClick();
        PasswordLockSetActivity set = follow(setting, PasswordLockSetActivity.class);
        assertEquals(View.GONE, dot.getVisibility());
        waitUntil(() -> set.getSupportFragmentManager().findFragmentByTag(NewFunctionDialogFragment.class.getName()) != null);
        assertNotNull(set.getSupportFragmentManager().findFragmentByTag(NewFunctionDialogFragment.class.getName()));
        waitUntil(() -> lockGuide.get("seenBy") != null);
        assertTrue(((List<?>) lockGuide.get("seenBy")).size() == 1);
    }

    @Test
    public void theAgentSeesItsNewFunctionDotsAndGuidesOnce() throws Exception {
        loggedInAgent();
        // Records 1 and 4 are both marked unseen, so the more-menu dot and the order guide dialog
        // should both appear on the main screen.
        Map<String, Object> switchAccount = server.store().get("newFunctions", 1L);
        Map<String, Object> orderGuide = server.store().get("newFunctions", 4L);
        switchAccount.remove("seenBy");
        orderGuide.remove("seenBy");
        // A controller is kept so that the main screen can later be paused, stopped and resumed to
        // refresh its dot.
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = back.get();
        // The dot and the order guide's seen mark both arrive from background work, so a single
        // wait covers both.
        waitUntil(() -> main.ivCircle.isShown() && orderGuide.get("seenBy") != null);
        assertTrue(main.ivCircle.isShown());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按时间查询、统计订单"));
        assertEquals(1, ((List<?>) orderGuide.get("seenBy")).size());

        // The more button is found as the dot's parent view.
        View more = (View) main.ivCircle.getParent();
        more.performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        View dot = setting.findViewById(R.id.ivSettingChangeAccount);
        waitUntil(dot::isShown);
        ((View) dot.getParent()).performClick();
        waitUntil(() -> switchAccount.get("seenBy") != null);
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同一手机号下的多个账号"));
        assertEquals(1, ((List<?>) switchAccount.get("seenBy")).size());
        // back on the main screen the more-menu dot follows the server's list: gone, and shown again for an unseen item
        back.pause().stop().restart().start().resume();
        waitUntil(() -> main.ivCircle.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.ivCircle.getVisibility());

        more.performClick();
        View again = follow(main, SettingActivity.class).findViewById(R.id.ivSettingChangeAccount);
        // The test waits for the app's cached thread pool to go idle and then drains the main
        // looper, so the row's dot has reached its final state before it is asserted hidden.
        waitUntil(() -> ((ThreadPoolExecutor) Constants.CACHED_THREAD_POOL).getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.getVisibility());
        // Removing seenBy again makes the item unseen, so the next resume must show the main
        // screen's dot once more.
        switchAccount.remove("seenBy");
        back.pause().stop().restart().start().resume();
        waitUntil(main.ivCircle::isShown);
        assertTrue(main.ivCircle.isShown());
    }

    @Test
    public void anAgentSharesACommodityLinkWithItsSharePrice() throws Exception {
        loggedInAgent();
        // The activity is built through a controller so that it can be recreated later in the same
        // test.
        ActivityController<AboutYDHActivity> controller = Robolectric.buildActivity(AboutYDHActivity.class).setup();
        FragmentActivity host = controller.get();
        CommodityShareDialogFragment dialog = CommodityShareDialogFragment.show(host.getSupportFragmentManager(), goods(1L));
        waitUntil(() -> page(dialog, AgentShareLinkFragment.class) != null);
        AgentShareLinkFragment link = page(dialog, AgentShareLinkFragment.class);
        ((TextView) link.getView().findViewById(R.id.etSharePrice)).setText("9.9");
        link.getView().findViewById(R.id.btnShareLink).performClick();

        String text = sharedText(host);
        // The newest share record is the last one in the store's list, and it must carry the typed
        // price.
        List<Map<String, Object>> shares = server.store().all("shares");
        Map<String, Object> share = shares.get(shares.size() - 1);
        assertEquals(9.9, ((Number) share.get("price")).doubleValue(), 0.001);
        assertTrue(text, text.contains("http://dwz.cn/"));

        dialog.getView().findViewById(R.id.button_share_code).performClick();
        waitUntil(() -> page(dialog, AgentShareCodeFragment.class) != null);
        // The code page's QR image is decoded and traced back to its share record, which must
        // carry the same price.
        Map<String, Object> shown = shareBehind(qrCode(page(dialog, AgentShareCodeFragment.class).getView()));
        assertEquals(9.9, ((Number) shown.get("price")).doubleValue(), 0.001);

        // a delivery date picked after the code was shown without one makes a new share for the code
        dialog.getView().findViewById(R.id.button_share_link).performClick();
        link.getView().findViewById(R.id.tvShareExpiryDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 appears as 06 in the expected expiry string
        // below.
        picker.updateDate(2030, 5, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's message sets the date
        dialog.getView().findViewById(R.id.button_share_code).performClick();
        // Switching back to the code page after the date change makes a new share, so the newest
        // record is polled until its expiry matches.
        waitUntil(() -> "2030-06-30".equals(shares.get(shares.size() - 1).get("priceExpires")));
        assertEquals("2030-06-30", shares.get(shares.size() - 1).get("priceExpires"));

        // rebuilt by the system (a rotation), the dialog's pages still know the commodity: its code saves
        controller.recreate();
        // The rebuilt dialog is found again by the tag it was shown with, which is its class name.
        Fragment rebuilt = controller.get().getSupportFragmentManager().findFragmentByTag(CommodityShareDialogFragment.class.getName());
        waitUntil(() -> page(rebuilt, AgentShareLinkFragment.class).getView() != null);
        rebuilt.getView().findViewById(R.id.button_share_link).performClick();
        // Clicking link and then code shows the code page inside the rebuilt dialog, and its QR
        // code must still lead to product 1.
        rebuilt.getView().findViewById(R.id.button_share_code).performClick();
        View code = page(rebuilt, AgentShareCodeFragment.class).getView();
        assertEquals(1, ((Number) shareBehind(qrCode(code)).get("productId")).intValue());
        code.findViewById(R.id.button_save_code).performClick();
        // Saving the code image must report success with a toast.
        assertEquals("二维码保存到相册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agentShareSettingsAreSavedAndShownAgain() throws Exception {
        // 李华 without a mobile, and no share setting saved yet: the phone editor starts empty
        Map<String, Object> account = server.store().first("accounts", "userName", "shop_lihua");
        // The account's mobile is removed for the empty-editor check only, and it is put back
        // right after the required-phone toast.
        Object mobile = account.remove("mobile");
        loggedInAgent();
        SettingActivity setting = agentSettings();
        tap(setting, R.id.shareSetting);
        ShareSettingActivity shareSetting = follow(setting, ShareSettingActivity.class);
        LinearLayout rows = (LinearLayout) shareSetting.findViewById(R.id.shareSettingContainer);
        // Row 2 of the container is the phone row and row 0 is the store name, as the edits below
        // use them.
        rows.getChildAt(2).performClick();
        // nextScreen gives the intent that the row started, and open builds the phone editor
        // activity from that intent.
        EditTextActivity phone = open(ShareEditTextActivityForMobile.class, nextScreen(shareSetting, ShareEditTextActivityForMobile.class));
        assertEquals("", text(phone, R.id.content));
        ShadowToast.reset();
        // Saving with an empty phone shows the required-field toast instead of saving.
        menu(phone, R.id.action_save);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        account.put("mobile", mobile);

        // store name, contact, phone
        edit(shareSetting, rows.getChildAt(0), EditTextActivity.class, "华联超市旗舰店");
        edit(shareSetting, rows.getChildAt(2), ShareEditTextActivityForMobile.class, "13912340000");
        // Choosing share_no_market_price is what gives the saved record a priceType of 2, as
        // asserted below.
        click(shareSetting, R.id.share_no_market_price);
        menu(shareSetting, R.id.action_save);

        Object accountId = server.store().first("accounts", "userName", "shop_lihua").get("id");
        // Saving finishes later, so the store is polled until this account's share-settings record
        // holds the new store name.
        waitUntil(() -> {
            Map<String, Object> saved = server.store().first("shareSettings", "accountId", accountId);
            return saved != null && "华联超市旗舰店".equals(saved.get("shopName"));
        });
        Map<String, Object> saved = server.store().first("shareSettings", "accountId", accountId);
        assertEquals("13912340000", String.valueOf(saved.get("contactPhone")));
        assertEquals("2", String.valueOf(saved.get("priceType")));

        // Opening the page again must show what the server now holds, including the checked price
        // option.
        tap(setting, R.id.shareSetting);
        ShareSettingActivity again = follow(setting, ShareSettingActivity.class);
        waitUntil(() -> shows(again.getWindow().getDecorView(), "华联超市旗舰店"));
        assertTrue(shows(again.getWindow().getDecorView(), "13912340000"));
        assertTrue(((RadioButton) again.findViewById(R.id.share_no_market_price)).isChecked());
    }

    @Test
    public void theCorpSharesACommodityWithItsContact() throws Exception {
        loggedInCorp();
        // The detail screen is opened for product summary 1 through its intent extra.
        Intent intent = new Intent(app(), CorpCommodityDetailActivity.class).putExtra(CorpCommodityDetailActivity.PRODUCT_SUMMARY_ID, 1L);
        ActivityController<CorpCommodityDetailActivity> controller = Robolectric.buildActivity(CorpCommodityDetailActivity.class, intent).setup();
        CorpCommodityDetailActivity detail = controller.get();
        CorpCommodityDetailFragment shown = (CorpCommodityDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> shown.getModel() != null && shown.getModel().getId() != null);
        // A RoboMenu is filled through the activity's own onCreatePanelMenu so that the more
        // action's view exists to click. That view opens a popup window that holds the share
        // button.
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        menu.findItem(R.id.action_commodity_more).getActionView().performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.corp_share_button).performClick();
        String tag = CorpDisplayToShareDialogFragment.class.getName();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment dialog = detail.getSupportFragmentManager().findFragmentByTag(tag);
        waitUntil(() -> page(dialog, ShareLinkFragment.class) != null);
        page(dialog, ShareLinkFragment.class).getView().findViewById(R.id.btnShareLink).performClick();

        String text = sharedText(detail);
        assertTrue(text, text.contains("晨光橙汁 1L") && text.contains("http://dwz.cn/"));
        List<Map<String, Object>> shares = server.store().all("shares");
        // The newest share must carry the company's link person as its contactor.
        assertEquals(users().getUserVoFromCache().getCompany().getLinkman(), shares.get(shares.size() - 1).get("contactor"));

        dialog.getView().findViewById(R.id.button_share_code).performClick();
        waitUntil(() -> page(dialog, ShareCodeFragment.class) != null);
        // The code page's QR code must trace back to a share for product 1.
        Map<String, Object> coded = shareBehind(qrCode(page(dialog, ShareCodeFragment.class).getView()));
        assertEquals(1, ((Number) coded.get("productId")).intValue());

        // rebuilt by the system (a rotation), the dialog's link page still titles and shares the commodity
        controller.recreate();
        Fragment rebuilt = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        waitUntil(() -> page(rebuilt, ShareLinkFragment.class).getView() != null);
        View link = page(rebuilt, ShareLinkFragment.class).getView();
        // The title joins the product name with the fixed new-arrival wording.
        assertEquals("晨光橙汁 1L，新品上架，赶快围观！", ((TextView) link.findViewById(R.id.tvShareTitle)).getText().toString());
        link.findViewById(R.id.btnShareLink).performClick();
        String again = sharedText(controller.get());
        assertTrue(again, again.contains("晨光橙汁 1L") && again.contains("http://dwz.cn/"));
    }

    @Test
    public void recommendingTheAppSendsTheLinkOrShowsTheInviteQrCode() throws Exception {
        loggedInAgent();
        // The settings screen is opened directly here, not through the main screen's menu.
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.shareToFriend);
        String text = sharedText(setting);
        assertTrue(text, text.contains(AppManager.getInstance(app()).getShareToFriendsUrl()));

        loggedInCorp();
        CorpRecommendShareActivity page = open(CorpRecommendShareActivity.class);
        WebView web = (WebView) page.findViewById(R.id.wvRecommend);
        // Only the scheme of the recommend page's URL is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // a link to another site opens in the browser (a device has one), not under the page's bridge
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(link, browser);
        // The page's WebViewClient is called as the WebView would call it for that link. The
        // expected result is a started VIEW intent for the same URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.getDataString());
        assertEquals(link.getDataString(), nextScreen(page).getDataString());
        // the recommend page's script asks for the share dialog, as its button does
        ((CorpRecommendShareActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).onClickAndroid();
        String tag = CorpRecommendShareDialogFragment.class.getName();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((Fragment) page.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(R.id.btnShareQrCode).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RecommendShareQrCodeDialog);
        // The admin account's share code comes from the store and must appear as the shareCode
        // query parameter of the register URL in the invite QR code.
        Object shareCode = server.store().first("accounts", "userName", "admin@chenguang").get("shareCode");
        assertNotNull(shareCode);
        assertEquals(AppHelper.getRegisterUrl(app()) + "?shareCode=" + shareCode,
                qrCode(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** The share whose goods page the stand-in's short link leads to. */
    static Map<String, Object> shareBehind(String shortLink) {
        // A null or non-short-link result fails here, with the decoded text shown in the message.
        assertTrue("QR code: " + shortLink, shortLink != null && shortLink.startsWith("http://dwz.cn/"));
        // The 14-character prefix checked above is cut off to leave the short code. That code
        // finds the shortUrls record, whose long URL names the share.
        String page = (String) server.store().first("shortUrls", "code", shortLink.substring(14)).get("longurl");
        // The share id follows the ?id= marker, which is 4 characters long, so a long URL ending
        // in ?id=12 gives share 12.
        return server.store().get("shares", Long.valueOf(page.substring(page.indexOf("?id=") + 4)));
    }

    /** The text of the QR code that the image view under root shows, once it shows one; null if none. */
    static String qrCode(View root) throws Exception {
        ImageView image = (ImageView) root.findViewById(R.id.imageview_code);
        // Decoding is retried until the image holds a readable code, since the image may not be
        // set when the page first appears.
        waitUntil(() -> decoded(image) != null);
        return decoded(image);
    }

    /**
     * Any failure gives null, which qrCode treats as not ready yet. This covers a missing
     * drawable, a drawable that is not a bitmap, or no code being found.
     */
    private static String decoded(ImageView image) {
        try {
            Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The ARGB pixels are copied row by row, with a stride equal to the width, into one
            // array for ZXing's luminance source. HybridBinarizer then turns that into black and
            // white for the QR reader.
            int[] pixels = new int[b.getWidth() * b.getHeight()];
            b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
