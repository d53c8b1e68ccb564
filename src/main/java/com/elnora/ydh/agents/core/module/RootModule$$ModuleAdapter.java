/*
 * Registers RootModule's five provider methods with Dagger 1 by hand. getBindings puts one
 * ProvidesBinding per method under the fully qualified type name, and each binding's get() calls
 * the matching method on the module instance it was built with. These keys must equal the type
 * names that @Inject fields request, or Dagger will not find the binding.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.OrderManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for RootModule, written in the form Dagger's code
 * generation gives (the build runs without annotation processing). It must stay in step with the
 * @dagger.Module annotation and the @Provides methods of RootModule.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  /**
   * Each entry is a members-injection key, "members/" plus the class name, one for each class in
   * RootModule's injects list.
   */
  private static final String[] INJECTS = { "members/com.elnora.ydh.agents.fragment.OrderDetailFragment", "members/com.elnora.ydh.agents.PaymentrecordsAddActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * DaoModule's bindings join this graph because it is listed here, matching includes on
   * RootModule.
   */
  private static final Class<?>[] INCLUDES = { DaoModule.class, };

  public RootModule$$ModuleAdapter() {
    // module class, injects, static injections, overrides = false, includes, complete = true,
    // library = true
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * RootModule has no default constructor: its instance is always passed to Injector.init.
   */
  @Override
  public RootModule newModule() {
    throw new UnsupportedOperationException("No no-args constructor on RootModule");
  }

  /**
   * Called with the module instance given to Injector.init; every adapter keeps that instance, so
   * all five bindings read the same AppContext.
   */
  @Override
  public void getBindings(BindingsGroup map, RootModule module) {
    // Context and AppContext are bound under two keys, but both methods return the same field, so
    // injecting either type yields one object.
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.AppContext", new ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.AppManager", new ProvideAppManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.OrderManager", new ProvideOrderManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter", new ProvideCommoditySoToSyncPoConverterProvidesAdapter(module));
  }

  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final RootModule module;

    public ProvideContextProvidesAdapter(RootModule module) {
      // Arguments: the key, the singleton flag (true only for the two methods RootModule marks
      // @Singleton), the module class name and the provider method name.
      super("android.content.Context", true, "com.elnora.ydh.agents.core.module.RootModule", "provideContext");
      this.module = module;
      // Matches library = true on RootModule; every adapter in this class sets it.
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Delegates on each call; this adapter itself caches nothing.
      return module.provideContext();
    }
  }

  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<AppContext> implements Provider<AppContext> {
    private final RootModule module;

    public ProvideAppContextProvidesAdapter(RootModule module) {
      super("com.elnora.ydh.agents.AppContext", true, "com.elnora.ydh.agents.core.module.RootModule", "provideAppContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AppContext get() {
      return module.provideAppContext();
    }
  }

  public static final class ProvideAppManagerProvidesAdapter extends ProvidesBinding<AppManager> implements Provider<AppManager> {
    private final RootModule module;

    public ProvideAppManagerProvidesAdapter(RootModule module) {
      // The flag is false because provideAppManager carries no @Singleton; each call still goes
      // through AppManager.getInstance(context).
      super("com.elnora.ydh.agents.manager.AppManager", false, "com.elnora.ydh.agents.core.module.RootModule", "provideAppManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AppManager get() {
      return module.provideAppManager();
    }
  }

  public static final class ProvideOrderManagerProvidesAdapter extends ProvidesBinding<OrderManager> implements Provider<OrderManager> {
    private final RootModule module;

    public ProvideOrderManagerProvidesAdapter(RootModule module) {
      super("com.elnora.ydh.agents.manager.OrderManager", false, "com.elnora.ydh.agents.core.module.RootModule", "provideOrderManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OrderManager get() {
      return module.provideOrderManager();
    }
  }

  public static final class ProvideCommoditySoToSyncPoConverterProvidesAdapter extends ProvidesBinding<CommoditySoToSyncPoConverter> implements Provider<CommoditySoToSyncPoConverter> {
    private final RootModule module;

    public ProvideCommoditySoToSyncPoConverterProvidesAdapter(RootModule module) {
      // Unscoped like the manager bindings, and provideCommoditySoToSyncPoConverter builds a new
      // converter on every call.
      super("com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter", false, "com.elnora.ydh.agents.core.module.RootModule", "provideCommoditySoToSyncPoConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CommoditySoToSyncPoConverter get() {
      return module.provideCommoditySoToSyncPoConverter();
    }
  }
}
