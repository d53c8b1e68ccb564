/*
 * Binds the new-password screen's two inputs and its confirm button onto the activity's fields,
 * and routes confirm clicks to onClickSure. reset clears those fields when the screen is torn
 * down.
 */
package com.elnora.ydh.agents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class SettingNewPasswordActivity$$ViewInjector<T extends com.elnora.ydh.agents.activity.SettingNewPasswordActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

      View view;
      // findRequiredView fails with the quoted description if the id is missing from the layout,
      // so each bound view must exist.
      view = (View) finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
      target.etNewPassword = (EditText) finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
      view = (View) finder.findRequiredView(source, R.id.etPasswordAgain, "field 'etPasswordAgain'");
      target.etPasswordAgain = (EditText) finder.castView(view, R.id.etPasswordAgain, "field 'etPasswordAgain'");
      view = (View) finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClickSure'");
      target.btnSure = (Button) finder.castView(view, R.id.btnSure, "field 'btnSure'");
      // The debouncing listener ignores repeat clicks until the current one has been handled, so a
      // quick double tap submits only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSure(p0);
        }
      });
    }

  @Override public void reset(T target) {

      target.etNewPassword = null;
      target.etPasswordAgain = null;
      target.btnSure = null;
    }
}
