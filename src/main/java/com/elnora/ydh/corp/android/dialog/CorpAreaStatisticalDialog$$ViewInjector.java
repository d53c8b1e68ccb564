/*
 * Looks up the dialog's area list and header label by view ID, casts them into the target's
 * fields, and nulls both on reset.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAreaStatisticalDialog$$ViewInjector<T extends com.elnora.ydh.corp.android.dialog.CorpAreaStatisticalDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when no view has this ID.
    view = finder.findRequiredView(source, R.id.llAreaStatisticalNew, "field 'lvAreaStatisticalNew'");
    target.lvAreaStatisticalNew = finder.castView(view, R.id.llAreaStatisticalNew, "field 'lvAreaStatisticalNew'");
    view = finder.findRequiredView(source, R.id.tvChooseArea, "field 'tvChooseArea'");
    target.tvChooseArea = finder.castView(view, R.id.tvChooseArea, "field 'tvChooseArea'");
  }

  @Override public void reset(T target) {
    // Run from the dialog's onDestroy.
    target.lvAreaStatisticalNew = null;
    target.tvChooseArea = null;
  }
}
