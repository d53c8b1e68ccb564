/*
 * Binds this screen's eight extra views onto a CorpCustomerDetailActivity, on top of what its
 * parent injector binds, and clears them again. inject looks up each id through the finder and
 * casts the found view into the matching field. A required view that is missing makes the lookup
 * fail, and the field description passed in names the field. reset nulls the same fields, so the
 * list in inject and the list in reset must stay the same.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpCustomerDetailActivity$$ViewInjector<T extends CorpCustomerDetailActivity> extends CorpCustomerDetailActivityWithSign$$ViewInjector<T> {
    /**
     * Runs the parent injector first, so the inherited fields are bound before this screen's own
     * fields.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;


        view = finder.findRequiredView(source, R.id.tvModifyCompanyName, "field 'tvModifyCompanyName'");
        // castView turns the found View into the field's declared type: TextView for the first
        // seven fields and LinearLayout for the last.
        target.tvModifyCompanyName = finder.castView(view, R.id.tvModifyCompanyName, "field 'tvModifyCompanyName'");
        view = finder.findRequiredView(source, R.id.tvRetailerName1, "field 'tvRetailerName1'");
        target.tvRetailerName1 = finder.castView(view, R.id.tvRetailerName1, "field 'tvRetailerName1'");
        view = finder.findRequiredView(source, R.id.tvModifyRetailerLevel, "field 'tvModifyRetailerLevel'");
        target.tvModifyRetailerLevel = finder.castView(view, R.id.tvModifyRetailerLevel, "field 'tvModifyRetailerLevel'");
        view = finder.findRequiredView(source, R.id.tvRetailerLevelName, "field 'tvRetailerLevelName'");
        target.tvRetailerLevelName = finder.castView(view, R.id.tvRetailerLevelName, "field 'tvRetailerLevelName'");
        view = finder.findRequiredView(source, R.id.tvModifyRetailerAttributionLast, "field 'tvModifyRetailerAttributionLast'");
        target.tvModifyRetailerAttributionLast = finder.castView(view, R.id.tvModifyRetailerAttributionLast, "field 'tvModifyRetailerAttributionLast'");
        view = finder.findRequiredView(source, R.id.tvModifyCompanyAddressAll, "field 'tvModifyCompanyAddressAll'");
        target.tvModifyCompanyAddressAll = finder.castView(view, R.id.tvModifyCompanyAddressAll, "field 'tvModifyCompanyAddressAll'");
        view = finder.findRequiredView(source, R.id.tvModifyIsOpenAccount, "field 'tvModifyIsOpenAccount'");
        target.tvModifyIsOpenAccount = finder.castView(view, R.id.tvModifyIsOpenAccount, "field 'tvModifyIsOpenAccount'");
        view = finder.findRequiredView(source, R.id.llModifyRetailerAttribution, "field 'llModifyRetailerAttribution'");
        target.llModifyRetailerAttribution = finder.castView(view, R.id.llModifyRetailerAttribution, "field 'llModifyRetailerAttribution'");
    }

    @Override public void reset(T target) {
        // Parent fields are cleared first, then the eight fields set in inject, in the same order.
        super.reset(target);

        target.tvModifyCompanyName = null;
        target.tvRetailerName1 = null;
        target.tvModifyRetailerLevel = null;
        target.tvRetailerLevelName = null;
        target.tvModifyRetailerAttributionLast = null;
        target.tvModifyCompanyAddressAll = null;
        target.tvModifyIsOpenAccount = null;
        target.llModifyRetailerAttribution = null;
    }
}
