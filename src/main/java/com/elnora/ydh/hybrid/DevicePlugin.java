/*
 * Gives the web page device data and native UI helpers as Cordova actions: device ID, toast,
 * network type, confirm dialog, page opening, app version and a loading overlay. initialize caches
 * the application context and two system services, then builds the loading dialog once. execute
 * picks one helper per action name. Each helper reads its arguments from the first JSON object and
 * answers callbackContext. showPreloader and hidePreloader share loadDialog and its title view,
 * touching both only on the UI thread, while one ConfirmDialog is created lazily and reused.
 */
package com.elnora.ydh.hybrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.hybrid.util.ConfirmDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息插件
 */
public class DevicePlugin extends CordovaPlugin {

    /**
     * getPlatform returns IOS_PLATFORM only when the manufacturer equals APPLE_DEVICE exactly, and
     * ANDROID_PLATFORM otherwise.
     */
    private static final String ANDROID_PLATFORM = "Android";
    private static final String APPLE_DEVICE = "Apple";
    private static final String IOS_PLATFORM = "IOS";

    /**
     * Built once in initDialog and shared by the show and hide preloader actions.
     */
    private Dialog loadDialog;
    private ConnectivityManager cm;
    private Context context;
    private TelephonyManager tm;
    /**
     * Created on first use and kept. Each showConfirm overwrites its title, message, listener and
     * labels, so only the latest caller's listener receives a click.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Title label inside the loading layout. Its text stays set between shows until a new title
     * replaces it.
     */
    private TextView textView;


    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {

        context = this.cordova.getActivity().getApplicationContext();
        // Cached so executeGetUuid and executeGetNetworkType do not look up the services on every
        // call.
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //初始化loading框
        initDialog(webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // An unknown action gets an error callback and returns false.
        boolean result = false;

        if ("getUuid".equals(action)) {

            result = executeGetUuid(args, callbackContext);

        } else if ("showToast".equals(action)) {

            result = executeShowToast(args, callbackContext);

        } else if ("getNetworkType".equals(action)) {

            result = executeGetNetworkType(args, callbackContext);

        } else if ("showConfirm".equals(action)) {

            result = executeShowConfirm(args, callbackContext);

        } else if ("openPage".equals(action)) {

            result = executeOnPage(args, callbackContext);

        } else if ("getAppVersion".equals(action)) {

            result = executeGetAppVersion(args, callbackContext);

        } else if ("showPreloader".equals(action)) {

            result = executeShowPreloader(args, callbackContext);

        } else if ("hidePreloader".equals(action)) {

            result = executeHidePreloader(args, callbackContext);

        } else {
            callbackContext.error("发生异常，请检查API使用是否正确");
        }

        return result;
    }

    /**
     * 初始化loading框
     *
     * @param cordovaWebView
     */
    private void initDialog(final CordovaWebView cordovaWebView) {
        // Uses the activity, not the application context, because a dialog needs an activity
        // window to attach to.
        loadDialog = new Dialog(getActivity(), R.style.dialog);

        loadDialog.setCancelable(true);
        // Touching outside does not close the overlay; only the back key below or hidePreloader
        // does.
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setContentView(R.layout.cordova_loading_layout);
        textView = (TextView) loadDialog.findViewById(R.id.tvTitle);

        loadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back while loading closes the overlay, stops the web view load and finishes the
                // whole activity. Returning true consumes the key so the default cancel does not
                // also run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    cordovaWebView.stopLoading();
                    DevicePlugin.this.getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示进度条
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeShowPreloader(JSONArray args, CallbackContext callbackContext) {
        try {

            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // A missing "text" key throws before anything is queued, so the catch sends the error.
            final String title = cordovaArgs.getJSONObject(0).getString("text");

            // View changes must run on the UI thread. success is sent right after queuing, before
            // the dialog is actually on screen.
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // A title that fails hasText leaves the previous label in place.
                    if (StringUtils.hasText(title)) {
                        textView.setText(title);
                    }

                    // The isShowing check means a second showPreloader while one is visible
                    // changes only the label.
                    if (loadDialog != null && !loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                }
            });

            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取loading异常");
        }
        return false;
    }

    /**
     * 隐藏加载框
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeHidePreloader(JSONArray args, final CallbackContext callbackContext) {
        try {

            // Queued on the UI thread after any pending showPreloader, so it sees that dialog.
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // success is sent only if the dialog is showing when this runs; otherwise the
                    // callback gets no reply.
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.cancel();
                        loadDialog.dismiss();
                        callbackContext.success();
                    }
                }
            });

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("loading取消异常");
        }
        return false;
    }

    /**
     * 获取app版本
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeGetAppVersion(JSONArray args, CallbackContext callbackContext) {
        try {

            int versionCode = AndroidUtils.getCurrentAppVersionCode(context);
            String versionName = AndroidUtils.getCurrentAppVersionName(context);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", getPlatform());
            // versionCode is sent as a string, for example 12 becomes "12".
            jsonObject.put("versionCode", String.valueOf(versionCode));
            jsonObject.put("versionName", versionName);

            callbackContext.success(jsonObject);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("跳转app版本异常");
        }
        return false;
    }

    /**
     * 跳转页面
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeOnPage(JSONArray args, CallbackContext callbackContext) {
        try {

            CordovaArgs cordovaArgs = new CordovaArgs(args);
            final String url = cordovaArgs.getJSONObject(0).getString("url");
            final String title = cordovaArgs.getJSONObject(0).getString("title");

            // Starts the page from Cordova's thread pool. success is sent at once and does not
            // wait for the new page.
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    HybridMainActivity.startLoadUrlActivity(getActivity(), url, title);
                }
            });

            callbackContext.success();

            return true;
        } catch (Exception e) {

            e.printStackTrace();
            callbackContext.error("跳转新页面异常");
        }
        return false;
    }

    /**
     * 显示确认框
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeShowConfirm(JSONArray args, final CallbackContext callbackContext) {

        try {

            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // All three keys must exist; a missing one throws before any dialog is shown.
            final String title = cordovaArgs.getJSONObject(0).getString("title");
            final String message = cordovaArgs.getJSONObject(0).getString("message");
            final JSONArray buttonLabels = cordovaArgs.getJSONObject(0).getJSONArray("buttonLabels");

            // The reply is deferred: success carries {"buttonIndex": n} once the ConfirmDialog
            // listener reports a click.
            toShowConfirmDialog(title, message, new ConfirmDialog.ConfirmListener() {

                public void onClick(Integer buttonIndex) throws JSONException {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("buttonIndex", buttonIndex);

                    callbackContext.success(jsonObject);
                }

            }, buttonLabels);


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取对话框异常");
        }
        return false;
    }

    /**
     * 开启确认框
     *
     * @param title
     * @param msg
     * @param onConfirmListener
     */
    public void toShowConfirmDialog(String title, String msg, ConfirmDialog.ConfirmListener onConfirmListener, JSONArray buttonLabels) {

        // Built with the activity on first call and reused afterwards.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this.cordova.getActivity());
        }

        confirmDialog.setTitle(title);
        confirmDialog.setMessage(msg);
        confirmDialog.setConfirmListener(onConfirmListener);
        confirmDialog.setButtonLabels(buttonLabels);
        confirmDialog.show();
    }

    /**
     * 获取网络类型
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeGetNetworkType(JSONArray args, CallbackContext callbackContext) {

        try {
            // Stays "" for connection types other than wifi or mobile, and for mobile subtypes not
            // listed below, such as HSPA.
            String netType = "";

            // A null active network means no connectivity and yields "none".
            NetworkInfo info = cm.getActiveNetworkInfo();

            if (info == null) {
                netType = "none";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                int nSubType = info.getSubtype();

                // Maps the mobile subtype to a generation: CDMA, GPRS and EDGE are 2g; UMTS, HSDPA
                // and EVDO 0/A/B are 3g; LTE is 4g.
                if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        || nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                    netType = "2g";
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                    netType = "3g";
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                    netType = "4g";
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    netType = "unknown";
                }
            }


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", netType);

            callbackContext.success(jsonObject);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取网络类型异常");
        }
        return false;
    }

    /**
     * 显示弹框
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeShowToast(JSONArray args, CallbackContext callbackContext) {
        try {

            CordovaArgs cordovaArgs = new CordovaArgs(args);
            String message = cordovaArgs.getJSONObject(0).getString("text");

            // Shown with LENGTH_LONG, and success is sent as soon as show returns.
            Toast.makeText(cordova.getActivity(), message, Toast.LENGTH_LONG).show();
            callbackContext.success();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取弹框发生异常");
        }
        return false;
    }

    /**
     * 获取设备唯一序号
     *
     * @param args
     * @param callbackContext
     * @return
     */
    private boolean executeGetUuid(JSONArray args, CallbackContext callbackContext) {
        try {

            JSONObject jsonObject = new JSONObject();
            // getDeviceId can return null. JSONObject.put with a null value removes the key, so
            // the reply is then {}.
            jsonObject.put("uuid", tm.getDeviceId());

            callbackContext.success(jsonObject);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("获取设备唯一序号异常");
        }
        return false;
    }

    public boolean isAppleDevice() {
        // The match is exact and case-sensitive against Build.MANUFACTURER.
        return Build.MANUFACTURER.equals(APPLE_DEVICE);
    }

    public String getPlatform() {
        if (isAppleDevice()) {
            return IOS_PLATFORM;
        }
        return ANDROID_PLATFORM;
    }

    public Activity getActivity() {
        return cordova.getActivity();
    }
}
