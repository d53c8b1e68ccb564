/*
 * Shows a remote page in an embedded WebView, taking its address from the launching Intent under
 * YJF_ACTIVATE_URL. It closes itself once a navigation targets an address containing either of the
 * two return markers checked in MyWebViewClient. On that navigation it posts an
 * AgentYJFActivateAccountEvent, which AgentDredgeAccountActivity subscribes to, so both screens
 * close together. initViews reads the extra before initWebView because initWebView loads whatever
 * yjfActivate holds at that moment. The back key and the ActionBar home button step back through
 * the WebView history before leaving the screen.
 */
package com.elnora.ydh.agents.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;

// 易极付密码激活
public class AgentActivateYJFAccountActivity extends IrBaseActivity {

    public static final String YJF_ACTIVATE_URL = "yjfActivateUrl";

    private WebView webView;
    private MyWebViewClient webViewClient;
    private String yjfActivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
        // Null when the extra is absent; initWebView then loads nothing and the view stays blank.
        yjfActivate = this.getIntent().getStringExtra(YJF_ACTIVATE_URL);
        initWebView();
    }

    private void initViewTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("设置密码");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (yjfActivate != null) {
            webView.loadUrl(yjfActivate);
        }
        webViewClient = new MyWebViewClient();
        // The client keeps each navigation inside this WebView and shows or hides the progress
        // dialog for each page.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    public void toShowDialogProgress(String message) {
        debug("toShowDialogProgress");
        // Forwards to the IrBaseActivity returned by getActivity, and does nothing when that is
        // null.
        IrBaseActivity activity = (IrBaseActivity) getActivity();
        if (activity != null) {
            activity.toShowDialogProgress(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_activate_yjf_account_activity;
    }

    /**
     * 监听 Back 键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with WebView history is consumed here (returns true) and moves back one
        // page. With no history, back finishes the activity, and any other key falls through to
        // the base handling.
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
        // Home with history steps back in the WebView; home without history, or any other menu
        // item, finishes the activity.
        if (item.getItemId() == android.R.id.home
                && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            returnFlag = super.onOptionsItemSelected(item);
        }
        return returnFlag;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base teardown runs; the null check covers a teardown
        // where initWebView never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            debug("view" + view);
            debug("url" + url);
            // Example: a redirect to an address containing "activateReturn" posts the event and
            // finishes; returning false lets the WebView perform that last load itself instead of
            // calling loadUrl.
            if (url.contains("activateReturn") || url.contains("yijifuRegistReturn")) {
                AgentYJFActivateAccountEvent event = new AgentYJFActivateAccountEvent();
                postEvent(event);
                finish();
                return false;
            }
            // Any other address is loaded into the same view, and returning true marks the
            // navigation as handled, so it never leaves this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!getActivity().isFinishing() && getActivity() != null) {
                toShowDialogProgress("正在加载数据");
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            toDismissDialogProgress();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such a page is not shown.
            handler.cancel();
        }
    }

}
