package com.elnora.ydh.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.elnora.ydh.agents.CordovaAgentMainActivity;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.hybrid.util.activity.CordovaScannerActivity;
import com.elnora.ydh.hybrid.util.fragment.CordovaScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.elnora.ydh.agents.manager.UserManager;

import java.lang.reflect.Field;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J79: the agent hybrid home runs its page's plugin calls as Cordova's bridge runs them: DevicePlugin.openPage opens
 * the named page in HybridMainActivity with its title, and BizPlugin.scanCode scans in CordovaScannerActivity and
 * answers the page with the code.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridHomeTest extends LoginJobsTestSupport {

    @Test
    public void openPageStartsTheNamedPage() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        CordovaWebView appView = appView(home.getCordovaAgentMainFragment());

        PluginResult[] result = new PluginResult[1];
        CallbackContext callback = new CallbackContext("DevicePlugin1", appView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[0] = pluginResult;
            }
        };
        String url = server.rootUrl() + "/app/index.jsp#!page=OrderList";
        appView.getPluginManager().getPlugin("DevicePlugin")
                .execute("openPage", new JSONArray("[{\"url\":\"" + url + "\",\"title\":\"我的订单\"}]"), callback);
        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());

        // the page is started from Cordova's thread pool
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HybridMainActivity.class.getName(), next.getComponent().getClassName());

        HybridMainActivity page = Robolectric.buildActivity(HybridMainActivity.class, next).setup().get();
        assertEquals("我的订单", page.getSupportActionBar().getTitle());
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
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

        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CordovaScannerActivity.class.getName(), next.getComponent().getClassName());
        CordovaScannerActivity scanner = Robolectric.buildActivity(CordovaScannerActivity.class, next).setup().get();
        // the camera's decoder hands a read barcode to the scanner fragment the screen hosts
        CordovaScannerFragment fragment = (CordovaScannerFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.handleResult(new Result("6901234500011", null, null, BarcodeFormat.EAN_13));

        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());
        assertEquals("6901234500011", new JSONObject(result[0].getMessage()).getString("text"));
        assertTrue(scanner.isFinishing());
    }

    private static CordovaWebView appView(CordovaFragment fragment) throws Exception {
        Field field = CordovaFragment.class.getDeclaredField("appView");
        field.setAccessible(true);
        return (CordovaWebView) field.get(fragment);
    }
}
