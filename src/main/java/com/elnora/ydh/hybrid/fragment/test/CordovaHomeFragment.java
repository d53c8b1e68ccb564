/*
 * Cordova fragment that builds its start URL from a fixed base address plus the node code and
 * access token from AppManager. It loads that URL when the view is created and exposes its web
 * view so the hosting activity can drive back navigation.
 */
package com.elnora.ydh.hybrid.fragment.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.util.LogUtils;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.util.ObjectUtils;

import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.MyCordovaWebViewImpl;

public class CordovaHomeFragment extends CordovaFragment {

    private final String TAG = LogUtils.getTag(ObjectUtils.getClass(this));

    protected void debug(String msg){
        LogUtils.debug(TAG, msg);
    }

    private String url = null;
    private String nodeCode = null;
    private String token = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nodeCode = AppManager.getInstance(getActivity()).getNodeCode();
        token = AppManager.getInstance(getActivity()).getAccessToken();
        String baseUrl = "https://192.168.1.227:8080/app/index.jsp";
        // Example: node code "N1" and token "T" give base + "?nodeCode=N1&access_token=T#&Home".
        // Unlike the dashboard fragment, this URL carries no platform parameter.
        url = baseUrl + "?nodeCode=" + nodeCode + "&access_token=" + token + "#&Home";
        loadUrl(url);
        // Only the base part is logged, so the token does not appear in the log.
        debug("加载首页：" + baseUrl);
        return appView.getView();
    }

    public CordovaWebView getCordovaWebView(){
        return appView;
    }

    @Override
    protected CordovaWebView makeWebView() {
        return new MyCordovaWebViewImpl(makeWebViewEngine());
    }
}
