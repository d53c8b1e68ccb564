/*
 * Binds the holder's tvName view on inject and clears it on reset.
 */
package com.elnora.ydh.agents;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the name label of a tab indicator (paymentrecords_add_tab_item) to its holder.
 */
public class PaymentrecordsAddActivity$ViewHolder$$ViewInjector<T extends com.elnora.ydh.agents.PaymentrecordsAddActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the source has no R.id.tvName.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void reset(T target) {
    // Drops the view reference so the holder no longer points at the old view.
    target.tvName = null;
  }
}
