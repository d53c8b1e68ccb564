/*
 * Wires a PhoneVerificationActivity to its layout. inject finds each required view by id, casts it
 * to the field's type and stores it on the target. For the three buttons it also attaches a
 * DebouncingOnClickListener that calls the matching click method. reset clears all five fields.
 */
package com.elnora.ydh.agents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class PhoneVerificationActivity$$ViewInjector<T extends PhoneVerificationActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.etPhoneVerificationCode, "field 'etPhoneVerificationCode'");
        target.etPhoneVerificationCode = (EditText) finder.castView(view, R.id.etPhoneVerificationCode, "field 'etPhoneVerificationCode'");
        view = (View) finder.findRequiredView(source, R.id.btnPhoneVerification, "field 'btnPhoneVerification' and method 'onClickPhoneVerification'");
        target.btnPhoneVerification = (Button) finder.castView(view, R.id.btnPhoneVerification, "field 'btnPhoneVerification'");
        // The same view reference is used for the field and the listener, so the click goes to
        // onClickPhoneVerification on the target that was just bound.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            View p0
            ) {
                        target.onClickPhoneVerification(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btnEmailFindPassword, "field 'btnEmailFindPassword' and method 'onClickEmailFindPassword'");
        target.btnEmailFindPassword = (Button) finder.castView(view, R.id.btnEmailFindPassword, "field 'btnEmailFindPassword'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            View p0
            ) {
                        target.onClickEmailFindPassword(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClickSure'");
        target.btnSure = (Button) finder.castView(view, R.id.btnSure, "field 'btnSure'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            View p0
            ) {
                        target.onClickSure(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.etPhone = null;
        target.etPhoneVerificationCode = null;
        target.btnPhoneVerification = null;
        target.btnEmailFindPassword = null;
        target.btnSure = null;
    }
}
