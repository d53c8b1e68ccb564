/*
 * Edits a retailer's financial details: account name, bank name, bank account, tax number and
 * invoice field. initViews binds the views and, when an "afiVo" extra is present, keeps it and
 * copies its values into the fields. Save runs no checks. It builds a fresh VO from the fields,
 * posts it in an AddRetailerFinancialInformationEvent, copies the same values onto the customer
 * shared through CorpAddRetailerActivity and closes the screen.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.event.AddRetailerFinancialInformationEvent;
import com.elnora.ydh.corp.o.vo.AddRetailerFinancialInformationVo;

public class CorpAddRetailerFinancialActivity extends BaseNotMainActivity {

   @InjectView(R.id.etAccountName)
   EditText etAccountName;

   @InjectView(R.id.etAccountBankName)
   EditText etAccountBankName;

   @InjectView(R.id.etBankAccount)
   EditText etBankAccount;

   @InjectView(R.id.etTaxNumber)
   EditText etTaxNumber;

   @InjectView(R.id.etNvoiceStart)
   EditText etNvoiceStart;

    /**
     * This holds only the incoming extra; it stays null when the screen opens without one, and the
     * save path never reads it.
     */
    private AddRetailerFinancialInformationVo afiVo=null;


    @Override
    protected boolean isSaveEnable() {
        return true;
    }

    @Override
    protected void onSelectedSave() {
        updateRetailerInfo();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.inject(this,getActivity());
        Intent intent= getIntent();
        if(intent.getSerializableExtra("afiVo")!=null){
            afiVo =(AddRetailerFinancialInformationVo)intent.getSerializableExtra("afiVo");
            // initData dereferences afiVo, so it is only called after the extra has been found
            // non-null.
            initData();
        }
    }

    private void initData() {
        etAccountName.setText(afiVo.getAccountName());
        etAccountBankName.setText(afiVo.getAccountBankName());
        etBankAccount.setText(afiVo.getBankAccount());
        etTaxNumber.setText(afiVo.getTaxNumber());
        etNvoiceStart.setText(afiVo.getNvoiceStart());
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "财务信息";
    }
    private void updateRetailerInfo(){
        AddRetailerFinancialInformationEvent afievent= new AddRetailerFinancialInformationEvent();
        AddRetailerFinancialInformationVo addRetailerFinancialInformationVo  = new AddRetailerFinancialInformationVo();

        addRetailerFinancialInformationVo.setAccountName(getAccountName());
        addRetailerFinancialInformationVo.setAccountBankName(getAccountBankName());
        addRetailerFinancialInformationVo.setBankAccount(getBankAccount());
        addRetailerFinancialInformationVo.setTaxNumber(getTaxNumber());
        addRetailerFinancialInformationVo.setNvoiceStart(getNvoiceStart());
        afievent.setData(addRetailerFinancialInformationVo);
        // The event carries the VO, while the lines below copy its values into differently named
        // properties of the shared customer, for example the tax number into setTaxNum and the
        // invoice field into setInvoice.
        postEvent(afievent);

        CorpAddRetailerActivity.getCreateCorpCustomerVo().setBankName(addRetailerFinancialInformationVo.getAccountName());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setBankAccount(addRetailerFinancialInformationVo.getBankAccount());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setBank(addRetailerFinancialInformationVo.getAccountBankName());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setTaxNum(addRetailerFinancialInformationVo.getTaxNumber());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setInvoice(addRetailerFinancialInformationVo.getNvoiceStart());

        finish();
    }

    @Override
    public void afterViews() {
        super.afterViews();

    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_addretailerfinancial_activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Each getter returns the field's current text, so an empty field yields an empty string.
     */
    public  String getAccountName(){
        return etAccountName.getText().toString()!=null?etAccountName.getText().toString():null;
    }
    public  String getBankAccount(){
        return etBankAccount.getText().toString()!=null?etBankAccount.getText().toString():null;
    }
    public  String getTaxNumber(){
        return etTaxNumber.getText().toString()!=null?etTaxNumber.getText().toString():null;
    }
    public String getNvoiceStart(){
        return etNvoiceStart.getText().toString()!=null?etNvoiceStart.getText().toString():null;
    }
    public  String getAccountBankName(){
        return etAccountBankName.getText().toString()!=null?etAccountBankName.getText().toString():null;
    }
}
