/*
 * Read-only settings mapped from JSON: start and end dates as raw strings, a network type code
 * with its display name, a scope code, and an upload flag.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppLogConfigSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as the server's string; no date parsing happens in this class.
     */
    private String endDate;

    private Long id;

    private Integer networkType;

    private String networkTypeName;

    private Integer scope;

    private String startDate;

    /**
     * Boolean wrapper, so an absent upload property reads as null rather than false.
     */
    private Boolean upload;

    public String getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public Integer getScope() {
        return scope;
    }

    public String getStartDate() {
        return startDate;
    }

    public Boolean getUpload() {
        return upload;
    }

}
