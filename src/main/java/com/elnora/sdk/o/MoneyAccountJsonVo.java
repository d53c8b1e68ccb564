package com.elnora.sdk.o;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyAccountJsonVo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Double money;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    private Long fundAccountAttributeId;

    public void setFundAccountAttributeId(Long fundAccountAttributeId) {
        this.fundAccountAttributeId = fundAccountAttributeId;
    }

}
