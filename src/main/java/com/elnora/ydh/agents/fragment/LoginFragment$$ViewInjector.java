/*
 * Binds LoginFragment's two injected buttons to views found in the source and sends their clicks
 * through debouncing listeners to the fragment's handlers. reset clears the fields again.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class LoginFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source. The quoted text names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFindPassword, "field 'btnFindPassword' and method 'onClickFindPassword'");
    target.btnFindPassword = finder.castView(view, R.id.btnFindPassword, "field 'btnFindPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickFindPassword(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.reset in LoginFragment.onDestroyView, so the fragment keeps no
   * buttons from a destroyed view.
   */
  @Override public void reset(T target) {
    target.btnRegister = null;
    target.btnFindPassword = null;
  }
}
