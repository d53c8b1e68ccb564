/*
 * Shows the detail page for one distributor or sub-level customer and opens its edit screen.
 * initViews binds the views and labels them with getCompanyOrderName(). toUpdateView first lets
 * the parent chain redraw, then fills name, level, region, full address and account status from
 * getCustomerVo(). The address needs province, city and district names, which LoadIdToNameTask
 * looks up in the background; its result is also kept in areaString for the edit screen. An
 * UpdateRetailerDetailEvent replaces the cached customer and triggers the same redraw.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.corp.event.UpdateRetailerDetailEvent;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

/**
 * 分销商详情和下级详情
 */
public class CorpCustomerDetailActivity extends CorpCustomerDetailActivityWithActionBar {
	@InjectView(R.id.tvModifyCompanyName)		TextView tvModifyCompanyName;
	@InjectView(R.id.tvRetailerName1)				TextView tvRetailerName1;
	@InjectView(R.id.tvModifyRetailerLevel)		TextView tvModifyRetailerLevel;
	@InjectView(R.id.tvRetailerLevelName) 		TextView tvRetailerLevelName;
	@InjectView(R.id.tvModifyRetailerAttributionLast) TextView tvModifyRetailerAttributionLast;
	@InjectView(R.id.tvModifyCompanyAddressAll) TextView tvModifyCompanyAddressAll;
	@InjectView(R.id.tvModifyIsOpenAccount)		TextView tvModifyIsOpenAccount;
	@InjectView(R.id.llModifyRetailerAttribution) LinearLayout llModifyRetailerAttribution;
	/**
	 * Area text built by LoadIdToNameTask; it stays null until that task succeeds, so an edit
	 * opened earlier gets a null "companyArea".
	 */
	private  String areaString = null;

	@Override
	public void initViews() {
		super.initViews();
		// Runs after super.initViews() so the parent views already exist; the generated injector
		// also binds the inherited fields before these.
		ButterKnife.inject(this, getActivity());
		tvRetailerName1.setText(getCompanyOrderName() + "名称");
		tvRetailerLevelName.setText(getCompanyOrderName() + "级别");
		// The region row is hidden unless custom regions are enabled in the system settings.
		if(!hasCustomRegionRights()){
			llModifyRetailerAttribution.setVisibility(View.GONE);
		}
	}
	//是否自定义的地区权限
	public boolean hasCustomRegionRights(){
		// Returns false when no settings object is loaded, so a missing config also hides the
		// region row.
		return getAppManager().getSystemConfig().getSettings()!=null?getAppManager().getSystemConfig().getSettings().isEnabledCustomRegion():false;
	}
	@Override protected void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getCompanyOrderName() + "详情");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override protected boolean isModifyEnable() {
		return true;
	}
	
	@Override
	protected void onSelectedModify() {
		//修改之前检查权限
		if (getUserVo().hasRightManageCustomer()){
			toModityRetailer();
		}else{
			toShowToast(getString(com.elnora.sdk.R.string.c403));
		}
	}
	
	private void toModityRetailer() {
		onEvent(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CorpAddRetailerActivity.class);
				// Extras are added only for a customer with an id; otherwise
				// CorpAddRetailerActivity starts with none.
				if (getCustomerVo().getId()!=null) {
					intent.putExtra("customerId", getCustomerVo().getId());
					intent.putExtra("companyArea", areaString);
					intent.putExtra("customerTypeName", getCustomerVo().getCustomerTypeName());
				}
				startActivity(intent);
				
			}
		}, "toModityRetailer");
	}
	
	
	
	@Override
	public void toUpdateView() {
		// Parent updates come first, then this screen's fields; the address update only starts a
		// background task and fills its text later.
		super.toUpdateView();
		toUpdateViewCompanyName();
		toUpdateViewRetailerLevel();
		toUpdateViewRetailerAttributionLast();
		toUpdateViewCompanyAddressAll();
		toUpdateViewIsOpenAccount();
	}
	private void toUpdateViewActionbar() {
		if (getCustomerVo().getCustomerStatus()==0) {
			btnChangeAccount.setVisibility(View.VISIBLE);}else{
				btnChangeAccount.setVisibility(View.GONE);
			}
	}
	
	
	private void toUpdateViewIsOpenAccount(){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyIsOpenAccount,
						getRetailerIsOpenAccount());
			}
		});
	}
	public CharSequence getRetailerIsOpenAccount() {
		CharSequence res = null;
		// Each getter of this kind catches any exception, such as a null customer vo, and returns
		// null, so one bad field does not stop the redraw.
		try {
			res = getCustomerVo().getCustomerStatusName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	private void toUpdateViewCompanyAddressAll() {
		// Ids are resolved to names in doInBackground; the address text is written in onSuccess.
		executeTask( new LoadIdToNameTask(), new Void[0]);
	}
	public CharSequence getRetailerrZipCode() {
		CharSequence res = null;
		try {
			res = getCustomerVo().getZipcode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	public CharSequence getRetailerAddress() {
		CharSequence res = null;
		try {
			res = getCustomerVo().getAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	//显示归属地区
	private void toUpdateViewRetailerAttributionLast() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyRetailerAttributionLast,
						getRetailerAttribution());
			}
		});
	}
	//显示归属地名称
	public CharSequence getRetailerAttribution() {
		CharSequence res = null;
		try {
			// A customer without a custom region throws a NullPointerException here; it is caught
			// and the field gets null.
			res = getCustomerVo().getCustomRegion().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	private void toUpdateViewRetailerLevel() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyRetailerLevel,
						getRetailerLevel());
			}
		});
	}
	
	public CharSequence getRetailerLevel() {
		CharSequence res = null;
		try {
			res = getCustomerVo().getCustomerTypeName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	private void toUpdateViewCompanyName() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyCompanyName,
						getRetailerCompanyName());
			}
		});
	}
	public CharSequence getRetailerCompanyName() {
		CharSequence res = null;
		try {
			res = getCustomerVo().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	@Override public void onDestroy() {
		super.onDestroy();
		// Releases the views bound in initViews through the generated injector's reset.
		ButterKnife.reset(this);
	}
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	public void onEventMainThread(UpdateRetailerDetailEvent event) {
		// The new vo takes over the receipt info of the current one, is cached under
		// "CorpCustomerVo", and then the whole view is redrawn.
		CorpCustomerVo cv = event.toCorpCustomerVo();
		cv.setReceiptInfoVo(getCustomerVo().getReceiptInfoVo());
		setCache("CorpCustomerVo", cv);
		toUpdateView();
	}
	
	
	/**
	 * Turns the customer's province, city and district ids into names and writes the full address
	 * block.
	 */
	class LoadIdToNameTask extends BaseActivityWithTaskCache.BaseQuietTask{
		/**
		 * These start as empty objects so that onSuccess can call getName() even when an id is 0
		 * and no lookup runs.
		 */
		private Province province = new Province();
		private City city = new City();
		private District  district = new District();
		private StringBuffer stringBuffer = new StringBuffer();

		@Override
		protected boolean doInBackground() throws Exception {
			debug("当前省份的id是：" + getCustomerVo().getProvinceId());
			// An id of 0 means that level is not set, and its lookup is skipped.
			if (getCustomerVo().getProvinceId()!=0)
			 province = getBaseActivity().getCommonManager()
					.getProvince(getCustomerVo().getProvinceId());
			if (getCustomerVo().getCityId()!=0)
			 city = getBaseActivity().getCommonManager().getCity(getCustomerVo().getCityId());
			if (getCustomerVo().getDistrictId()!=0)
			 district = getBaseActivity().getCommonManager()
					.getDistrict(getCustomerVo().getDistrictId());
			return true;
		}
		@Override
		protected void onSuccess() {
			// Names are joined with no separator: with names "A", "B" and "C" the buffer holds
			// "ABC", and a level with no name is left out.
			if(province.getName()!=null){
			stringBuffer.append(province.getName());}
			if (city.getName()!=null) {
				stringBuffer.append(city.getName());
			}
			if (district.getName()!=null) {
				stringBuffer.append(district.getName());}
			
			// For country id 100000 the text starts with "中国", giving for example
			// "中国ABC\n<address>\n<zip>"; the other branch gives the same without that prefix. Both
			// branches save the bare names in areaString.
			if (100000L == getCustomerVo().getCountryId()) {
				ViewUtils.setText(tvModifyCompanyAddressAll, "中国" + stringBuffer
						+ "\n" + getRetailerAddress().toString() + "\n"
						+ getRetailerrZipCode().toString());
				areaString = stringBuffer.toString();
			}else{
				ViewUtils.setText(tvModifyCompanyAddressAll, stringBuffer
						+ "\n" + getRetailerAddress().toString() + "\n"
						+ getRetailerrZipCode().toString());
				areaString = stringBuffer.toString();
			}
			
		}
		
	}
	

}
