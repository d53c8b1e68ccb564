/*
 * Edits a retailer's company address: area text, detail address and zip code. initViews binds the
 * views, fills them from an optional "companyAddress" extra, and makes a tap on the area row open
 * the area dialog. On save the zip code is checked. If it passes, the form is posted as an
 * AddRetailerCompanyAddressEvent carrying the address VO, the detail address and zip code are
 * written into the customer object shared through CorpAddRetailerActivity, and the screen closes.
 * The same event type, when it carries a StringBuffer, updates the area text instead.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.android.dialog.CorpAddRetailerCompanyAddressDialog;
import com.elnora.ydh.corp.event.AddRetailerCompanyAddressEvent;
import com.elnora.ydh.corp.o.vo.AddRetailerCompanyAddressVo;

public class CorpAddRetailerCompanyAddressActivity extends BaseNotMainActivity {

    @InjectView(R.id.tvChooseDetailArea)
    TextView tvChooseDetailArea;

    @InjectView(R.id.etDetailAddress)
    EditText etDetailAddress;

    @InjectView(R.id.etZipCode)
    EditText etZipCode;

    /**
     * This field is looked up by hand in initViews rather than injected, so it is only set once
     * initViews has run.
     */
    private LinearLayout llChooseArea;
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
        // This must run before the injected fields below are used, because until then they are
        // null.
        ButterKnife.inject(this,getActivity());
        Intent intent= getIntent();
        // Without the extra, the fields keep their layout defaults.
        if(intent.getSerializableExtra("companyAddress")!=null){
            AddRetailerCompanyAddressVo addRetailerCompanyAddressVo=  (AddRetailerCompanyAddressVo)intent.getSerializableExtra("companyAddress");
            tvChooseDetailArea.setText(addRetailerCompanyAddressVo.getArea());
            etDetailAddress.setText(addRetailerCompanyAddressVo.getDetailAddress());
            etZipCode.setText(addRetailerCompanyAddressVo.getZipCode());
        }

        llChooseArea= (LinearLayout) findViewById(R.id.llChooseArea);
        llChooseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CorpAddRetailerCompanyAddressDialog.show(getSupportFragmentManager(), getBaseActivity());
            }
        });
    }

    private  void updateRetailerInfo(){
        if (isAddressAll()) {
            AddRetailerCompanyAddressEvent addRetailerCompanyAddressEvent= new AddRetailerCompanyAddressEvent();
            // getAddressAll reads all three views at this moment, so the event carries whatever is
            // on screen when save is pressed.
            addRetailerCompanyAddressEvent.setData(getAddressAll());
            postEvent(addRetailerCompanyAddressEvent);

        // Only the detail address and zip code go into the shared customer object; the area text
        // travels only in the event.
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setAddress(etDetailAddress.getText().toString());
        CorpAddRetailerActivity.getCreateCorpCustomerVo().setZipcode(etZipCode.getText().toString());
        finish();
        }
        else  {
            // This is reached only when the zip code is non-empty and fails the format check;
            // nothing is posted and the screen stays open.
            toShowToast("输入的邮政编码错误");
        }
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "公司地址";
    }

    @Override
    public void afterViews() {
        super.afterViews();

    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_areachoose_activity;
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /**
     * The area text is set when this event carries a StringBuffer payload.
     */
    public void onEventMainThread(AddRetailerCompanyAddressEvent event){
        // The save path posts this same event type with an address VO payload, and this check
        // makes the handler skip such events instead of failing the cast.
        if (!(event.getData() instanceof StringBuffer)) {
            return;
        }
        StringBuffer companyName= (StringBuffer) event.getData();
        tvChooseDetailArea.setText(companyName.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected view fields are cleared after the base teardown has run.
        ButterKnife.reset(this);
    }

    // An empty zip code is accepted; otherwise it must be a valid Chinese zip code
    public    Boolean isAddressAll(){
        if(!StringUtils.hasText(etZipCode.getText().toString())){
            return true;
        }else if(RegexUtils.isChinaZipCode(etZipCode.getText().toString())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * A new VO is built on each call from the current text of the three views; an empty EditText
     * comes back as an empty string, not null.
     */
    public  AddRetailerCompanyAddressVo getAddressAll(){
        AddRetailerCompanyAddressVo addRetailerCompanyAddressVo  =  new  AddRetailerCompanyAddressVo();
        addRetailerCompanyAddressVo.setArea(tvChooseDetailArea.getText().toString());
        addRetailerCompanyAddressVo.setDetailAddress(etDetailAddress.getText().toString());
        addRetailerCompanyAddressVo.setZipCode(etZipCode.getText().toString());
        return  addRetailerCompanyAddressVo;
    }
}
