/*
 * Binds the payment fragment's views from its layout into the target's fields and wires up click
 * handling, and reset clears the same fields again. inject looks up each required view by id and
 * casts it into the matching field. For the two amount inputs and the submit button it also
 * attaches debounced click listeners that call back into the fragment.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class BaseMoneyAccountPaymentFragment$$ViewInjector<T extends BaseMoneyAccountPaymentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is absent from the source,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvPayPrice, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tvPayPrice, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.tvMoneyAccountName1, "field 'tvMoneyAccountName1'");
    target.tvMoneyAccountName1 = finder.castView(view, R.id.tvMoneyAccountName1, "field 'tvMoneyAccountName1'");
    view = finder.findRequiredView(source, R.id.tvAccountMoney1, "field 'tvAccountMoney1'");
    target.tvAccountMoney1 = finder.castView(view, R.id.tvAccountMoney1, "field 'tvAccountMoney1'");
    view = finder.findRequiredView(source, R.id.etAccountMoney1, "field 'etAccountMoney1' and method 'onAccountMoney1Click'");
    target.etAccountMoney1 = finder.castView(view, R.id.etAccountMoney1, "field 'etAccountMoney1'");
    // The listener is set on the input view itself, so tapping the amount field calls
    // onAccountMoney1Click instead of only focusing it. The debouncing listener drops rapid repeat
    // taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAccountMoney1Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMoneyAccountName2, "field 'tvMoneyAccountName2'");
    target.tvMoneyAccountName2 = finder.castView(view, R.id.tvMoneyAccountName2, "field 'tvMoneyAccountName2'");
    view = finder.findRequiredView(source, R.id.tvAccountMoney2, "field 'tvAccountMoney2'");
    target.tvAccountMoney2 = finder.castView(view, R.id.tvAccountMoney2, "field 'tvAccountMoney2'");
    view = finder.findRequiredView(source, R.id.etAccountMoney2, "field 'etAccountMoney2' and method 'onAccountMoney2Click'");
    target.etAccountMoney2 = finder.castView(view, R.id.etAccountMoney2, "field 'etAccountMoney2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAccountMoney2Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llMoneyAccount2, "field 'llMoneyAccount2'");
    target.llMoneyAccount2 = finder.castView(view, R.id.llMoneyAccount2, "field 'llMoneyAccount2'");
    // The submit button is bound only as a click target, so it has no field and reset does not
    // touch it.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onPayMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPayMoney();
        }
      });
  }

  /**
   * Nulls every injected field so the fragment stops holding views after teardown. The click
   * listeners set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvOrderPrice = null;
    target.tvPayPrice = null;
    target.tvMoneyAccountName1 = null;
    target.tvAccountMoney1 = null;
    target.etAccountMoney1 = null;
    target.tvMoneyAccountName2 = null;
    target.tvAccountMoney2 = null;
    target.etAccountMoney2 = null;
    target.llMoneyAccount2 = null;
  }
}
