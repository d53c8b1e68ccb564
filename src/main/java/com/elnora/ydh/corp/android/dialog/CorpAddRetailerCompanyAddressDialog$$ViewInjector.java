/*
 * Binds the two views of CorpAddRetailerCompanyAddressDialog. inject looks up each id in source,
 * casts the view and stores it in the target's field, and ButterKnife fails if a required view is
 * absent. reset clears both fields so the views are not held after teardown.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerCompanyAddressDialog$$ViewInjector <T extends CorpAddRetailerCompanyAddressDialog> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list field is bound to the id llAreaStatisticalNew; the quoted text only names the
        // field in error messages.
        view = (View) finder.findRequiredView(source, R.id.llAreaStatisticalNew, "field 'lvAreaStatisticalNew'");
        target.lvAreaStatisticalNew = (ListView) finder.castView(view, R.id.llAreaStatisticalNew, "field 'lvAreaStatisticalNew'");
        view = (View) finder.findRequiredView(source, R.id.tvChooseArea, "field 'tvChooseArea'");
        target.tvChooseArea = (TextView) finder.castView(view, R.id.tvChooseArea, "field 'tvChooseArea'");
    }

    @Override
    public void reset(T target) {
        target.lvAreaStatisticalNew = null;
        target.tvChooseArea = null;
    }

}
