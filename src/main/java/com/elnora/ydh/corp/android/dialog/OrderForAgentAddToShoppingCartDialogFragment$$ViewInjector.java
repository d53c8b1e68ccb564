/*
 * Binds views for the add-to-cart dialog fragment. inject looks up the required cbMultipleEnable
 * view and casts it into the target's field. It routes clicks on btnAddToShoppingCart through a
 * debouncing listener to the target's onClickAddToShoppingCart.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class OrderForAgentAddToShoppingCartDialogFragment$$ViewInjector<T extends com.elnora.ydh.corp.android.dialog.OrderForAgentAddToShoppingCartDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.cbMultipleEnable, "field 'cbMultipleEnable'");
    target.cbMultipleEnable = finder.castView(view, R.id.cbMultipleEnable, "field 'cbMultipleEnable'");
    view = finder.findRequiredView(source, R.id.btnAddToShoppingCart, "method 'onClickAddToShoppingCart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddToShoppingCart(p0);
        }
      });
  }

  /**
   * Only the checkbox field is cleared here; the click listener on the button stays attached to
   * the view.
   */
  @Override public void reset(T target) {
    target.cbMultipleEnable = null;
  }
}
