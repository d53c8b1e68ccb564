/*
 * Binds the views of ChangePasswordActivity. inject looks up each required view by id in source,
 * casts it and stores it in the matching field of target. It also attaches a debouncing click
 * listener to the confirm button, which calls onClickSure. reset clears the same four fields so
 * the activity no longer holds the views.
 */
package com.elnora.ydh.agents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class ChangePasswordActivity$$ViewInjector<T extends ChangePasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etOldPassword, "field 'etOldPassword'");
    target.etOldPassword = (EditText) finder.castView(view, R.id.etOldPassword, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = (EditText) finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'");
    target.etNewPasswordAgain = (EditText) finder.castView(view, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'");
    // The message names both the field and the method, since this one view feeds both the field
    // and the click listener.
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClickSure'");
    target.btnSure = (Button) finder.castView(view, R.id.btnSure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSure(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.btnSure = null;
  }
}
