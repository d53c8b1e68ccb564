/*
 * Settings screen that adds a customer service phone row to SettingActivityWithJumpUrl. The number
 * is filled in after the views are built. Tapping the row shows any pending guide images for the
 * service entry, clears its new-feature marker, and asks for confirmation before calling.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;

/**
 * 设置页面
 */
public class SettingActivity1 extends SettingActivityWithJumpUrl {

	private View rlServiceHotLine;
	private TextView tvServiceHotLine;

	@Override
	public void initViews() {
		super.initViews();
		initViewServiceHotLine();
	}

	private void initViewServiceHotLine() {
		rlServiceHotLine = findViewByIdExist(R.id.rlServiceHotLine);
		tvServiceHotLine = (TextView) findViewByIdExist(R.id.tvServiceHotLine);
		// The string matches the public onClickServicePhone handler below.
		addClickEventToView(rlServiceHotLine, "onClickServicePhone");
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateViewServiceHotLine();
	}

	private void toUpdateViewServiceHotLine() {
		String telephone = AppHelper.getServicePhone(getActivity());
		ViewUtils.setText(tvServiceHotLine, telephone);
	}

	public void onClickServicePhone(View view) {
		// The guide appears only when the AppmSettingCs entry exists and has guide images; its id
		// and the value 3 then go to the update task.
		if(NewFunctionItemUtils.getInstract().getAppmSettingCs()!=null&&!CollectionUtils.isEmpty(NewFunctionItemUtils.getInstract().getAppmSettingCs().getGuideImgs())){
			NewFunctionDialogFragment.show(getSupportFragmentManager(),NewFunctionItemUtils.getInstract().getAppmSettingCs().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(),NewFunctionItemUtils.getInstract().getAppmSettingCs().getId(),Integer.valueOf(3)),new Void[]{});
		}
		// newFunctionSo and ivNewMyAccout come from the base class. Clearing AppmSettingCs before
		// updateCorpNewFunctionView redraws the markers without this entry.
		if(newFunctionSo != null){
			ivNewMyAccout.setVisibility(View.GONE);
			newFunctionSo.setAppmSettingCs(null);
			updateCorpNewFunctionView(newFunctionSo);
		}
		toShowConfirmMsgDialog("您确定拨打？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes getServicePhoneNolyNumber to the call helper, not the displayed text from
				// getServicePhone.
				AndroidUtils.call(getActivity(), AppHelper.getServicePhoneNolyNumber(getActivity()));
			}
		});
		
	}
	
}
