package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.ChooseRoleKnowYDHActivity;
import com.elnora.ydh.agents.activity.DownloadManagerActivity;
import com.elnora.ydh.agents.activity.RoleGuideActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.AgentShareCodeFragment;
import com.elnora.ydh.agents.fragment.AgentShareLinkFragment;
import com.elnora.ydh.agents.fragment.CommodityShareDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.po.EnterAppRecord;
import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.elnora.ydh.agents.o.vo.AccessoryOrderUtils;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.corp.CorpAccountInfoActivity;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;
import com.elnora.ydh.corp.CorpRecommendShareActivity;
import com.elnora.ydh.corp.CorpSettingActivity;
import com.elnora.ydh.corp.android.dialog.CorpDisplayToShareDialogFragment;
import com.elnora.ydh.corp.android.dialog.CorpRecommendShareDialogFragment;
import com.elnora.ydh.corp.android.dialog.RecommendShareQrCodeDialog;
import com.elnora.ydh.corp.fragment.CorpCommodityDetailFragment;
import com.elnora.ydh.corp.fragment.ShareCodeFragment;
import com.elnora.ydh.corp.fragment.ShareLinkFragment;
import com.github.snowdream.android.app.DownloadTask;
import com.github.snowdream.android.app.mydownloader.MyDownloadManager;
import com.elnora.ydh.agents.core.BeanFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J46-J55: settings (agent and corp), the password lock, about and role guide, the download manager,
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether some TextView under the view shows text containing the part. */
    static boolean shows(View view, String part) {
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
        return CommodityManager.getInstance(app()).findGoodsDetailWrapVoByProductIdFromServerAndCache(productId).getGoodsDetailVoFirst();
    }

    /** The text handed to the share chooser that the activity started. */
    static String sharedText(Activity from) throws Exception {
        Intent chooser = nextScreen(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static <T extends Fragment> T page(Fragment dialog, Class<T> type) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void j46AgentSettingsShowTheUserAndKeepTheNotifySound() throws Exception {
        loggedInAgent();
        SettingActivity setting = open(SettingActivity.class);
        waitUntil(() -> text(setting, R.id.username).length() > 0);
        assertEquals(users().getCurrentUsername(), text(setting, R.id.username));

        boolean before = AppSpDao.getInstance(app()).isNotifysound();
        click(setting, R.id.notifysound);
        assertEquals(!before, AppSpDao.getInstance(app()).isNotifysound());
    }

    @Test
    public void j47CorpSettingsOpenTheCorpsBankAccounts() throws Exception {
        loggedInCorp();
        CorpSettingActivity setting = open(CorpSettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.llReceiptInfo).getVisibility());

        click(setting, R.id.llFinanceInfo);
        Intent next = nextScreen(setting, CorpAccountInfoActivity.class);
        CorpAccountInfoActivity accounts = open(CorpAccountInfoActivity.class, next);
        assertTrue(shows(accounts.getWindow().getDecorView(), "中国工商银行上海张江支行"));
        assertTrue(shows(accounts.getWindow().getDecorView(), "招商银行上海分行"));
    }

    @Test
    public void j48APasswordLockSetInSettingsIsAskedForAtTheNextStart() throws Exception {
        loggedInAgent();
        users().setLockEnable(false);
        try {
            PasswordLockSetActivity set = open(PasswordLockSetActivity.class);
            click(set, R.id.tbLockEnable);
            type(set, R.id.etPassword, "1357");
            type(set, R.id.etPasswordAgain, "1357");
            click(set, R.id.btnSave);
            assertTrue(users().isLockEnable());
            SettingActivity setting = open(SettingActivity.class);
            waitUntil(() -> "已启用".equals(text(setting, R.id.tvLockState)));
            assertEquals("已启用", text(setting, R.id.tvLockState));

            OrmLiteHelper.getInstance(app()).getRuntimeExceptionDao(EnterAppRecord.class).deleteBuilder().delete();
            AppManager.getInstance(app()).enterSystem();
            WelcomeActivity welcome = open(WelcomeActivity.class);
            Intent next = nextScreen(welcome, PasswordLockUnlockForStartActivity.class);
            assertNotNull(next);
            PasswordLockUnlockForStartActivity unlock = open(PasswordLockUnlockForStartActivity.class, next);
            ShadowToast.reset();
            type(unlock, R.id.etPassword, "2468");
            click(unlock, R.id.btnUnlock);
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(unlock.isFinishing());
        } finally {
            users().setLockEnable(false);
        }
    }

    @Test
    public void j49AboutLoadsTheIntroPageAndARoleOpensItsGuide() throws Exception {
        loggedInAgent();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.aboutYDH);
        AboutYDHActivity about = open(AboutYDHActivity.class, nextScreen(setting, AboutYDHActivity.class));
        String url = shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("about_android.html"));

        ChooseRoleKnowYDHActivity roles = open(ChooseRoleKnowYDHActivity.class);
        click(roles, R.id.llSalesman);
        Intent guide = nextScreen(roles, RoleGuideActivity.class);
        RoleGuideActivity roleGuide = open(RoleGuideActivity.class, guide);
        assertTrue(((android.support.v4.view.ViewPager) roleGuide.findViewById(R.id.lvYdhGuide)).getAdapter().getCount() > 0);
    }

    @Test
    public void j50AFileDownloadedFromTheServerIsListedInTheDownloadManager() throws Exception {
        loggedInAgent();
        File local = File.createTempFile("price", ".txt");
        FileOutputStream out = new FileOutputStream(local);
        out.write("价目表".getBytes("UTF-8"));
        out.close();
        AccessoryVo accessory = AppManager.getInstance(app()).uploadOrderAccessory(Collections.singleton(local)).get(0).getData();

        // what the order-attachment screen does with an attachment the user downloads
        DownloadTask task = AccessoryOrderUtils.getDownloadTaskOrNew(app(), accessory);
        BeanFactory.getInstance(app()).getSingleton(MyDownloadManager.class).add(task, null);
        final File saved = new File(task.getPath());
        waitUntil(() -> saved.exists());
        assertTrue(saved.exists());

        DownloadManagerActivity manager = open(DownloadManagerActivity.class,
                new Intent(app(), DownloadManagerActivity.class));
        ListView list = (ListView) manager.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(shows(first, accessory.getFileName()));
        assertTrue(shows(first, "已下载"));
    }

    @Test
    public void j51ANewFunctionShowsItsGuideOnceAndItsRedDotIsCleared() throws Exception {
        loggedInCorp();
        Map<String, Object> lockGuide = server.store().get("newFunctions", 3L);
        lockGuide.remove("seenBy");
        CorpSettingActivity setting = open(CorpSettingActivity.class);
        View lockRow = ((LinearLayout) setting.findViewById(R.id.llPasswordLock)).getChildAt(0);
        View dot = lockRow.findViewById(R.id.ivSettingPassWordLock);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        lockRow.performClick();
        Intent next = nextScreen(setting, PasswordLockSetActivity.class);
        assertEquals(View.GONE, dot.getVisibility());
        PasswordLockSetActivity set = open(PasswordLockSetActivity.class, next);
        waitUntil(() -> set.getSupportFragmentManager().findFragmentByTag(NewFunctionDialogFragment.class.getName()) != null);
        assertNotNull(set.getSupportFragmentManager().findFragmentByTag(NewFunctionDialogFragment.class.getName()));
        waitUntil(() -> lockGuide.get("seenBy") != null);
        assertTrue(((List<?>) lockGuide.get("seenBy")).size() == 1);
    }

    @Test
    public void j52AnAgentSharesACommodityLinkWithItsSharePrice() throws Exception {
        loggedInAgent();
        FragmentActivity host = open(AboutYDHActivity.class);
        CommodityShareDialogFragment dialog = CommodityShareDialogFragment.show(host.getSupportFragmentManager(), goods(1L));
        waitUntil(() -> page(dialog, AgentShareLinkFragment.class) != null);
        AgentShareLinkFragment link = page(dialog, AgentShareLinkFragment.class);
        ((TextView) link.getView().findViewById(R.id.etSharePrice)).setText("9.9");
        link.getView().findViewById(R.id.btnShareLink).performClick();

        String text = sharedText(host);
        List<Map<String, Object>> shares = server.store().all("shares");
        Map<String, Object> share = shares.get(shares.size() - 1);
        assertEquals(9.9, ((Number) share.get("price")).doubleValue(), 0.001);
        assertTrue(text, text.contains("http://dwz.cn/"));

        dialog.getView().findViewById(R.id.button_share_code).performClick();
        waitUntil(() -> page(dialog, AgentShareCodeFragment.class) != null);
        Map<String, Object> shown = shareBehind(qrCode(page(dialog, AgentShareCodeFragment.class).getView()));
        assertEquals(9.9, ((Number) shown.get("price")).doubleValue(), 0.001);
    }

    @Test
    public void j53AgentShareSettingsAreSavedOnTheServer() throws Exception {
        loggedInAgent();
        ShareSettingActivity shareSetting = open(ShareSettingActivity.class);
        LinearLayout rows = (LinearLayout) shareSetting.findViewById(R.id.shareSettingContainer);
        rows.getChildAt(0).performClick(); // store name, contact, phone
        Intent edit = nextScreen(shareSetting);
        shadowOf(shareSetting).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra(EditTextActivity.EDIT_TEXT_VO, new EditTextVo("商铺名称", null, "华联超市旗舰店")));
        shareSetting.findViewById(R.id.share_no_market_price).performClick();
        shareSetting.onSelectedSave();

        Object accountId = server.store().first("accounts", "userName", "shop_lihua").get("id");
        waitUntil(() -> {
            Map<String, Object> saved = server.store().first("shareSettings", "accountId", accountId);
            return saved != null && "华联超市旗舰店".equals(saved.get("shopName"));
        });
        Map<String, Object> saved = server.store().first("shareSettings", "accountId", accountId);
        assertEquals("华联超市旗舰店", saved.get("shopName"));
        assertEquals("2", String.valueOf(saved.get("priceType")));
    }

    @Test
    public void j54TheCorpSharesACommodityWithItsContact() throws Exception {
        loggedInCorp();
        Intent intent = new Intent(app(), CorpCommodityDetailActivity.class).putExtra(CorpCommodityDetailActivity.PRODUCT_SUMMARY_ID, 1L);
        CorpCommodityDetailActivity detail = open(CorpCommodityDetailActivity.class, intent);
        CorpCommodityDetailFragment shown = (CorpCommodityDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitUntil(() -> shown.getModel() != null && shown.getModel().getId() != null);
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
        assertEquals(users().getUserVoFromCache().getCompany().getLinkman(), shares.get(shares.size() - 1).get("contactor"));

        dialog.getView().findViewById(R.id.button_share_code).performClick();
        waitUntil(() -> page(dialog, ShareCodeFragment.class) != null);
        Map<String, Object> coded = shareBehind(qrCode(page(dialog, ShareCodeFragment.class).getView()));
        assertEquals(1, ((Number) coded.get("productId")).intValue());
    }

    @Test
    public void j55RecommendingTheAppSendsTheLinkOrShowsTheInviteQrCode() throws Exception {
        loggedInAgent();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.shareToFriend);
        String text = sharedText(setting);
        assertTrue(text, text.contains(AppManager.getInstance(app()).getShareToFriendsUrl()));

        loggedInCorp();
        // the recommend page's script asks for the share dialog, as its button does
        CorpRecommendShareActivity page = open(CorpRecommendShareActivity.class);
        WebView web = (WebView) page.findViewById(R.id.wvRecommend);
        ((CorpRecommendShareActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).onClickAndroid();
        String tag = CorpRecommendShareDialogFragment.class.getName();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((Fragment) page.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(R.id.btnShareQrCode).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RecommendShareQrCodeDialog);
        Object shareCode = server.store().first("accounts", "userName", "admin@chenguang").get("shareCode");
        assertNotNull(shareCode);
        assertEquals(AppHelper.getRegisterUrl(app()) + "?shareCode=" + shareCode,
                qrCode(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** The share whose goods page the stand-in's short link leads to. */
    static Map<String, Object> shareBehind(String shortLink) {
        assertTrue("QR code: " + shortLink, shortLink != null && shortLink.startsWith("http://dwz.cn/"));
        String page = (String) server.store().first("shortUrls", "code", shortLink.substring(14)).get("longurl");
        return server.store().get("shares", Long.valueOf(page.substring(page.indexOf("?id=") + 4)));
    }

    /** The text of the QR code that the image view under root shows, once it shows one; null if none. */
    static String qrCode(View root) throws Exception {
        ImageView image = (ImageView) root.findViewById(R.id.imageview_code);
        waitUntil(() -> decoded(image) != null);
        return decoded(image);
    }

    private static String decoded(ImageView image) {
        try {
            Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
            int[] pixels = new int[b.getWidth() * b.getHeight()];
            b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
