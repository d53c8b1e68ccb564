/*
 * Shows the YJF registration page in a WebView and reports the outcome to a Cordova callback.
 * initViews first fetches the page URL in a background task, and only when that succeeds is the
 * WebView configured and pointed at it. MyWebViewClient inspects each navigation: ordinary pages
 * load in place, while a return URL is checked for a success result, which posts an
 * AgentYJFActivateAccountEvent and sends resultCode 1 to the callback; any other return sends
 * resultCode 0. The callback comes from the hosting AgentDredgeAccountActivity, so the fragment
 * must be attached to that activity.
 */
package com.elnora.ydh.agents.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AgentDredgeAccountActivity;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.so.YjfURLSo;
import com.elnora.ydh.agents.o.vo.UserInfoStatusVo;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentDredgeAccountFragmentWithWebView extends BaseFragment
{

	private WebView webView;
	private String toYijifuURL;

	@Override
	public void initViews()
	{
		super.initViews();
		executeTask(new GetYijifuURLTask());

	}

	/**
	 * Casts the host activity, so hosting this fragment in any other activity throws
	 * ClassCastException.
	 */
	public AgentDredgeAccountActivity getAgentDredgeAccountActivity()
	{
		return (AgentDredgeAccountActivity) getActivity();
	}

	/**
	 * Returns null when the fragment is detached, which makes shouldOverrideUrlLoading skip
	 * reporting.
	 */
	public CallbackContext getCallbackContext()
	{
		if (getAgentDredgeAccountActivity() == null)
		{
			return null;
		} else
		{
			return getAgentDredgeAccountActivity().getCallbackContext();
		}
	}

	@SuppressWarnings("deprecation")
	private void initWebView()
	{
		webView = (WebView) findViewById(R.id.webView);
		// 滚动条叠加在内容区域内
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		// 设置支持javascript脚本
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置编码
		webSettings.setDefaultTextEncodingName("utf-8");
		// initWebView runs only from the task's onSuccess, after the URL was assigned, but the
		// null check still skips loading if the server gave none.
		if (null != toYijifuURL)
		{
			webView.loadUrl(toYijifuURL);
		}
		// 设置以什么方式打开网址，如果为空白，则新页面跳出；创建WebViewClient()类并重写shouldOverrideUrlLoading()方法
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result)
			{
				return super.onJsAlert(view, url, message, result);
			}
		});
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.agent_dredge_account_fragment;
	}

	private class GetYijifuURLTask extends BaseAsyncTaskShowException
	{
		public GetYijifuURLTask()
		{
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception
		{
			YjfURLSo urlSo;
			urlSo = getAppManager().getYjfURLSo();
			toYijifuURL = urlSo.getToYijifuURL();
			return true;
		}

		@Override
		protected void onSuccess()
		{
			initWebView();
		}
	}

	class MyWebViewClient extends WebViewClient
	{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			boolean b = true;

			debug("view : " + view);
			debug("url : " + url);

			// Example: a URL containing activateReturn always takes the else branch; one
			// containing yijifuRegistReturn does too unless it also contains backUrl. Everything
			// else is loaded in place and true is returned.
			if ((url.contains("backUrl") || !url.contains("yijifuRegistReturn"))
					&& !url.contains("activateReturn"))
			{
				view.loadUrl(url);
			} else
			{
				// Returning false lets the WebView load the return URL itself while the result is
				// reported.
				b = false;
				if ((url.contains("resultCode"))
						&& (url.contains("EXECUTE_SUCCESS")) && url.contains("userId"))
				{
					// For a return URL ending in
					// activateReturn?resultCode=EXECUTE_SUCCESS&userId=7, returnUrl becomes
					// resultCode=EXECUTE_SUCCESS&userId=7; with several question marks only the
					// text after the last one is kept.
					int startIndex = url.lastIndexOf("?");
					String returnUrl = url.substring(startIndex + 1); // 获取问号后面的参数（返回码，信息 ，用户ID）

					AgentYJFActivateAccountEvent event = new AgentYJFActivateAccountEvent();
					UserInfoStatusVo vo = new UserInfoStatusVo();
					vo.setReturnUrl(returnUrl);
					event.setData(vo);
					// AgentDredgeAccountFragmentWithCore finishes its screen when it receives this
					// event.
					postEvent(event);

					if (getCallbackContext() != null)
					{
						JSONObject obj;
						try
						{
							obj = new JSONObject();
							obj.put("resultCode", 1);
							obj.put("message", "注册成功");
							// Both outcomes go through success() with resultCode in the JSON, 1
							// here and 0 in the failure branch; error() is used only when building
							// the JSON fails.
							getCallbackContext().success(obj);
						} catch (JSONException e)
						{
							e.printStackTrace();
							getCallbackContext().error("易极付注册异常");
						}
					}
				} else
				{
					if (getCallbackContext() != null)
					{
						JSONObject obj;
						try
						{
							obj = new JSONObject();
							obj.put("resultCode", 0);
							obj.put("message", "注册失败");
							getCallbackContext().success(obj);
						} catch (JSONException e)
						{
							e.printStackTrace();
							getCallbackContext().error("易极付注册异常");
						}
					}
				}
			}
			return b;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Paired with onPageFinished so the progress dialog covers each page load.
			toShowDialogProgress("正在加载数据");
			debug(url);
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			toDismissDialogProgress();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error)
		{
			// Cancelling aborts any load whose certificate has errors, so such a page is not
			// shown.
			handler.cancel();
		}

	}

}
