/*
 * Shows the remote registration page in a WebView and links it back to the app. ButterKnife
 * injects the WebView in onCreateView and clears it in onDestroyView. MyWebViewClient passes tel:
 * links to the system. When a page finishes, it checks the URL's fragment: #backToApp closes the
 * screen, #goToTrial opens the trial screen and then closes, and any other page is told through
 * JavaScript that it runs on Android.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elnora.ydh.agents.ManyIndustryExperienceActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;

public class RegisterFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.register_fragment;
	}
	
	@InjectView(R.id.webView)
	WebView webView ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the annotated webView to the inflated layout. initViews dereferences it, so
		// injection must already have happened by then.
		ButterKnife.inject(this, view);
		return view ;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the injected view references so the fragment does not keep the destroyed WebView.
		ButterKnife.reset(this);
	}
	
	
	@Override
	public void initViews() {
		super.initViews();
		WebSettings webSetting = webView.getSettings();
		// 自适应屏幕大小
		webSetting.setAppCacheEnabled(false);		
		// JavaScript must stay enabled, or the javascript: callback sent in onPageFinished has no
		// effect.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setUseWideViewPort(true);//将图片调整到适合webview大小
		webSetting.setLoadWithOverviewMode(true);//缩放至屏幕大小
		
		String url = "https://sso.shop.example/mobile/register.jsp" ;
		webView.loadUrl(url);
		webView.setWebViewClient(new MyWebViewClient());
	}
	
	
	class MyWebViewClient extends WebViewClient{
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			debug("onPageStarted");
			debug("view="+view);
			debug("url="+url);
			debug("favicon="+favicon);
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			debug("shouldOverrideUrlLoading");
			// tel: 链接交给系统处理；返回true时WebView不再加载该url
			if(url.startsWith("tel:")){
				debug("是电话号码");
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				startActivity(intent);
				return true ;
			}
			return false ;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			
			debug("onPageStarted");
			debug("view="+view);
			debug("errorCode="+errorCode);
			debug("description="+description);
			debug("failingUrl="+failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			try {
			debug("onPageFinished");
			debug("view="+view);
			debug("url="+url);
			// Both patterns match any URL that ends with the given fragment, for example a page
			// URL ending in #backToApp.
			if(url.matches("^.*#backToApp$")){
				debug("返回到APP");
				finish();
			}else if(url.matches("^.*#goToTrial$")){
				debug("跳转到体验界面");
				ManyIndustryExperienceActivity.toHere(getActivity(), 1);
				finish();
			}else{
				// Calls THISPAGE.setAI with 'android' inside the loaded page, which requires that
				// page to define THISPAGE.
				String callback = "javascript:THISPAGE.setAI('android');";
				webView.loadUrl(callback) ;
				super.onPageFinished(view, url);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
