/*
 * Wires AgentShareCodeFragment's views from the inflated layout into its fields, and reset sets
 * those fields back to null.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

/**
 * ButterKnife binding for AgentShareCodeFragment: it looks up the five views and wires the save
 * button to onClickSaveCode.
 */
public class AgentShareCodeFragment$$ViewInjector<T extends AgentShareCodeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.imageview_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.imageview_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.button_save_code, "field 'btnSave' and method 'onClickSaveCode'");
    target.btnSave = finder.castView(view, R.id.button_save_code, "field 'btnSave'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSaveCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.loading, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.share_commodity_or_store_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.share_commodity_or_store_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.share_commodity_or_store_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.share_commodity_or_store_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    // Releasing the views lets the fragment outlive its view hierarchy without holding on to it.
    target.ivCode = null;
    target.btnSave = null;
    target.spinner = null;
    target.tvCode = null;
    target.tvTitle = null;
  }
}
