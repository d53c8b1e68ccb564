package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCollectionSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long id;

    public Long getId() {
        return id;
    }

}
