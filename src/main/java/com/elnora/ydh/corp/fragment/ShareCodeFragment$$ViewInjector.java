/*
 * Binds the share-code layout's save button, code image and two text views onto a
 * ShareCodeFragment's fields by view id, and routes save-button clicks to onClickSaveCode.
 * findRequiredView fails with the quoted field description if an id is missing from the inflated
 * layout.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class ShareCodeFragment$$ViewInjector<T extends ShareCodeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_save_code, "field 'btnSave' and method 'onClickSaveCode'");
    target.btnSave = finder.castView(view, R.id.button_save_code, "field 'btnSave'");
    // The debouncing listener drops a click that arrives right after the previous one, so a quick
    // double tap calls onClickSaveCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSaveCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.imageview_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.share_commodity_or_store_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.share_commodity_or_store_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.share_commodity_or_store_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.share_commodity_or_store_code, "field 'tvCode'");
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroy; drops all four view references.
   */
  @Override public void reset(T target) {
    target.btnSave = null;
    target.ivCode = null;
    target.tvTitle = null;
    target.tvCode = null;
  }
}
