/*
 * Holds string constants for action names, such as "showToast", plus one directory path. Code that
 * compares these names as strings sees only the value, so constants that share a value match the
 * same input.
 */
package com.elnora.ydh.hybrid.util;

import com.elnora.ydh.agents.Constants;

public class PluginActionType {

    public static final String OPEN_PAGE = "openPage";

    public static final String SET_VISIBILITY = "setVisibility";
    public static final String SET_BACKGROUND_COLOR = "setBackgroundColor";
    public static final String SET_MENU = "setMenu";
    public static final String SET_TITLE = "setTitle";
    public static final String SET_ATTRIBUTES = "setAttributes";

    /**
     * Has the same value as SET_VISIBILITY, so the two names match the same action string.
     */
    public static final String SET_NAV_VISIBILITY = "setVisibility";

    public static final String SHOW_PRELOADER = "showPreloader";
    public static final String HIDE_PRELOADER = "hidePreloader";
    public static final String SHOW_TOAST = "showToast";
    public static final String SHOW_CONFIRM = "showConfirm";
    public static final String SHOW_IMAGES = "showImages";
    public static final String DOWNLOAD_FILE = "download";
    public static final String SAVE_IMAGE = "saveImage";
    /**
     * Built once from Constants.SAVE_PATH with "/DCIM/Camera" appended; a save path of "/sdcard"
     * gives "/sdcard/DCIM/Camera".
     */
    public static final String SAVE_REAL_PATH = Constants.SAVE_PATH+"/DCIM/Camera";
    public static final String CALL = "call";
    public static final String SHARE_CONTENT = "shareContent";
    public static final String SEND_MESSAGE = "sendMessage";
    public static final String PICK_DATE = "pickDate";
    public static final String UP_LOAD_IMAGES = "uploadImages";
    public static final String UP_LOAD_FILE = "uploadFile";
    public static final String CHANGE_ACCOUNT = "changeAccount";
    public static final String GET_APP_VERSION = "getAppVersion";
    public static final String GET_NETWORK_TYPE = "getNetworkType";
    public static final String GET_ACCESSTOKEN = "getAccessToken";
    public static final String LOGOUT = "logout";
    /**
     * Has the same value "pay" as ALIPAY_PAY.
     */
    public static final String YIJI_PAY = "pay";
    public static final String YIJI_REGISTER = "registerForYiJi";
    public static final String GET_UUID = "getUuid";
    public static final String GRADE = "grade";
    public static final String OPEN_ORDER_DETAIL = "openOrderDetail";
    public static final String OPEN_ORDER_LIST = "openOrderList";
    /**
     * Has the same value as OPEN_ORDER_DETAIL, so the two names match the same action string.
     */
    public static final String OPEN_NOTICE_DETAIL = "openOrderDetail";
    public static final String SCAN_CODE = "scanCode";
    public static final String OPEN_SCAN_OUTSTORAGE = "openScanOutStorage";
    public static final String OPEN_SEND_OUTVERIFICATION = "openSendOutVerification";
    public static final String OPEN_RETURN_ORDER_DETAIL = "openReturnOrderDetail";
    public static final String OPEN_CUSTOMER_FEEDBACK_LIST = "openCustomerFeedbackList";
    public static final String OPEN_SYSTEM_FEEDBACK_LIST = "openSystemFeedbackList";
    public static final String ALIPAY_PAY = "pay";
}
