/*
 * Binds the goods-check dialog's views to their fields and handlers. The message and hint text
 * views are looked up by id and stored in the target's fields. The cancel and continue-delivery
 * views are wired to the target's click methods through debouncing listeners. inject must run
 * before the fields are read.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class DeliveryGoodsCheckConfimDialog$$ViewInjector<T extends DeliveryGoodsCheckConfimDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage,
            "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint,
            "field 'tvHint'");
    // The cancel view is found but never stored in a field; it only gets a listener that passes
    // the clicked view to onClickCancel.
    view = finder.findRequiredView(source, R.id.tvCancel,
            "method 'onClickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnContinueDelivery,
            "method 'onClickContinueDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickContinueDelivery(p0);
      }
    });
  }

  /**
   * Only the two text fields are cleared here; the click listeners set in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.tvMessage = null;
    target.tvHint = null;
  }
}
