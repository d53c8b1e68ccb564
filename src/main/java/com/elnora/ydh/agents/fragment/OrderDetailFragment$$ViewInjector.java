package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

/**
 * A view injector for {@link com.elnora.ydh.agents.fragment.OrderDetailFragment}.
 * This class is created by the Butter Knife annotation processor and
 * should not be modified by hand.  Instead, modify the library class and
 * recompile.
 */
public class OrderDetailFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.OrderDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so the field is never left null after
    // inject.
    view = finder.findRequiredView(source, R.id.tvAttachmentSizeDesc, "field 'tvAttachmentSizeDesc'");
    target.tvAttachmentSizeDesc = finder.castView(view, R.id.tvAttachmentSizeDesc, "field 'tvAttachmentSizeDesc'");
    view = finder.findRequiredView(source, R.id.orderDetailFragmentAttachment, "method 'onClickOrderDetailFragmentAttachment'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the attachment
    // screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOrderDetailFragmentAttachment(p0);
        }
      });
  }

  /**
   * Only the field is cleared. The click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.tvAttachmentSizeDesc = null;
  }
}
