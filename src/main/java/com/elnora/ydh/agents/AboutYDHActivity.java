/*
 * Shows an "about" page in a WebView, loading a remote HTML page whose URL carries the app's
 * version name. If started with a new-function item that has guide images, it first shows those
 * images in a dialog. It then runs an update task for that item, choosing the code from the user's
 * account type. The WebView client only logs page events.
 */
package com.elnora.ydh.agents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 关于说明 .
 */
public class AboutYDHActivity extends IrBaseActivity {

	private WebView webView;

	/**
	 * Puts no new-function item in the intent, so getNewFunctionItemSo returns null and initViews
	 * skips the guide dialog and the update task.
	 */
	public static void toHere(Activity act) {
		Intent intent = new Intent();
		intent.setClass(act, AboutYDHActivity.class);
		act.startActivity(intent);
	}

	public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";
	
	public static void toHereClient(Activity act,NewFunctionItemSo vo) {
		Intent intent = new Intent();
		intent.setClass(act, AboutYDHActivity.class);
		intent.putExtra(NEW_FUNCTION_ITEM_SO, vo);
		act.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Caches the item passed by toHereClient under the same key that getNewFunctionItemSo
		// reads.
		setExtrasCache(NEW_FUNCTION_ITEM_SO);
	}
	
	public NewFunctionItemSo getNewFunctionItemSo() {
		return (NewFunctionItemSo)getCache(NEW_FUNCTION_ITEM_SO);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.about_ydh_activity;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();

		// The guide needs both an item and a non-empty image list; an item with no guide images
		// shows nothing and sends no update.
		if(getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
			
			// Agent accounts send code 4 and corp accounts send code 3; with no user, or a user
			// who is neither, no update task runs.
			if(this.getUserVo() != null && this.getUserVo().isAccountAgent()) {
				executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 4),
						new Void[0]);
			} else if(this.getUserVo() != null && this.getUserVo().isAccountCorp()) {
				executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 3),
						new Void[0]);
			}
		}
		

		webView = (WebView) findViewByIdExist(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		// No-cache mode plus a disabled app cache makes each visit fetch the page again.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAppCacheEnabled(false);
		webSettings.setJavaScriptEnabled(true);

		// The version parameter is fixed at 3, and versionName comes from the installed app; for a
		// version name of "2.1" the URL ends in "&version=3&versionName=2.1".
		String url = "http://res.vendor.example/app/about_android.html?"
				+ "lang=zh_CN&t=intro_currentversion&version=" + 3
				+ "&versionName=" + AndroidUtils.getCurrentAppVersionName(getActivity());
		debug("loadUrl=" + url);
		webView.loadUrl(url);

		webView.setWebViewClient(new MyWebViewClient());
	}

	private void initViewTitleBar() {
		ActionBar actionbar = getSupportActionBar();
		actionbar.setTitle("关于示例应用");
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Each callback logs its arguments through debug and then hands over to the default
	 * WebViewClient behaviour, so page loading is unchanged.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			debug("onPageStarted");
			debug("view=" + view);
			debug("url=" + url);
			debug("favicon=" + favicon);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			debug("onPageStarted");
			debug("view=" + view);
			debug("errorCode=" + errorCode);
			debug("description=" + description);
			debug("failingUrl=" + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			debug("onPageFinished");
			debug("view=" + view);
			debug("url=" + url);
			super.onPageFinished(view, url);
		}
	}

}
