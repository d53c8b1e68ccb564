/*
 * Binds this payment fragment's views by id after the base payment fragment's views are bound, and
 * clears them again on reset. inject finds each required view under source, casts it to the
 * field's type and stores it on target. A missing id makes the lookup fail, and the quoted field
 * name appears in the message. The online-price field also gets a debounced click listener that
 * forwards the tap to onMoneyAccountPayPrice.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class MoneyAccountPaymentFragmentWithOnline$$ViewInjector<T extends com.elnora.ydh.agents.fragment.MoneyAccountPaymentFragmentWithOnline> extends com.elnora.ydh.agents.fragment.BaseMoneyAccountPaymentFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first, so the shared fields are bound before the subclass fields.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rgPaymentType, "field 'rgPaymentType'");
    target.rgPaymentType = finder.castView(view, R.id.rgPaymentType, "field 'rgPaymentType'");
    view = finder.findRequiredView(source, R.id.tvMoneyAccountPayPrice, "field 'tvMoneyAccountPayPrice'");
    target.tvMoneyAccountPayPrice = finder.castView(view, R.id.tvMoneyAccountPayPrice, "field 'tvMoneyAccountPayPrice'");
    view = finder.findRequiredView(source, R.id.lvMoneyAccountPaymentContainer, "field 'lvMoneyAccountPaymentContainer'");
    target.lvMoneyAccountPaymentContainer = finder.castView(view, R.id.lvMoneyAccountPaymentContainer, "field 'lvMoneyAccountPaymentContainer'");
    view = finder.findRequiredView(source, R.id.tvMoneyAccountPayOnlinePrice, "field 'tvMoneyAccountPayOnlinePrice' and method 'onMoneyAccountPayPrice'");
    target.tvMoneyAccountPayOnlinePrice = finder.castView(view, R.id.tvMoneyAccountPayOnlinePrice, "field 'tvMoneyAccountPayOnlinePrice'");
    // DebouncingOnClickListener drops rapid repeat taps instead of forwarding each one to the
    // fragment.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMoneyAccountPayPrice(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbPaymentOnline, "field 'rbPaymentOnline'");
    target.rbPaymentOnline = finder.castView(view, R.id.rbPaymentOnline, "field 'rbPaymentOnline'");
    view = finder.findRequiredView(source, R.id.rbPaymentOffline, "field 'rbPaymentOffline'");
    target.rbPaymentOffline = finder.castView(view, R.id.rbPaymentOffline, "field 'rbPaymentOffline'");
  }

  @Override public void reset(T target) {
    // Nulling the fields drops the fragment's view references; reset does not remove the click
    // listener set on the view in inject.
    super.reset(target);
    target.rgPaymentType = null;
    target.tvMoneyAccountPayPrice = null;
    target.lvMoneyAccountPaymentContainer = null;
    target.tvMoneyAccountPayOnlinePrice = null;
    target.rbPaymentOnline = null;
    target.rbPaymentOffline = null;
  }
}
