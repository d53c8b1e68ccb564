package com.elnora.sdk.impl;

import android.util.Log;

import com.elnora.sdk.ITimeFilter;

/**
 * Writes each call's duration to the log.
 */
public class DefaultTimeFilter implements ITimeFilter {

    @Override
    public void onEventDuration(String event, long start, long end) {
        Log.d("ServerTime", event + " " + (end - start) + "ms");
    }

}
