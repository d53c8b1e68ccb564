package com.elnora.sdk.util;

import java.util.Map;

public class MapUtils {

    /**
     * Puts the value only when it is not null, so a null parameter is left out of the request.
     */
    public static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

}
