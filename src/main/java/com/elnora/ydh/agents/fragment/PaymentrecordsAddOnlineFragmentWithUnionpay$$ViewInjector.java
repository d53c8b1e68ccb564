/*
 * Binds the payment fragment's content container, submit button and bottom action bar from the
 * inflated layout into its fields, and sends debounced submit clicks to its onClickSubmit handler.
 * reset clears the same three fields.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentrecordsAddOnlineFragmentWithUnionpay$$ViewInjector<T extends com.elnora.ydh.agents.fragment.PaymentrecordsAddOnlineFragmentWithUnionpay>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source layout, so a layout lacking
        // any of these three views fails at injection time rather than later.
        view = finder.findRequiredView(source, R.id.llContentContainer, "field 'llContentContainer'");
        target.llContentContainer = finder.castView(view, R.id.llContentContainer, "field 'llContentContainer'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled, so one quick double tap starts only one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClickSubmit(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llBottomActionBar, "field 'llBottomActionBar'");
        target.llBottomActionBar = finder.castView(view, R.id.llBottomActionBar, "field 'llBottomActionBar'");
    }

    @Override
    public void reset(T target) {
        // Nulling each injected field lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        target.llContentContainer = null;
        target.btnSubmit = null;
        target.llBottomActionBar = null;
    }
}
