/*
 * Binds the views and click handlers of YDHExpireRenewRemindDialogFragment through ButterKnife's
 * Injector interface. inject looks up the required days text view and attaches debounced listeners
 * to the confirm, no-remind and close views. Each listener forwards to the matching fragment
 * method. reset clears only the text view field.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class YDHExpireRenewRemindDialogFragment$$ViewInjector<T extends YDHExpireRenewRemindDialogFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found in source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvExpireRenewDays, "field 'tvExpireRenewDays'");
    target.tvExpireRenewDays = (TextView) finder.castView(view, R.id.tvExpireRenewDays, "field 'tvExpireRenewDays'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClickConfim'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickConfim(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvNoRemind, "method 'onClickNoRemind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickNoRemind(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickClose(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    // Only the field is cleared; the click listeners stay on the views and are not removed here.
    target.tvExpireRenewDays = null;
  }
}
