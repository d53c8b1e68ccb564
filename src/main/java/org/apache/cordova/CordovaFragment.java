package org.apache.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * CordovaActivity 的 Fragment 版本：在 support-v4 的 Fragment 中承载 Cordova 的 WebView。
 * <p>子类在 onCreateView 中调用 loadUrl(url) 后返回 appView.getView()；第一次 loadUrl 时创建 WebView。
 * <p>插件通过 cordova.getActivity() 拿到宿主 Activity。
 */
public class CordovaFragment extends Fragment {
    public static String TAG = "CordovaFragment";

    // The webview for our app
    protected CordovaWebView appView;

    // Keep app running when pause is received. (default = true)
    protected boolean keepRunning = true;

    // Read from config.xml:
    protected CordovaPreferences preferences;
    protected String launchUrl;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
        cordovaInterface = makeCordovaInterface();
    }

    /**
     * 读取 res/xml/config.xml：插件列表和配置项；宿主 intent 的 extras 也作为配置项
     */
    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        Config.parser = parser;
    }

    protected void init() {
        appView = makeWebView();
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());
    }

    /**
     * Construct the default web view object.
     * Override this to customize the webview that is used.
     */
    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(makeWebViewEngine());
    }

    protected CordovaWebViewEngine makeWebViewEngine() {
        return CordovaWebViewImpl.createEngine(getActivity(), preferences);
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        return new CordovaInterfaceImpl(getActivity()) {
            @Override
            public Object onMessage(String id, Object data) {
                return CordovaFragment.this.onMessage(id, data);
            }

            /**
             * 经本 Fragment 启动，结果才会回到本 Fragment 的 onActivityResult
             */
            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                setActivityResultCallback(command);
                try {
                    CordovaFragment.this.startActivityForResult(intent, requestCode);
                } catch (RuntimeException e) { // E.g.: ActivityNotFoundException
                    activityResultCallback = null;
                    throw e;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (appView == null) {
            init();
        }
        return appView.getView();
    }

    /**
     * Load the url into the webview.
     */
    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        this.keepRunning = preferences.getBoolean("KeepRunning", true);
        appView.loadUrlIntoView(url, true);
    }

    /**
     * 宿主 Activity 收到新的 intent 时调用，转给插件
     */
    public void onNewIntent(Intent intent) {
        if (this.appView != null) {
            this.appView.onNewIntent(intent);
        }
    }

    /**
     * 插件启动的 Activity 返回结果时调用，转给 cordovaInterface
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.appView != null) {
            this.appView.handleStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.appView != null) {
            this.appView.handleResume(this.keepRunning);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.appView != null) {
            // CB-9382 keep the JS timers running while a plugin waits for an activity result
            boolean keepRunning = this.keepRunning || this.cordovaInterface.activityResultCallback != null;
            this.appView.handlePause(keepRunning);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.appView != null) {
            this.appView.handleStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.appView != null) {
            appView.handleDestroy();
        }
    }

    /**
     * Called when a message is sent to plugin; "exit" closes the host activity.
     */
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id)) {
            getActivity().finish();
        }
        return null;
    }
}
