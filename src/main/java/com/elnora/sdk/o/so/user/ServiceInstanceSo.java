/*
 * Service instance model exposing only an Integer service type id, which is null when absent;
 * UserAccountSo nests it.
 */
package com.elnora.sdk.o.so.user;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceInstanceSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Integer serviceTypeId;

    public Integer getServiceTypeId() {
        return serviceTypeId;
    }

}
