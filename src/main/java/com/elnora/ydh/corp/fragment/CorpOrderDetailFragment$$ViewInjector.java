/*
 * Runs when the fragment injects its views, and reset undoes the field binding. findRequiredView
 * fails with the given description if the layout has no rlAttachment.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

/**
 * Binds rlAttachment and its click to onClickAttachment, as ButterKnife generates it for the
 * @InjectView and @OnClick of CorpOrderDetailFragment.
 */
public class CorpOrderDetailFragment$$ViewInjector<T extends com.elnora.ydh.corp.fragment.CorpOrderDetailFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

      View view;
      // The description names both the field and the method, so a missing view is reported against
      // both.
      view = (View) finder.findRequiredView(source, R.id.rlAttachment, "field 'rlAttachment' and method 'onClickAttachment'");
      target.rlAttachment = (RelativeLayout) finder.castView(view, R.id.rlAttachment, "field 'rlAttachment'");
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // current one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickAttachment(p0);
        }
      });
    }

  @Override public void reset(T target) {

      // Clearing the field drops the fragment's reference to the old view.
      target.rlAttachment = null;
    }
}
