/*
 * Edits a retailer's contact card: contact name, position, phone, e-mail and QQ. initViews binds
 * the views and prefills them from an optional "ariVo" extra. On save, the fields are read into a
 * new VO and copied onto the customer shared through CorpAddRetailerActivity. They are then
 * checked in order: name and phone are required, then the e-mail format, then the phone format.
 * Only when every check passes is the VO posted as an AddRetailerInformationEvent and the screen
 * closed; otherwise a toast reports the first failing rule.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.event.AddRetailerInformationEvent;
import com.elnora.ydh.corp.o.vo.AddRetailerInformationVo;

public class CorpAddRetailerInformationActivity extends BaseNotMainActivity {

    @InjectView(R.id.etLinkName)
    EditText etLinkName;

    @InjectView(R.id.etPostion)
    EditText etPostion;

    @InjectView(R.id.etTelphone)
    EditText etTelphone;

    @InjectView(R.id.etEmail)
    EditText etEmail;

    @InjectView(R.id.etQQ)
    EditText etQQ;
   /**
    * This is set only from the intent extra and read only by initData.
    */
   private AddRetailerInformationVo ariVo= null ;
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
        if(intent.getSerializableExtra("ariVo")!=null){
              ariVo =(AddRetailerInformationVo)intent.getSerializableExtra("ariVo");
            initData();
        }

    }

    /**
     * This is called only after ariVo has been set from a non-null extra.
     */
    private  void initData(){
        etLinkName.setText(ariVo.getLinkName());
        etPostion.setText(ariVo.getPosition());
        etTelphone.setText(ariVo.getTelphone());
        etEmail.setText(ariVo.getEmail());
        etQQ.setText(ariVo.getQq());
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "联系人名片";
    }
    private void updateRetailerInfo() {
        AddRetailerInformationEvent addRetailerInformationEvent  =  new AddRetailerInformationEvent();
        AddRetailerInformationVo addRetailerInformationVo = new AddRetailerInformationVo();

        addRetailerInformationVo.setLinkName(getLinkName());
        addRetailerInformationVo.setPosition(getPostion());
        addRetailerInformationVo.setTelphone(getTelphone());
        addRetailerInformationVo.setEmail(getEmail());
        addRetailerInformationVo.setQq(getQQ());

        // These writes happen before the checks below, so the shared customer takes the typed
        // values even when a check then rejects the save.
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setContactor(addRetailerInformationVo.getLinkName());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setMobile(addRetailerInformationVo.getTelphone());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setPosition(addRetailerInformationVo.getPosition());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setEmail(addRetailerInformationVo.getEmail());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setQq(addRetailerInformationVo.getQq());

        // The checks stop at the first failure; for example, a blank phone reports the
        // missing-contact message, not the phone format message.
        if(!hasRetailerInfo()){
            toShowToast("必须填写联系人和联系电话");
            return ;
        }else if(!isRightEmail()){
            toShowToast("输入的邮箱地址格式不正确");
            return ;
        }else if(StringUtils.hasText(etTelphone.getText().toString())&&!RegexUtils.isPhone3(etTelphone.getText().toString())){
            toShowToast("输入手机号的格式不正确");
            return ;
        }else {
            // The payload is attached and posted only on this branch, after all three checks have
            // passed.
            addRetailerInformationEvent.setData(addRetailerInformationVo);
            postEvent(addRetailerInformationEvent);
            finish();
        }
    }
    @Override
    public void afterViews() {
        super.afterViews();

    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_addretailerinfomation_activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
    public String getLinkName(){
        return etLinkName.getText().toString();
    }
    public String getPostion(){
        return etPostion.getText().toString();
    }
    public  String getTelphone(){
        return etTelphone.getText().toString();
    }
    public String getEmail(){
          return etEmail.getText().toString();
    }
    public String getQQ(){
        return etQQ.getText().toString();
    }

    /**
     * Both the contact name and the phone must have text; if either is blank, this returns false.
     */
    public Boolean  hasRetailerInfo(){
        if(StringUtils.hasText(getLinkName()) && StringUtils.hasText(getTelphone())){
            return true;
        }else{
            return false;
        }
    }
    // An empty e-mail is accepted; otherwise it must be well-formed
    public Boolean  isRightEmail(){
        if(!StringUtils.hasText(etEmail.getText().toString())){
            return true ;
        }else if(RegexUtils.isEmail(etEmail.getText().toString())){
            return true;
        }else{
            return  false;
        }
    }
}
