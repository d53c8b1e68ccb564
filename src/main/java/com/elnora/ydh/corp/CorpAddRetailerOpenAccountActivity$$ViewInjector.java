/*
 * Binds the thirteen views that CorpAddRetailerOpenAccountActivity reads to its fields by resource
 * id, and clears the same fields again. inject looks each view up in the source and assigns it,
 * casting wherever the field type is narrower than View. reset sets every one of those fields back
 * to null, so the two method bodies must list the same fields.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class CorpAddRetailerOpenAccountActivity$$ViewInjector<T extends com.elnora.ydh.corp.CorpAddRetailerOpenAccountActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with
     * the quoted field description instead of leaving a null field. The lookups run in field
     * order, and the first missing id stops the rest.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivOpenAccount, "field 'ivOpenAccount'");
        // castView converts the found View to the field's declared type, ImageView here, and
        // reports the same description if the view has another type.
        target.ivOpenAccount = finder.castView(view, R.id.ivOpenAccount, "field 'ivOpenAccount'");
        view = finder.findRequiredView(source, R.id.ivSendEmail, "field 'ivSendEmail'");
        target.ivSendEmail = finder.castView(view, R.id.ivSendEmail, "field 'ivSendEmail'");
        view = finder.findRequiredView(source, R.id.viewline, "field 'viewline'");
        // viewline and viewline2 are declared as plain View, so they are assigned without a cast.
        target.viewline = view;
        view = finder.findRequiredView(source, R.id.viewline2, "field 'viewline2'");
        target.viewline2 = view;
        view = finder.findRequiredView(source, R.id.ivResetPassword, "field 'ivResetPassword'");
        target.ivResetPassword = finder.castView(view, R.id.ivResetPassword, "field 'ivResetPassword'");
        view = finder.findRequiredView(source, R.id.llAccount, "field 'llAccount'");
        target.llAccount = finder.castView(view, R.id.llAccount, "field 'llAccount'");
        view = finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'");
        target.llPassword = finder.castView(view, R.id.llPassword, "field 'llPassword'");
        view = finder.findRequiredView(source, R.id.llResetPassWord, "field 'llResetPassWord'");
        target.llResetPassWord = finder.castView(view, R.id.llResetPassWord, "field 'llResetPassWord'");
        view = finder.findRequiredView(source, R.id.llIsSendEmail, "field 'llIsSendEmail'");
        target.llIsSendEmail = finder.castView(view, R.id.llIsSendEmail, "field 'llIsSendEmail'");
        view = finder.findRequiredView(source, R.id.llPasswordEnsure, "field 'llPasswordEnsure'");
        target.llPasswordEnsure = finder.castView(view, R.id.llPasswordEnsure, "field 'llPasswordEnsure'");
        view = finder.findRequiredView(source, R.id.etOpenAccount, "field 'etOpenAccount'");
        target.etOpenAccount = finder.castView(view, R.id.etOpenAccount, "field 'etOpenAccount'");
        view = finder.findRequiredView(source, R.id.etOpenPassword, "field 'etOpenPassword'");
        target.etOpenPassword = finder.castView(view, R.id.etOpenPassword, "field 'etOpenPassword'");
        view = finder.findRequiredView(source, R.id.etOpenPasswordEnsure, "field 'etOpenPasswordEnsure'");
        target.etOpenPasswordEnsure = finder.castView(view, R.id.etOpenPasswordEnsure, "field 'etOpenPasswordEnsure'");
    }

    /**
     * Nulls the same thirteen fields that inject sets, dropping the references to the bound views.
     */
    @Override public void reset(T target) {
        target.ivOpenAccount = null;
        target.ivSendEmail = null;
        target.viewline = null;
        target.viewline2 = null;
        target.ivResetPassword = null;
        target.llAccount = null;
        target.llPassword = null;
        target.llResetPassWord = null;
        target.llIsSendEmail = null;
        target.llPasswordEnsure = null;
        target.etOpenAccount = null;
        target.etOpenPassword = null;
        target.etOpenPasswordEnsure = null;
    }
}
