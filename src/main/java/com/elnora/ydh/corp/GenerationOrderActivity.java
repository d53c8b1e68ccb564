/*
 * Order-on-behalf screen with two tabs, one for an order form and one for a return form. Each tab
 * is backed by its own fragment in a pager, and a tab adapter keeps the pager in step with the tab
 * host. Starters pass an order form VO, a freight template VO, or both, and initExtras caches
 * them. The user's rights choose the starting tab and whether swiping is allowed. OK results are
 * forwarded to both fragment types, and onDestroy removes the order form entry that getModel
 * reads.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.adapter.CorpPlaceAgentTabsAdapter;
import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.o.vo.AgentFreightTemplateVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.widget.MyViewPager;
import com.elnora.ydh.corp.fragment.CreateGenerationForReturnFragment;
import com.elnora.ydh.corp.fragment.CreateOrderForGenerationOfOrderFragment;

import java.util.List;

/**
 * 代下单界面.
 */
public class GenerationOrderActivity extends BaseNotMainActivity {

	public static final String ORDER_FORM_VO = "orderFormVo";
	public static final String AGENT_FREIGHT_TEMPLATEVO = "agentFreightTemplateVo";// 运费
	private CorpPlaceAgentTabsAdapter mTabsAdapter;

	@InjectView(android.R.id.tabhost)
	TabHost mTabHost;
	@InjectView(R.id.pager)
	MyViewPager mViewPager;
	@InjectView(android.R.id.tabs)
	TabWidget mTabs;

	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo) {
		Intent intent = new Intent();
		intent.setClass(activity, GenerationOrderActivity.class);
		intent.putExtra(ORDER_FORM_VO, orderFormVo);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo,
			AgentFreightTemplateVo agentFreightTemplateVo) {
		Intent intent = new Intent();
		intent.setClass(activity, GenerationOrderActivity.class);
		intent.putExtra(ORDER_FORM_VO, orderFormVo);
		intent.putExtra(AGENT_FREIGHT_TEMPLATEVO, agentFreightTemplateVo);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void toHere(Activity activity, int requestCode, AgentFreightTemplateVo agentFreightTemplateVo) {
		Intent intent = new Intent();
		intent.setClass(activity, GenerationOrderActivity.class);
		intent.putExtra(AGENT_FREIGHT_TEMPLATEVO, agentFreightTemplateVo);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Fills the @InjectView fields. The tab setup below dereferences them, so this has to come
		// first.
		ButterKnife.inject(this);
		// TabHost.setup must run before tabs are added when the host is not inside a TabActivity.
		mTabHost.setup();
		mTabsAdapter = new CorpPlaceAgentTabsAdapter(this, mTabHost, mViewPager, getUserVo(), true);

		// Two rights decide the layout: ordering on behalf and returning on behalf.
		boolean hasRightOrderOrderRead = getUserVo().hasRightOrderHelpOrder();
		boolean hasRightOrderReturnHelpOrder = getUserVo().hasRightOrderReturnHelpOrder();

		View plancenameTab = getLayoutInflater().inflate(R.layout.paymentrecords_add_tab_item, null);
		ViewHolder plancenameViewHolder = new ViewHolder(plancenameTab);
		plancenameViewHolder.tvName.setText("订货单");
		mTabsAdapter.addTab(mTabHost.newTabSpec("订货单").setIndicator(plancenameTab), CreateOrderForGenerationOfOrderFragment.class, null);

		View productTab = getLayoutInflater().inflate(R.layout.paymentrecords_add_tab_item, null);
		productTab.setPadding(0, 0, getResources().getDimensionPixelSize(com.elnora.sdk.R.dimen.gap), 0);
		productTab.setPadding(0, 0, getResources().getDimensionPixelSize(com.elnora.sdk.R.dimen.gap), 0);
		ViewHolder productViewHolder = new ViewHolder(productTab);
		productViewHolder.tvName.setText("退货单");
		mTabsAdapter.addTab(mTabHost.newTabSpec("退货单").setIndicator(productTab), CreateGenerationForReturnFragment.class, null);

		// With the return right, the return tab at index 1 is selected. If the order right is also
		// held, the block below resets the selection to 0.
		if(hasRightOrderReturnHelpOrder){
			mTabHost.setCurrentTab(1);
			mViewPager.setCurrentItem(1);
		}

		// Missing either right disables swiping, keeping the user on the chosen tab. With only the
		// return right, the screen stays on tab 1 without swipe. With only the order right, it
		// stays on tab 0 without swipe. With both rights it shows tab 0 and allows swipe.
		if (!hasRightOrderOrderRead || !hasRightOrderReturnHelpOrder) {
			mViewPager.setNoScroll(true);// 禁止viewpage的滑动
		} else {
			mTabHost.setCurrentTab(0);
			mViewPager.setCurrentItem(0);
			mViewPager.setNoScroll(false);
		}

	}

	@Override
	protected void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("填写订单");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ORDER_FORM_VO);
		setExtrasCache(AGENT_FREIGHT_TEMPLATEVO);
	}

	/**
	 * Holds a tab indicator's label, which ButterKnife binds from the inflated tab view in the
	 * constructor.
	 */
	static class ViewHolder {
		@InjectView(R.id.tvName)
		TextView tvName;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only OK results are forwarded. Each fragment gets the same request code, result code and
		// data.
		if (NumberUtils.isTrue(requestCode) && resultCode == Activity.RESULT_OK) {
			FragmentManager fm = getSupportFragmentManager();
			List<Fragment> fragments = fm.getFragments();
			// instanceof is false for null entries in the fragment list, so those are skipped.
			for (Fragment fragment : fragments) {
				if (fragment instanceof CreateOrderForGenerationOfOrderFragment) {
					((CreateOrderForGenerationOfOrderFragment) fragment).onResultForGenerationOrder(requestCode, resultCode, data);
				}
				if (fragment instanceof CreateGenerationForReturnFragment) {
					((CreateGenerationForReturnFragment) fragment).onResultForGenerationOrder(requestCode, resultCode, data);
				}
			}
		}
		// The base class still receives every result, forwarded or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public AgentFreightTemplateVo getAgentFreightTemplateVo() {
		return getCache(AGENT_FREIGHT_TEMPLATEVO);
	}
	
	private CacheManager instance;

	/**
	 * Reads the order form from the app-wide cache manager, not from the extras cache. The manager
	 * is kept in instance so that onDestroy can delete the entry.
	 */
	public OrderFormVo getModel(){
		instance = CacheManager.getInstance(getActivity());
		return instance.get(ORDER_FORM_VO, OrderFormVo.class);
	}
	

	@Override
	public int getLayoutId() {
		
		
		
		return R.layout.generation_order_activity;
	}
	
	@Override
	public void onDestroy() {
		// instance is assigned only by getModel, so this line needs getModel to have been called
		// first.
		instance.del(ORDER_FORM_VO);
		super.onDestroy();
	}

}
