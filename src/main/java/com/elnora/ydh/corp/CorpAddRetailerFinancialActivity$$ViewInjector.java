/*
 * Binds the five financial text fields of CorpAddRetailerFinancialActivity. inject resolves each
 * required view from source by id, casts it to the field type and stores it on target, in the
 * order the fields are declared. reset nulls all five so the activity no longer references them.
 */
package com.elnora.ydh.corp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerFinancialActivity$$ViewInjector<T extends CorpAddRetailerFinancialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the layout, the lookup fails at that point, and the fields after it
    // are not assigned.
    view = finder.findRequiredView(source, R.id.etAccountName, "field 'etAccountName'");
    target.etAccountName = finder.castView(view, R.id.etAccountName, "field 'etAccountName'");
    view = finder.findRequiredView(source, R.id.etAccountBankName, "field 'etAccountBankName'");
    target.etAccountBankName = finder.castView(view, R.id.etAccountBankName, "field 'etAccountBankName'");
    view = finder.findRequiredView(source, R.id.etBankAccount, "field 'etBankAccount'");
    target.etBankAccount = finder.castView(view, R.id.etBankAccount, "field 'etBankAccount'");
    view = finder.findRequiredView(source, R.id.etTaxNumber, "field 'etTaxNumber'");
    target.etTaxNumber = finder.castView(view, R.id.etTaxNumber, "field 'etTaxNumber'");
    view = finder.findRequiredView(source, R.id.etNvoiceStart, "field 'etNvoiceStart'");
    target.etNvoiceStart = finder.castView(view, R.id.etNvoiceStart, "field 'etNvoiceStart'");
  }

  @Override public void reset(T target) {
    target.etAccountName = null;
    target.etAccountBankName = null;
    target.etBankAccount = null;
    target.etTaxNumber = null;
    target.etNvoiceStart = null;
  }
}
