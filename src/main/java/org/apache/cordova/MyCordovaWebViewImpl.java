/*
 * Swaps in a Cordova web view whose optional Dialog follows page loading. When a dialog is given,
 * init adds one extra plugin entry named LoadDialog. Its onMessage shows the dialog on
 * onPageStarted and dismisses it on onPageFinished or onReceivedError. With the one-argument
 * constructor the dialog is null, and init only runs the superclass setup.
 */
package org.apache.cordova;

import android.app.Dialog;

import java.util.List;

/**
 * 项目的 CordovaWebViewImpl：可带一个加载框，页面开始加载时显示，加载完成或出错时关闭；
 * 加载框为 null 时与 CordovaWebViewImpl 相同
 */
public class MyCordovaWebViewImpl extends CordovaWebViewImpl {

    private final Dialog loadDialog;

    public MyCordovaWebViewImpl(CordovaWebViewEngine cordovaWebViewEngine) {
        this(cordovaWebViewEngine, null);
    }

    public MyCordovaWebViewImpl(CordovaWebViewEngine cordovaWebViewEngine, Dialog loadDialog) {
        super(cordovaWebViewEngine);
        this.loadDialog = loadDialog;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        super.init(cordova, pluginEntries, preferences);
        if (loadDialog != null) {
            // 页面事件经 PluginManager.postMessage 发给每个插件
            getPluginManager().addService(new PluginEntry("LoadDialog", new CordovaPlugin() {
                @Override
                public Object onMessage(String id, Object data) {
                    if ("onPageStarted".equals(id)) {
                        loadDialog.show();
                    } else if ("onPageFinished".equals(id) || "onReceivedError".equals(id)) {
                        loadDialog.dismiss();
                    }
                    // Returning null lets the same message go on to the other plugins.
                    return null;
                }
            }));
        }
    }
}
