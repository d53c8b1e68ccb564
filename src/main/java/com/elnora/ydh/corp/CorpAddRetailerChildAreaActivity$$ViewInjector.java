/*
 * Binds CorpAddRetailerChildAreaActivity's single etAttributionAreaName field by id when
 * ButterKnife.inject runs, and nulls it again on reset from onDestroy.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerChildAreaActivity$$ViewInjector<T extends CorpAddRetailerChildAreaActivity>
    implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.etAttributionAreaName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etAttributionAreaName, "field 'etAttributionAreaName'"), R.id.etAttributionAreaName, "field 'etAttributionAreaName'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.etAttributionAreaName = null;
  }
}
