/*
 * Binds one list row's views into a ViewHolder and wires the row's four buttons to its handlers.
 * Each lookup uses findRequiredView, so every listed id must exist in the row layout or injection
 * fails. Clicks go through debouncing listeners, so rapid repeat taps are dropped. The delete
 * button and the count field are both stored in fields and given listeners. The decrease and
 * increase buttons only get listeners. reset clears the stored fields but leaves every listener
 * attached.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class OrderForAgentAffirmAddToShoppingCartFragment$ViewHolder$$ViewInjector<T extends OrderForAgentAffirmAddToShoppingCartFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same looked-up view serves both the ibDelete field and the delete listener, so the field
    // and the handler always refer to one button.
    view = finder.findRequiredView(source, R.id.ibDelete, "field 'ibDelete' and method 'onClickDelete'");
    target.ibDelete = finder.castView(view, R.id.ibDelete, "field 'ibDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDelete(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMinimumOrderQuantity, "field 'tvMinimumOrderQuantity'");
    target.tvMinimumOrderQuantity = finder.castView(view, R.id.tvMinimumOrderQuantity, "field 'tvMinimumOrderQuantity'");
    view = finder.findRequiredView(source, R.id.tvLimitOrderQuantity, "field 'tvLimitOrderQuantity'");
    target.tvLimitOrderQuantity = finder.castView(view, R.id.tvLimitOrderQuantity, "field 'tvLimitOrderQuantity'");
    // etCount is an EditText, but a click on it is routed to onClickCount instead of only taking
    // focus.
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount' and method 'onClickCount'");
    target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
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
    // The decrease and increase buttons have no fields, so they are looked up only to attach their
    // listeners.
    view = finder.findRequiredView(source, R.id.ibDecreaseCount, "method 'onClickDecreaseCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDecreaseCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ibAddCount, "method 'onClickAddCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddCount(p0);
        }
      });
  }

  /**
   * Only views held in fields are nulled; the holder's item and the listeners on all four buttons
   * are left untouched.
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
