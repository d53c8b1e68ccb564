/*
 * User account entry with a status, a user name, a service name, a service user type and a nested
 * ServiceInstanceSo.
 */
package com.elnora.sdk.o.so.user;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAccountSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Reading the type id takes getServiceInstance().getServiceTypeId(), and the first call
     * returns null when the JSON lacks the object.
     */
    private ServiceInstanceSo serviceInstance;

    /**
     * status and serviceUserType stay raw Strings, and this class does not check their values.
     */
    private String status;

    private String userName;

    private String serviceName;

    private String serviceUserType;

    public ServiceInstanceSo getServiceInstance() {
        return serviceInstance;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUserType() {
        return serviceUserType;
    }

}
