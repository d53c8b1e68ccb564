/*
 * Builds the retailer search form and keeps one SearchRetailerCriteriaVo in step with it.
 * initInject creates the criteria with account status type 0. initViews builds five field rows in
 * the content container and wires each tap to a picker activity or dialog, and afterViews copies
 * the criteria into the rows. Each picker answers through onActivityResult, whose handler writes
 * the chosen value into the criteria and refreshes only that row; area choices arrive through the
 * category dialog and onClickOK instead. The search button hands the criteria, as they stand, to
 * the result screen.
 */
package com.elnora.ydh.corp;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.DistrictCategoryChooseDialogFragment;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.SettingsVo;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;
import com.elnora.ydh.agents.widget.ChooseAreaDialogWithAll;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;
import com.elnora.ydh.corp.o.vo.CustomerstatustypeItemVo;
import com.elnora.ydh.corp.o.vo.SearchRetailerCriteriaVo;

public class CorpSearchRetailerActivity extends BaseNotMainActivity {

	/**
	 * Serves both as the label of the code/name row and as the key passed to getHint and to the
	 * text editor, so the two stay matched.
	 */
	private static final String CODEORNAME_KEY = "编码/名称";
	private TextView tvCodeOrName;
	private TextView tvArea;
	private TextView tvCustomerType;
	private TextView tvStatus;
	
	/**
	 * Shared state for the whole screen: picker results are written here, row texts are read back
	 * from it, and the search button sends it on.
	 */
	private SearchRetailerCriteriaVo searchRetailerVo;
	
	private SettingsVo settings;
	
	private TextView tvAttributionArea;
	
	@Override
	public void initInject() {
		super.initInject();
		// settings may be null; initViews treats null the same as custom regions being disabled.
		settings = getAppManager().getSystemConfig().getSettings();
		searchRetailerVo = new SearchRetailerCriteriaVo();
		//默认为搜索已开通订货账号的客户
		searchRetailerVo.setCustomerStatusType(0);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Reads the text views assigned in initViews, so that method must already have run.
		toUpdateView();
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_searchretailer_activity;
	}

	
	@Override
	protected CharSequence getTitleDesc() {
		return getCompanyOrderName() + "查询";
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on the request code each launcher used; codes not handled here go to the base
		// class so its own requests still get their results.
		switch (requestCode) {
		case RequestCodeType.EDIT_CODEORNAME:
			onActivityResultCodeorname(resultCode, data);
			break;
		case RequestCodeType.SELECT_CUSTOMERTYPE:
			onActivityResultSelectCustomertype(resultCode, data);
			break;
		case RequestCodeType.SELECT_CUSTOMERSTATUSTYPE:
			onActivityResultSelectCustomerstatustype(resultCode, data);
			break;
		case RequestCodeType.ATTRIBUTION_AREA:
			onActivityResultSelectCustomerArea(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
		
	}
	/**
	 * 选择归属区域返回
	 * @param resultCode
	 * @param data
	 */
	private void onActivityResultSelectCustomerArea(int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as the user backing out, leaves the criteria and
		// the row unchanged.
		if(resultCode == RESULT_OK) {
			CorpAttributionAreaVo vo = (CorpAttributionAreaVo)AndroidUtils.getExtrasFromIntent(data, "CorpAttributionAreaVo");
			// Only the region id goes into the criteria, while the row shows the name taken
			// straight from the returned object.
			searchRetailerVo.setCustomRegionId(vo.getId());
			toUpdateViewCustomerAttribution(vo);
		}
	}
	
	private void toUpdateViewCustomerAttribution(CorpAttributionAreaVo vo) {
		ViewUtils.setText(tvAttributionArea, vo.getName());
	}
	
	private void onActivityResultSelectCustomerstatustype(int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			CustomerstatustypeItemVo customerstatustypeItemVo = (CustomerstatustypeItemVo)AndroidUtils.getExtrasFromIntent(data, "CustomerstatustypeItemVo");
			// The status value is stored and the row text is then read back through
			// getCustomerStatusName, so the label comes from the criteria rather than from the
			// picked item.
			searchRetailerVo.setCustomerStatusType(customerstatustypeItemVo.getValue());
			toUpdateViewCustomerStatusType();
		}
	}

	private void onActivityResultSelectCustomertype(int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			CorpCustomerTypeVo corpCustomertypeVo = (CorpCustomerTypeVo)AndroidUtils.getExtrasFromIntent(data, "CorpCustomerTypeVo");
			// Stores the whole type object; the row text is taken from getCustomerTypeDesc.
			searchRetailerVo.setCorpCustomerTypeVo(corpCustomertypeVo);
			toUpdateViewCustomerType();
		}
	}
	
	private void toUpdateViewCustomerType() {
		ViewUtils.setText(tvCustomerType, searchRetailerVo.getCustomerTypeDesc());
	}
	
	protected void toUpdateViewCodeOrName() {
		ViewUtils.setText(tvCodeOrName, searchRetailerVo.getCodeOrName());
	}
	
	private void onActivityResultCodeorname(int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo)AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			// Stores the edited text, which toUpdateViewCodeOrName then shows as stored.
			searchRetailerVo.setCodeOrName(editTextVo.getContent());
			toUpdateViewCodeOrName();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// Rows are built in code rather than declared in the layout, then inserted into this
		// container.
		LinearLayout llContentContainer = (LinearLayout)findViewByIdExist(R.id.llContentContainer);
		View vCodeOrName = getFieldView(new FieldVo(CODEORNAME_KEY,"","请输入"+getCompanyOrderName()+"编码或名称"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The editor starts from the text currently shown in the row, so reopening it lets
				// the user adjust the previous entry.
				jumpToEditTextActivity(RequestCodeType.EDIT_CODEORNAME, new EditTextVo(CODEORNAME_KEY, getHint(CODEORNAME_KEY), getCodeorname()));
			}
		});
		tvCodeOrName = (TextView)vCodeOrName.findViewById(R.id.value);
		
		View vArea = getFieldViewArea();
		tvArea = (TextView)vArea.findViewById(R.id.value);
		
		View vLevel = getFieldViewLevel();
		tvCustomerType = (TextView)vLevel.findViewById(R.id.value);
		
		// "已开通" is only the initial label; afterViews replaces it with the name for status type 0
		// set in initInject.
		View vStatus = getFieldView(new FieldVo("订货账号状态", "已开通"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToCorpCustomerstatustypeActivity();
			}
		});
		tvStatus = (TextView)vStatus.findViewById(R.id.value);
		
		// This row keeps its initial "全部" label until a region is chosen, because toUpdateView
		// does not refresh it.
		View vAttributionArea = getFieldView(new FieldVo("归属区域", "全部"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToAttributionAreaChoose();
			}
		});
		tvAttributionArea = (TextView)vAttributionArea.findViewById(R.id.value);
		
		// Inserting at indexes 0 to 4 in this order fixes the row sequence ahead of any children
		// the layout already holds; each index is valid because the previous insert raised the
		// child count.
		llContentContainer.addView(vCodeOrName, 0);
		llContentContainer.addView(vArea, 1);
		llContentContainer.addView(vAttributionArea, 2);
		llContentContainer.addView(vLevel, 3);
		llContentContainer.addView(vStatus, 4);
		
		// The attribution row is always inserted but shown only when settings exist and enable
		// custom regions.
		if(settings == null || settings.isEnabledCustomRegion() == false) {
			vAttributionArea.setVisibility(View.GONE);
		}else {
			vAttributionArea.setVisibility(View.VISIBLE);
		}
		
		Button btnSearch = (Button)findViewByIdExist(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the criteria as they are at tap time, including values left from earlier
				// picks.
				jumpToCorpRetailerSearchResultActivity(searchRetailerVo);
			}
		});
		
	}
	
	/**
	 * 跳转至客户归属区域选择界面
	 */
	private void jumpToAttributionAreaChoose() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CropCustomerAttributionAreaActivity.class);
        // The result returns under ATTRIBUTION_AREA and is handled by
        // onActivityResultSelectCustomerArea.
        startActivityForResult(intent, RequestCodeType.ATTRIBUTION_AREA);
	}

	protected void jumpToCorpRetailerSearchResultActivity(SearchRetailerCriteriaVo searchRetailerVo) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpRetailerSearchResultActivity.class);
		intent.putExtra("SearchRetailerCriteriaVo", searchRetailerVo);
		startActivity(intent);
	}
	
	protected void jumpToCorpCustomerstatustypeActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCustomerstatustypeActivity.class);
		// Answered under SELECT_CUSTOMERSTATUSTYPE in onActivityResult.
		startActivityForResult(intent, RequestCodeType.SELECT_CUSTOMERSTATUSTYPE);
	}
	
	@Override
	public District getCurrentDistrict() {
		// These three getters expose the area held in the criteria; case 1 of onClickArea passes
		// them to toShowDialogChooseArea so the chooser opens on the current selection.
		return searchRetailerVo.getCurrentDistrict();
	}
	
	@Override
	public City getCurrentCity() {
		return searchRetailerVo.getCurrentCity();
	}
	
	@Override
	public Province getCurrentProvince() {
		return searchRetailerVo.getCurrentProvince();
	}
	
	protected String getCodeorname() {
		// Reads the displayed text, trimmed, not the value stored in the criteria.
		return tvCodeOrName.getText().toString().trim();
	}
	
	/**
	 * Refreshes four rows from the criteria; the attribution row is updated only by its result
	 * handler.
	 */
	public void toUpdateView() {
		toUpdateViewCodeOrName();
		toUpdateViewArea();
		toUpdateViewCustomerType();
		toUpdateViewCustomerStatusType();
	}
	
	private void toUpdateViewCustomerStatusType() {
		ViewUtils.setText(tvStatus, searchRetailerVo.getCustomerStatusName());
	}

	private void toUpdateViewArea() {
		// Asks the criteria for the area label using the application context; every area change in
		// this class calls this afterwards so the row follows the criteria.
		ViewUtils.setText(tvArea, searchRetailerVo.getAreaDesc(getActivity().getApplicationContext()));
	}
	
	public void onClickOK(ChooseAreaDialogWithAll chooseAreaDialog) {
		debug("onClickOK");
		// Copies all three levels from the dialog together, then refreshes the area row.
		searchRetailerVo.setCurrentProvince(chooseAreaDialog.getCurrentProvince());
		searchRetailerVo.setCurrentCity(chooseAreaDialog.getCurrentCity());
		searchRetailerVo.setCurrentDistrict(chooseAreaDialog.getCurrentDistrict());
		toUpdateViewArea();
	}

	@Override
	public void onClickArea(View view) {
		// First asks for a category; the listener's which index decides how the country and area
		// fields change.
		DistrictCategoryChooseDialogFragment districtCategoryChooseDialogFragment = new DistrictCategoryChooseDialogFragment();
		districtCategoryChooseDialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 0: 全部, 1: 国内, 2: 国外
				switch (which) {
				case 0:
					// "All" clears the country and every area level, then refreshes the row.
					searchRetailerVo.setCountryId(null);
					searchRetailerVo.setCurrentCity(null);
					searchRetailerVo.setCurrentProvince(null);
					searchRetailerVo.setCurrentDistrict(null);
					toUpdateViewArea();
					break;
				case 1:
					// Sets country id 100000 but keeps the existing levels and refreshes nothing
					// yet; the chooser is seeded with those levels, and the row changes only when
					// onClickOK applies the pick.
					searchRetailerVo.setCountryId(100000L);
					toShowDialogChooseArea(getCurrentProvince(), getCurrentCity(), getCurrentDistrict());
					break;
				case 2:
					// Sets country id 900000 and clears the levels without opening the chooser, so
					// only the country remains.
					searchRetailerVo.setCountryId(900000L);
					searchRetailerVo.setCurrentCity(null);
					searchRetailerVo.setCurrentProvince(null);
					searchRetailerVo.setCurrentDistrict(null);
					toUpdateViewArea();
					break;
				default:
					break;
				}
				
			}
		});
		districtCategoryChooseDialogFragment.show(getSupportFragmentManager(), DistrictCategoryChooseDialogFragment.class.getName());
	}
	
	@Override
	protected ChooseAreaDialog newChooseAreaDialog() {
		// Supplies a ChooseAreaDialogWithAll, the type onClickOK receives.
		return new ChooseAreaDialogWithAll(this);
	}
	
}
