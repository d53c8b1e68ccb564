/*
 * Corporate version of the commodity type sub screen, with its own layout and the shopping cart
 * turned off.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;

public class CorpCommodityTypeSubActivity extends CommodityTypeSubActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_type_sub_activity;
	}
	
	@Override
	protected boolean isShoppingCartEnable() {
		return false;
	}

	public static void toLabelHere(Activity activity, ProductTagsVo productTagsSo){
    	Intent intent = new Intent();
        // Starts the base CommodityTypeSubActivity rather than this subclass, passing the tag
        // object in the commodityLabelsVo extra.
        intent.setClass(activity, CommodityTypeSubActivity.class);
        intent.putExtra("commodityLabelsVo", productTagsSo);
        activity.startActivity(intent);
    }
    
}
