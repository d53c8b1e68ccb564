/*
 * Binds the five contact-card fields of CorpAddRetailerInformationActivity: name, position, phone,
 * e-mail and QQ. inject finds each required view in source by id, casts it to its field's type and
 * assigns it on target. reset nulls every one of them.
 */
package com.elnora.ydh.corp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerInformationActivity$$ViewInjector<T extends CorpAddRetailerInformationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout missing any of these ids makes inject fail at the first absent one, leaving the
    // later fields unset.
    view = finder.findRequiredView(source, R.id.etLinkName, "field 'etLinkName'");
    target.etLinkName = finder.castView(view, R.id.etLinkName, "field 'etLinkName'");
    view = finder.findRequiredView(source, R.id.etPostion, "field 'etPostion'");
    target.etPostion = finder.castView(view, R.id.etPostion, "field 'etPostion'");
    view = finder.findRequiredView(source, R.id.etTelphone, "field 'etTelphone'");
    target.etTelphone = finder.castView(view, R.id.etTelphone, "field 'etTelphone'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etQQ, "field 'etQQ'");
    target.etQQ = finder.castView(view, R.id.etQQ, "field 'etQQ'");
  }

  @Override public void reset(T target) {
    target.etLinkName = null;
    target.etPostion = null;
    target.etTelphone = null;
    target.etEmail = null;
    target.etQQ = null;
  }
}
