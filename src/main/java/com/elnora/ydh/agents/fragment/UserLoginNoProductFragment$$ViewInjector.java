package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

/**
 * Routes the clicks of btnExperience and btnCall (what ButterKnife's processor generates for
 * UserLoginNoProductFragment). findRequiredView throws when either id is missing from the source.
 */
public class UserLoginNoProductFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.UserLoginNoProductFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnExperience, "method 'onClickExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickExperience();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCall, "method 'onClickCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCall();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
