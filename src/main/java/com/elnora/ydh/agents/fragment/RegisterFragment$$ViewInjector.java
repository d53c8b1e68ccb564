package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

/**
 * Binds webView (what ButterKnife's processor generates for RegisterFragment). findRequiredView throws
 * when the id is missing from the source.
 */
public class RegisterFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.RegisterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
