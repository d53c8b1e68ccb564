/*
 * Callback contract that reports a payment result through a Cordova callback context.
 */
package com.elnora.ydh.hybrid.util.impl;

import org.apache.cordova.CallbackContext;

public interface YijiPayResultInterface {
    void onCallback(CallbackContext callbackContext);
}
