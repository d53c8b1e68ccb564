/*
 * Lets a corporate user pick commodities while ordering on behalf of a customer, switching between
 * the all-commodity, commodity-type and promotion lists through a navigation drawer. start passes
 * the customer in the intent, initExtras moves it into the activity cache, and the cart launch,
 * the search launch and the background cart refresh all read it from there. When the cached
 * order-for-agent cart already has items, initViews starts a quiet task that reloads the cart for
 * this customer, stores it back in the cache and refreshes the cart badge. Cart count events from
 * the event bus update the same badge.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.extras.abs.MaterialMenuIconSherlock;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.corp.adapter.DrawerLayoutItemAdapter;
import com.elnora.ydh.corp.event.OrderForAgentUpdateShoppingCartCoutEvent;
import com.elnora.ydh.corp.fragment.OrderForAgentAllCommodityFragment;
import com.elnora.ydh.corp.fragment.OrderForAgentCommodityTypeFragment;
import com.elnora.ydh.corp.fragment.OrderForAgentPromotionCommodityFragment;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

import java.util.ArrayList;
import java.util.HashMap;

public class CorpCommodityPickActivity extends IrBaseActivity {
	/**
	 * Extra and cache key for the customer the order is placed for.
	 */
	private static String CORP_CUSTOMER_VO = "corpCustomerVo";
	DrawerLayout drawerLayout;
	private DrawerLayoutItemAdapter drawerLayoutItemAdapter;
	private ListView listDrawer;
	/**
	 * Drawer rows; each map holds one entry from a title string to its icon drawable resource.
	 */
	private ArrayList<HashMap<String, Integer>> mPlanetTitles;
	/**
	 * Set to true when the drawer has fully opened and to false when it has fully closed;
	 * onDrawerSlide uses it to choose the icon animation direction.
	 */
	private boolean direction;
	private MaterialMenuIconSherlock materialMenu;
	private OrderForAgentAllCommodityFragment orderForAgentAllCommodityFragment = null;
	private OrderForAgentCommodityTypeFragment orderForAgentCommodityTypeFragment = null;
	private OrderForAgentPromotionCommodityFragment orderForAgentPromotionCommodityFragment = null;
	private Button btnExit;
	
	public static void start(Activity activity, CorpCustomerVo corpCustomerVo) {
    	Intent intent = new Intent();
        intent.setClass(activity, CorpCommodityPickActivity.class);
        intent.putExtra(CORP_CUSTOMER_VO, corpCustomerVo);
        activity.startActivity(intent);
    }
    

    @Override
    public void initViews() {
   		super.initViews();
   		// The refresh is skipped when the cached cart is missing or has no items.
   		if(hasShoppingCartItems()) {
   			executeTask(new OrderForAgentUpdateShoppingCartVoTask());
   		}
    }
    

	@Override
	public void afterViews() {
		super.afterViews();
		
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(CORP_CUSTOMER_VO);
	}
	
	public CorpCustomerVo getCorpCustomerVo() {
		return (CorpCustomerVo) getCache(CORP_CUSTOMER_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_pick_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// After a restore, the fragment manager re-creates the earlier fragment itself, so adding
		// one here as well would put a second fragment in the container.
		if (savedInstanceState == null) {
			orderForAgentAllCommodityFragment = new OrderForAgentAllCommodityFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().add(R.id.drawerContainer, orderForAgentAllCommodityFragment).commit();
		}
		materialMenu = new MaterialMenuIconSherlock(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
		initListView();
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setScrimColor(Color.parseColor("#66000000"));
		drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Opening from closed, direction is false and the offset follows slideOffset from
				// 0 to 1. Closing after an open, direction is true and 2 - slideOffset runs from 1
				// to 2 as slideOffset falls from 1 to 0, so the icon moves on past the arrow
				// instead of replaying the opening animation in reverse.
				materialMenu
						.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_ARROW,
								direction ? 2 - slideOffset : slideOffset);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				direction = true;
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				direction = false;
			}
		});
		btnExit = (Button) findViewById(R.id.btnExit);
		// The exit button only closes this screen.
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//设置标题
		getSupportActionBar().setTitle(getResources().getString(R.string.orderforagnet_title1));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Builds the three drawer rows in a fixed order that must match the case numbers in the click
	 * handler: 0 shows all commodities, 1 commodity types and 2 promotions.
	 */
	private void initListView(){
		listDrawer = (ListView) findViewById(R.id.listDrawer);
		mPlanetTitles = new ArrayList<HashMap<String, Integer>>();
		HashMap<String, Integer> item1 = new HashMap<String, Integer>();
		HashMap<String, Integer> item2 = new HashMap<String, Integer>();
		HashMap<String, Integer> item3 = new HashMap<String, Integer>();
		

		item1.put(getResources().getString(R.string.orderforagnet_title2), R.drawable.ic_orderforagent_all_commodity);
		item2.put(getResources().getString(R.string.orderforagnet_title3), R.drawable.ic_orderforagent_commodity_type);
		item3.put(getResources().getString(R.string.orderforagnet_title4), R.drawable.ic_orderforagent_promotion_commodity);
		
		mPlanetTitles.add(item1);
		mPlanetTitles.add(item2);
		mPlanetTitles.add(item3);
		
		drawerLayoutItemAdapter = new DrawerLayoutItemAdapter(mPlanetTitles, getApplicationContext());
		listDrawer.setAdapter(drawerLayoutItemAdapter);
		listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				switch (pos) {
				case 0:
					// Each selection creates a new fragment and replaces the container's content,
					// so a list does not keep its state from an earlier visit.
					orderForAgentAllCommodityFragment = new OrderForAgentAllCommodityFragment();
					getSupportFragmentManager().beginTransaction().replace(R.id.drawerContainer, orderForAgentAllCommodityFragment).commit();
					getSupportActionBar().setTitle(getResources().getString(R.string.orderforagnet_title1));
					break;
				case 1:
					orderForAgentCommodityTypeFragment = new OrderForAgentCommodityTypeFragment();
					getSupportFragmentManager().beginTransaction().replace(R.id.drawerContainer, orderForAgentCommodityTypeFragment).commit();
					getSupportActionBar().setTitle(getResources().getString(R.string.orderforagnet_title5));
					break;
				case 2:
					// The promotion list needs the commodity-read right; without it the SDK's c403
					// message is shown as a toast and the current fragment stays in place.
					if (getUserVo().hasRightCommodityRead()) {
						orderForAgentPromotionCommodityFragment = new OrderForAgentPromotionCommodityFragment();
						getSupportFragmentManager().beginTransaction().replace(R.id.drawerContainer, orderForAgentPromotionCommodityFragment).commit();
						getSupportActionBar().setTitle(getResources().getString(R.string.orderforagnet_title4));
					} else {
						toShowToast(getString(com.elnora.sdk.R.string.c403));
					}
					break;
				}
				// The drawer closes after every tap, including a denied one.
				drawerLayout.closeDrawer(Gravity.START);
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home icon opens or closes the drawer instead of navigating up.
		if (item.getItemId() == android.R.id.home) {
			if (drawerLayout.isDrawerVisible(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Restores the drawer icon state saved in onSaveInstanceState, so the icon matches the
		// drawer after the activity is re-created.
		materialMenu.syncState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		materialMenu.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	
	
	@Override
	protected boolean isOrderForAgentShoppingCart() {
		return true;
	}
	
	@Override
	protected void onSelectedOrderForAgentShoppingCart() {
		super.onSelectedOrderForAgentShoppingCart();
		// Opens the cart screen for the same cached customer.
		CorpOrderForAgentShoppingCartActivity.start(getActivity(), getCorpCustomerVo());
	}

	@Override
	protected boolean isSearchEnable() {
		return true;
	}
	
	@Override
	protected void onSelectedSearch() {
		OrderForAgentSearchCommodityActivity.start(getActivity(), getCorpCustomerVo());
	}
	
	
	// ~ 接收消息

	@Override
	protected boolean isWithEventBus() {
		// Opts into event bus delivery, which the onEventMainThread handler below relies on.
		return true;
	}
	
	/**
	 * Events that carry no cart are ignored; otherwise the badge shows that cart's count.
	 */
	public void onEventMainThread(OrderForAgentUpdateShoppingCartCoutEvent event) {
		ShoppingCartVo vo = event.getData();
		if (vo != null) {
			toUpdateViewOrderForAgentShoppingCartCount(vo.getCount());
		}
	}
	
	
	// 判断购物车是否有产品
	public boolean hasShoppingCartItems() {
		// True only when the cached cart exists and its item list is not empty; a missing cart or
		// an empty list gives false.
		boolean has = false;
		
		ShoppingCartVo orderForAgentShoppingCartVo = getOrderForAgentShoppingCartToCache();
		if(orderForAgentShoppingCartVo != null) {
			ArrayList<ShoppingCartItemVo> itemList = orderForAgentShoppingCartVo.getItemList();
			if(!CollectionUtils.isEmpty(itemList)) {
				has = true;
			}
		}
		return has;
	}
	
	/**
	 * doInBackground fetches the cart by the cached customer's id and reports success whenever the
	 * fetch does not throw. onSuccess then replaces the cached cart and sets the badge to the
	 * fetched count.
	 */
	class OrderForAgentUpdateShoppingCartVoTask extends BaseActivityWithTaskCache.BaseQuietTask {
    	private ShoppingCartVo shoppingCartVo;
		@Override
		protected boolean doInBackground() throws Exception {
			// The result is kept in a field because the cache and the badge are updated in
			// onSuccess, not here.
			shoppingCartVo = getCommodityManager().getGoodsDetailByProductIds(getCorpCustomerVo().getId());
			return true;
		}

		@Override
		protected void onSuccess() {
			setOrderForAgentShoppingCartToCache(shoppingCartVo);
			toUpdateViewOrderForAgentShoppingCartCount(shoppingCartVo.getCount());
		}
    }
}
