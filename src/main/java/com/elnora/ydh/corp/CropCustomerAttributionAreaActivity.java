/*
 * Shows the attribution-area screen with a fixed title and hosts a fragment found after the layout
 * is inflated. The home button hands its back action to that fragment instead of closing the
 * activity.
 */
package com.elnora.ydh.corp;

import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpCustomerAttributionAreaFragment;

public class CropCustomerAttributionAreaActivity extends BaseNotMainActivity {

	private CorpCustomerAttributionAreaFragment fragment;

	@Override
	protected CharSequence getTitleDesc() {
		return "归属区域";
	}

	@Override
	public int getLayoutId() {
		return R.layout.custom_attribution_area_layout;
	}

	@Override
	public void initViews() {
		super.initViews();
		fragment = findFragmentById(R.id.corpCustomerAttributionAreaFragment);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 左上角按钮.
		if(item.getItemId() == android.R.id.home){
			fragment.onBack();
			return true;
		}else{
			return super.onOptionsItemSelected(item);
		}
		
	}

}
