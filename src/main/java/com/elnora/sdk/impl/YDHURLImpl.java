package com.elnora.sdk.impl;

import android.content.Context;

import com.elnora.sdk.R;

/**
 * The app's API root: the string resource api_root_url, unless the system property of the same
 * name is set (runs set it to http://127.0.0.1:PORT).
 */
public class YDHURLImpl extends DefaultURLImpl {

    private final Context context;

    public YDHURLImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getRootURL() {
        return System.getProperty(ROOT_URL_PROPERTY, context.getString(R.string.api_root_url));
    }

}
