/*
 * Registers DaoModule's nine provider methods with the Dagger 1 object graph. The constructor
 * passes the module's injects list and flags to ModuleAdapter, and getBindings adds one
 * ProvidesBinding per provider, keyed by the provided type's fully qualified name. Each binding
 * resolves its dependency in attach, reports it from getDependencies so the graph can validate it,
 * and on get calls the matching DaoModule method with the resolved value. Eight bindings need an
 * android Context from elsewhere in the graph; the CacheKeyBuilder binding instead needs the
 * AppSpDao binding registered here, so it chains through provideAppSpManager.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.manager.CacheKeyBuilder;
import com.umeng.analytics.IAnalytics;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for DaoModule.
 */
public final class DaoModule$$ModuleAdapter extends ModuleAdapter<DaoModule> {
  private static final String[] INJECTS = { "members/com.elnora.ydh.agents.manager.CommodityManager", "members/com.elnora.ydh.agents.manager.OrderManager", "members/com.elnora.ydh.agents.manager.UserManager", "members/com.elnora.ydh.agents.manager.CacheManager", "members/com.elnora.ydh.agents.manager.OrderManager", "members/com.elnora.ydh.agents.manager.AppManager", "members/com.elnora.ydh.agents.manager.MessageMechanismManager", };
  /**
   * No static injections and no included modules, so every binding comes either from this module
   * or from the wider graph.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DaoModule$$ModuleAdapter() {
    // Arguments after INJECTS are static injections, overrides false, includes, complete false so
    // the Context binding may come from another module, and library true so unused bindings are
    // not reported as errors.
    super(DaoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DaoModule newModule() {
    return new DaoModule();
  }

  @Override
  public void getBindings(BindingsGroup map, DaoModule module) {
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.UserDao", new ProvideUserDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.CommodityCollectionSyncDao", new ProvideCommodityCollectionSyncDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.CommodityPromotionSyncDao", new ProvideCommodityPromotionSyncDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.CommoditySyncDao", new ProvideCommoditySyncDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.sdk.IServer", new ProvideServerProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.cache.ICache", new ProvideCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.umeng.analytics.IAnalytics", new ProvideAnalyticsProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.CacheKeyBuilder", new ProvideCacheKeyBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.AppSpDao", new ProvideAppSpManagerProvidesAdapter(module));
  }

  /**
   * Provides AppSpDao from a Context; the same binding also feeds the CacheKeyBuilder adapter.
   */
  public static final class ProvideAppSpManagerProvidesAdapter extends ProvidesBinding<AppSpDao> implements Provider<AppSpDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideAppSpManagerProvidesAdapter(DaoModule module) {
      // Arguments are the provided key, singleton true to match @Singleton so the graph reuses one
      // instance, the module's class name and the provider method name.
      super("com.elnora.ydh.agents.dao.AppSpDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideAppSpManager");
      this.module = module;
      // Library bindings may go unused without failing graph validation.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolved once when the graph links, before any get call; the cast holds because the
      // requested key names Context.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Context binding lets the graph confirm it exists before this binding is
      // used.
      getBindings.add(context);
    }

    @Override
    public AppSpDao get() {
      // Reads the linked Context on each call; because the binding is a singleton, the graph runs
      // provideAppSpManager only once.
      return module.provideAppSpManager(context.get());
    }
  }

  /**
   * Depends on AppSpDao rather than Context, so a request for CacheKeyBuilder first resolves the
   * AppSpDao binding.
   */
  public static final class ProvideCacheKeyBuilderProvidesAdapter extends ProvidesBinding<CacheKeyBuilder> implements Provider<CacheKeyBuilder> {
    private final DaoModule module;
    private Binding<AppSpDao> appSpDao;

    public ProvideCacheKeyBuilderProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.manager.CacheKeyBuilder", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCacheKeyBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the AppSpDao key registered in getBindings; if that key string changed, this link
      // would fail.
      appSpDao = (Binding<AppSpDao>) linker.requestBinding("com.elnora.ydh.agents.dao.AppSpDao", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appSpDao);
    }

    @Override
    public CacheKeyBuilder get() {
      // Passes the single AppSpDao instance held by the graph to provideCacheKeyBuilder.
      return module.provideCacheKeyBuilder(appSpDao.get());
    }
  }

  /**
   * Supplies the analytics object, built by the module from a Context.
   */
  public static final class ProvideAnalyticsProvidesAdapter extends ProvidesBinding<IAnalytics> implements Provider<IAnalytics> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideAnalyticsProvidesAdapter(DaoModule module) {
      super("com.umeng.analytics.IAnalytics", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Same Context dependency as the other Context-based adapters.
      getBindings.add(context);
    }

    @Override
    public IAnalytics get() {
      return module.provideAnalytics(context.get());
    }
  }

  /**
   * Supplies ICache; DaoModule.provideCache initialises the cache with the Context before
   * returning its instance.
   */
  public static final class ProvideCacheProvidesAdapter extends ProvidesBinding<ICache> implements Provider<ICache> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCacheProvidesAdapter(DaoModule module) {
      super("com.elnora.cache.ICache", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ICache get() {
      // Because of the singleton flag, the cache init inside provideCache runs once per graph.
      return module.provideCache(context.get());
    }
  }

  /**
   * Supplies IServer; the module method sets up the base server and its time decorator before
   * returning.
   */
  public static final class ProvideServerProvidesAdapter extends ProvidesBinding<IServer> implements Provider<IServer> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideServerProvidesAdapter(DaoModule module) {
      super("com.elnora.sdk.IServer", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideServer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public IServer get() {
      // Returns the decorator instance, so every user of IServer receives the wrapped server.
      return module.provideServer(context.get());
    }
  }

  /**
   * Supplies the commodity sync DAO, constructed fresh by the module from a Context.
   */
  public static final class ProvideCommoditySyncDaoProvidesAdapter extends ProvidesBinding<CommoditySyncDao> implements Provider<CommoditySyncDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCommoditySyncDaoProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.dao.CommoditySyncDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCommoditySyncDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CommoditySyncDao get() {
      return module.provideCommoditySyncDao(context.get());
    }
  }

  /**
   * Supplies the commodity promotion sync DAO from a Context.
   */
  public static final class ProvideCommodityPromotionSyncDaoProvidesAdapter extends ProvidesBinding<CommodityPromotionSyncDao> implements Provider<CommodityPromotionSyncDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCommodityPromotionSyncDaoProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.dao.CommodityPromotionSyncDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCommodityPromotionSyncDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CommodityPromotionSyncDao get() {
      return module.provideCommodityPromotionSyncDao(context.get());
    }
  }

  /**
   * Supplies the commodity collection sync DAO from a Context.
   */
  public static final class ProvideCommodityCollectionSyncDaoProvidesAdapter extends ProvidesBinding<CommodityCollectionSyncDao> implements Provider<CommodityCollectionSyncDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCommodityCollectionSyncDaoProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.dao.CommodityCollectionSyncDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCommodityCollectionSyncDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CommodityCollectionSyncDao get() {
      return module.provideCommodityCollectionSyncDao(context.get());
    }
  }

  /**
   * Supplies UserDao from a Context, like the other DAO adapters.
   */
  public static final class ProvideUserDaoProvidesAdapter extends ProvidesBinding<UserDao> implements Provider<UserDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideUserDaoProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.dao.UserDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideUserDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public UserDao get() {
      return module.provideUserDao(context.get());
    }
  }
}
