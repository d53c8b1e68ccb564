package com.elnora.sdk.util;

import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;

public class LinkedMultiValueMapUtils {

    /**
     * One form field per entry, its value sent as String.valueOf text; null values are left out.
     */
    public static LinkedMultiValueMap<String, Object> fromMap(Map<String, Object> map) {
        LinkedMultiValueMap<String, Object> result = new LinkedMultiValueMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                result.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

}
