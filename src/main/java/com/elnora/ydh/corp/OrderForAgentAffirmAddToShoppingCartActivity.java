/*
 * Confirmation screen shown before goods are added to the on-behalf order cart. A starter puts an
 * AffirmAddToShoppingCartVo in the intent. It can use a plain start from an activity or a start
 * from a fragment that returns a result. The same VO supplies the screen title and, through the
 * IDataSource interface, the hosted fragment's data.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;
import com.elnora.ydh.corp.fragment.OrderForAgentAffirmAddToShoppingCartFragment;

/**
 * 加入购物车之前确定加入代下单
 */
public class OrderForAgentAffirmAddToShoppingCartActivity extends BaseNotMainActivity implements OrderForAgentAffirmAddToShoppingCartFragment.IDataSource {

	public static final String AFFIRM_ADD_TO_SHOPPING_CART_VO = "AffirmAddToShoppingCartVo";
	
	public static void start(Activity activity, AffirmAddToShoppingCartVo affirmAddToShoppingCartVo) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), OrderForAgentAffirmAddToShoppingCartActivity.class);
		intent.putExtra(AFFIRM_ADD_TO_SHOPPING_CART_VO, affirmAddToShoppingCartVo);
		activity.startActivity(intent);
	}
	
	/**
	 * Starting through the fragment sends the result to that fragment's onActivityResult.
	 */
	public static void startForResult(Fragment fragment, AffirmAddToShoppingCartVo affirmAddToShoppingCartVo,int requestCode) {
		Intent intent = new Intent();
		FragmentActivity activity = fragment.getActivity();
		intent.setClass(activity.getApplicationContext(), OrderForAgentAffirmAddToShoppingCartActivity.class);
		intent.putExtra(AFFIRM_ADD_TO_SHOPPING_CART_VO, affirmAddToShoppingCartVo);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected CharSequence getTitleDesc() {
		// The title is taken from the VO that the starter passed in.
		return getAffirmAddToShoppingCartVo().getTitle();
	}
	
	@Override
	public AffirmAddToShoppingCartVo getAffirmAddToShoppingCartVo() {
		// The same cached VO backs both the title and the fragment's data source.
		return getCache(AFFIRM_ADD_TO_SHOPPING_CART_VO);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.orderforagent_afformaddtoshoppingcart_activity_layout;
	}
	
}
