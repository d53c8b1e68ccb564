package com.elnora.ydh.agents.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elnora.ydh.agents.CordovaAgentMainActivity;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.hybrid.vo.CordovaPushVo;
import com.igexin.sdk.PushConsts;

import java.nio.charset.Charset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Getui message for an order reaches the push receiver of a logged-in agent, a notification is posted, and
 * its tap opens the agent's hybrid home on that order.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOrderTest extends LoginJobsTestSupport {

    @Test
    public void orderPushNotifiesAndTapOpensTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance(app).loginProduction("shop_lihua", "agent123");

        orderPush(app, 77, "DD20261201001");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(77);
        assertNotNull(notification);
        assertEquals("易订货-订单已发货", shadowOf(notification).getContentTitle().toString());
        // a second order's push comes in before the first notification is tapped; each keeps its own order
        orderPush(app, 78, "DD20261202001");
        assertNotNull(shadowOf(manager).getNotification(78));

        // the tap: a broadcast to the manifest receiver, which Android hands to a new receiver instance (Robolectric
        // keeps one instance for every broadcast, and that one fails when the receiver relays the tap to itself as an
        // ordered SHOW_* broadcast from inside onReceive)
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isBroadcast());
        assertEquals(NotifyReceiverWithCorp.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(tap, 0).get(0).activityInfo.name);
        new NotifyReceiverWithCorp().onReceive(app, tap);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened = next;
        }
        assertNotNull(opened);
        assertEquals(CordovaAgentMainActivity.class.getName(), opened.getComponent().getClassName());
        CordovaPushVo vo = (CordovaPushVo) opened.getSerializableExtra(CordovaAgentMainActivity.CORDOVA_PUSH_VO);
        assertEquals("DD20261201001", vo.getJid());
        assertTrue(vo.getJtype() == 2);

        // the home opens the web app's page of that order
        CordovaAgentMainActivity home = Robolectric.buildActivity(CordovaAgentMainActivity.class, opened).setup().get();
        String url = shadowOf(findWebView(home.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("source=pushMsg&jtype=2") && url.contains("jid=DD20261201001"));
    }

    /** What the Getui SDK delivers for an order: a pass-through message (type 2 = order detail). */
    private static void orderPush(Application app, int id, String orderNum) {
        String payload = "{\"title\":\"订单消息\",\"description\":\"订单 " + orderNum + " 已发货\","
                + "\"custom_content\":{\"id\":" + id + ",\"messageId\":" + id + ",\"type\":2,\"messageType\":1,"
                + "\"businessId\":\"" + orderNum + "\",\"title\":\"订单已发货\",\"userType\":2}}";
        Intent getui = new Intent("com.igexin.sdk.action.test");
        getui.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        getui.putExtra("payload", payload.getBytes(Charset.forName("UTF-8")));
        new MyPushMessageReceiverWithCorp().onReceive(app, getui);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
