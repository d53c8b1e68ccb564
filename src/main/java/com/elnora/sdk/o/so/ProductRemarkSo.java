package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductRemarkSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String remark;

    private Long detailId;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

}
