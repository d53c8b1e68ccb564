/*
 * Butter Knife injector for AccountSafeActivity. inject looks up five views by id in source,
 * stores them in the activity's fields, and casts the two text views to their field type. reset
 * nulls the same five fields. findRequiredView fails when an id is absent, using the quoted field
 * description in its message.
 */
package com.elnora.ydh.agents.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class AccountSafeActivity$$ViewInjector<T extends com.elnora.ydh.agents.activity.AccountSafeActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlChangePassword, "field 'rlChangePassword'");
    target.rlChangePassword = view;
    view = finder.findRequiredView(source, R.id.rlBindPhone, "field 'rlBindPhone'");
    target.rlBindPhone = view;
    view = finder.findRequiredView(source, R.id.rlBindEmail, "field 'rlBindEmail'");
    target.rlBindEmail = view;
    view = finder.findRequiredView(source, R.id.tvBindPhone, "field 'tvBindPhone'");
    // castView converts the found view to the field's TextView type, reporting the id and field
    // name if the type does not match.
    target.tvBindPhone = finder.castView(view, R.id.tvBindPhone, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.tvBindEmail, "field 'tvBindEmail'");
    target.tvBindEmail = finder.castView(view, R.id.tvBindEmail, "field 'tvBindEmail'");
  }

  @Override public void reset(T target) {
    target.rlChangePassword = null;
    target.rlBindPhone = null;
    target.rlBindEmail = null;
    target.tvBindPhone = null;
    target.tvBindEmail = null;
  }
}
