package com.elnora.sdk.impl;

import com.elnora.sdk.IUrl;

/**
 * The API root when no other IUrl is given. A run points the client at another server with the
 * system property api_root_url (e.g. http://127.0.0.1:PORT).
 */
public class DefaultURLImpl implements IUrl {

    public static final String ROOT_URL_PROPERTY = "api_root_url";

    /**
     * The API host the app names elsewhere (https://api.ordering.example/common/qrcode.img).
     */
    public static final String ROOT_URL = "https://api.ordering.example";

    @Override
    public String getRootURL() {
        return System.getProperty(ROOT_URL_PROPERTY, ROOT_URL);
    }

}
