package com.elnora.sdk.o;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The money paid from one fund account; sent as JSON (fundAccountPayMoney).
 * Its fields are written without getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class MoneyAccountJsonVo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Double money;

    private Long fundAccountAttributeId;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setFundAccountAttributeId(Long fundAccountAttributeId) {
        this.fundAccountAttributeId = fundAccountAttributeId;
    }

}
