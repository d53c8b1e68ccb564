/*
 * Edits a retailer's extra details (code, a signing period, phone, fax, logistics code and spare
 * info) and hands them back on save. initViews binds the views, fills them from an optional
 * serialized AddRetailerAdditionalInfoVo extra, and wires two date pickers that keep date1 and
 * date2 in step with the text fields. On save, updateRetailerInfo requires either both dates or
 * neither, posts an AddRetailerAdditionalInfoEvent with a new vo, copies the same values into the
 * shared vo from CorpAddRetailerActivity.getCreateCorpCustomerVo(), and finishes.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.event.AddRetailerAdditionalInfoEvent;
import com.elnora.ydh.corp.o.vo.AddRetailerAdditionalInfoVo;

import java.util.Date;

public class CorpAddRetailerAdditionalActivity extends BaseNotMainActivity{
	@InjectView(R.id.etRetailerCoding)
	EditText etRetailerCoding;
	@InjectView(R.id.tvRetailerCodeName)
	TextView tvRetailerCodeName;
	@InjectView(R.id.etRetailerSignTime1)
	EditText etRetailerSignTime1;
	@InjectView(R.id.etRetailerSignTime2)
	EditText etRetailerSignTime2;
	@InjectView(R.id.etRetailerCompanyPhone)
	EditText etRetailerCompanyPhone;
	@InjectView(R.id.etRetailerCompanyFax)
	EditText etRetailerCompanyFax;
	@InjectView(R.id.etRetailerLogisticsCode)
	EditText etRetailerLogisticsCode;
	@InjectView(R.id.etRetailerStandbyInfo)
	EditText etRetailerStandbyInfo;
	
	private AddRetailerAdditionalInfoVo aaiVo;
	
	/**
	 * Start and end of the signing period, set by the pickers or parsed in initData. The sign-time
	 * getters read these rather than the text fields, and either may be null until it is picked.
	 */
	private Date date1;
	private Date date2;
	
	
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
		ButterKnife.inject(this, getActivity());
		tvRetailerCodeName.setText(getCompanyOrderName()+"编码");
		etRetailerCoding.setHint("请输入"+getCompanyOrderName()+"编码");
		Intent intent  = getIntent();
		// The extra is optional; without it the form starts empty and both dates stay null.
		if(intent.getSerializableExtra("aaiVo")!=null){
			this.aaiVo=(AddRetailerAdditionalInfoVo) intent.getSerializableExtra("aaiVo");
			initData();
		}
		
		etRetailerSignTime1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBaseActivity().showChooseDateDialog(DateUtils.getToday(),
						new ChooseDateDialog.OnSelectedDateListener() {
							@Override
							public void onSelected(Date date) {
								// Picking a start date also fills the end with that date moved 12
								// months later, so one pick gives a one-year period. The end date
								// is rebuilt from that formatted string through converToDate2.
								date1 = date;
								etRetailerSignTime1.setText(Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
								String signTime1 = DateUtils.getAfterMonth(12,Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
								date2 = DateUtils.converToDate2(signTime1);
								etRetailerSignTime2.setText(signTime1);
							}
						});
			}
		});
		
		etRetailerSignTime2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The end picker opens on the current end date if there is one, otherwise on
				// today.
				getBaseActivity().showChooseDateDialog(date2==null?DateUtils.getToday():date2,
						new ChooseDateDialog.OnSelectedDateListener() {
							@Override
							public void onSelected(Date date) {
								date2 = date;
								etRetailerSignTime2.setText(Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
							}
						});
			}
		});	
	}
	
	
	/**
	 * Expects getSignTime in the 'start~end' form that updateRetailerInfo builds. Both halves fill
	 * the text fields and also date1 and date2, so saving without picking again keeps the period.
	 */
	public void initData(){
		etRetailerCoding.setText((aaiVo.getRetailerCoding()));
		if(aaiVo.getSignTime()!=null){
			etRetailerSignTime1.setText(aaiVo.getSignTime().split("~")[0]);
			etRetailerSignTime2.setText(aaiVo.getSignTime().split("~")[1]);
			date1=DateUtils.converToDate2(aaiVo.getSignTime().split("~")[0]);
			date2=DateUtils.converToDate2(aaiVo.getSignTime().split("~")[1]);
		}
		etRetailerCompanyPhone.setText(aaiVo.getCompanyPhone());
		etRetailerCompanyFax.setText((aaiVo.getCompanyFax()));
		etRetailerLogisticsCode.setText(aaiVo.getLogisticsCode());
		etRetailerStandbyInfo.setText(aaiVo.getStandbyInfo());
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return "附加信息";
	}
	/**
	 * 更新分销商信息
	 *
	 */
	private void updateRetailerInfo() {	
			
		    // A half-filled period, with exactly one date set, shows a toast and keeps the screen
		    // open. With both dates null, no period is saved.
		    if (((date1==null&&date2!=null)||(date1!=null&&date2==null))) {
				toShowToast("签约时间为区间");
				return ;
			}	
		
		AddRetailerAdditionalInfoEvent  addRetailerAdditionalInfoEvent=new AddRetailerAdditionalInfoEvent();
		AddRetailerAdditionalInfoVo addRetailerAdditionalInfoVo=new AddRetailerAdditionalInfoVo();	
		    addRetailerAdditionalInfoVo.setRetailerCoding(getRetailerCoding());
		    addRetailerAdditionalInfoVo.setCompanyPhone(getCompanyPhone());
		    addRetailerAdditionalInfoVo.setCompanyFax(getCompanyFax());
		    addRetailerAdditionalInfoVo.setLogisticsCode(getLogisticsCode());
		    // Both getters return null unless both dates exist. Joining them gives 'start~end'
		    // because getSignTime1 ends with '~', and the substring strips that '~' for
		    // setBeginSign.
		    if (getSignTime1()!=null&&getSignTime2()!=null) {
			       addRetailerAdditionalInfoVo.setSignTime(getSignTime1()+getSignTime2());	 
			       CorpAddRetailerActivity.getCreateCorpCustomerVo().setBeginSign(getSignTime1().substring(0, getSignTime1().length()-1 ));
			       CorpAddRetailerActivity.getCreateCorpCustomerVo().setEndSign(getSignTime2());
			}
		    addRetailerAdditionalInfoVo.setStandbyInfo(getStandbyInfo());
		    addRetailerAdditionalInfoEvent.setData(addRetailerAdditionalInfoVo);
		    postEvent(addRetailerAdditionalInfoEvent);		
		   CorpAddRetailerActivity.getCreateCorpCustomerVo().setCode(addRetailerAdditionalInfoVo.getRetailerCoding());
		   CorpAddRetailerActivity.getCreateCorpCustomerVo().setFax(addRetailerAdditionalInfoVo.getCompanyFax());
		   CorpAddRetailerActivity.getCreateCorpCustomerVo().setLogisticsCode(addRetailerAdditionalInfoVo.getLogisticsCode());
		   CorpAddRetailerActivity.getCreateCorpCustomerVo().setExtra(addRetailerAdditionalInfoVo.getStandbyInfo());
		   CorpAddRetailerActivity.getCreateCorpCustomerVo().setPhone(addRetailerAdditionalInfoVo.getCompanyPhone());
		   finish();		
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
	}
	@Override
	public int getLayoutId() {
		return R.layout.corp_addretaileradditional_activity;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}
	
	/**
	 * These text getters return the field's current text as typed, which may be empty.
	 */
	public String getRetailerCoding() {
		return etRetailerCoding.getText().toString()!=null?etRetailerCoding.getText().toString():null;
	}
	
	/**
	 * 开始时间
	 */
	public String getSignTime1() {		
	    // Returns the earlier date plus '~', formatted with Constants.getDATEFORMAT_YYYY_MM_DD().
	    // When date1 is not before date2, equal dates included, date2 is used. Returns null when
	    // either date is missing.
	    return date1!=null&&date2!=null&&etRetailerSignTime1.getText().toString()!=null?date1.before(date2)?Constants.getDATEFORMAT_YYYY_MM_DD().format(date1)+"~":Constants.getDATEFORMAT_YYYY_MM_DD().format(date2)+"~":null;
	}
	
	/**
	 * 结束时间
	 */
	public String getSignTime2() {	
		// Mirrors getSignTime1 by returning the later date with no separator, so an end picked
		// before the start still gives an ordered period.
		return date1!=null&&date2!=null&&etRetailerSignTime2.getText().toString()!=null?date1.before(date2)?Constants.getDATEFORMAT_YYYY_MM_DD().format(date2):Constants.getDATEFORMAT_YYYY_MM_DD().format(date1):null;
	}
	
	public String getCompanyPhone(){
		return etRetailerCompanyPhone.getText().toString()!=null?etRetailerCompanyPhone.getText().toString():null;
	}
	
	public String getCompanyFax(){
		
		return etRetailerCompanyFax.getText().toString()!=null?etRetailerCompanyFax.getText().toString():null;
		
	}
	
	public String getLogisticsCode(){
		return etRetailerLogisticsCode.getText().toString()!=null?etRetailerLogisticsCode.getText().toString():null;
	}
	
	public String getStandbyInfo(){
		return etRetailerStandbyInfo.getText().toString()!=null?etRetailerStandbyInfo.getText().toString():null;
	}	 
	
}
