package com.elnora.sdk;

/**
 * Receives how long each server call took (start and end in System.currentTimeMillis).
 */
public interface ITimeFilter {

    void onEventDuration(String event, long start, long end);

}
