/*
 * Hosts the fragment that adds a specification to a commodity, feeding it both the commodity and
 * one item through CropAppendCommodityFragmentWithCore.IModel. toHere passes the two objects as
 * intent extras, and the two model getters read them back from the activity cache under the same
 * keys. Saving calls the fragment's saveNewSpecification, and the back key and up button both ask
 * for confirmation before finishing.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.corp.fragment.CropAppendCommodityFragmentWithCore;
import com.elnora.ydh.corp.fragment.CropAppendCommoditySpecificationFragment;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;

public class CropAppendCommoditySpecificationActivity extends IrBaseActivity implements CropAppendCommodityFragmentWithCore.IModel {

	private CropAppendCommoditySpecificationFragment cropAppendCommoditySpecificationFragment;
	
	public final static String CORP_APPEND_COMMODITY_VO = "corpAppendCommodityVo";
	
	/**
	 * Extra and cache key for the item; it differs from the commodity key so both values can
	 * travel in one intent.
	 */
	public final static String CORP_APPEND_COMMODITY_ITEM_VO = "commodityItemVo";
	
	private static CorpAppendCommodityItemVo mCommodityItemVo;
	
	public static void toHere(Activity activity, CorpAppendCommodityVo corpAppendCommodityVo, CorpAppendCommodityItemVo commodityItemVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CropAppendCommoditySpecificationActivity.class);
		intent.putExtra(CORP_APPEND_COMMODITY_VO, corpAppendCommodityVo);
		// Both extras are written here under the same two keys that getCorpAppendCommodityVo and
		// getCorpAppendCommodityItemVo look up.
		intent.putExtra(CORP_APPEND_COMMODITY_ITEM_VO, commodityItemVo);
		activity.startActivity(intent);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.crop_append_commodity_specification_activity;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		// The fragment is declared in the layout and located by id; onSelectedSave calls into it.
		cropAppendCommoditySpecificationFragment = (CropAppendCommoditySpecificationFragment)getSupportFragmentManager().findFragmentById(R.id.cropAppendCommoditySpecificationFragment);
	}
	
	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		cropAppendCommoditySpecificationFragment.saveNewSpecification();
	}


	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation first and returns false. Any other key gets the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			toShowConfirmMsgDialog("是否放弃编辑？", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toBack();
				}
			});
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	protected void toBack() {
		debug("toBack");
		finish();
	}
	
	
	
	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("新增商品规格");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected boolean onHomeAsUpSelected() {
		// Returns true so the up action is consumed whatever the user picks; the screen finishes
		// only through toBack.
		toShowConfirmMsgDialog("是否放弃编辑？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBack();
			}
		});
		return true;
	}

	@Override
	public CorpAppendCommodityVo getCorpAppendCommodityVo() {
		return (CorpAppendCommodityVo) getCache(CORP_APPEND_COMMODITY_VO);
	}
	
	@Override
	public CorpAppendCommodityItemVo getCorpAppendCommodityItemVo() {
		// The cached value is cast, so anything stored under this key other than a
		// CorpAppendCommodityItemVo makes the cast fail.
		return (CorpAppendCommodityItemVo) getCache(CORP_APPEND_COMMODITY_ITEM_VO);
	}
	
	
}
