package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One cart line to change; sent as JSON (idEntities of /goods/cart_update_batch).
 * Its fields are written without getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class GoodsCartUpdateBatchEntity extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long productId;

    private double count;

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

}
