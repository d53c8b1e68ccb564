/*
 * Payload entry that carries one URL string, read and written through a plain getter and setter.
 */
package com.elnora.sdk.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * Jackson skips JSON properties that this class does not declare, so extra fields in a response do
 * not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YijifuURLSo extends BaseSo {

    private static final long serialVersionUID = 1L;
    /**
     * 易极付URL
     *
     */
    private String toyijifuUrl;

    public String getToyijifuUrl() {
        return toyijifuUrl;
    }

    public void setToyijifuUrl(String toyijifuUrl) {
        this.toyijifuUrl = toyijifuUrl;
    }

}
