/*
 * Checks the agent app's Cordova home by calling its plugins directly through the web view's
 * plugin manager, with anonymous CallbackContexts that store each PluginResult in an array slot
 * the test reads afterwards. The CordovaWebView is pulled out of the fragment's private appView
 * field by reflection. Screens that the plugins start are taken from the home activity's shadow
 * and built with Robolectric. Answers come back through the scanner fragment, the date picker's
 * done button, or receiveResult. onBridge runs actions on a separate thread and joins it, and the
 * main looper is idled so that work posted to the UI thread has run before anything is checked.
 */
package com.elnora.ydh.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnora.ydh.agents.CordovaAgentMainActivity;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.hybrid.fragment.test.CordovaHomeActivity;
import com.elnora.ydh.hybrid.util.activity.CordovaScannerActivity;
import com.elnora.ydh.hybrid.util.fragment.CordovaScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.elnora.ydh.agents.manager.UserManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The agent hybrid home runs its page's plugin calls as Cordova's bridge runs them: DevicePlugin.openPage opens
 * the named page in HybridMainActivity with its title, and BizPlugin.scanCode scans in CordovaScannerActivity and
 * answers the page with the code.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridHomeTest extends LoginJobsTestSupport {

    @Test
    public void openPageStartsTheNamedPage() throws Exception {
        // Each test logs in as the retailer account before building the home, so the home's pages
        // can carry its access token.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        CordovaWebView appView = appView(home.getCordovaAgentMainFragment());

        PluginResult[] result = new PluginResult[1];
        // The subclass keeps the plugin's answer instead of sending it to the web view, so it can
        // be asserted.
        CallbackContext callback = new CallbackContext("DevicePlugin1", appView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[0] = pluginResult;
            }
        };
        String url = server.rootUrl() + "/app/index.jsp#!page=OrderList";
        appView.getPluginManager().getPlugin("DevicePlugin")
                .execute("openPage", new JSONArray("[{\"url\":\"" + url + "\",\"title\":\"我的订单\"}]"), callback);
        // getStatus returns an int, so it is compared with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());

        // the page is started from Cordova's thread pool
        Intent next = nextScreen(home, HybridMainActivity.class);
        assertNotNull(next);
        assertEquals(HybridMainActivity.class.getName(), next.getComponent().getClassName());

        // Building the page from the started intent checks that the intent carries both the title
        // and the url.
        HybridMainActivity page = Robolectric.buildActivity(HybridMainActivity.class, next).setup().get();
        assertEquals("我的订单", page.getSupportActionBar().getTitle());
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /** The home pages get the user's access token in their address, so they load over https. */
    @Test
    public void theHomePagesLoadOverHttps() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        String url = shadowOf(findWebView(home.getWindow().getDecorView())).getLastLoadedUrl();
        // The url is given as the assertion message, so a failure shows the address that was
        // actually loaded.
        assertTrue(url, url.startsWith("https://") && url.contains("access_token="));

        CordovaHomeActivity.start(home);
        // The intent that start() issued is used to build the test home screen, which must load
        // over https with a token too.
        CordovaHomeActivity test = Robolectric.buildActivity(CordovaHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        url = shadowOf(findWebView(test.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://") && url.contains("access_token="));
    }

    @Test
    public void scanCodeScansAndAnswersThePage() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        CordovaWebView appView = appView(home.getCordovaAgentMainFragment());
        PluginResult[] result = new PluginResult[1];
        CallbackContext callback = new CallbackContext("BizPlugin1", appView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[0] = pluginResult;
            }
        };
        appView.getPluginManager().getPlugin("BizPlugin").execute("scanCode", new JSONArray("[{\"type\":\"qrCode\"}]"), callback);

        // Scanning is started for a result, so the intent is read from the for-result record.
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CordovaScannerActivity.class.getName(), next.getComponent().getClassName());
        CordovaScannerActivity scanner = Robolectric.buildActivity(CordovaScannerActivity.class, next).setup().get();
        // the camera's decoder hands a read barcode to the scanner fragment the screen hosts
        CordovaScannerFragment fragment = (CordovaScannerFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The result carries only the text and the format; no raw bytes or points are needed for
        // the fragment to answer.
        fragment.handleResult(new Result("6901234500011", null, null, BarcodeFormat.EAN_13));

        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());
        // The code reaches the page inside a JSON object, under the key "text".
        assertEquals("6901234500011", new JSONObject(result[0].getMessage()).getString("text"));
        assertTrue(scanner.isFinishing());
    }

    /**
     * BizPlugin.pickDate answers the page with the picked date in the page's own format; a field with no date yet
     * opens the picker at today.
     */
    @Test
    public void pickDateAnswersInThePagesFormat() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        CordovaWebView appView = appView(home.getCordovaAgentMainFragment());
        PluginResult[] result = new PluginResult[1];
        // One callback is used for both calls, so slot 0 is overwritten and each assertion reads
        // the answer to the call just before it.
        CallbackContext callback = callback(appView, result, 0);
        CordovaPlugin plugin = appView.getPluginManager().getPlugin("BizPlugin");

        // A given value opens the picker at that date, so pressing done without a change returns
        // the same date.
        plugin.execute("pickDate", new JSONArray("[{\"format\":\"yyyy-MM-dd\",\"value\":\"2016-05-03\"}]"), callback);
        pressDone(home);
        assertEquals("2016-05-03", new JSONObject(result[0].getMessage()).getString("value"));

        // An empty value opens the picker at today, which the test formats with the same pattern
        // to compare.
        plugin.execute("pickDate", new JSONArray("[{\"format\":\"yyyy-MM-dd\",\"value\":\"\"}]"), callback);
        pressDone(home);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), new JSONObject(result[0].getMessage()).getString("value"));
    }

    /** A file field of the page picks a file through the home's Cordova interface, and the page gets that file. */
    @Test
    public void fileFieldOfThePageGetsThePickedFile() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        // The intent is registered with the package manager below so that it resolves and a file
        // chooser can be started.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        ResolveInfo files = new ResolveInfo(); // a device has a file picker
        files.activityInfo = new ActivityInfo();
        files.activityInfo.packageName = "com.android.documentsui";
        files.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        // Without this entry the intent resolves to nothing on Robolectric.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(pick, files);

        Uri[] picked = new Uri[1];
        WebView webView = findWebView(home.getWindow().getDecorView());
        ((SystemWebChromeClient) shadowOf(webView).getWebChromeClient()).openFileChooser(uri -> picked[0] = uri, "*/*", null);
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Uri file = Uri.parse("content://media/external/images/media/7");
        // The picked file comes back as the result's data, and the looper is then idled so the web
        // view's callback runs.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(file, picked[0]);
    }

    /**
     * DevicePlugin's preloader, called from Cordova's bridge thread: shown with the page's text, and hidden again by a
     * hidePreloader that follows at once.
     */
    @Test
    public void preloaderShowsAndHidesFromTheBridgeThread() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        CordovaWebView appView = appView(home.getCordovaAgentMainFragment());
        // Two slots hold the show answer and the hide answer apart.
        PluginResult[] result = new PluginResult[2];
        CordovaPlugin plugin = appView.getPluginManager().getPlugin("DevicePlugin");

        onBridge(plugin, "showPreloader", "[{\"text\":\"加载中\"}]", callback(appView, result, 0));
        // Each onBridge call joins its thread, so both actions have run before the looper is
        // idled, and only then does the posted UI work run.
        onBridge(plugin, "hidePreloader", "[]", callback(appView, result, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), result[1].getStatus());
        // The latest dialog is the preloader, which the hide has already closed.
        Dialog preloader = ShadowDialog.getLatestDialog();
        assertFalse(preloader.isShowing());

        onBridge(plugin, "showPreloader", "[{\"text\":\"加载中\"}]", callback(appView, result, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The second show reopens the same dialog object, which is why the earlier reference is
        // checked again.
        assertTrue(preloader.isShowing());
        assertEquals("加载中", ((TextView) preloader.findViewById(R.id.tvTitle)).getText().toString());
    }

    /**
     * Builds a callback that stores its result in the given slot of the array.
     */
    private static CallbackContext callback(CordovaWebView appView, PluginResult[] result, int index) {
        return new CallbackContext("Plugin" + index, appView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[index] = pluginResult;
            }
        };
    }

    /** Runs the plugin's action off the main thread, as Cordova's bridge does. */
    private static void onBridge(CordovaPlugin plugin, String action, String args, CallbackContext callback) throws Exception {
        Thread bridge = new Thread(() -> {
            try {
                plugin.execute(action, new JSONArray(args), callback);
            } catch (JSONException e) {
                // Runnable cannot throw checked exceptions, so a bad JSON argument is rethrown
                // unchecked on the bridge thread.
                throw new IllegalStateException(e);
            }
        });
        bridge.start();
        // Joining makes the action finish before the caller goes on.
        bridge.join();
    }

    private static void pressDone(FragmentActivity home) {
        // The picker's fragment transaction is committed on the main looper, so the test idles
        // before looking it up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        picker.getView().findViewById(R.id.done).performClick();
        // Idling after the press lets the picker's answer reach the callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CordovaWebView appView(CordovaFragment fragment) throws Exception {
        // appView is a private field of CordovaFragment, so it is read by reflection, and
        // getDeclaredField throws if the field is absent.
        Field field = CordovaFragment.class.getDeclaredField("appView");
        field.setAccessible(true);
        return (CordovaWebView) field.get(fragment);
    }
}
