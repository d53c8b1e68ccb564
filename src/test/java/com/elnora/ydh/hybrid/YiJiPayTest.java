/*
 * Drives the YiJi payment path under Robolectric. After a production login the main Cordova
 * activity is built, its web view is read by reflection, and the BizYijiPlugin "pay" action runs
 * with a callback that captures its result. The intent the plugin starts for a result is then run
 * as an activity of its own, and that activity's result code is handed back to the home activity.
 * The captured PluginResult is checked only after receiveResult has delivered that answer.
 */
package com.elnora.ydh.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.CordovaAgentMainActivity;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.manager.UserManager;

import java.lang.reflect.Field;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The web page's BizYijiPlugin "pay" opens the YiJi cashier; the cashier (a stand-in that pays nothing)
 * answers 300, and the page's callback gets the app's "cancelled" result.
 */
@RunWith(RobolectricTestRunner.class)
public class YiJiPayTest extends LoginJobsTestSupport {

    @Test
    public void cancelledCashierReportsCancelToThePage() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class).setup().get();
        // appView is not public on CordovaFragment, so reflection reads it to reach the web view
        // and its plugin manager.
        Field field = CordovaFragment.class.getDeclaredField("appView");
        field.setAccessible(true);
        CordovaWebView appView = (CordovaWebView) field.get(home.getCordovaAgentMainFragment());

        // A one-slot array lets the anonymous callback store the result, since a captured local
        // variable must be effectively final.
        PluginResult[] result = new PluginResult[1];
        // Overriding sendPluginResult without calling super keeps the result here for the
        // assertions.
        CallbackContext callback = new CallbackContext("BizYijiPlugin1", appView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[0] = pluginResult;
            }
        };
        // true means the plugin took the "pay" action; the single JSON object carries the merchant
        // account, ticket number and buyer account id.
        boolean started = appView.getPluginManager().getPlugin("BizYijiPlugin").execute("pay",
                new JSONArray("[{\"merchantAccount\":\"898310048160001\",\"ticketNo\":\"TN1\",\"buyerAccountId\":\"100001\"}]"), callback);
        assertTrue(started);

        ShadowActivity.IntentForResult cashier = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the cashier opens", cashier);
        assertEquals(BizYijiPlugin.REQUEST_YIJI_PAY_CODE, cashier.requestCode);
        // Robolectric only records a started activity, so the test builds the intent's target
        // class itself; setup runs onCreate, where the cashier sets result 300 and finishes.
        Activity shown = Robolectric.buildActivity(
                Class.forName(cashier.intent.getComponent().getClassName()).asSubclass(Activity.class), cashier.intent).setup().get();
        assertTrue(shown.isFinishing());
        int answer = shadowOf(shown).getResultCode();
        assertEquals(300, answer);

        // Feeds 300 back to the home activity's onActivityResult with the cashier's intent, which
        // should make the plugin answer the callback.
        shadowOf(home).receiveResult(cashier.intent, answer, new Intent());
        assertNotNull("the page is answered", result[0]);
        // A cancel still comes back with status OK; the cancel shows only in the message, through
        // the code 300 and the app's cancel text.
        assertEquals(PluginResult.Status.OK.ordinal(), result[0].getStatus());
        assertTrue(result[0].getMessage(), result[0].getMessage().contains("300"));
        assertTrue(result[0].getMessage(), result[0].getMessage().contains("在线支付已取消"));
    }
}
