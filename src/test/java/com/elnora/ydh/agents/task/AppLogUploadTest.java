/*
 * Checks that opening CordovaAgentMainActivity after a production login uploads a saved log file
 * and then turns the log setting off in the server's store. Before logging in, the test edits the
 * appLogConfigs row with accountId 0 so that it asks for an upload. It then writes app.log into
 * the user's directory, builds the home, and polls the store: first for the uploaded file, then
 * for upload 0 on the config row of that file's account.
 */
package com.elnora.ydh.agents.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.CordovaAgentMainActivity;
import com.elnora.ydh.agents.LoginJobsTestSupport;
import com.elnora.ydh.agents.manager.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When the server's log setting asks for an upload, opening the agent home uploads the saved log files
 * (GetAppLogConfigTask) and switches the setting off.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogUploadTest extends LoginJobsTestSupport {

    @Test
    public void homeUploadsLogsWhenAsked() throws Exception {
        // all logs, on any network
        Map<String, Object> setting = server.store().first("appLogConfigs", "accountId", 0);
        setting.put("upload", 1);
        setting.put("scope", 1);
        setting.put("networkType", 3);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginProduction("shop_lihua", "agent123");
        // Logs are kept per username under Constants.REAL_SAVE_PATH; the file written here as
        // app.log is looked up below under the name "Android_app.log".
        File dir = new File(Constants.REAL_SAVE_PATH + "shop_lihua");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "app.log"))) {
            out.write("2026-12-16 08:00:00 login\n".getBytes("UTF-8"));
        }

        Robolectric.buildActivity(CordovaAgentMainActivity.class).setup();

        // The account id is not known in advance, so it is read from the uploaded file's row and
        // used to find the config row.
        waitUntil(() -> server.store().first("files", "fileName", "Android_app.log") != null);
        Map<String, Object> uploaded = server.store().first("files", "fileName", "Android_app.log");
        assertTrue(uploaded != null && Boolean.TRUE.equals(uploaded.get("appLog")));
        Object accountId = uploaded.get("accountId");
        // Integer.valueOf(0).equals(...) matches only an Integer 0, the same way the assertEquals
        // below compares its boxed 0.
        waitUntil(() -> Integer.valueOf(0).equals(server.store().first("appLogConfigs", "accountId", accountId).get("upload")));
        assertEquals(0, server.store().first("appLogConfigs", "accountId", accountId).get("upload"));
    }
}
