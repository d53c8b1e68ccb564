package com.elnora.sdk.util;

import java.util.Map;

public class MapUtils {

    /**
     * Puts the value only when it is not null, so a null parameter is left out of the request.
     */
    public static <V> void put(Map<String, V> map, String key, V value) {
        if (value != null) {
            map.put(key, value);
        }
    }

}
