/*
 * Hosts an address-entry fragment under a title bar that has an up arrow and a save action. Saving
 * and area selection are passed on to that fragment. Callers start it for a result, either plain
 * or with a corp customer object stored as an extra.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.AddAddressFragment;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

public class AddAddressActivity extends IrBaseActivity {

	protected AddAddressFragment fragment;

	/**
	 * Passes no extra, so getCorpCustomerVo returns null for this entry point.
	 */
	public static void toHere(Activity act, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(act, AddAddressActivity.class);
		act.startActivityForResult(intent, requestCode);
	}

	public final static String USER_VO = "uservo";

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(USER_VO);
	}

	@Override
	public UserVo getUserVo() {
		return super.getUserVo();
	}

	/**
	 * The USER_VO key holds the CreateCorpCustomerVo put in by toHereFromCorp, not a UserVo,
	 * despite its name.
	 */
	public CreateCorpCustomerVo getCorpCustomerVo() {
		return (CreateCorpCustomerVo) getCache(USER_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.add_address_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		initViewFragments();
	}

	protected void initViewFragments() {
		// The fragment comes from the layout by id. It must be found here before onSelectedSave or
		// onClickOK runs, since both call it without a null check.
		fragment = (AddAddressFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment);
	}

	protected void initViewTitleBar() {
		ActionBar actionbar = getSupportActionBar();
		actionbar.setTitle("收货信息");
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	/**
	 * After the base handling, the save action hands the work to the fragment's own save.
	 */
	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		fragment.save();
	}

	/**
	 * Gives the fragment the province, city and district picked in the area dialog.
	 */
	public void onClickOK(ChooseAreaDialog dialog) {
		debug("onClickChooseAreaDialogOK");
		fragment.setCurrentArea(dialog.getCurrentProvince(),
				dialog.getCurrentCity(), dialog.getCurrentDistrict());

	}

	public static void toHereFromCorp(FragmentActivity act, int requestCode,
			CreateCorpCustomerVo corpCustomerVo) {
		Intent intent = new Intent();
		intent.setClass(act, AddAddressActivity.class);
		intent.putExtra(USER_VO, corpCustomerVo);
		act.startActivityForResult(intent, requestCode);
	}

}
