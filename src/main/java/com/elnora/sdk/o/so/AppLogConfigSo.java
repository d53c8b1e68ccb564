package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppLogConfigSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String endDate;

    private Long id;

    private String networkType;

    private String networkTypeName;

    private String scope;

    private String startDate;

    private String upload;

    public String getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public String getScope() {
        return scope;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUpload() {
        return upload;
    }

}
