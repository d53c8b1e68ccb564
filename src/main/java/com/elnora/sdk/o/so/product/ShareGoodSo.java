/*
 * Share result holding two link strings, shopUrl and showUrl. They are read-only once Jackson
 * fills them, and each is null when absent.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareGoodSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String shopUrl;

    private String showUrl;

    public String getShopUrl() {
        return shopUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

}
