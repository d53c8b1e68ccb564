/*
 * Binds the source's btnSubmit view to the holder's btnSubmit field and clears the field on reset.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

/**
 * Binds the submit button of the offline bottom action bar to its holder.
 */
public class PaymentrecordsAddOfflineFragment$ViewHolder$$ViewInjector<T extends com.elnora.ydh.agents.fragment.PaymentrecordsAddOfflineFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when btnSubmit is missing, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void reset(T target) {
    // Drops the reference so the holder no longer keeps the view.
    target.btnSubmit = null;
  }
}
