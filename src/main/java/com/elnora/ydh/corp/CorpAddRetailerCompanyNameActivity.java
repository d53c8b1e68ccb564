/*
 * Edits the retailer's company name. initViews binds the views, builds the label and hint from
 * getCompanyOrderName, and prefills the field from an optional "companyName" extra. On save, a
 * non-blank name is stored on the customer shared through CorpAddRetailerActivity and posted as an
 * AddRetailerCompanyNameEvent, and the screen closes either way.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.event.AddRetailerCompanyNameEvent;

public class CorpAddRetailerCompanyNameActivity extends BaseNotMainActivity {

    @InjectView(R.id.etCompanyName)
    EditText etCompanyName;

    @InjectView(R.id.tvRetailerDetailName)
    TextView tvRetailerDetailName;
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
        // The label, hint and title all build on getCompanyOrderName with the same suffix, so
        // changing that word changes all three.
        tvRetailerDetailName.setText(getCompanyOrderName() + "名称");
        etCompanyName.setHint("请输入" + getCompanyOrderName() + "名称");
        Intent intent = getIntent();
        if (intent.getCharSequenceExtra("companyName")!=null){
            etCompanyName.setText(intent.getCharSequenceExtra("companyName"));
        }
    }

    @Override
    protected CharSequence getTitleDesc() {
        return getCompanyOrderName()+"名称";
    }
    private void updateRetailerInfo() {
       if (StringUtils.hasText(etCompanyName.getText().toString())) {
           CorpAddRetailerActivity.getCreateCorpCustomerVo().setName(etCompanyName.getText().toString());
           AddRetailerCompanyNameEvent addRetailerCompanyNameEvent= new AddRetailerCompanyNameEvent();
           addRetailerCompanyNameEvent.setData(etCompanyName.getText().toString());
           postEvent(addRetailerCompanyNameEvent);
       }
        // This runs even when the name is blank, so saving an empty field just closes the screen
        // without changing the stored name or posting an event.
        finish();
    }

    @Override
    public void afterViews() {
        super.afterViews();

    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_addretailer_name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
