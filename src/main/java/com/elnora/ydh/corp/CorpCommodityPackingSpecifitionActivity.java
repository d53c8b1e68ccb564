/*
 * Lets the user edit a packing specification object on a screen opened for a result from a
 * fragment. start puts the object into the intent under the class's simple name, initExtras copies
 * that extra into the activity cache under the same key, and the getter reads it from there. When
 * the fragment reports confirmation through onOK, the cached object is sent back with RESULT_OK
 * and the screen closes.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpCommodityPackingSpecifitionFragment;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;

public class CorpCommodityPackingSpecifitionActivity extends BaseNotMainActivity implements CorpCommodityPackingSpecifitionFragment.OnOKListener {

	public static void start(Fragment currentFragment, CorpCommodityPackingSpecifitionVo vo, int requestCode) {
		Intent intent = new Intent();
        intent.setClass(currentFragment.getActivity(), CorpCommodityPackingSpecifitionActivity.class);
        intent.putExtra(CorpCommodityPackingSpecifitionVo.class.getSimpleName(), vo);
        // Starting through the fragment rather than its activity delivers the result to that
        // fragment's onActivityResult.
        currentFragment.startActivityForResult(intent, requestCode);
	}
	
	public CorpCommodityPackingSpecifitionVo getCorpCommodityPackingSpecifitionVo() {
		return (CorpCommodityPackingSpecifitionVo) getCache(CorpCommodityPackingSpecifitionVo.class.getSimpleName());
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(CorpCommodityPackingSpecifitionVo.class.getSimpleName());
	}

	@Override
	public int getLayoutId() {
		return R.layout.packing_specifition_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "包装规格设置";
	}

	@Override
	public void onOK(CorpCommodityPackingSpecifitionFragment commodityPackingSpecifitionFragment) {
		Intent data = new Intent();
		// Returns whatever object the cache holds at this moment, under the same key the caller
		// used to pass it in.
		data.putExtra(CorpCommodityPackingSpecifitionVo.class.getSimpleName(), getCorpCommodityPackingSpecifitionVo());
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
