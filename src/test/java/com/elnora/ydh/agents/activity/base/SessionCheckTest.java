/*
 * Checks which screen the start-up session check opens for a logged-in agent "u1". Each test first
 * stores a token with a chosen number of minutes left and a mode (1 production, 2 trial). One test
 * also removes the active network. checkLogin then builds GuideActivity and moves its pager to
 * index 2. It idles the main looper, clicks every pager child that has a click listener, and
 * returns the class name of the next activity started.
 */
package com.elnora.ydh.agents.activity.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.elnora.ydh.agents.CordovaAgentMainActivity;
import com.elnora.ydh.agents.GuideActivity;
import com.elnora.ydh.agents.LoginActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.manager.SessionTestData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session and token checks the base activity runs when the app starts (IrBaseActivity1.toCheckLogin), on
 * a tap on the first-run guide's last page.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCheckTest {

	@Before
	public void refuseUndeclaredActivities() {
		// With checkActivities(true), starting an activity the manifest does not declare throws,
		// so a redirect to an undeclared screen fails the test.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	private void agentWithToken(int mode, long minutesLeft) {
		SessionTestData.agentWithToken(RuntimeEnvironment.getApplication(), mode, minutesLeft);
	}

	/** The screen the session check sends the user to, on a tap on the first-run guide's last page. */
	private String checkLogin() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vpPager);
		// Passing false skips the smooth scroll, so the page is current at once; the idle below
		// lets its views and listeners attach.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		// ViewPager children are kept in the order they were added, not in page order, so every
		// child with a listener is clicked instead of one picked by index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
		Intent next = shadowOf(guide).getNextStartedActivity();
		// If no activity was started, next is null and the test fails with a NullPointerException
		// here.
		return next.getComponent().getClassName();
	}

	@Test
	public void expiredTokenGoesToLogin() {
		// SessionTestData sets createTime to now − 2 h + minutesLeft, so −5 makes the two-hour
		// token five minutes past its expiry.
		agentWithToken(1, -5);
		assertEquals(LoginActivity.class.getName(), checkLogin());
	}

	@Test
	public void validTokenGoesToAgentHome() {
		agentWithToken(1, 100);
		assertEquals(CordovaAgentMainActivity.class.getName(), checkLogin());
	}

	@Test
	public void tokenAboutToExpireWithoutNetworkGoesToLogin() {
		agentWithToken(1, 5);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and only 5 minutes left, the expected screen is login; the
		// valid-token test keeps the default network.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(LoginActivity.class.getName(), checkLogin());
	}

	@Test
	public void trialUserWithTokenAboutToExpireGoesToAgentHome() {
		// The same 5 minutes left with the default network, but in mode 2, leads to the agent
		// home.
		agentWithToken(2, 5);
		assertEquals(CordovaAgentMainActivity.class.getName(), checkLogin());
	}
}
