/*
 * Launches the app's start screens under Robolectric and checks where each start leads. A first
 * run goes to the guide and starts the brand update service, the last guide page goes to login, a
 * logged-in agent goes to the agent home, and a set lock password leads to the unlock screen.
 * enteredBefore resets and replays the enter-app records, because the welcome screen routes by how
 * many are stored. The lock test disables the lock in finally so that other tests start unlocked.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.po.EnterAppRecord;
import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.elnora.ydh.agents.service.BrandAppUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start from the launcher WelcomeActivity, the first-run guide, the session check and the app lock.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobsTest extends LoginJobsTestSupport {

    /** How many times the app was entered before this launch (0 = first run). */
    private static void enteredBefore(int times) throws Exception {
        // Deletes every EnterAppRecord row and then calls enterSystem the given number of times,
        // so the number of earlier entries is exact.
        OrmLiteHelper.getInstance(app()).getRuntimeExceptionDao(EnterAppRecord.class).deleteBuilder().delete();
        for (int i = 0; i < times; i++) {
            AppManager.getInstance(app()).enterSystem();
        }
    }

    @Test
    public void welcomeOnFirstRunShowsTheGuideAndChecksForABrandUpdate() throws Exception {
        enteredBefore(0);
        loggedOut();
        WelcomeActivity welcome = open(WelcomeActivity.class);

        // On a first run the welcome screen starts the guide and also starts the update service;
        // each is read from its own shadow queue.
        assertEquals(GuideActivity.class.getName(), screenName(nextScreen(welcome)));
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(BrandAppUpdateService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void tappingTheLastGuidePageGoesToLogin() throws Exception {
        loggedOut();
        GuideActivity guide = open(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vpPager);
        // Jumping to page 2 without animation makes the pager build the last page, and the wait is
        // for all three page views.
        pager.setCurrentItem(2, false);
        waitUntil(() -> pager.getChildCount() == 3);

        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The loop keeps the last child that has a click listener, and that child is taken to
            // be the final guide page.
            if (pager.getChildAt(i).hasOnClickListeners()) {
                lastPage = pager.getChildAt(i);
            }
        }
        lastPage.performClick();

        assertEquals(LoginActivity.class.getName(), screenName(nextScreen(guide)));
    }

    @Test
    public void aLoggedInAgentGoesFromWelcomeToTheAgentHome() throws Exception {
        enteredBefore(1);
        loggedInAgent();
        WelcomeActivity welcome = open(WelcomeActivity.class);

        assertEquals(CordovaAgentMainActivity.class.getName(), screenName(nextScreen(welcome)));
    }

    @Test
    public void theLockedAppOpensOnlyWithItsLockPassword() throws Exception {
        enteredBefore(1);
        loggedInAgent();
        // The lock password is set before the start, and the finally block disables the lock
        // again.
        users().setLockPassword("2468", true);
        try {
            WelcomeActivity welcome = open(WelcomeActivity.class);
            Intent next = nextScreen(welcome);
            assertEquals(PasswordLockUnlockForStartActivity.class.getName(), screenName(next));

            PasswordLockUnlockForStartActivity unlock = open(PasswordLockUnlockForStartActivity.class, next);
            ShadowToast.reset();
            type(unlock, R.id.etPassword, "1357");
            click(unlock, R.id.btnUnlock);
            // The test waits for the toast and then checks that the wrong password started no
            // activity.
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(unlock).getNextStartedActivity());

            type(unlock, R.id.etPassword, "2468");
            click(unlock, R.id.btnUnlock);
            assertEquals(CordovaAgentMainActivity.class.getName(), screenName(nextScreen(unlock)));
            // The correct password opens the agent home and clears the locked state.
            assertFalse(users().isAppLocked());
        } finally {
            users().setLockEnable(false);
        }
    }
}
