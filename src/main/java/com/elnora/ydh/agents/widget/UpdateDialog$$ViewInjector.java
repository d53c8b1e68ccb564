/*
 * Binds UpdateDialog's title, info and feature text views and its cancel and update buttons by
 * view id, using findRequiredView so a missing view stops injection with an error naming the
 * field. reset clears all five fields.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

/** <p/>GENERATED CODE - DO NOT MODIFY!</p>*/
public class UpdateDialog$$ViewInjector<T extends UpdateDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the field's type; the quoted field name goes into any
    // error message.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvUpdateInfo, "field 'tvUpdateInfo'");
    target.tvUpdateInfo = finder.castView(view, R.id.tvUpdateInfo, "field 'tvUpdateInfo'");
    view = finder.findRequiredView(source, R.id.tvNewFeature, "field 'tvNewFeature'");
    target.tvNewFeature = finder.castView(view, R.id.tvNewFeature, "field 'tvNewFeature'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btnUpdate, "field 'btnUpdate'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvUpdateInfo = null;
    target.tvNewFeature = null;
    target.btnCancel = null;
    target.btnUpdate = null;
  }
}
