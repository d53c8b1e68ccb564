/*
 * Binds the sort dialog's views to its fields and clears them again. inject() looks up each of
 * thirteen required views by ID in the given source and casts it into the matching field of the
 * target. reset() sets the same fields back to null. The target fields are package-private, so
 * this class, in the same package, can assign them directly.
 */
package com.elnora.ydh.agents.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CommoditySortDialogFragment$$ViewInjector<T extends com.elnora.ydh.agents.android.dialog.CommoditySortDialogFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted field description if
   * the ID is missing from the layout; castView then converts it to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlCommoditySort, "field 'rlCommoditySort'");
    target.rlCommoditySort = finder.castView(view, R.id.rlCommoditySort, "field 'rlCommoditySort'");
    view = finder.findRequiredView(source, R.id.rlCommoditySortTitle, "field 'rlCommoditySortTitle'");
    target.rlCommoditySortTitle = finder.castView(view, R.id.rlCommoditySortTitle, "field 'rlCommoditySortTitle'");
    view = finder.findRequiredView(source, R.id.rlCommoditySortCode, "field 'rlCommoditySortCode'");
    target.rlCommoditySortCode = finder.castView(view, R.id.rlCommoditySortCode, "field 'rlCommoditySortCode'");
    view = finder.findRequiredView(source, R.id.rlCommodityTime, "field 'rlCommodityTime'");
    target.rlCommodityTime = finder.castView(view, R.id.rlCommodityTime, "field 'rlCommodityTime'");
    view = finder.findRequiredView(source, R.id.tvCommoditySort, "field 'tvCommoditySort'");
    target.tvCommoditySort = finder.castView(view, R.id.tvCommoditySort, "field 'tvCommoditySort'");
    view = finder.findRequiredView(source, R.id.tvCommoditySortTitle, "field 'tvCommoditySortTitle'");
    target.tvCommoditySortTitle = finder.castView(view, R.id.tvCommoditySortTitle, "field 'tvCommoditySortTitle'");
    view = finder.findRequiredView(source, R.id.tvCommoditySortCode, "field 'tvCommoditySortCode'");
    target.tvCommoditySortCode = finder.castView(view, R.id.tvCommoditySortCode, "field 'tvCommoditySortCode'");
    view = finder.findRequiredView(source, R.id.tvCommodityTime, "field 'tvCommodityTime'");
    target.tvCommodityTime = finder.castView(view, R.id.tvCommodityTime, "field 'tvCommodityTime'");
    view = finder.findRequiredView(source, R.id.ivCommoditySort, "field 'ivCommoditySort'");
    target.ivCommoditySort = finder.castView(view, R.id.ivCommoditySort, "field 'ivCommoditySort'");
    view = finder.findRequiredView(source, R.id.ivCommoditySortTitle, "field 'ivCommoditySortTitle'");
    target.ivCommoditySortTitle = finder.castView(view, R.id.ivCommoditySortTitle, "field 'ivCommoditySortTitle'");
    view = finder.findRequiredView(source, R.id.ivCommoditySortCode, "field 'ivCommoditySortCode'");
    target.ivCommoditySortCode = finder.castView(view, R.id.ivCommoditySortCode, "field 'ivCommoditySortCode'");
    view = finder.findRequiredView(source, R.id.ivCommodityTime, "field 'ivCommodityTime'");
    target.ivCommodityTime = finder.castView(view, R.id.ivCommodityTime, "field 'ivCommodityTime'");
    // The back image is bound like the rest; the fragment attaches its dismiss listener to it only
    // after injection has run.
    view = finder.findRequiredView(source, R.id.ivCommoditySortBack, "field 'ivCommoditySortBack'");
    target.ivCommoditySortBack = finder.castView(view, R.id.ivCommoditySortBack, "field 'ivCommoditySortBack'");
  }

  /**
   * Dropping every reference lets the views be released once the fragment is destroyed; after this
   * the fields must not be used.
   */
  @Override public void reset(T target) {
    target.rlCommoditySort = null;
    target.rlCommoditySortTitle = null;
    target.rlCommoditySortCode = null;
    target.rlCommodityTime = null;
    target.tvCommoditySort = null;
    target.tvCommoditySortTitle = null;
    target.tvCommoditySortCode = null;
    target.tvCommodityTime = null;
    target.ivCommoditySort = null;
    target.ivCommoditySortTitle = null;
    target.ivCommoditySortCode = null;
    target.ivCommodityTime = null;
    target.ivCommoditySortBack = null;
  }
}
