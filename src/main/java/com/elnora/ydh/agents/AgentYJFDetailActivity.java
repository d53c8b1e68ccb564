/*
 * Shows a fixed web page in a WebView with JavaScript enabled and a bridge object named "Android".
 * Links on the page's own host load in place, and all other links are handed to an ACTION_VIEW
 * intent. The back key and the home button step back through the WebView history before closing
 * the screen. The screen also closes when an AgentYJFActivateAccountEvent arrives on the event
 * bus. The bridge's onClickAndroid opens AgentDredgeAccountActivity on the UI thread.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.activity.AgentDredgeAccountActivity;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;

public class AgentYJFDetailActivity extends BaseNotMainActivity {
    private String yjfDetailUrl;
    private WebView webView;

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
        // The URL must be assigned before initWebView, which loads it only when it is non-null.
        yjfDetailUrl = "https://m.shop-host.example/topics/20150813agent.html";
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
        webView.setScrollBarStyle(0);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With these two settings the page is laid out at its own viewport width and then zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        if (yjfDetailUrl != null) {
            webView.loadUrl(yjfDetailUrl);
        }

        webView.addJavascriptInterface(new WebAppInterface(this), "Android");

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebViewClient(new MyWebViewClient());
        // Alerts fall back to the default WebChromeClient handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    protected boolean isWithEventBus() {
        // Returning true opts this screen into event bus delivery, which onEventMainThread relies
        // on.
        return true;
    }

    /**
     * Closes this page once the account-activation event is posted.
     */
    public void onEventMainThread(AgentYJFActivateAccountEvent event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_yjf_detail_activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Back first goes back through WebView history. With no history left, the activity
        // finishes and the key is still passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            isHandled = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        // Home with history goes back one page. Home with no history, or any other menu item,
        // finishes the activity.
        if (item.getItemId() == android.R.id.home && webView.canGoBack()) {
            webView.goBack();
            isHandled = true;
        } else {
            finish();
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    public static void start(FragmentActivity from) {
        Intent mIntent = new Intent();
        mIntent.setClass(from, AgentYJFDetailActivity.class);
        from.startActivity(mIntent);
    }

    public static void start(Activity from) {
        Intent mIntent = new Intent();
        mIntent.setClass(from, AgentYJFDetailActivity.class);
        from.startActivity(mIntent);
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            debug("view" + view);
            debug("url" + url);
            // only the page's own site stays in this view, with the "Android" bridge; other links open in the browser
            if (url.startsWith("https://m.shop-host.example/")) {
                view.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            // A progress dialog is shown for each page start and dismissed in onPageFinished.
            toShowDialogProgress("正在加载数据");
            super.onPageStarted(view, url, facIcon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            toDismissDialogProgress();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so onPageFinished decides whether the
            // progress dialog is dismissed.
            handler.cancel();
        }
    }

    // Bridge exposed to the page's JavaScript as "Android"
    public class WebAppInterface {
        /**
         * The Handler is bound to the thread that builds the bridge, which is the UI thread in
         * initWebView. JavaScript interface calls arrive on a WebView background thread, so the
         * activity start is posted back to the UI thread.
         */
        private Handler handler = new Handler();
        private Context context;

        WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void onClickAndroid() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AgentDredgeAccountActivity.start(getActivity(), null);
                }
            });
        }
    }
}
