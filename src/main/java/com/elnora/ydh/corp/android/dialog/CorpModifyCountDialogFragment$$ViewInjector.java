/*
 * ButterKnife view injector for CorpModifyCountDialogFragment. inject finds each view by id in the
 * source, casts it into the matching package-private field of the fragment, and attaches debounced
 * click listeners that call onClickCancel and onClickOK. reset nulls the same six fields.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class CorpModifyCountDialogFragment$$ViewInjector<T extends com.elnora.ydh.corp.android.dialog.CorpModifyCountDialogFragment> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted description when an id is absent, so every id used here
   * must exist in the view that is passed in.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already being
    // handled, so rapid taps do not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCancel(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.rlActionBar, "field 'rlActionBar'");
    target.rlActionBar = finder.castView(view, R.id.rlActionBar, "field 'rlActionBar'");
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView; dropping these references
   * keeps the destroyed view hierarchy from being held by the fragment.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etCount = null;
    target.rlContent = null;
    target.btnCancel = null;
    target.btnOK = null;
    target.rlActionBar = null;
  }
}
