/*
 * Holds a single share code string read from JSON, which is null when the response omits it.
 */
package com.elnora.sdk.o.so.recommendshare;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendShareCodeSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String shareCode;

    public String getShareCode() {
        return shareCode;
    }

}
