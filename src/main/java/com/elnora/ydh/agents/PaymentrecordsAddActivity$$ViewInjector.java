/*
 * Binds the five annotated fields of PaymentrecordsAddActivity to views found in the given source,
 * and clears them again on reset.
 */
package com.elnora.ydh.agents;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PaymentrecordsAddActivity$$ViewInjector<T extends com.elnora.ydh.agents.PaymentrecordsAddActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field is looked up with findRequiredView, whose description string names the field
        // in the error raised when the view is missing, and is then cast to the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
        target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
        view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.tvPayPrice, "field 'tvPayPrice'");
        target.tvPayPrice = finder.castView(view, R.id.tvPayPrice, "field 'tvPayPrice'");
        view = finder.findRequiredView(source, R.id.paymentInfo, "field 'paymentInfo'");
        // paymentInfo is a plain View, so it is assigned without castView.
        target.paymentInfo = view;
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject sets, so a field added there must be added here
        // too.
        target.mViewPager = null;
        target.mTabHost = null;
        target.tvOrderPrice = null;
        target.tvPayPrice = null;
        target.paymentInfo = null;
    }
}
