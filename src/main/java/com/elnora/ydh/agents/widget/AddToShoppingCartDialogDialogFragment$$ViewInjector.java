/*
 * Binds this dialog's views for ButterKnife. inject puts the required cbMultipleEnable checkbox
 * into the target's field and routes clicks on btnAddToShoppingCart to onClickAddToShoppingCart
 * through a debouncing listener. reset clears only the checkbox field.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AddToShoppingCartDialogDialogFragment$$ViewInjector<T extends AddToShoppingCartDialogDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbMultipleEnable, "field 'cbMultipleEnable'");
    target.cbMultipleEnable = finder.castView(view, R.id.cbMultipleEnable, "field 'cbMultipleEnable'");
    // findRequiredView throws if the layout lacks this id, so both ids must exist in the dialog
    // layout.
    view = finder.findRequiredView(source, R.id.btnAddToShoppingCart, "method 'onClickAddToShoppingCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddToShoppingCart(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.cbMultipleEnable = null;
  }
}
