package com.elnora.ydh.agents;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen's "check update" asks the (stand-in) update server and shows the newer version it has.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckJobTest extends LoginJobsTestSupport {

    /** The message of the update dialog when it shows, else "". */
    static String updateDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing() || shadowOf(dialog).getMessage() == null) {
            return "";
        }
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void checkUpdateShowsTheNewerVersionFromTheServer() throws Exception {
        loggedInAgent();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.checkUpdate);
        waitUntil(() -> updateDialogMessage().contains("最新版本"));
        // seed.json's appVersions: 1.1.0 (versionCode 2) is newer than the app's versionCode 1
        assertTrue(updateDialogMessage(), updateDialogMessage().contains("1.1.0"));
    }
}
