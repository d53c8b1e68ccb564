/*
 * Displays a fixed agreement page in an embedded WebView, keeping navigation inside the view and
 * showing a progress dialog while each page loads. initViews sets the address before initWebView,
 * since initWebView loads whatever yjfProtocolUrl holds. The back key and the home button walk
 * back through the WebView history and finish the activity only when there is none.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

public class AgentYJFQuickPaymentProtocolActivity extends BaseNotMainActivity {

    private WebView webView;

    private String yjfProtocolUrl;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AgentYJFQuickPaymentProtocolActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
        // Assigned before initWebView, so the null check there always passes and this page is
        // always loaded.
        yjfProtocolUrl = "http://www.orderapp.example/topics/20150815term.html";
        initWebView();
    }

    @Override
    protected void initViewTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("返回");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled, and a wide viewport with overview mode makes a wide page fit the
        // screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (yjfProtocolUrl != null) {
            webView.loadUrl(yjfProtocolUrl);
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.agent_yjf_quick_payment_protocol_activity;
    }

    /**
     * 监听 Back 键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history is consumed and goes back one page; back without history finishes the
        // activity, and every other key goes to the base handler.
        boolean returnFlag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            returnFlag = super.onKeyDown(keyCode, event);
        }
        return returnFlag;

    }

    /**
     * 监听ActionBar点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnFlag = true;
        // Home with history steps back; home without history, and any other item, finish the
        // activity.
        if (item.getItemId() == android.R.id.home
                && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            returnFlag = super.onOptionsItemSelected(item);
        }
        return returnFlag;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            debug("view" + view);
            debug("url" + url);
            // Reloading the address in the same view and returning true keeps every link inside
            // this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Paired with toDismissDialogProgress in onPageFinished.
            toShowDialogProgress("正在加载数据");
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            toDismissDialogProgress();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }
}
