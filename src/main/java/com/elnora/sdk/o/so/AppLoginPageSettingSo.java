/*
 * Login page settings read from JSON: welcome page and logo URLs, a background color string, and
 * whether registration is shown.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppLoginPageSettingSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String welcomePageUrl;

    private String appLoginPageLogoUrl;

    /**
     * Primitive boolean, so a missing showReg property becomes false.
     */
    private boolean showReg;

    private String backgroundColor;

    public String getWelcomePageUrl() {
        return welcomePageUrl;
    }

    public String getAppLoginPageLogoUrl() {
        return appLoginPageLogoUrl;
    }

    public boolean isShowReg() {
        return showReg;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

}
