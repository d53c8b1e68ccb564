/*
 * Binds the logistics fragment's four text fields to views looked up by id in the source, and
 * connects seven click targets to the fragment's handler methods. Each click target is wrapped in
 * a debouncing listener. inject needs a view hierarchy that already exists; the fragment calls it
 * from onCreateView. reset clears the four field references. If a required view is missing,
 * findRequiredView fails, and its description string names the field or method that needed it.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class EditLogisticsInfoFragment$$ViewInjector<T extends EditLogisticsInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDeliveryDate, "field 'tvDeliveryDate'");
    target.tvDeliveryDate = finder.castView(view, R.id.tvDeliveryDate, "field 'tvDeliveryDate'");
    view = finder.findRequiredView(source, R.id.tvLogisticsCompany, "field 'tvLogisticsCompany'");
    target.tvLogisticsCompany = finder.castView(view, R.id.tvLogisticsCompany, "field 'tvLogisticsCompany'");
    // tvLogisticsNumber is both a stored field and a click target, so one lookup serves both, and
    // its description names both.
    view = finder.findRequiredView(source, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber' and method 'onClickTvLogisticsNumber'");
    target.tvLogisticsNumber = finder.castView(view, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTvLogisticsNumber(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLogisticsRemark, "field 'tvLogisticsRemark'");
    target.tvLogisticsRemark = finder.castView(view, R.id.tvLogisticsRemark, "field 'tvLogisticsRemark'");
    // From here on, the rows are only click targets, so the views are wired but not kept on the
    // fragment.
    view = finder.findRequiredView(source, R.id.llDeliveryData, "method 'onClickDeliveryData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDeliveryData(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLogisticsCompany, "method 'onClickLogisticsCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogisticsCompany(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLogisticsNumber, "method 'onClickLogisticsNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogisticsNumber(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivScanner, "method 'onClickLogisticsScanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogisticsScanner(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLogisticsRemark, "method 'onClickLogisticsRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogisticsRemark(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirmDeliver, "method 'onClickConfirmDeliver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickConfirmDeliver(p0);
      }
    });
  }

  /**
   * Only the four stored fields are cleared; the click listeners stay attached to views that are
   * about to be discarded.
   */
  @Override public void reset(T target) {
    target.tvDeliveryDate = null;
    target.tvLogisticsCompany = null;
    target.tvLogisticsNumber = null;
    target.tvLogisticsRemark = null;
  }
}
