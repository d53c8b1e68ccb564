/*
 * Binds the result screen's icon, message and button onto the activity's fields, and sends button
 * clicks to onSure. reset sets the three fields back to null.
 */
package com.elnora.ydh.agents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class SettingPasswordSuccessOrFailActivity$$ViewInjector<T extends com.elnora.ydh.agents.activity.SettingPasswordSuccessOrFailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

      View view;
      // Each findRequiredView fails with the quoted text when the id is absent, and castView
      // checks that the view fits the field's type.
      view = (View) finder.findRequiredView(source, R.id.ivSuccessOrFail, "field 'ivSuccessOrFail'");
      target.ivSuccessOrFail = (ImageView) finder.castView(view, R.id.ivSuccessOrFail, "field 'ivSuccessOrFail'");
      view = (View) finder.findRequiredView(source, R.id.tvSuccessOrFail, "field 'tvSuccessOrFail'");
      target.tvSuccessOrFail = (TextView) finder.castView(view, R.id.tvSuccessOrFail, "field 'tvSuccessOrFail'");
      view = (View) finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onSure'");
      target.btnSure = (Button) finder.castView(view, R.id.btnSure, "field 'btnSure'");
      // Clicks go through a debouncing listener, so a fast repeat tap is ignored and onSure runs
      // once for it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSure(p0);
        }
      });
    }

  @Override public void reset(T target) {

      target.ivSuccessOrFail = null;
      target.tvSuccessOrFail = null;
      target.btnSure = null;
    }
}
