/*
 * Binds the five responsible-person TextViews of CorpCustomerDetailActivityWithSign. inject looks
 * each id up in source through the finder, casts the view to TextView and stores it in the
 * matching field. reset clears the same five fields to null.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpCustomerDetailActivityWithSign$$ViewInjector<T extends com.elnora.ydh.corp.CorpCustomerDetailActivityWithSign> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed to findRequiredView lets a missing id be reported by name; each
    // lookup is followed by castView for the same id.
    view = finder.findRequiredView(source, R.id.tvModifyRetailerName, "field 'tvModifyRetailerName'");
    target.tvModifyRetailerName = (TextView) finder.castView(view, R.id.tvModifyRetailerName, "field 'tvModifyRetailerName'");
    view = finder.findRequiredView(source, R.id.tvModifyRetailerPosition, "field 'tvModifyRetailerPosition'");
    target.tvModifyRetailerPosition = (TextView) finder.castView(view, R.id.tvModifyRetailerPosition, "field 'tvModifyRetailerPosition'");
    view = finder.findRequiredView(source, R.id.tvModifyRetailerPhone, "field 'tvModifyRetailerPhone'");
    target.tvModifyRetailerPhone = (TextView) finder.castView(view, R.id.tvModifyRetailerPhone, "field 'tvModifyRetailerPhone'");
    view = finder.findRequiredView(source, R.id.tvModifyRetailerEmail, "field 'tvModifyRetailerEmail'");
    target.tvModifyRetailerEmail = (TextView) finder.castView(view, R.id.tvModifyRetailerEmail, "field 'tvModifyRetailerEmail'");
    view = finder.findRequiredView(source, R.id.tvModifyRetailerQQ, "field 'tvModifyRetailerQQ'");
    target.tvModifyRetailerQQ = (TextView) finder.castView(view, R.id.tvModifyRetailerQQ, "field 'tvModifyRetailerQQ'");
  }

  @Override public void reset(T target) {
    // Clearing every field drops the view references so they are not held after teardown.
    target.tvModifyRetailerName = null;
    target.tvModifyRetailerPosition = null;
    target.tvModifyRetailerPhone = null;
    target.tvModifyRetailerEmail = null;
    target.tvModifyRetailerQQ = null;
  }
}
