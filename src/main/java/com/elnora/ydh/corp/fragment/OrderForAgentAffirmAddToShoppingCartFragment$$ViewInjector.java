/*
 * Binds the fragment's three text views and its confirm button from a root view. Each view is
 * looked up with findRequiredView, so a missing id fails at injection time, and castView then
 * assigns it to the matching field. The button only gets a debouncing click listener, which drops
 * rapid repeat clicks and forwards to onClickAffirm.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class OrderForAgentAffirmAddToShoppingCartFragment$$ViewInjector<T extends OrderForAgentAffirmAddToShoppingCartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAttributeSpecificationKeys, "field 'tvAttributeSpecificationKeys'");
    target.tvAttributeSpecificationKeys = finder.castView(view, R.id.tvAttributeSpecificationKeys, "field 'tvAttributeSpecificationKeys'");
    view = finder.findRequiredView(source, R.id.tvNumberOfItems, "field 'tvNumberOfItems'");
    target.tvNumberOfItems = finder.castView(view, R.id.tvNumberOfItems, "field 'tvNumberOfItems'");
    view = finder.findRequiredView(source, R.id.tvProductpackageSpec, "field 'tvProductpackageSpec'");
    target.tvProductpackageSpec = finder.castView(view, R.id.tvProductpackageSpec, "field 'tvProductpackageSpec'");
    // The button is not stored in a field, so the view is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.btnAffirm, "method 'onClickAffirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAffirm(p0);
        }
      });
  }

  /**
   * Only the three fields are nulled; the click listener stays on the button view.
   */
  @Override public void reset(T target) {
    target.tvAttributeSpecificationKeys = null;
    target.tvNumberOfItems = null;
    target.tvProductpackageSpec = null;
  }
}
