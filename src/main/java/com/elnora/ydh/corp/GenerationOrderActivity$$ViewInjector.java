/*
 * Binds the order activity's view fields for ButterKnife. inject finds the pager, tab host and tab
 * widget by id in the given source and casts each into the target's package-private field. reset
 * nulls the same three fields.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.MyViewPager;

public class GenerationOrderActivity$$ViewInjector<T extends GenerationOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is absent, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, android.R.id.tabs, "field 'mTabs'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabHost = null;
    target.mTabs = null;
  }
}
