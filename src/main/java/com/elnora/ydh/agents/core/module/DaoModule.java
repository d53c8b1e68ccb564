/*
 * Declares how the data-access objects, server client, cache, analytics object and cache key
 * builder are built. Each is built from an injected Context except the key builder, which takes
 * the AppSpDao from provideAppSpManager. Every provider is @Singleton, so within one graph each
 * object is created once and shared by the classes listed in injects.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.cache.impl.MemoryDBCacheImpl;
import com.elnora.sdk.IServer;
import com.elnora.sdk.impl.YDHServerImpl;
import com.elnora.sdk.impl.YDHServerTimeDecoratorImpl;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.dao.impl.CommodityCollectionSyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.CommodityPromotionSyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.CommoditySyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.UserDaoImpl;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CacheKeyBuilder;
import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.MessageMechanismManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.umeng.analytics.IAnalytics;
import com.umeng.analytics.impl.AnalyticsUmengImpl;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete false because no Context provider is declared here, so the Context must come from
 * another module in the graph; library true so providers that nobody injects do not fail
 * validation.
 */
@dagger.Module(
	complete = false,
	library = true,
	injects = { 
		CommodityManager.class, 
		OrderManager.class, 
		UserManager.class, 
		CacheManager.class, 
		OrderManager.class, 
		AppManager.class,
		MessageMechanismManager.class 
	}
)
public class DaoModule {
	@Provides
	@Singleton
	public UserDao provideUserDao(Context context) {
		return new UserDaoImpl(context);
	}

	@Provides
	@Singleton
	public CommodityCollectionSyncDao provideCommodityCollectionSyncDao(Context context) {
		return new CommodityCollectionSyncDaoImpl(context);
	}

	@Provides
	@Singleton
	public CommodityPromotionSyncDao provideCommodityPromotionSyncDao(Context context) {
		return new CommodityPromotionSyncDaoImpl(context);
	}

	@Provides
	@Singleton
	public CommoditySyncDao provideCommoditySyncDao(Context context) {
		return new CommoditySyncDaoImpl(context);
	}

	@Provides
	@Singleton
	public IServer provideServer(Context context) {
		// YDHServerImpl is initialised first because the next line wraps its instance in the time
		// decorator, and IServer resolves to the decorator rather than the base server.
		YDHServerImpl.init(context, new YDHURLImpl(context));
		YDHServerTimeDecoratorImpl.init(YDHServerImpl.getInstance());
		return YDHServerTimeDecoratorImpl.getInstance();
	}

	@Provides
	@Singleton
	public ICache provideCache(Context context) {
		// init runs before getInstance so that the returned cache has been set up with this
		// Context.
		MemoryDBCacheImpl.init(context);
		return MemoryDBCacheImpl.getInstance();
	}

	@Provides
	@Singleton
	public IAnalytics provideAnalytics(Context context) {
		return new AnalyticsUmengImpl(context);
	}

	@Provides
	@Singleton
	public CacheKeyBuilder provideCacheKeyBuilder(AppSpDao appSpManager) {
		return new CacheKeyBuilder(appSpManager);
	}
	
	@Provides
	@Singleton
	public AppSpDao provideAppSpManager(Context context) {
		// Returns the instance from AppSpDao.getInstance instead of constructing a new one.
		return AppSpDao.getInstance(context);
	}
}
