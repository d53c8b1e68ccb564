/*
 * Binds the eight annotated view fields of CorpAddRetailerAdditionalActivity to views found in the
 * given source, and clears them again. The activity's initViews calls ButterKnife.inject, which
 * runs inject, and its onDestroy calls ButterKnife.reset, which runs reset, so the fields are
 * non-null only between those two calls.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerAdditionalActivity$$ViewInjector<T extends CorpAddRetailerAdditionalActivity>
    implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.etRetailerCoding = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etRetailerCoding, "field 'etRetailerCoding'"), R.id.etRetailerCoding, "field 'etRetailerCoding'"));
    target.tvRetailerCodeName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvRetailerCodeName, "field 'tvRetailerCodeName'"), R.id.tvRetailerCodeName, "field 'tvRetailerCodeName'"));
    target.etRetailerSignTime1 = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etRetailerSignTime1, "field 'etRetailerSignTime1'"), R.id.etRetailerSignTime1, "field 'etRetailerSignTime1'"));
    target.etRetailerSignTime2 = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etRetailerSignTime2, "field 'etRetailerSignTime2'"), R.id.etRetailerSignTime2, "field 'etRetailerSignTime2'"));
    target.etRetailerCompanyPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etRetailerCompanyPhone, "field 'etRetailerCompanyPhone'"), R.id.etRetailerCompanyPhone, "field 'etRetailerCompanyPhone'"));
    target.etRetailerCompanyFax = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etRetailerCompanyFax, "field 'etRetailerCompanyFax'"), R.id.etRetailerCompanyFax, "field 'etRetailerCompanyFax'"));
    target.etRetailerLogisticsCode = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etRetailerLogisticsCode, "field 'etRetailerLogisticsCode'"), R.id.etRetailerLogisticsCode, "field 'etRetailerLogisticsCode'"));
    target.etRetailerStandbyInfo = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etRetailerStandbyInfo, "field 'etRetailerStandbyInfo'"), R.id.etRetailerStandbyInfo, "field 'etRetailerStandbyInfo'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.etRetailerCoding = null;
    target.tvRetailerCodeName = null;
    target.etRetailerSignTime1 = null;
    target.etRetailerSignTime2 = null;
    target.etRetailerCompanyPhone = null;
    target.etRetailerCompanyFax = null;
    target.etRetailerLogisticsCode = null;
    target.etRetailerStandbyInfo = null;
  }
}
