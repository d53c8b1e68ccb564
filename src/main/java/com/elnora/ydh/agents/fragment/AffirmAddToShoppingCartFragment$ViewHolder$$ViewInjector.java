/*
 * Binds one cart row's views to an AffirmAddToShoppingCartFragment.ViewHolder and wires the row's
 * four tap targets to the holder's handlers. inject walks the row layout id by id. Nine views are
 * cast and stored in holder fields. ibDelete, etCount, ibDecreaseCount and ibAddCount get
 * DebouncingOnClickListener callbacks that call onClickDelete, onClickCount, onClickDecreaseCount
 * and onClickAddCount. A view that is both a field and a tap target is looked up once, and the
 * same View reference is used for the cast and the listener. reset nulls the nine fields, while
 * the listeners stay attached to the views themselves.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AffirmAddToShoppingCartFragment$ViewHolder$$ViewInjector<T extends com.elnora.ydh.agents.fragment.AffirmAddToShoppingCartFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibDelete, "field 'ibDelete' and method 'onClickDelete'");
    target.ibDelete = finder.castView(view, R.id.ibDelete, "field 'ibDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickDelete(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMinimumOrderQuantity, "field 'tvMinimumOrderQuantity'");
    target.tvMinimumOrderQuantity = finder.castView(view, R.id.tvMinimumOrderQuantity, "field 'tvMinimumOrderQuantity'");
    view = finder.findRequiredView(source, R.id.tvLimitOrderQuantity, "field 'tvLimitOrderQuantity'");
    target.tvLimitOrderQuantity = finder.castView(view, R.id.tvLimitOrderQuantity, "field 'tvLimitOrderQuantity'");
    // A tap on etCount goes to onClickCount, which opens a dialog for editing the count.
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount' and method 'onClickCount'");
    target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tvCommodityCode, "field 'tvCommodityCode'");
    target.tvCommodityCode = finder.castView(view, R.id.tvCommodityCode, "field 'tvCommodityCode'");
    view = finder.findRequiredView(source, R.id.tvAttributeSpecificationValues, "field 'tvAttributeSpecificationValues'");
    target.tvAttributeSpecificationValues = finder.castView(view, R.id.tvAttributeSpecificationValues, "field 'tvAttributeSpecificationValues'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvProductPackageSpecStatus, "field 'tvProductPackageSpecStatus'");
    target.tvProductPackageSpecStatus = finder.castView(view, R.id.tvProductPackageSpecStatus, "field 'tvProductPackageSpecStatus'");
    // The decrease and increase buttons have no field because the holder only needs their clicks.
    // Those clicks step the count by one or by the package-spec amount.
    view = finder.findRequiredView(source, R.id.ibDecreaseCount, "method 'onClickDecreaseCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickDecreaseCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ibAddCount, "method 'onClickAddCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAddCount(p0);
        }
      });
  }

  /**
   * Only the stored fields are cleared; the decrease and increase buttons were never held.
   */
  @Override public void reset(T target) {
    target.ibDelete = null;
    target.tvMinimumOrderQuantity = null;
    target.tvLimitOrderQuantity = null;
    target.etCount = null;
    target.tvUnit = null;
    target.tvCommodityCode = null;
    target.tvAttributeSpecificationValues = null;
    target.tvPrice = null;
    target.tvProductPackageSpecStatus = null;
  }
}
