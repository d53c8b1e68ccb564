/*
 * Binds the views of a MoneyAccountPaymentFragmentWithNativeLine through ButterKnife, on top of
 * the parent injector's bindings. inject first lets the superclass bind its own views, then stores
 * six TextViews in the target's fields and attaches debounced click listeners that forward each
 * click to the matching handler on the target. reset undoes only the field assignments, after the
 * superclass clears its own.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class MoneyAccountPaymentFragmentWithNativeLine$$ViewInjector<T extends MoneyAccountPaymentFragmentWithNativeLine> extends MoneyAccountPaymentFragmentWithOnline$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the missing member in that error. castView then checks the view against the field's
    // TextView type.
    view = finder.findRequiredView(source, R.id.tvMoneyAccountPayDateDesc, "field 'tvMoneyAccountPayDateDesc'");
    target.tvMoneyAccountPayDateDesc = finder.castView(view, R.id.tvMoneyAccountPayDateDesc, "field 'tvMoneyAccountPayDateDesc'");
    view = finder.findRequiredView(source, R.id.tvBankAccountName, "field 'tvBankAccountName'");
    target.tvBankAccountName = finder.castView(view, R.id.tvBankAccountName, "field 'tvBankAccountName'");
    view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tvBankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tvBankAccount, "field 'tvBankAccount'");
    target.tvBankAccount = finder.castView(view, R.id.tvBankAccount, "field 'tvBankAccount'");
    view = finder.findRequiredView(source, R.id.tvMoneyAccountPaymentOfflineRemark, "field 'tvMoneyAccountPaymentOfflineRemark'");
    target.tvMoneyAccountPaymentOfflineRemark = finder.castView(view, R.id.tvMoneyAccountPaymentOfflineRemark, "field 'tvMoneyAccountPaymentOfflineRemark'");
    view = finder.findRequiredView(source, R.id.tvAccessory, "field 'tvAccessory'");
    target.tvAccessory = finder.castView(view, R.id.tvAccessory, "field 'tvAccessory'");
    // These five views are looked up only to attach listeners and are not stored on the target.
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap opens one dialog or picker.
    view = finder.findRequiredView(source, R.id.tvMoneyAccountPayPrice, "method 'onMoneyAccountPayPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoneyAccountPayPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlMoneyAccountPayData, "method 'onMoneyAccountPayDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoneyAccountPayDataClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlMoneyAccountPayAccount, "method 'onMoneyAccountPayAccountClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoneyAccountPayAccountClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlMoneyAccountPayRemark, "method 'onMoneyAccountPayRemarkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoneyAccountPayRemarkClick(p0);
      }
    });
    // The invoice-info view starts file selection through onCreateOrderInvoiceInfo.
    view = finder.findRequiredView(source, R.id.create_order_invoice_info, "method 'onCreateOrderInvoiceInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCreateOrderInvoiceInfo(p0);
      }
    });
  }

  /**
   * Only the six injected fields are nulled. The listeners stay attached to their views, and those
   * views go away with the fragment's layout.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvMoneyAccountPayDateDesc = null;
    target.tvBankAccountName = null;
    target.tvBankName = null;
    target.tvBankAccount = null;
    target.tvMoneyAccountPaymentOfflineRemark = null;
    target.tvAccessory = null;
  }
}
