/*
 * Binds the three summary TextViews of AffirmAddToShoppingCartFragment from its inflated layout
 * and routes taps on btnAffirm to onClickAffirm through a DebouncingOnClickListener. inject needs
 * the fragment's root view to exist, and reset nulls the three view fields so the fragment keeps
 * no views once they are torn down. Each description string names the field or method, and
 * ButterKnife puts it in the error it throws when an id is absent.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AffirmAddToShoppingCartFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.AffirmAddToShoppingCartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAttributeSpecificationKeys, "field 'tvAttributeSpecificationKeys'");
    target.tvAttributeSpecificationKeys = finder.castView(view, R.id.tvAttributeSpecificationKeys, "field 'tvAttributeSpecificationKeys'");
    view = finder.findRequiredView(source, R.id.tvProductpackageSpec, "field 'tvProductpackageSpec'");
    target.tvProductpackageSpec = finder.castView(view, R.id.tvProductpackageSpec, "field 'tvProductpackageSpec'");
    view = finder.findRequiredView(source, R.id.tvNumberOfItems, "field 'tvNumberOfItems'");
    target.tvNumberOfItems = finder.castView(view, R.id.tvNumberOfItems, "field 'tvNumberOfItems'");
    // btnAffirm is looked up but never stored; only its click is bound.
    view = finder.findRequiredView(source, R.id.btnAffirm, "method 'onClickAffirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAffirm(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvAttributeSpecificationKeys = null;
    target.tvProductpackageSpec = null;
    target.tvNumberOfItems = null;
  }
}
