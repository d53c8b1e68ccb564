/*
 * Binds ChangeMoreAccountDialogFragment's button and account container from an inflated view.
 * inject looks up each required view by id, casts it into the target's field and routes the
 * button's click to onClickMulaccount. reset clears both fields.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class ChangeMoreAccountDialogFragment$$ViewInjector<T extends ChangeMoreAccountDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_mulaccount, "field 'btnMulaccount' and method 'onClickMulaccount'");
    target.btnMulaccount = finder.castView(view, R.id.btn_mulaccount, "field 'btnMulaccount'");
    // The debouncing listener filters rapid repeat taps before it forwards a click to
    // onClickMulaccount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickMulaccount();
      }
    });
    view = finder.findRequiredView(source, R.id.llMulAccountContainer, "field 'llMulAccountContainer'");
    target.llMulAccountContainer = finder.castView(view, R.id.llMulAccountContainer, "field 'llMulAccountContainer'");
  }

  /**
   * Nulling both fields drops the fragment's view references; the fragment calls this from
   * onDestroy through ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.btnMulaccount = null;
    target.llMulAccountContainer = null;
  }
}
