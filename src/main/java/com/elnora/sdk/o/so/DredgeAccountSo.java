/*
 * Holds one URL string read from the server's JSON, exposed through a getter and no setter.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DredgeAccountSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String toyijifuUrl;

    public String getToyijifuUrl() {
        return toyijifuUrl;
    }

}
