/*
 * Callback contract for applying a menu object and replying through a Cordova callback.
 */
package com.elnora.ydh.hybrid.util.impl;

import org.apache.cordova.CallbackContext;

public interface HybridMenuInterface {
    void setMenu(CallbackContext callbackContext, Object menuVo);
}
