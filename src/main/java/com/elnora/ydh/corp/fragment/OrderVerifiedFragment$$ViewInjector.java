/*
 * Binds OrderVerifiedFragment's view fields and click handlers to views found in an inflated
 * layout, and clears those fields again. inject looks up each view by resource ID, casts it to the
 * field's declared type and stores it on the target, then attaches debounced click listeners that
 * forward to three fragment methods. reset undoes only the field assignments.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

/**
 * Implements ButterKnife's Injector contract for the fragment type T. The target's fields and
 * methods are set and called directly from here, so they must not be private.
 */
public class OrderVerifiedFragment$$ViewInjector<T extends com.elnora.ydh.corp.fragment.OrderVerifiedFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the ID is absent and names the field or
   * method from the description string. Every listed ID must therefore exist in source's layout.
   * The single local view is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivFilterArrowDown, "field 'ivFilterArrowDown'");
    target.ivFilterArrowDown = finder.castView(view, R.id.ivFilterArrowDown, "field 'ivFilterArrowDown'");
    view = finder.findRequiredView(source, R.id.ivFilterArrowUp, "field 'ivFilterArrowUp'");
    target.ivFilterArrowUp = finder.castView(view, R.id.ivFilterArrowUp, "field 'ivFilterArrowUp'");
    view = finder.findRequiredView(source, R.id.tvFilter, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.tvFilter, "field 'tvFilter'");
    // viewDriver is a plain View field, so it is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.viewDriver, "field 'viewDriver'");
    target.viewDriver = view;
    view = finder.findRequiredView(source, R.id.rlScanner, "field 'rlScanner'");
    target.rlScanner = finder.castView(view, R.id.rlScanner, "field 'rlScanner'");
    view = finder.findRequiredView(source, R.id.rlNumber, "field 'rlNumber'");
    target.rlNumber = finder.castView(view, R.id.rlNumber, "field 'rlNumber'");
    view = finder.findRequiredView(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera'");
    target.ivSwitchCamera = finder.castView(view, R.id.ivSwitchCamera, "field 'ivSwitchCamera'");
    view = finder.findRequiredView(source, R.id.ivSwitchWrite, "field 'ivSwitchWrite'");
    target.ivSwitchWrite = finder.castView(view, R.id.ivSwitchWrite, "field 'ivSwitchWrite'");
    view = finder.findRequiredView(source, R.id.ibBack2Top, "field 'ibBack2Top'");
    target.ibBack2Top = finder.castView(view, R.id.ibBack2Top, "field 'ibBack2Top'");
    view = finder.findRequiredView(source, R.id.tvCorrectProduct, "field 'tvCorrectProduct'");
    target.tvCorrectProduct = finder.castView(view, R.id.tvCorrectProduct, "field 'tvCorrectProduct'");
    view = finder.findRequiredView(source, R.id.tvCorrectProductCount, "field 'tvCorrectProductCount'");
    target.tvCorrectProductCount = finder.castView(view, R.id.tvCorrectProductCount, "field 'tvCorrectProductCount'");
    view = finder.findRequiredView(source, R.id.tvNoneVerifiedProduct, "field 'tvNoneVerifiedProduct'");
    target.tvNoneVerifiedProduct = finder.castView(view, R.id.tvNoneVerifiedProduct, "field 'tvNoneVerifiedProduct'");
    view = finder.findRequiredView(source, R.id.tvNoneVerifiedProductCount, "field 'tvNoneVerifiedProductCount'");
    target.tvNoneVerifiedProductCount = finder.castView(view, R.id.tvNoneVerifiedProductCount, "field 'tvNoneVerifiedProductCount'");
    view = finder.findRequiredView(source, R.id.etScannerNumber, "field 'etScannerNumber'");
    target.etScannerNumber = finder.castView(view, R.id.etScannerNumber, "field 'etScannerNumber'");
    // The spec_layout ID feeds the field mDesignSpecLayout. The description names the field rather
    // than the ID, so error messages point at the Java member.
    view = finder.findRequiredView(source, R.id.spec_layout, "field 'mDesignSpecLayout'");
    target.mDesignSpecLayout = finder.castView(view, R.id.spec_layout, "field 'mDesignSpecLayout'");
    view = finder.findRequiredView(source, R.id.tvItemRecord, "field 'tvItemRecord'");
    target.tvItemRecord = finder.castView(view, R.id.tvItemRecord, "field 'tvItemRecord'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable is posted back to
    // the main thread, so a quick double tap reaches onClickFilter once.
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'onClickFilter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickFilter(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llConfim, "method 'onClickConfim'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickConfim(p0);
        }
      });
    // The method name is spelled exactly as the fragment declares it, so renaming one side without
    // the other breaks compilation.
    view = finder.findRequiredView(source, R.id.btnScannerNumber, "method 'onClikcScannerNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClikcScannerNumber(p0);
        }
      });
  }

  /**
   * Only the sixteen view fields are nulled. Listeners attached in inject stay on the views, and
   * the views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.ivFilterArrowDown = null;
    target.ivFilterArrowUp = null;
    target.tvFilter = null;
    target.viewDriver = null;
    target.rlScanner = null;
    target.rlNumber = null;
    target.ivSwitchCamera = null;
    target.ivSwitchWrite = null;
    target.ibBack2Top = null;
    target.tvCorrectProduct = null;
    target.tvCorrectProductCount = null;
    target.tvNoneVerifiedProduct = null;
    target.tvNoneVerifiedProductCount = null;
    target.etScannerNumber = null;
    target.mDesignSpecLayout = null;
    target.tvItemRecord = null;
  }
}
