/*
 * Binds the three address views of CorpAddRetailerCompanyAddressActivity by id. inject looks up
 * each required view in source, casts it to the field's type and stores it on target. reset nulls
 * the same fields so the activity no longer holds them.
 */
package com.elnora.ydh.corp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerCompanyAddressActivity$$ViewInjector<T extends CorpAddRetailerCompanyAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description, which is used in the error when the id is missing
    // from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tvChooseDetailArea, "field 'tvChooseDetailArea'");
    target.tvChooseDetailArea = finder.castView(view, R.id.tvChooseDetailArea, "field 'tvChooseDetailArea'");
    view = finder.findRequiredView(source, R.id.etDetailAddress, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.etDetailAddress, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.etZipCode, "field 'etZipCode'");
    target.etZipCode = finder.castView(view, R.id.etZipCode, "field 'etZipCode'");
  }

  @Override public void reset(T target) {
    target.tvChooseDetailArea = null;
    target.etDetailAddress = null;
    target.etZipCode = null;
  }
}
