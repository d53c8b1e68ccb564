/*
 * Shows a Cordova page in a fragment, taking the URL and title from the starting intent. A page
 * can call setMenu with a callback and a MenuItemListVo, which recolors the action bar and
 * requests a new options menu. onMenuInflater turns the stored items into always-visible action
 * items, numbering them from Menu.FIRST and keeping an id-to-item map. A tap looks the id up in
 * that map and answers the stored callback with the button's id, keeping the callback open.
 */
package com.elnora.ydh.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.hybrid.fragment.BaseCordovaFragment;
import com.elnora.ydh.hybrid.util.impl.HybridMenuInterface;
import com.elnora.ydh.hybrid.vo.MenuItemListVo;
import com.elnora.ydh.hybrid.vo.MenuItemVo;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开一个新的 cordova 页面（DevicePlugin.openPage）：标题栏显示传入的标题，
 * 页面可通过 BizNavigationPlugin.setMenu 设置标题栏右侧的按钮，点击时把按钮 id 回传给页面
 */
public class HybridMainActivity extends BaseNotMainActivity implements HybridMenuInterface {

	/**
	 * Intent extra and cache key for the page URL, read back in afterViews.
	 */
	private static final String URL = "url";
	/**
	 * Intent extra and cache key for the title, read back in getTitleDesc.
	 */
	private static final String TITLE = "title";

	/**
	 * Latest menu from the page, null until setMenu runs, and then no page buttons are added.
	 */
	private MenuItemListVo menuItemListVo;
	/**
	 * Callback from the last setMenu call, answered on every button tap.
	 */
	private CallbackContext menuCallbackContext;
	// 菜单项id -> 页面设置的按钮
	private SparseArray<MenuItemVo> hybridMenuItems = new SparseArray<MenuItemVo>();

	/**
	 * 可在任意线程调用
	 */
	public static void startLoadUrlActivity(Activity activity, String url, String title) {
		Intent intent = new Intent();
		intent.setClass(activity, HybridMainActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra(TITLE, title);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.hybrid_main_activity;
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Both keys must be cached here because getTitleDesc and afterViews read them with
		// getCache.
		setExtrasCache(URL);
		setExtrasCache(TITLE);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return (String) getCache(TITLE);
	}

	@Override
	public void initViews() {
		super.initViews();
		// 标题栏颜色跟随页面设置的颜色(BizNavigationPlugin.setBackgroundColor)
		setActionBarColor(getAppSpManager().getBackgroundColor());
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// The URL is loaded only after views exist, since the fragment is found by its layout id.
		getHybridMainFragment().loadUrl((String) getCache(URL));
	}

	private BaseCordovaFragment getHybridMainFragment() {
		return (BaseCordovaFragment) findFragmentById(R.id.hybridMainFragment);
	}

	private void setActionBarColor(String color) {
		try {
			// Any failure, such as a color string Color.parseColor cannot read, is caught and the
			// bar keeps its current color.
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 由插件在线程池中调用，界面更新放到主线程
	 */
	@Override
	public void setMenu(final CallbackContext callbackContext, final Object menuVo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The fields are written on the UI thread, the same thread that later reads them
				// when building the menu.
				menuCallbackContext = callbackContext;
				menuItemListVo = (MenuItemListVo) menuVo;
				setActionBarColor(menuItemListVo.getBackgroundColor());
				// Requests a new options menu so the page's buttons replace the previous ones.
				supportInvalidateOptionsMenu();
			}
		});
	}

	@Override
	protected void onMenuInflater(Menu menu) {
		super.onMenuInflater(menu);
		// Cleared on every rebuild so ids from an earlier menu cannot match a tap.
		hybridMenuItems.clear();
		if (menuItemListVo != null && menuItemListVo.getMap() != null) {
			// Ids run Menu.FIRST, Menu.FIRST + 1, and so on in the iteration order of the map's
			// values.
			int itemId = Menu.FIRST;
			for (MenuItemVo menuItemVo : menuItemListVo.getMap().values()) {
				MenuItem item = menu.add(Menu.NONE, itemId, Menu.NONE, menuItemVo.getText());
				// Page buttons always show in the action bar rather than in the overflow menu.
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				hybridMenuItems.put(itemId, menuItemVo);
				itemId++;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only ids registered in onMenuInflater map to page buttons; any other item falls through
		// to the base class.
		MenuItemVo menuItemVo = hybridMenuItems.get(item.getItemId());
		if (menuItemVo != null) {
			onSelectedHybridMenu(menuItemVo);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 回传被点击按钮的 id，保留回调以便再次点击
	 */
	private void onSelectedHybridMenu(MenuItemVo menuItemVo) {
		try {
			JSONObject jsonObject = new JSONObject();
			// The page receives a JSON object whose only field "id" holds the MenuItemVo id.
			jsonObject.put("id", menuItemVo.getId());
			PluginResult result = new PluginResult(PluginResult.Status.OK, jsonObject);
			// Keeping the callback lets one setMenu callback receive every later tap, not just the
			// first.
			result.setKeepCallback(true);
			menuCallbackContext.sendPluginResult(result);
		} catch (JSONException e) {
			e.printStackTrace();
			// If the JSON cannot be built, the page gets an error with this message instead.
			menuCallbackContext.error("导航栏按钮点击异常");
		}
	}
}
