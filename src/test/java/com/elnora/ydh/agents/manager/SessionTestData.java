package com.elnora.ydh.agents.manager;

import android.app.Application;

import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.type.AccountType;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * Puts a logged-in agent on the device the way a log-in leaves it: the current username and mode, the user row
 * with its token, and the cached user.
 */
public class SessionTestData {

	private static final long MINUTE = 60 * 1000L;

	/**
	 * The agent "u1" with a two-hour token that has minutesLeft minutes left (negative: expired), in the given mode
	 * (1 production, 2 trial).
	 */
	public static void agentWithToken(Application app, int mode, long minutesLeft) {
		AppSpDao.getInstance(app).setMode(mode);
		AppSpDao.getInstance(app).setUsername("u1");
		RuntimeExceptionDao<User, ?> users = OrmLiteHelper.getInstance(app).getRuntimeExceptionDao(User.class);
		users.delete(users.queryForEq("username", "u1"));
		User user = new User();
		user.setUsername("u1");
		user.setAccessToken("token-u1");
		user.setExpiresIn(2 * 60 * 60L);
		user.setCreateTime(System.currentTimeMillis() - 2 * 60 * MINUTE + minutesLeft * MINUTE);
		users.create(user);
		UserVo userVo = new UserVo();
		userVo.setAcountType(AccountType.AGENT);
		UserManager userManager = UserManager.getInstance(app);
		userManager.cache.put(userManager.cacheKeyBuilder.buildUserCacheKey("u1"), userVo);
	}
}
