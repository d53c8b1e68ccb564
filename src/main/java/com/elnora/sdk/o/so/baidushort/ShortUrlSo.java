/*
 * Carries one tinyurl string, readable only through getTinyurl, which maps to the JSON key
 * tinyurl; null when absent.
 */
package com.elnora.sdk.o.so.baidushort;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShortUrlSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String tinyurl;

    public String getTinyurl() {
        return tinyurl;
    }

}
