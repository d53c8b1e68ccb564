/*
 * Screen for editing an existing commodity. A starter passes a commodity item as an extra, and
 * initExtras caches it. The item then reaches the embedded append-commodity fragment through the
 * IModel interface. The save action delegates to the fragment's modify call. The up button and the
 * hardware back key both ask for confirmation before finishing.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.corp.fragment.CropAppendCommodityFragment;
import com.elnora.ydh.corp.fragment.CropAppendCommodityFragmentWithCore;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;

public class CropModityCommodityActivity extends IrBaseActivity implements CropAppendCommodityFragmentWithCore.IModel {

	private CropAppendCommodityFragment cropAppendCommodityFragment;
	

	public static void toHere(Activity activity,CorpAppendCommodityVo corpAppendCommodityVo){
		Intent intent = new Intent();
		intent.setClass(activity, CropModityCommodityActivity.class);
		intent.putExtra(CORP_APPEND_COMMODITY_VO, corpAppendCommodityVo);
		activity.startActivity(intent);
	}
	
	/**
	 * Besides putting the item in the intent, this stores it in a static field shared by every
	 * instance.
	 */
	public static void toHereFormGoodDetail(Activity activity, CorpAppendCommodityItemVo commodityItemVo) {
		mCommodityItemVo = commodityItemVo;
		Intent intent = new Intent();
		intent.setClass(activity, CropModityCommodityActivity.class);
		intent.putExtra(CORP_APPEND_COMMODITY_ITEM_VO, commodityItemVo);
		activity.startActivity(intent);
	}
	
	@Override
	public int getLayoutId() {
		return 	R.layout.crop_modity_commodity_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		cropAppendCommodityFragment = (CropAppendCommodityFragment) getSupportFragmentManager().findFragmentById(R.id.cropAppendCommodityFragment);
	}
	
	
	
	@Override
	public void initExtras() {
		super.initExtras();
		// Copies the item extra into the cache so that getCorpAppendCommodityItemVo can return it
		// later.
		setExtrasCache(CORP_APPEND_COMMODITY_ITEM_VO);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}
	
	@Override
	protected void onSelectedSave() {
		// Depends on initViews having found the fragment, which performs the actual update.
		cropAppendCommodityFragment.modityProduct();
	}
	
	private void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("修改商品");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected boolean onHomeAsUpSelected() {
		toShowConfirmMsgDialog("是否放弃编辑？", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toBack();
			}
		});
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
	
	/**
	 * Single exit point used by both confirmation dialogs.
	 */
	protected void toBack() {
		debug("toBack");
		finish();
	}
	
	@Override
	public CorpAppendCommodityVo getCorpAppendCommodityVo() {
		// This screen supplies the fragment only the item model through
		// getCorpAppendCommodityItemVo, never a full append VO.
		return null;
	}
	
	@Override
	public CorpAppendCommodityItemVo getCorpAppendCommodityItemVo() {
		return getCache(CORP_APPEND_COMMODITY_ITEM_VO);
	}
	

	public static final String CORP_APPEND_COMMODITY_VO = "corpAppendCommodityVo";
	public static final String CORP_APPEND_COMMODITY_ITEM_VO = "commodityItemVo";
	private static CorpAppendCommodityItemVo mCommodityItemVo;
}
