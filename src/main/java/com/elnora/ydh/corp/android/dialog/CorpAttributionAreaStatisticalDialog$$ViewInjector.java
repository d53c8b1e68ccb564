/*
 * Binds the dialog's two view fields by id. inject finds each required view in source, casts it to
 * its field type and assigns it to target, and reset nulls both fields.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAttributionAreaStatisticalDialog$$ViewInjector<T extends com.elnora.ydh.corp.android.dialog.CorpAttributionAreaStatisticalDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ListView field lvAreaStatisticalNew is bound to the id llAreaStatisticalNew. The quoted
    // string only names the field in lookup or cast errors.
    view = finder.findRequiredView(source, R.id.llAreaStatisticalNew, "field 'lvAreaStatisticalNew'");
    target.lvAreaStatisticalNew = (ListView) finder.castView(view, R.id.llAreaStatisticalNew, "field 'lvAreaStatisticalNew'");
    view = finder.findRequiredView(source, R.id.tvChooseArea, "field 'tvChooseArea'");
    target.tvChooseArea = (TextView) finder.castView(view, R.id.tvChooseArea, "field 'tvChooseArea'");
  }

  @Override public void reset(T target) {
    target.lvAreaStatisticalNew = null;
    target.tvChooseArea = null;
  }
}
