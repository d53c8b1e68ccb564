package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendsMessageSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String promotionBy;

    private Long promotionId;

    public String getPromotionBy() {
        return promotionBy;
    }

    public Long getPromotionId() {
        return promotionId;
    }

}
