/*
 * Supplies the graph's roots. The AppContext passed to its constructor is bound both as Context
 * and as AppContext, alongside the app manager, the order manager and a converter. Only the two
 * context bindings are scoped @Singleton.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter;
import com.elnora.ydh.agents.fragment.OrderDetailFragment;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.OrderManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 应用的根模块：提供应用的Context和单例的管理类，包含 DaoModule
 */
@dagger.Module(
	includes = DaoModule.class,
	injects = {
		OrderDetailFragment.class,
		PaymentrecordsAddActivity.class
	},
	library = true
)
public class RootModule {

	private final AppContext context;

	// The running AppContext must be handed in here, because RootModule$$ModuleAdapter cannot
	// build a module itself.
	public RootModule(AppContext context) {
		this.context = context;
	}

	@Provides
	@Singleton
	public Context provideContext() {
		return context;
	}

	@Provides
	@Singleton
	public AppContext provideAppContext() {
		return context;
	}

	@Provides
	public AppManager provideAppManager() {
		return AppManager.getInstance(context);
	}

	@Provides
	public OrderManager provideOrderManager() {
		return OrderManager.getInstance(context);
	}

	@Provides
	public CommoditySoToSyncPoConverter provideCommoditySoToSyncPoConverter() {
		// A fresh converter per call, since the method has no @Singleton.
		return new CommoditySoToSyncPoConverter();
	}
}
