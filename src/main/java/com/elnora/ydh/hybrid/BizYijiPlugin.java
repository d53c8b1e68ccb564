/*
 * Bridges two web-page actions to native code: "pay" starts the YiJiPayPlugin pay flow and
 * "registerForYiJi" opens an account activity through Jumper. execute picks a helper by action
 * name. Both helpers pass callbackContext on and send nothing on success, so any later reply comes
 * from outside this class. Only failures are answered here.
 */
package com.elnora.ydh.hybrid;

import android.app.Activity;
import android.content.Context;

import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.hybrid.util.impl.YijiPayResultInterface;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class BizYijiPlugin extends CordovaPlugin {


    /**
     * Request code given to startPay, marking this launch among the activity's results.
     */
    public static final int REQUEST_YIJI_PAY_CODE = 0x01;

    private Context context;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {

        context = this.cordova.getActivity().getApplicationContext();

    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // Stays false for unknown actions, which Cordova reports as an invalid action.
        boolean result = false;

        if ("pay".equals(action)) {
            result = executeYiJiPay(args, callbackContext);
        } else if ("registerForYiJi".equals(action)) {
            result = executeYijiRegister(args, callbackContext);
        } else {
            callbackContext.error("发生异常，请检查API使用是否正确");
        }

        return result;
    }

    private boolean executeYijiRegister(JSONArray args, CallbackContext callbackContext) {

        try {
            // The callback is passed along with the activity, and this method never sends success.
            Jumper.startAgentDredgeAccountActivity(getActivity(), callbackContext);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用易极付注册异常");
        }

        return false;
    }

    /**
     * 支付
     */
    private boolean executeYiJiPay(JSONArray args, CallbackContext callbackContext) {

        try {

            CordovaArgs cordovaArgs = new CordovaArgs(args);
            // All three keys must be present in the first argument object; getString throws
            // JSONException when one is missing, which the catch turns into an error callback.
            String merchantAccount = cordovaArgs.getJSONObject(0).getString("merchantAccount");
            String ticketNo = cordovaArgs.getJSONObject(0).getString("ticketNo");
            String buyerAccountId = cordovaArgs.getJSONObject(0).getString("buyerAccountId");

            ((YijiPayResultInterface) getActivity()).onCallback(callbackContext);

            // The host activity gets the callback before the SDK starts. If the activity does not
            // implement YijiPayResultInterface, the cast above throws ClassCastException and ends
            // in the catch.
            YiJiPayPlugin.startPay(getActivity(),
                    REQUEST_YIJI_PAY_CODE, null,
                    merchantAccount, ticketNo, null,
                    buyerAccountId);

            // True here means the request was accepted with its callback still pending.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("调用易极付支付异常");
        }

        return false;
    }

    public Activity getActivity() {
        return cordova.getActivity();
    }
}
