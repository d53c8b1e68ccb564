/*
 * Looks up the count field, the OK and cancel buttons, the action bar, the content area and the
 * title, and stores them on the dialog fragment. It routes the two button clicks to the dialog's
 * handlers; reset drops only the field references.
 */
package com.elnora.ydh.agents.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

/**
 * A view injector for {@link com.elnora.ydh.agents.android.dialog.AmendCountDialogFragment}: its fields and the
 * OK/cancel clicks, as the Butter Knife annotation processor makes them.
 */
public class AmendCountDialogFragment$$ViewInjector<T extends com.elnora.ydh.agents.android.dialog.AmendCountDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup throws if its id is missing, naming the field in the quoted description.
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
    // The same view is stored and also given the listener. DebouncingOnClickListener ignores
    // further clicks until the main thread has handled the current one, so a quick double tap
    // calls onClickOK once.
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClickOK'");
    target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCancel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlActionBar, "field 'rlActionBar'");
    target.rlActionBar = finder.castView(view, R.id.rlActionBar, "field 'rlActionBar'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  /**
   * Clears the fields only; the click listeners set by inject stay on the views.
   */
  @Override public void reset(T target) {
    target.etCount = null;
    target.btnOK = null;
    target.btnCancel = null;
    target.rlActionBar = null;
    target.rlContent = null;
    target.tvTitle = null;
  }
}
