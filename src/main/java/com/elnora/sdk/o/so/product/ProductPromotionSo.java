/*
 * One product's promotion entry as the server sends it (product id, modification time and a delete
 * marker), read through getters, with unknown JSON fields ignored.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductPromotionSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long productId;

    private String modifyTime;

    /**
     * The delete marker is kept as the server's text; nothing here turns it into a boolean.
     */
    private String delete;

    public Long getProductId() {
        return productId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getDelete() {
        return delete;
    }

}
