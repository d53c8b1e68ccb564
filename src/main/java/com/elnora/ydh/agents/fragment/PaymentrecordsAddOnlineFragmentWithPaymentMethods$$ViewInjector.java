/*
 * Binds the views and click handlers of PaymentrecordsAddOnlineFragmentWithPaymentMethods onto a
 * target, after the parent injector for PaymentrecordsAddOnlineFragmentWithYJF has bound its own
 * fields. inject looks up each view by id and assigns its field. It wires btnSubmit to
 * onClickSubmit and etMoneyAccountPayPrice to onMoneyAccountPayPrice. reset clears the same four
 * fields after the parent's reset.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class PaymentrecordsAddOnlineFragmentWithPaymentMethods$$ViewInjector<T extends PaymentrecordsAddOnlineFragmentWithPaymentMethods>
        extends PaymentrecordsAddOnlineFragmentWithYJF$$ViewInjector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so its fields are set before this class's fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap submits once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSubmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlMoneyAccountPayPrice, "field 'rlMoneyAccountPayPrice'");
    target.rlMoneyAccountPayPrice = view;
    view = finder.findRequiredView(source, R.id.etMoneyAccountPayPrice, "field 'etMoneyAccountPayPrice' and method 'onMoneyAccountPayPrice'");
    target.etMoneyAccountPayPrice = finder.castView(view, R.id.etMoneyAccountPayPrice, "field 'etMoneyAccountPayPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMoneyAccountPayPrice(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlMoneyAccountPaybalance, "field 'rlMoneyAccountPaybalance'");
    target.rlMoneyAccountPaybalance = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the fields drops the target's references to the views.
    target.btnSubmit = null;
    target.rlMoneyAccountPayPrice = null;
    target.etMoneyAccountPayPrice = null;
    target.rlMoneyAccountPaybalance = null;
  }
}
