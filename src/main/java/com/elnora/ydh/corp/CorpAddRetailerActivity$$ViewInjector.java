/*
 * Binds the views of CorpAddRetailerActivity's layout to that activity's annotated fields, and
 * clears them again. ButterKnife.inject, called from the activity's initViews, runs inject with a
 * Finder and a source, and each id is looked up in that source. ButterKnife.reset, called in
 * onDestroy, runs reset. Every lookup goes through findRequiredView, so a layout that lacks any of
 * these ids makes injection fail instead of leaving the field null. castView checks the found view
 * against the field's declared type, and the description string passed with each id names the
 * field in those failure messages.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

/**
 * The bound type lets one injector serve CorpAddRetailerActivity or a subclass. It assigns the
 * fields directly, so they must stay non-private and in this package.
 */
public class CorpAddRetailerActivity$$ViewInjector <T extends CorpAddRetailerActivity> implements ButterKnife.Injector<T>{
    /**
     * One View local is reused for every lookup. If any id fails, the method stops there: the
     * fields before it are already assigned and those after it stay untouched.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header rows come first: company name, the customer name label, the joined address
        // text and the open-account status. The activity fills these from editor events and from a
        // loaded customer.
        view =(View) finder.findRequiredView(source,R.id.tvCompanyName,"field 'tvCompanyName'");
        target.tvCompanyName=finder.castView(view,R.id.tvCompanyName,"field 'tvCompanyName'");

        view =(View) finder.findRequiredView(source,R.id.tvCustomerCompanyName,"field 'tvCustomerCompanyName'");
        target.tvCustomerCompanyName=finder.castView(view,R.id.tvCustomerCompanyName,"field 'tvCustomerCompanyName'");

        view =(View) finder.findRequiredView(source,R.id.tvCompanyAddressAll,"field 'tvCompanyAddressAll'");
        target.tvCompanyAddressAll=finder.castView(view,R.id.tvCompanyAddressAll,"field 'tvCompanyAddressAll'");

        view =(View) finder.findRequiredView(source,R.id.tvIsOpenAccount,"field 'tvIsOpenAccount'");
        target.tvIsOpenAccount=finder.castView(view,R.id.tvIsOpenAccount,"field 'tvIsOpenAccount'");

        // This is the contact block, its container followed by its five text rows. The activity
        // makes the container visible once contact data arrives.
        view =(View) finder.findRequiredView(source,R.id.llAddRetailerInformation,"field 'llAddRetailerInformation'");
        target.llAddRetailerInformation=finder.castView(view,R.id.llAddRetailerInformation,"field 'llAddRetailerInformation'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerName,"field 'tvRetailerName'");
        target.tvRetailerName=finder.castView(view,R.id.tvRetailerName,"field 'tvRetailerName'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerPosition,"field 'tvRetailerPosition'");
        target.tvRetailerPosition=finder.castView(view,R.id.tvRetailerPosition,"field 'tvRetailerPosition'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerTelphone,"field 'tvRetailerTelphone'");
        target.tvRetailerTelphone=finder.castView(view,R.id.tvRetailerTelphone,"field 'tvRetailerTelphone'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerEmail,"field 'tvRetailerEmail'");
        target.tvRetailerEmail=finder.castView(view,R.id.tvRetailerEmail,"field 'tvRetailerEmail'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerQQ,"field 'tvRetailerQQ'");
        target.tvRetailerQQ=finder.castView(view,R.id.tvRetailerQQ,"field 'tvRetailerQQ'");

        // The finance container is hidden by the activity when all five finance values are blank,
        // so it is bound before its five rows.
        view =(View) finder.findRequiredView(source,R.id.llRetailerFinanceAllInfo,"field 'llRetailerFinanceAllInfo'");
        target.llRetailerFinanceAllInfo=finder.castView(view,R.id.llRetailerFinanceAllInfo,"field 'llRetailerFinanceAllInfo'");


        view =(View) finder.findRequiredView(source, R.id.tvAccountName,"field 'tvAccountName'");
        target.tvAccountName=finder.castView(view,R.id.tvAccountName,"field 'tvAccountName'");

        view =(View) finder.findRequiredView(source,R.id.tvAccountBankName,"field 'tvAccountBankName'");
        target.tvAccountBankName=finder.castView(view,R.id.tvAccountBankName,"field 'tvAccountBankName'");

        view =(View) finder.findRequiredView(source, R.id.tvBankAccount,"field 'tvBankAccount'");
        target.tvBankAccount=finder.castView(view,R.id.tvBankAccount,"field 'tvBankAccount'");

        view =(View) finder.findRequiredView(source,R.id.tvTaxNumber,"field 'tvTaxNumber'");
        target.tvTaxNumber=finder.castView(view,R.id.tvTaxNumber,"field 'tvTaxNumber'");

        view =(View) finder.findRequiredView(source,R.id.tvNvoiceStart,"field 'tvNvoiceStart'");
        target.tvNvoiceStart=finder.castView(view,R.id.tvNvoiceStart,"field 'tvNvoiceStart'");

        // The additional-info container is shown or hidden as a unit, followed by its six rows,
        // including the sign time and logistics code.
        view =(View) finder.findRequiredView(source,R.id.llRetailerAdditionalInfo,"field 'llRetailerAdditionalInfo'");
        target.llRetailerAdditionalInfo=finder.castView(view,R.id.llRetailerAdditionalInfo,"field 'llRetailerAdditionalInfo'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerCoding,"field 'tvRetailerCoding'");
        target.tvRetailerCoding=finder.castView(view,R.id.tvRetailerCoding,"field 'tvRetailerCoding'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerSignTime,"field 'tvRetailerSignTime'");
        target.tvRetailerSignTime=finder.castView(view,R.id.tvRetailerSignTime,"field 'tvRetailerSignTime'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerCompanyPhone,"field 'tvRetailerCompanyPhone'");
        target.tvRetailerCompanyPhone=finder.castView(view,R.id.tvRetailerCompanyPhone,"field 'tvRetailerCompanyPhone'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerCompanyFax,"field 'tvRetailerCompanyFax'");
        target.tvRetailerCompanyFax=finder.castView(view,R.id.tvRetailerCompanyFax,"field 'tvRetailerCompanyFax'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerLogisticsCode,"field 'tvRetailerLogisticsCode'");
        target.tvRetailerLogisticsCode=finder.castView(view,R.id.tvRetailerLogisticsCode,"field 'tvRetailerLogisticsCode'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerStandbyInfo,"field 'tvRetailerStandbyInfo'");
        target.tvRetailerStandbyInfo=finder.castView(view,R.id.tvRetailerStandbyInfo,"field 'tvRetailerStandbyInfo'");

        // The level and attribution texts are set from the level and attribution editor events and
        // from a loaded customer.
        view =(View) finder.findRequiredView(source,R.id.tvRetailerLevel,"field 'tvRetailerLevel'");
        target.tvRetailerLevel=finder.castView(view,R.id.tvRetailerLevel,"field 'tvRetailerLevel'");

        view =(View) finder.findRequiredView(source,R.id.tvRetailerAttributionLast,"field 'tvRetailerAttributionLast'");
        target.tvRetailerAttributionLast=finder.castView(view,R.id.tvRetailerAttributionLast,"field 'tvRetailerAttributionLast'");

        // The divider is assigned without castView because its field is declared as a plain View.
        // The activity hides or shows it together with the attribution row.
        view =(View) finder.findRequiredView(source,R.id.vAttributionHorizontal,"field 'vAttributionHorizontal'");
        target.vAttributionHorizontal=view;

        // The delivery warehouse container and its text are the last pair bound.
        view =(View) finder.findRequiredView(source,R.id.llDeliveryWarehouse,"field 'llDeliveryWarehouse'");
        target.llDeliveryWarehouse=finder.castView(view,R.id.llDeliveryWarehouse,"field 'llDeliveryWarehouse'");

        view =(View) finder.findRequiredView(source,R.id.tvDeliveryWarehouse,"field 'tvDeliveryWarehouse'");
        target.tvDeliveryWarehouse=finder.castView(view,R.id.tvDeliveryWarehouse,"field 'tvDeliveryWarehouse'");
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity keeps no view
     * references after destruction. Any field added to inject needs a matching line here.
     */
    public void reset(T target) {
        target.tvCompanyName=null;
        target.tvCustomerCompanyName=null;
        target.tvCompanyAddressAll=null;
        target.tvIsOpenAccount=null;
        target.llAddRetailerInformation=null;
        target.tvRetailerName=null;
        target.tvRetailerPosition=null;
        target.tvRetailerTelphone=null;
        target.tvRetailerEmail=null;
        target.tvRetailerQQ=null;
        target.llRetailerFinanceAllInfo=null;
        target.tvAccountName=null;
        target.tvAccountBankName=null;
        target.tvBankAccount=null;
        target.tvTaxNumber=null;
        target.tvNvoiceStart=null;
        target.llRetailerAdditionalInfo=null;
        target.tvRetailerCoding=null;
        target.tvRetailerSignTime=null;
        target.tvRetailerCompanyPhone=null;
        target.tvRetailerCompanyFax=null;
        target.tvRetailerLogisticsCode=null;
        target.tvRetailerStandbyInfo=null;
        target.tvRetailerLevel=null;
        target.tvRetailerAttributionLast=null;
        target.vAttributionHorizontal=null;
        target.llDeliveryWarehouse=null;
        target.tvDeliveryWarehouse=null;
    }
}
