/*
 * Builds one shared action bar menu from R.menu.menus, and lets each subclass decide which items
 * appear by overriding the is...Enable hooks; all of them return false here, so every item starts
 * hidden and disabled. onOptionsItemSelected routes item ids to onSelected... hooks. Most hooks
 * only log, while search, shopping cart, more and message open other activities. Four items (more,
 * shopping cart, order-for-agent cart, message) use custom action views; their click listeners
 * call the same hooks, and their badge views are kept in fields so the toUpdateView... methods can
 * refresh counts later, which needs onMenuInflater to have run first.
 */
package com.elnora.ydh.agents.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SearchActivity;
import com.elnora.ydh.agents.SettingActivity;
import com.elnora.ydh.agents.ShoppingCartActivity;
import com.elnora.ydh.agents.activity.MessageMechanismActivity;
import com.elnora.ydh.agents.o.vo.CommonCountV2Vo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 带有菜单的基类
 *
 */
public class BaseActivityWithMenu extends BaseActivityWithUmeng {
	
	/**
	 * Count badge inside the shopping cart action view; assigned in onMenuInflater and null before
	 * it.
	 */
	private TextView tvShoppingCartCount;
	private TextView tvMeesageMechanismCount;
	/**
	 * Uses the same layout id as the shopping cart badge, but is looked up inside the
	 * order-for-agent cart's own action view.
	 */
	private TextView tvOrderForAgentShoppingCartCount;
	protected View commodityMoreActionView;
	 /**
	  * Red dot inside the "more" action view; assigned in onMenuInflater and switched by
	  * isVisibleSetting.
	  */
	 public  ImageView ivCircle;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The items are inflated and configured first; the parent's return value then decides the
		// result.
		onMenuInflater(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids in the first group are consumed outright. Ids in the final else branch run their
		// hook and then still go to super, whose answer is returned. For example, action_message
		// opens MessageMechanismActivity and returns whatever super says, while an id that matches
		// nothing goes straight to super.
		boolean isConsume = true;// 是否消费了事件
		int itemId = item.getItemId();
		if(itemId == R.id.action_search) {
			onSelectedSearch();
		} else if(itemId == R.id.action_shopping_cart) {
			onSelectedShoppingCart();
		} else if(itemId == R.id.action_more) {
			onSelectedMore();
		} else if(itemId == R.id.action_save) {
			onSelectedSave();
		} else if(itemId == R.id.action_add_address) {
			onSelectedAddAddress();
		} else if(itemId == R.id.action_send) {
			onSelectedSend();
		} else if(itemId == R.id.action_boardsetting) {
			onSelectedBoardsetting();
		} else if(itemId == R.id.action_copy_order) {
			onSelectedCopyOrder();
		} else if(itemId == R.id.action_scan_code) {
			onSelectedScanCode();
		} else if(itemId == R.id.action_new_add) {
			onSelectedNewAdd();
		} else if(itemId == R.id.action_new) {
			onSelectedNew();
		} else if(itemId == R.id.action_make_sure) {
			onSelectedMarkSure();
		} else if(itemId == R.id.actionbar_modify) {
			onSelectedModify();
		} else if(itemId == R.id.action_recommended_gift) {//送赠品
			onSelectedHomeRecommended();
		} else if(itemId == R.id.action_choose_yjfaccount) {//选择易捷付
			onSelectedYjfMoneyAccount();
		} else {
			// 以下菜单处理后仍交给父类处理
			if(itemId == R.id.action_orderforagent_shopping_cart) {
				onSelectedOrderForAgentShoppingCart();
			} else if(itemId == R.id.action_message) {
				onSelectedMessage();
			}
			//商品
			else if(itemId == R.id.action_commodity_share) {
				onSelectedCommodityShare();
			} else if(itemId == R.id.action_commodity_more) {
				onSelectedCommodityMore();
			} else if(itemId == R.id.action_commodity_delete) {
				onSelectedCommodityDelete();
			}
			isConsume = super.onOptionsItemSelected(item);
		}
		return isConsume;
	}
	
	protected void onSelectedCommodityDelete() {
		debug("onSelectedCommodityDelete");
	}

	protected void onSelectedCommodityMore() {
		debug("onSelectedCommodityMore");
	}

	protected void onSelectedCommodityShare() {
		debug("onSelectedCommodityShare");	
	}

	/**
	 * Private, so subclasses change this behaviour by overriding jumpToMessageMechanismActivity
	 * instead.
	 */
	private void onSelectedMessage() {
		jumpToMessageMechanismActivity();
	}

	protected void jumpToMessageMechanismActivity() {
		debug("onSelectedHomeRecommended");
		MessageMechanismActivity.start(getActivity());
	}

	protected void onSelectedOrderForAgentShoppingCart() {
		debug("onSelectedOrderForAgentShoppingCart");
	}

	protected void onSelectedYjfMoneyAccount() {
		debug("onSelectedHomeRecommended");
	}

	protected void onSelectedHomeRecommended() {
		debug("onSelectedHomeRecommended");
	}

	protected void onSelectedNew() {
		debug("onSelectedNew");
	}

	protected void onSelectedCopyOrder() {
		debug("onSelectedCopyOrder");
	}

	protected void onSelectedNewAdd() {
		debug("onSelectedNewAdd");
	}

	protected void onSelectedScanCode() {
		// The only default hook that also reports an analytics event before logging.
		getElnoraAnalytics().onEvent("onSelectedScanCode");
		debug("onSelectedScanCode");
	}

	protected void onSelectedBoardsetting() {
		debug("onSelectedBoardsetting");
	}

	protected void onSelectedAddAddress() {
		debug("onSelectedAddAddress");
	}

	protected void onSelectedSave() {
		debug("onSelectedSave");
	}

	protected void onSelectedMarkSure() {
		debug("onSelectedMarkSure");
	}

	protected void onSelectedSend() {
		debug("onSelectedSend");
	}

	protected void onSelectedModify() {
		debug("onSelectedModify");
	}

	protected void onSelectedMore() {
		// Reached both from the menu item and from the custom action view's click listener set in
		// onMenuInflater.
		debug("onSelectedMore");
		jumpToSettingActivity();
	}
	
	protected void jumpToSettingActivity() {
		SettingActivity.start(getActivity());
	}

	protected void onSelectedShoppingCart() {
		debug("onSelectedShoppingCart");
		ShoppingCartActivity.toHere(getActivity());
	}

	protected void onSelectedSearch() {
		debug("onSelectedSearch");
		jumpToSearchActivity();
	}
	
	protected void jumpToSearchActivity() {
		SearchActivity.start(getActivity());
	}

	protected boolean isAddAddressEnable() {
		return false;
	}

	protected boolean isModifyEnable() {
		return false;
	}

	protected boolean isSaveEnable() {
		return false;
	}
	protected boolean isRecommendedGift() {
		return false;
	}
	
	protected boolean isSendEnable() {
		return false;
	}
	
	protected boolean isMoreEnable() {
		return false;
	}

	protected boolean isShoppingCartEnable() {
		return false;
	}

	protected boolean isNewAddEnable() {
		return false;
	}

	private void initMenuItem(Menu menu, int actionId, boolean enable) {
		// findItem's result is used without a check, so every id passed here must exist in
		// R.menu.menus. Visibility and enabled state always follow the same flag.
		MenuItem action = menu.findItem(actionId);
		action.setVisible(enable);
		action.setEnabled(enable);
	}

	protected boolean isSearchEnable() {
		return false;
	}

	protected boolean isMakeSureEnable() {
		return false;
	}

	protected boolean isNewAdd() {
		return false;
	}

	protected void onMenuInflater(Menu menu) {
		// Inflation must come first because findItem only sees items of the inflated menu. A
		// subclass that overrides this without calling super leaves the badge fields and ivCircle
		// unset.
		getSupportMenuInflater().inflate(R.menu.menus, menu);
		initMenuItem(menu, R.id.action_search, isSearchEnable());
		initMenuItem(menu, R.id.action_shopping_cart, isShoppingCartEnable());
		initMenuItem(menu, R.id.action_more, isMoreEnable());
		initMenuItem(menu, R.id.action_save, isSaveEnable());
		initMenuItem(menu, R.id.action_add_address, isAddAddressEnable());
		initMenuItem(menu, R.id.action_send, isSendEnable());
		initMenuItem(menu, R.id.action_boardsetting, isBoardsettingEnable());
		initMenuItem(menu, R.id.action_copy_order, isCopyOrderEnable());
		initMenuItem(menu, R.id.action_scan_code, isScanCodeEnable());
		initMenuItem(menu, R.id.action_make_sure, isMakeSureEnable());
		initMenuItem(menu, R.id.action_new_add, isNewAddEnable());
		initMenuItem(menu, R.id.action_new, isNewAdd());
		initMenuItem(menu, R.id.actionbar_modify, isModifyEnable());
		initMenuItem(menu, R.id.action_recommended_gift, isRecommendedGift());
		initMenuItem(menu, R.id.action_choose_yjfaccount, isChooseYjfaccountEnable());
		initMenuItem(menu, R.id.action_orderforagent_shopping_cart, isOrderForAgentShoppingCart());
		initMenuItem(menu, R.id.action_message, isMeesageMechanism());
		initMenuItem(menu, R.id.action_commodity_share, isCommodityShare());
		initMenuItem(menu, R.id.action_commodity_more, isCommodityMore());
		initMenuItem(menu, R.id.action_commodity_delete, isCommodityDelete());
		
		// The action view is wired even when the item is hidden. A custom action view takes the
		// tap itself, so the listener routes it to the same hook the menu item would reach.
		MenuItem newFuncSetting = menu.findItem(R.id.action_more);
		View actionView = newFuncSetting.getActionView();
		ivCircle = (ImageView) actionView.findViewById(R.id.ivCircle);
		
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectedMore();
			}
		});
		
		//购物车图片与count
		MenuItem findItem = menu.findItem(R.id.action_shopping_cart);
		View shoppingCartView = findItem.getActionView();
		shoppingCartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectedShoppingCart();
				
			}
		});
		tvShoppingCartCount = (TextView) shoppingCartView.findViewById(R.id.tvShoppingCartCount);
		// The badge is seeded from the cached cart; an empty or missing cart gives 0, which hides
		// it.
		toUpdateViewShoppingCartCount(getShoppingCartCount());
		
		//订货单购物车图片与count
				MenuItem findItem2 = menu.findItem(R.id.action_orderforagent_shopping_cart);
				View shoppingCartView2 = findItem2.getActionView();
				shoppingCartView2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onSelectedOrderForAgentShoppingCart();
						
					}
				});
				// The lookup is scoped to shoppingCartView2, so it finds the badge of this item
				// rather than the one in the shopping cart view.
				tvOrderForAgentShoppingCartCount = (TextView) shoppingCartView2.findViewById(R.id.tvShoppingCartCount);
				toUpdateViewOrderForAgentShoppingCartCount(getOrderForAgentShoppingCartCount());

		//消息图片与count
		MenuItem messageItem = menu.findItem(R.id.action_message);
		View messageView = messageItem.getActionView();
		messageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectedMessage();
			}
		});
		tvMeesageMechanismCount = (TextView) messageView.findViewById(R.id.tvMeesageMechanismCount);
		// The badge is seeded from the cached message count, in the same way as the carts.
		toUpdateViewMeesageMechanismCount(getMeesageMechanismCount());

	}


	protected boolean isCommodityDelete() {
		return false;
	}

	protected boolean isCommodityMore() {
		return false;
	}

	protected boolean isCommodityShare() {
		return false;
	}

	/**
	 * A missing cache entry yields 0, which hides the badge.
	 */
	private int getMeesageMechanismCount() {
		CommonCountV2Vo shoppingCart = getMessageMechanismCount();
		return shoppingCart != null ? shoppingCart.getCount().intValue() : 0;
	}


	/**
	 * 更新消息显示
	 */

	protected void toUpdateViewMeesageMechanismCount(int meesageMechanismCount) {
		// Zero or negative counts hide the badge. Counts up to 99 are shown as numbers and larger
		// ones as "...". For example, 42 shows "42" and 150 shows "...".
		if (meesageMechanismCount <= 0) {
			tvMeesageMechanismCount.setVisibility(View.GONE);
		} else {
			if(tvMeesageMechanismCount!=null)
			{
				tvMeesageMechanismCount.setVisibility(View.VISIBLE);
			if (meesageMechanismCount<= 99) {
				tvMeesageMechanismCount.setText(String.valueOf(meesageMechanismCount));
			} else {
				tvMeesageMechanismCount.setText("...");
			}
			}
		}
	}

	/**
	 * 更新订单购物车显示
	 */

	public void toUpdateViewOrderForAgentShoppingCartCount(int shoppingCartCount) {
		// Unlike the message badge, there is no cap: 150 shows "150".
		if (shoppingCartCount <= 0) {
			tvOrderForAgentShoppingCartCount.setVisibility(View.GONE);
		} else {
			tvOrderForAgentShoppingCartCount.setVisibility(View.VISIBLE);
			tvOrderForAgentShoppingCartCount.setText(String.valueOf(shoppingCartCount));
		}
	}

	protected int getOrderForAgentShoppingCartCount() {
		// Reads the order-for-agent cart from the commodity manager's cache; no request is made.
		ShoppingCartVo shoppingCart = getCommodityManager().getOrderForAgentShoppingCartFromCache();
		return shoppingCart != null ? shoppingCart.getCount() : 0;
	}

	protected boolean isOrderForAgentShoppingCart() {
		return false;
	}

	protected boolean isCopyOrderEnable() {
		return false;
	}

	protected boolean isScanCodeEnable() {
		return false;
	}

	protected boolean isBoardsettingEnable() {
		return false;
	}

	protected boolean isMeesageMechanism() {
		return false;
	}

	protected int getShoppingCartCount() {
		// Goes through the public getShoppingCart, so a subclass overriding that also changes the
		// badge count.
		ShoppingCartVo shoppingCart = getShoppingCart();
		return shoppingCart != null ? shoppingCart.getCount() : 0;
	}
	
	protected void toUpdateViewShoppingCartCount(int shoppingCartCount) {
		if (shoppingCartCount <= 0) {
			tvShoppingCartCount.setVisibility(View.GONE);
		} else {
			tvShoppingCartCount.setVisibility(View.VISIBLE);
			tvShoppingCartCount.setText(String.valueOf(shoppingCartCount));
		}
	}
	
	public ShoppingCartVo getShoppingCart() {
		return getCommodityManager().getShoppingCartFromCache();
	}

	/**
	 * 获取消息
	 */
	public CommonCountV2Vo getMessageMechanismCount() {
		// Cached value only; it can be null, which getMeesageMechanismCount turns into 0.
		return getMessageMechanismManager().getMessageCountFromCache();
	}



	public boolean isChooseYjfaccountEnable() {
		return false;
	}
	
	
	/**
	 * 有任一设置新功能时显示设置菜单上的红点，否则隐藏
	 */
	protected  void  isVisibleSetting(NewFunctionSo newFunctionListVo) {
		// The dot is hidden when the object is null or all twelve setting fields are null; any
		// single non-null field shows it. ivCircle must already be set by onMenuInflater.
		if(newFunctionListVo==null||(newFunctionListVo.getAppmSettingMyaccount()==null&&newFunctionListVo.getAppmSettingSwitchAccount()==null
				&&newFunctionListVo.getAppmSettingBankAccount()==null&&newFunctionListVo.getAppmSettingCompany()==null&&newFunctionListVo.getAppmSettingPassword()==null
				&&newFunctionListVo.getAppmSettingNotify()==null&&newFunctionListVo.getAppmSettingCustomerFeedback()==null
				&&newFunctionListVo.getAppmSettingYdh()==null&&newFunctionListVo.getAppmSettingCs()==null
				&&newFunctionListVo.getAppmSettingSystemFeedback()==null&&newFunctionListVo.getAppmSettingShare()==null
				&&newFunctionListVo.getAppmSettingAccountSecurity()==null
				)
				)
			{
			ivCircle.setVisibility(View.GONE);
		}
		else {
			ivCircle.setVisibility(View.VISIBLE);
			
		}
		
	}
	
}
