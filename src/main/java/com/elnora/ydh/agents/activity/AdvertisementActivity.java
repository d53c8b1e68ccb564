/*
 * Shows an advertisement page in a WebView. start() passes a url and a title as extras; initViews
 * reads them, enables JavaScript and wide-viewport overview scaling, puts the title in the action
 * bar with an up arrow, and loads the url. Links clicked inside the page stay in the same WebView,
 * because the client loads them itself.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class AdvertisementActivity extends IrBaseActivity{
	private ProgressBar pbWebView;
	private WebView webView;
	public static final String URL = "url";
	public static final String TITLe = "title";
	private String title;
	private String url;

	public static void start(Activity activity, String url, String title) {
		Intent intent = new Intent();
		intent.setClass(activity, AdvertisementActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra(TITLe, title);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.advertisement_activity;
	}

	public String getUrl() {
		return (String) getExtras(URL);
	}

	public String getADTitle() {
		return (String) getExtras(TITLe);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		View view = super.onCreateView(parent, name, context, attrs);
		// Runs for each view the inflater creates, injecting Butter Knife bindings into this
		// activity from that view.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		url = getUrl();
		title = getADTitle();
		webView = (WebView) findViewById(R.id.webView);
		pbWebView = (ProgressBar) findViewById(R.id.pb_webView);
		WebSettings settings = webView.getSettings();
		settings.setAppCacheEnabled(false);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		initViewTitleBar();
		// Serves a cached copy when one exists, even if stale, and only goes to the network
		// otherwise.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	view.loadUrl(url);
                return true;
            }
        });
	}

	private void initViewTitleBar() {
		ActionBar ab = getSupportActionBar();
		ab.setTitle(title);
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
	}
}
