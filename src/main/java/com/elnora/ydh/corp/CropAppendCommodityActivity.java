/*
 * Hosts the fragment that adds a new commodity and supplies it with data through
 * CropAppendCommodityFragmentWithCore.IModel. toHere launches the screen with a
 * CorpAppendCommodityVo extra, initExtras caches it under the same key, and
 * getCorpAppendCommodityVo returns it from that cache. Saving is delegated to the fragment, and
 * both the up button and the back key ask for confirmation before finishing.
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

public class CropAppendCommodityActivity extends IrBaseActivity implements CropAppendCommodityFragmentWithCore.IModel {

	private CropAppendCommodityFragment cropAppendCommodityFragment;
	
	/**
	 * The same key names the intent extra in toHere, the cache entry in initExtras and the lookup
	 * in getCorpAppendCommodityVo; changing it in one place breaks the others.
	 */
	public final static String CORP_APPEND_COMMODITY_VO = "corpAppendCommodityVo";
	
	public static void toHere(Activity activity, CorpAppendCommodityVo corpAppendCommodityVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CropAppendCommodityActivity.class);
		intent.putExtra(CORP_APPEND_COMMODITY_VO, corpAppendCommodityVo);
		activity.startActivity(intent);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.crop_append_commodity_activity;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		// The fragment is declared in the layout, so it is found by id rather than created here;
		// onSelectedSave depends on it.
		cropAppendCommodityFragment = (CropAppendCommodityFragment)getSupportFragmentManager().findFragmentById(R.id.cropAppendCommodityFragment);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(CORP_APPEND_COMMODITY_VO);
	}
	
	
	@Override
	protected boolean onHomeAsUpSelected() {
		// Returns true to consume the up action; the screen closes only if the dialog's listener
		// calls toBack.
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
		// Back asks for confirmation first and returns false. Any other key gets the default handling.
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
	
	
	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		cropAppendCommodityFragment.saveProduct();
	}


	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("新增商品");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}


	@Override
	public CorpAppendCommodityVo getCorpAppendCommodityVo() {
		return (CorpAppendCommodityVo) getCache(CORP_APPEND_COMMODITY_VO);
	}

	@Override
	public CorpAppendCommodityItemVo getCorpAppendCommodityItemVo() {
		// This screen works on a whole commodity, so the model supplies no item.
		return null;
	}
	
	
	
}
