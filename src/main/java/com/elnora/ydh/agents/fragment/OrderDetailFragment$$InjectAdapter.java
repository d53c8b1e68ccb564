package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.AppContext;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<OrderDetailFragment>} implementation which satisfies
 * Dagger's requirements for injecting fields and methods into instances of
 * OrderDetailFragment.
 *
 */
public final class OrderDetailFragment$$InjectAdapter extends Binding<OrderDetailFragment>
    implements Provider<OrderDetailFragment>, MembersInjector<OrderDetailFragment> {
  /**
   * Bindings are resolved in attach(). They are null until then, so get() and injectMembers() must
   * not run before linking.
   */
  private Binding<AppContext> appContext;
  private Binding<OrderDetailFragmentWithBase> supertype;

  public OrderDetailFragment$$InjectAdapter() {
    // The first key is for providing instances and the second for member injection. false marks
    // the binding as not a singleton.
    super("com.elnora.ydh.agents.fragment.OrderDetailFragment", "members/com.elnora.ydh.agents.fragment.OrderDetailFragment", false, OrderDetailFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appContext = (Binding<AppContext>) linker.requestBinding("com.elnora.ydh.agents.AppContext", OrderDetailFragment.class, getClass().getClassLoader());
    // The supertype's members are injected too, so fields declared in OrderDetailFragmentWithBase
    // are filled.
    supertype = (Binding<OrderDetailFragmentWithBase>) linker.requestBinding("members/com.elnora.ydh.agents.fragment.OrderDetailFragmentWithBase", OrderDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContext);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override
  public OrderDetailFragment get() {
    OrderDetailFragment result = new OrderDetailFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields and methods of the given
   * {@code OrderDetailFragment} instance with their dependencies.
   */
  @Override
  public void injectMembers(OrderDetailFragment object) {
    // This class's own field is set before the supertype's fields are injected.
    object.appContext = appContext.get();
    supertype.injectMembers(object);
  }

}
