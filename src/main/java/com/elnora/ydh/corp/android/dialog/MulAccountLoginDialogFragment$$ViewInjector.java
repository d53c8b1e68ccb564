/*
 * Binds the multi-account dialog's button and container layout. The button is stored and given a
 * debouncing listener that calls onClickMulaccount, then the container is found and stored. reset
 * nulls both fields.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class MulAccountLoginDialogFragment$$ViewInjector<T extends MulAccountLoginDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_mulaccount,
            "field 'btnMulaccount' and method 'onClickMulaccount'");
    target.btnMulaccount = finder.castView(view, R.id.btn_mulaccount,
            "field 'btnMulaccount'");
    // The listener is attached to the button found above before the view variable is reused for
    // the container.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickMulaccount();
      }
    });
    view = finder.findRequiredView(source, R.id.llMulAccountContainer,
            "field 'llMulAccountContainer'");
    target.llMulAccountContainer = finder.castView(view, R.id.llMulAccountContainer,
            "field 'llMulAccountContainer'");
  }

  @Override public void reset(T target) {
    target.btnMulaccount = null;
    target.llMulAccountContainer = null;
  }
}
