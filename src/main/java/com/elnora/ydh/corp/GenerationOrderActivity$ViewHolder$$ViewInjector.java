/*
 * Binds the tab holder's single text view for ButterKnife. inject finds tvName by id in the
 * inflated tab view, and reset clears it.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class GenerationOrderActivity$ViewHolder$$ViewInjector<T extends GenerationOrderActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A tab layout lacking R.id.tvName makes this required lookup fail.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
  }
}
