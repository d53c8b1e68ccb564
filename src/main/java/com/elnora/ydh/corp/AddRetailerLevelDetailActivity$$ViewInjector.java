/*
 * Binds the two EditText fields of AddRetailerLevelDetailActivity by view id and clears them
 * again. inject looks up each view with findRequiredView, which fails if the layout lacks that id,
 * then casts it into the field. reset nulls both fields so the activity drops its view references;
 * the activity calls reset from onDestroy.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class AddRetailerLevelDetailActivity$$ViewInjector<T extends com.elnora.ydh.corp.AddRetailerLevelDetailActivity>
    implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etRetialerLevelName, "field 'etRetialerLevelName'");
    target.etRetialerLevelName = finder.castView(view, R.id.etRetialerLevelName, "field 'etRetialerLevelName'");
    view = finder.findRequiredView(source, R.id.etRetialerLevelDiscount, "field 'etRetialerLevelDiscount'");
    target.etRetialerLevelDiscount = finder.castView(view, R.id.etRetialerLevelDiscount, "field 'etRetialerLevelDiscount'");
  }

  @Override public void reset(T target) {
    target.etRetialerLevelName = null;
    target.etRetialerLevelDiscount = null;
  }
}
