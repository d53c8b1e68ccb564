package com.elnora.ydh.agents.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.elnora.ydh.agents.dao.AppSpDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a manager caches for one user stays that user's: another user, or the same user in the other mode
 * (production / trial), does not see it.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheByUserTest {

	@Test
	public void cachedOrderBelongsToItsUserAndMode() {
		Application app = RuntimeEnvironment.getApplication();
		AppSpDao sp = AppSpDao.getInstance(app);
		AppManager appManager = AppManager.getInstance(app);
		sp.setMode(1);
		sp.setUsername("u1");
		appManager.setCacheOrder("D001", "order of u1");

		sp.setUsername("u2");
		assertNull(appManager.getCacheOrder("D001", String.class));

		sp.setUsername("u1");
		sp.setMode(2);
		assertNull(appManager.getCacheOrder("D001", String.class));

		sp.setMode(1);
		assertEquals("order of u1", appManager.getCacheOrder("D001", String.class));
	}
}
