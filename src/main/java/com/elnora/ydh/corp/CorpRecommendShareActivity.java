/*
 * Back-navigable screen that loads a fixed promotional web page into a WebView with JavaScript
 * enabled and a script bridge named "Android", through which the page calls onClickAndroid to open
 * the share dialog. MyWebViewClient keeps links on the page's own site inside the view and hands
 * others to an external viewer, showing a progress dialog from page start to page finish. The back
 * key and the home button step back through the WebView history before leaving the screen. The
 * social-sharing controller created in the constructor receives SSO authorization results in
 * onActivityResult.
 */
package com.elnora.ydh.corp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.android.dialog.CorpRecommendShareDialogFragment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class CorpRecommendShareActivity extends BaseNotMainActivity {
	private WebView webView;
	/**
	 * Created once per activity instance in the constructor, so onActivityResult can look up the
	 * SSO handler for a request code.
	 */
	final UMSocialService mController;
	public CorpRecommendShareActivity() {
		super();
		mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
	}
	
	@Override
	protected void initViewTitleBar() {
		super.initViewTitleBar();
		ActionBar actionBar = this.getActionBar();
		actionBar.setTitle("返回");
	}

	public void initViews() {
		super.initViews();
		initWebView();
	}

	private void initWebView() {
		this.webView = (WebView) this.findViewById(R.id.wvRecommend);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		// The page can only reach the "Android" bridge registered below while JavaScript stays
		// enabled.
		webSettings.setJavaScriptEnabled(true);//启用JS
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存模式
		webSettings.setUseWideViewPort(true); //自适应屏幕
		webSettings.setLoadWithOverviewMode(true);//缩放至屏幕宽度
		webSettings.setDefaultTextEncodingName("utf-8");//字符集
		webView.loadUrl("https://www.ordering-app.example/topics/20150717.html");
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient(){
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message,
		    		JsResult result) {
		    	return super.onJsAlert(view, url, message, result);
		    }

		});
		
	}

	/**
	 * 启动推荐分享界面.
	 * 
	 * @param activity
	 */
	public static void startCorpRecommendShareActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpRecommendShareActivity.class);
		activity.startActivity(intent);
	}


	public void afterViews() {
		super.afterViews();
	}

	public int getLayoutId() {
		return R.layout.corp_recommendshare_activity;
	}

	/**
	 * While the WebView has history, back steps through it and consumes the key; with no history
	 * left, the activity is finished and the key still goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item steps back through page history; every other item, and home with no
		// history left, falls through to finish the screen.
		if (item.getItemId() == android.R.id.home) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		this.finish();
		return super.onOptionsItemSelected(item);
	}

	public class WebAppInterface {
	    private Context context;
	    private Handler handler = new Handler();

	    /** Instantiate the interface and set the context */
	    WebAppInterface(Context c) {
	        context = c;

	    }

	    /** Show the share dialog when clicked in the web page */
	    @JavascriptInterface
	    public void onClickAndroid() {
	    	// Fragment transactions must run on the main thread, so the dialog is posted through
	    	// the handler rather than shown directly from the script call.
	    	handler.post(new Runnable(){

				@Override
				public void run() {
					CorpRecommendShareDialogFragment.show(getSupportFragmentManager());
					
				}
	    		
	    	}
	    			
	    	);
	    }
	}
	class MyWebViewClient extends WebViewClient{
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	debug("shouldOverriderUrlLoading");
	    	debug("view"+view);
	    	debug("url"+url);
	    	// only the page's own site stays in this view, with the "Android" bridge; other links open in the browser
	    	if (url.startsWith("https://www.ordering-app.example/")) {
	    		view.loadUrl(url);
	    	} else {
	    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	    	}
	        return true;
	    }
	    
        /*webview开始加载页面调用*/
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	debug("onPageStarted");
        	debug("view="+view);
        	debug("url="+url);
        	debug("favicon="+favicon);
        	// Paired with toDismissDialogProgress in onPageFinished, so the dialog covers each
        	// page load from start to finish.
        	toShowDialogProgress("正在加载数据");
        	super.onPageStarted(view, url, favicon);
        }
        /*webview加载页面完成后执行*/
        @Override
        public void onPageFinished(WebView view, String url) {
        	debug("onPageStarted");
        	debug("view="+view);
        	debug("url="+url);
        	toDismissDialogProgress();
        	super.onPageFinished(view, url);
        }
}
	
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		/**处理SSO授权回调 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	 }
}
