/*
 * Binds the email verification screen's views for ButterKnife. inject looks up each required view
 * by id, casts it into the activity's package-visible field, and attaches debounced click
 * listeners that forward to the activity's two click handlers. reset clears the same four fields
 * again.
 */
package com.elnora.ydh.agents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class EmailVerificationActivity$$ViewInjector<T extends EmailVerificationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id makes findRequiredView fail with the quoted
   * description instead of leaving a null field. The one local view variable is reused for every
   * lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = (EditText) finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etEmailVerificationCode, "field 'etEmailVerificationCode'");
    target.etEmailVerificationCode = (EditText) finder.castView(view, R.id.etEmailVerificationCode, "field 'etEmailVerificationCode'");
    view = finder.findRequiredView(source, R.id.btnEmailVerification, "field 'btnEmailVerification' and method 'onClickEmailVerification'");
    target.btnEmailVerification = (Button) finder.castView(view, R.id.btnEmailVerification, "field 'btnEmailVerification'");
    // The listener goes on the view just found. DebouncingOnClickListener filters rapid repeat
    // taps before they reach onClickEmailVerification.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEmailVerification(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClickSure'");
    target.btnSure = (Button) finder.castView(view, R.id.btnSure, "field 'btnSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSure(p0);
        }
      });
  }

  /**
   * Reached through ButterKnife.reset in the activity's onDestroy. Only the fields are cleared;
   * the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.etEmail = null;
    target.etEmailVerificationCode = null;
    target.btnEmailVerification = null;
    target.btnSure = null;
  }
}
