/*
 * Binds the online-payment fragment's extra views and click handlers onto an instance of it, after
 * the UnionPay injector it extends has bound its own views. inject looks each view up by id in
 * source, casts it where the field is typed, and stores it on the target. The two buttons are
 * wired to the target's methods. reset undoes the field bindings so the fragment no longer holds
 * views.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class PaymentrecordsAddOnlineFragmentWithYJF$$ViewInjector<T extends com.elnora.ydh.agents.fragment.PaymentrecordsAddOnlineFragmentWithYJF> extends com.elnora.ydh.agents.fragment.PaymentrecordsAddOnlineFragmentWithUnionpay$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds its views first, so the fields and handlers it sets up exist before
        // this class adds its own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails at once if the id is missing from the layout, so a layout without
        // these views breaks inject instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.sll_pay_online, "field 'sllPayOnline'");
        target.sllPayOnline = finder.castView(view, R.id.sll_pay_online, "field 'sllPayOnline'");
        view = finder.findRequiredView(source, R.id.btn_Promptly_Dredge, "field 'btnPromptlyDredge' and method 'onInviteDredgeYJF'");
        target.btnPromptlyDredge = finder.castView(view, R.id.btn_Promptly_Dredge, "field 'btnPromptlyDredge'");
        // The debouncing listener drops rapid repeat clicks, so onInviteDredgeYJF is not started
        // twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onInviteDredgeYJF(view);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_crop_dredge_yjf, "field 'inviteCropDredgeYJF'");
        target.inviteCropDredgeYJF = view;
        view = finder.findRequiredView(source, R.id.ll_yijipay_referral, "field 'llYiJiPayReferral'");
        target.llYiJiPayReferral = view;
        view = finder.findRequiredView(source, R.id.ll_invite_dredge, "field 'llInviteDredge'");
        target.llInviteDredge = view;
        view = finder.findRequiredView(source, R.id.lvPaymentMethodsContainer, "field 'lvPaymentMethodsContainer'");
        target.lvPaymentMethodsContainer = finder.castView(view, R.id.lvPaymentMethodsContainer, "field 'lvPaymentMethodsContainer'");
        // Only a click handler is attached for btnSubmit, and no field is assigned here.
        view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClickSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClickSubmit(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // The parent's fields are cleared first, then the six views bound here; the click
        // listeners stay on the views.
        super.reset(target);

        target.sllPayOnline = null;
        target.btnPromptlyDredge = null;
        target.inviteCropDredgeYJF = null;
        target.llYiJiPayReferral = null;
        target.llInviteDredge = null;
        target.lvPaymentMethodsContainer = null;
    }
}
