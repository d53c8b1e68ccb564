/*
 * Binds the company name field and its label on CorpAddRetailerCompanyNameActivity. inject finds
 * each required view in source by id, casts it and assigns it to target, and reset sets both
 * fields back to null.
 */
package com.elnora.ydh.corp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerCompanyNameActivity$$ViewInjector<T extends CorpAddRetailerCompanyNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.etCompanyName, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.tvRetailerDetailName, "field 'tvRetailerDetailName'");
    target.tvRetailerDetailName = finder.castView(view, R.id.tvRetailerDetailName, "field 'tvRetailerDetailName'");
  }

  @Override public void reset(T target) {
    target.etCompanyName = null;
    target.tvRetailerDetailName = null;
  }
}
