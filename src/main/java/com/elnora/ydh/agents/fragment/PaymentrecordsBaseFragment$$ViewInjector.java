/*
 * Binds llContentContainer and llBottomActionBar from the source into the fragment's fields, each
 * as a required view, and nulls both on reset.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

/**
 * Binds the content column and the bottom action bar of the add-payment form.
 */
public class PaymentrecordsBaseFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.PaymentrecordsBaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops injection with an exception, so any field after
    // it stays unset; castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.llContentContainer, "field 'llContentContainer'");
    target.llContentContainer = finder.castView(view, R.id.llContentContainer, "field 'llContentContainer'");
    view = finder.findRequiredView(source, R.id.llBottomActionBar, "field 'llBottomActionBar'");
    target.llBottomActionBar = finder.castView(view, R.id.llBottomActionBar, "field 'llBottomActionBar'");
  }

  @Override public void reset(T target) {
    // Both fields are nulled so the fragment no longer holds the old views.
    target.llContentContainer = null;
    target.llBottomActionBar = null;
  }
}
