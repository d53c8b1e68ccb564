package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommodityBrandSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String dbid;

    private Long id;

    private String modifyTime;

    private String name;

    private String status;

    public String getDbid() {
        return dbid;
    }

    public Long getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

}
