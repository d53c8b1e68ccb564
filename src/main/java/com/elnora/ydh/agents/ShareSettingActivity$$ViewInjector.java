/*
 * Looks up six views by id in the given source and stores them on the target activity's fields;
 * reset nulls them again. Inject must run after the layout is in place, or the required lookups
 * fail.
 */
package com.elnora.ydh.agents;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife binding for ShareSettingActivity: the share-price radio group, its three buttons and
 * the two discount fields.
 */
public class ShareSettingActivity$$ViewInjector<T extends ShareSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: findRequiredView throws with the quoted field description if the id
   * is missing, and castView converts the view to the field's declared type. Only fields are set
   * here; no listeners are attached.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_RadioGroup, "field 'shareRadioGroup'");
    target.shareRadioGroup = finder.castView(view, R.id.share_RadioGroup, "field 'shareRadioGroup'");
    view = finder.findRequiredView(source, R.id.share_market_price, "field 'shareMarketPrice'");
    target.shareMarketPrice = finder.castView(view, R.id.share_market_price, "field 'shareMarketPrice'");
    view = finder.findRequiredView(source, R.id.share_no_market_price, "field 'shareNoMarketPrice'");
    target.shareNoMarketPrice = finder.castView(view, R.id.share_no_market_price, "field 'shareNoMarketPrice'");
    view = finder.findRequiredView(source, R.id.share_order_price, "field 'shareOrderPrice'");
    target.shareOrderPrice = finder.castView(view, R.id.share_order_price, "field 'shareOrderPrice'");
    view = finder.findRequiredView(source, R.id.share_market_percent, "field 'shareMarketPercent'");
    target.shareMarketPercent = finder.castView(view, R.id.share_market_percent, "field 'shareMarketPercent'");
    view = finder.findRequiredView(source, R.id.share_order_percent, "field 'shareOrderPercent'");
    target.shareOrderPercent = finder.castView(view, R.id.share_order_percent, "field 'shareOrderPercent'");
  }

  /**
   * Drops every reference the activity holds to the bound views; the views themselves are left as
   * they are.
   */
  @Override public void reset(T target) {
    target.shareRadioGroup = null;
    target.shareMarketPrice = null;
    target.shareNoMarketPrice = null;
    target.shareOrderPrice = null;
    target.shareMarketPercent = null;
    target.shareOrderPercent = null;
  }
}
