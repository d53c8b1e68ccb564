package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewAppendProductSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private int[] tags;

    private String packagespecStatus;

    public void setTags(int[] tags) {
        this.tags = tags;
    }

    public void setPackagespecStatus(String packagespecStatus) {
        this.packagespecStatus = packagespecStatus;
    }

}
